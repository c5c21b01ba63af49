// Stand-in for FastBle's BleManager (com.clj.fastble): scan, connect, write, notify/indicate, disconnect. There is
// no radio: the peers are simulated BlePeripherals registered with addPeripheral (a stand-in-only hook).
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BlePeripheral;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every operation is carried out on the main thread, in call order, and reports there; state is only
 * touched on that thread. A connected peripheral stops advertising, so scans do not report it.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BlePeripheral> peripherals = new ArrayList<>();
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final Runnable scanTimeout = this::finishScan;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig();
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private volatile int splitWriteNum = 20;
    private volatile long connectOverTime = 10000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to open: there is no Bluetooth adapter behind this stand-in. */
    public void init(Application application) {
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Ignored here: FastBle retries a failed connect this many times, but this stub never retries.
     */
    public BleManager setReConnectCount(int count) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    /**
     * Ignored here: FastBle keeps at most this many connections open, but this stub sets no limit.
     */
    public BleManager setMaxConnectCount(int count) {
        return this;
    }

    /** Time after which a connect to a MAC no registered peripheral has fails. */
    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /**
     * Ignored here: FastBle fails a write, notify or indicate that gets no answer within this
     * time, but each one here completes at once.
     */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        handler.post(() -> scanRule = config);
    }

    public void scan(BleScanCallback callback) {
        handler.post(() -> {
            if (scanCallback != null) {
                callback.onScanStarted(false);
                return;
            }
            scanCallback = callback;
            scanResults = new ArrayList<>();
            callback.onScanStarted(true);
            for (BlePeripheral peripheral : new ArrayList<>(peripherals)) {
                advertise(peripheral);
            }
            if (scanRule.getScanTimeOut() > 0) {
                handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
            }
        });
    }

    public void cancelScan() {
        handler.post(this::finishScan);
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Link link : links) {
            devices.add(link.device);
        }
        return devices;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return linkOf(bleDevice) != null;
    }

    /**
     * FastBle returns the BluetoothGatt of the attempt; this stub returns nothing, so the result
     * comes only through the callback.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        handler.post(() -> open(bleDevice, callback));
    }

    /** A MAC of a registered peripheral connects with that peripheral's name and rssi. */
    public void connect(String mac, BleGattCallback callback) {
        handler.post(() -> {
            BlePeripheral peripheral = peripheralOf(mac);
            open(peripheral == null ? new BleDevice(null, mac, 0)
                    : new BleDevice(peripheral.getName(), mac, peripheral.getRssi()), callback);
        });
    }

    /** The data goes to the peripheral in packets of setSplitWriteNum bytes, one onWriteSuccess each. */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data,
                      BleWriteCallback callback) {
        handler.post(() -> {
            Link link = linkOf(bleDevice);
            if (link == null) {
                callback.onWriteFailure(notConnected());
                return;
            }
            int total = Math.max(1, (data.length + splitWriteNum - 1) / splitWriteNum);
            for (int i = 0; i < total; i++) {
                byte[] packet = Arrays.copyOfRange(data, i * splitWriteNum, Math.min(data.length, (i + 1) * splitWriteNum));
                link.peripheral.onWrite(serviceUuid, characteristicUuid, packet);
                callback.onWriteSuccess(i + 1, total, packet);
            }
        });
    }

    /** One callback per characteristic: a new one replaces the old. A null callback is ignored. */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        // FastBle throws IllegalArgumentException for a null callback; this stub returns without
        // any report.
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            Link link = linkOf(bleDevice);
            if (link == null) {
                callback.onNotifyFailure(notConnected());
                return;
            }
            link.notifies.put(key(serviceUuid, characteristicUuid), callback);
            callback.onNotifySuccess();
        });
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleIndicateCallback callback) {
        // Likewise, FastBle throws IllegalArgumentException here for a null callback.
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            Link link = linkOf(bleDevice);
            if (link == null) {
                callback.onIndicateFailure(notConnected());
                return;
            }
            link.indicates.put(key(serviceUuid, characteristicUuid), callback);
            callback.onIndicateSuccess();
        });
    }

    public void stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        handler.post(() -> {
            Link link = linkOf(bleDevice);
            if (link != null) {
                link.notifies.remove(key(serviceUuid, characteristicUuid));
            }
        });
    }

    public void stopIndicate(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        handler.post(() -> {
            Link link = linkOf(bleDevice);
            if (link != null) {
                link.indicates.remove(key(serviceUuid, characteristicUuid));
            }
        });
    }

    /** Reports onDisConnected(true, ...). */
    public void disconnect(BleDevice bleDevice) {
        handler.post(() -> {
            Link link = linkOf(bleDevice);
            if (link != null) {
                close(link, true, true);
            }
        });
    }

    public void disconnectAllDevice() {
        handler.post(() -> {
            for (Link link : links) {
                close(link, true, true);
            }
        });
    }

    /** Drops every connection without reporting it to the connect callbacks. */
    public void destroy() {
        handler.post(() -> {
            for (Link link : links) {
                close(link, true, false);
            }
        });
    }

    // ---- stand-in-only hook for simulated peripherals ----

    /** Makes the peripheral scannable (a running scan reports it at once) and connectable by its MAC. */
    public void addPeripheral(BlePeripheral peripheral) {
        handler.post(() -> {
            if (!peripherals.contains(peripheral)) {
                peripherals.add(peripheral);
                advertise(peripheral);
            }
        });
    }

    /** Unregisters the peripheral; an open connection to it is lost (onDisConnected(false, ...)). */
    public void removePeripheral(BlePeripheral peripheral) {
        handler.post(() -> {
            peripherals.remove(peripheral);
            Link link = linkOf(peripheral.getMac());
            if (link != null) {
                close(link, false, true);
            }
        });
    }

    /**
     * Sends value from a connected peripheral on one characteristic: the notify and the indicate callback
     * subscribed to it (if any) get onCharacteristicChanged. Without a subscription or connection it is dropped.
     */
    public void peripheralNotify(BlePeripheral peripheral, String serviceUuid, String characteristicUuid, byte[] value) {
        byte[] copy = value.clone();
        handler.post(() -> {
            Link link = linkOf(peripheral.getMac());
            if (link == null) {
                return;
            }
            BleNotifyCallback notifyCallback = link.notifies.get(key(serviceUuid, characteristicUuid));
            if (notifyCallback != null) {
                notifyCallback.onCharacteristicChanged(copy);
            }
            BleIndicateCallback indicateCallback = link.indicates.get(key(serviceUuid, characteristicUuid));
            if (indicateCallback != null) {
                indicateCallback.onCharacteristicChanged(copy);
            }
        });
    }

    /** The peripheral drops its connection: onDisConnected(false, ...) and it advertises again. */
    public void peripheralDisconnect(BlePeripheral peripheral) {
        handler.post(() -> {
            Link link = linkOf(peripheral.getMac());
            if (link != null) {
                close(link, false, true);
            }
        });
    }

    // ---- main-thread internals ----

    private void open(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        BlePeripheral peripheral = peripheralOf(device.getMac());
        if (peripheral == null) {
            handler.postDelayed(() -> callback.onConnectFail(device,
                    new BleException(BleException.ERROR_CODE_TIMEOUT, "Connect timed out")), connectOverTime);
            return;
        }
        Link link = linkOf(device);
        if (link == null) {
            link = new Link(peripheral, device);
            links.add(link);
            peripheral.onConnect();
        }
        link.callback = callback;
        // The gatt is always null and the status 0, unlike FastBle, which passes the real
        // BluetoothGatt.
        callback.onConnectSuccess(link.device, null, 0);
    }

    private void close(Link link, boolean active, boolean report) {
        links.remove(link);
        link.peripheral.onDisconnect();
        if (report) {
            // Here too the gatt is null and the status 0.
            link.callback.onDisConnected(active, link.device, null, 0);
        }
        advertise(link.peripheral);
    }

    private void finishScan() {
        if (scanCallback == null) {
            return;
        }
        handler.removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        callback.onScanFinished(scanResults);
    }

    /** Reports the peripheral to the running scan if it is registered, free, matches the rule and is new. */
    private void advertise(BlePeripheral peripheral) {
        if (scanCallback == null || !peripherals.contains(peripheral) || linkOf(peripheral.getMac()) != null
                || !nameMatches(peripheral.getName())) {
            return;
        }
        for (BleDevice found : scanResults) {
            if (found.getMac().equals(peripheral.getMac())) {
                return;
            }
        }
        BleDevice device = new BleDevice(peripheral.getName(), peripheral.getMac(), peripheral.getRssi());
        scanResults.add(device);
        // FastBle calls onLeScan for every advertisement it receives, repeats included, and
        // onScanning only for a new device; here both come once per device, with the peripheral's
        // fixed rssi.
        scanCallback.onLeScan(device);
        scanCallback.onScanning(device);
    }

    /**
     * Only the rule's names and fuzzy flag filter the scan here; FastBle also filters by the
     * rule's service UUIDs and MAC.
     */
    private boolean nameMatches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (scanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private BlePeripheral peripheralOf(String mac) {
        for (BlePeripheral peripheral : peripherals) {
            if (peripheral.getMac().equalsIgnoreCase(mac)) {
                return peripheral;
            }
        }
        return null;
    }

    private Link linkOf(BleDevice device) {
        return device == null ? null : linkOf(device.getMac());
    }

    private Link linkOf(String mac) {
        for (Link link : links) {
            if (link.device.getMac().equalsIgnoreCase(mac)) {
                return link;
            }
        }
        return null;
    }

    private static String key(String serviceUuid, String characteristicUuid) {
        return (serviceUuid + "/" + characteristicUuid).toLowerCase(Locale.ROOT);
    }

    private static BleException notConnected() {
        return new BleException(BleException.ERROR_CODE_OTHER, "This device is not connected");
    }

    private static class Link {
        final BlePeripheral peripheral;
        final BleDevice device;
        final Map<String, BleNotifyCallback> notifies = new HashMap<>();
        final Map<String, BleIndicateCallback> indicates = new HashMap<>();
        BleGattCallback callback;

        Link(BlePeripheral peripheral, BleDevice device) {
            this.peripheral = peripheral;
            this.device = device;
        }
    }
}
