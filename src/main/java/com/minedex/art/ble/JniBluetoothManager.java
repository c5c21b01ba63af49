/*
 * Links a native library to a Bluetooth LE serial adapter through one shared instance. It scans
 * for advertised devices whose MAC is in a stored whitelist and connects. After connecting it can
 * rename the device, then runs a handshake: serial settings from p1DeviceList are written to one
 * characteristic, and on each 7 s timeout the next set is tried. Once a matching indication
 * arrives, notifications on the data characteristic are enabled and native code is called with
 * code 1100. After that, sendJavaData with code 1001 writes commands, and every notification goes
 * back to native getData under code 1002. The fields bleDevice, bleNotifyCallback,
 * baudStoreIndicateCallback, baudStoreNotifyCallback and currentIndex are shared by all callbacks,
 * so the method that last set bleNotifyCallback decides where a reply lands.
 */
package com.minedex.art.ble;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.MainApplication;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.bean.P1Device;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Obtain instances through getInstance. The public constructor also configures the global
 * BleManager and registers the class name with native code, so each extra instance applies those
 * settings again.
 */
public class JniBluetoothManager {

    /**
     * Created lazily by getInstance under a lock on the class, with the GATT callback installed
     * right after construction.
     */
    private static JniBluetoothManager jniBluetoothManager;
    /**
     * The device used by every write, indicate and notify. It is set on connect success and
     * cleared on disconnect and, while it is not connected, for each device scanned in
     * "connection" mode.
     */
    BleDevice bleDevice;
    /**
     * Set in the constructor to the slash-separated name and handed to native setClassName.
     */
    public String className;
    /**
     * Devices seen by the current scan, with no MAC listed twice. onScanStarted clears it and
     * seeds it with the last entry of BleManager's connected list, whether or not that device is
     * whitelisted; onScanning adds only whitelisted MACs.
     */
    public List<BleDevice> scanBleDeviceList = new ArrayList<>();
    /**
     * Two GATT services are used: serivceUUID carries command writes and data notifications, and
     * baudRateSerivceUUID carries the handshake line and the device name.
     */
    UUID serivceUUID = UUID.fromString("65333333-a115-11e2-9e9a-0800200ca100");
    UUID baudRateSerivceUUID = UUID.fromString("65333333-a115-11e2-9e9a-0800200ca200");
    /**
     * The notify and write characteristics below have the same UUID string, so commands and their
     * replies go through one characteristic.
     */
    UUID notifyCharacteristicUUID = UUID.fromString("65333333-a115-11e2-9e9a-0800200ca102");
    private UUID writeCharacteristicUUID = UUID.fromString("65333333-a115-11e2-9e9a-0800200ca102");
    /**
     * Within baudRateSerivceUUID, this one characteristic is both written with the handshake line
     * and subscribed to by indication for the reply.
     */
    UUID baudRateCharacteristicUUID = UUID.fromString("65333333-a115-11e2-9e9a-0800200ca202");
    /**
     * Written with the whitelist name in onConnectSuccess when the advertised name differs.
     */
    private UUID BluetoothnamecUUID = UUID.fromString("65333333-a115-11e2-9e9a-0800200ca203");
    /**
     * Built once by initConnectBleGattCallback and passed to both connectBle and
     * connectBleWithMac, so both paths share the same success, failure and disconnect handling.
     */
    private BleGattCallback bleGattCallback;//开始连接前的设置
    /**
     * The running 7 s handshake timeout. It is disposed by code 8100 in sendJavaData, by
     * stopSureBaud, and by a matching indication, which then re-arms it.
     */
    private Disposable baundDisposable;
    /**
     * The 500 ms gap scheduled by a timeout before the next parameter set is written.
     */
    Disposable baundRetryDisposable;
    /**
     * Non-null from the time an indication on the handshake characteristic is requested. Cleanup
     * code checks it to decide whether stopIndicate is needed, and sets it to null afterwards.
     */
    BleIndicateCallback baudStoreIndicateCallback;
    /**
     * The current consumer of data notifications. baudStoreNotifyCallback reads this field each
     * time a notification arrives. writeHexData, writeStrData, validateBaudStatus and
     * writeDataWithBaud therefore redirect replies just by replacing it.
     */
    BleNotifyCallback bleNotifyCallback;

    /**
     * The callback actually handed to BleManager.notify on the data characteristic; non-null while
     * such a subscription is registered or pending.
     */
    BleNotifyCallback baudStoreNotifyCallback;
    /**
     * Index of the parameter set in p1DeviceList that is being tried. startSureBaud sets it to 0
     * and each timeout adds 1. Code 8100 reads it to record the set that worked.
     */
    private Integer currentIndex = 0;
    /**
     * Parsed once per instance from the JSON text, in the order they are tried. Each entry's baud,
     * stopBits and parity strings go into the handshake line unchanged, while dataBits is never
     * sent. For example the second entry produces "STU,B=9600,S=1,P=2\n".
     */
    private List<P1Device> p1DeviceList = JSON.parseObject("[{\n" +
                    "\"baud\": \"1C200\",\n" +
                    "\"parity\": \"2\",\n" +
                    "\"dataBits\": \"8\",\n" +
                    "\"stopBits\": \"1\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"baud\": \"9600\",\n" +
                    "\"parity\": \"2\",\n" +
                    "\"dataBits\": \"8\",\n" +
                    "\"stopBits\": \"1\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"baud\": \"4b00\",\n" +
                    "\"parity\": \"2\",\n" +
                    "\"dataBits\": \"8\",\n" +
                    "\"stopBits\": \"1\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"baud\": \"9600\",\n" +
                    "\"parity\": \"0\",\n" +
                    "\"dataBits\": \"8\",\n" +
                    "\"stopBits\": \"1\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"baud\": \"2580\",\n" +
                    "\"parity\": \"0\",\n" +
                    "\"dataBits\": \"8\",\n" +
                    "\"stopBits\": \"1\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"baud\": \"2580\",\n" +
                    "\"parity\": \"0\",\n" +
                    "\"dataBits\": \"8\",\n" +
                    "\"stopBits\": \"3\"\n" +
                    "}]",
            new TypeReference<List<P1Device>>() {
            });
    /**
     * Type passed to the latest connectBle call. Only "connection" makes onScanning connect on its
     * own; the initial empty value never does.
     */
    private String scanMode = "";
    /**
     * Replaced by a new buffer for each command and each notification, so it only ever holds the
     * hex text of the latest reply.
     */
    StringBuilder hexResultData;

    Disposable reciveDisposable;
    /**
     * Device with a connect call under way, or null. It guards onScanning against starting a
     * second connect before the first ends.
     */
    private BleDevice connectingDevice;
    /**
     * Static so getInstance can refresh it before any instance exists. It is read from the
     * preference key "types", with its current value as the default, so a missing key keeps the
     * last value read.
     */
    private static String flashMode = "";
    static {
        // Runs when the class is initialised, so the native methods are bound before the
        // constructor calls setClassName.
        System.loadLibrary("native-lib");
    }


    public JniBluetoothManager() {
        // Passed to native code in slash-separated form, e.g.
        // "com/minedex/art/ble/JniBluetoothManager", the form JNI uses for class names.
        className = JniBluetoothManager.class.getName().replace(".", "/");
        setClassName(className);
        // Global BleManager settings: up to 20 reconnect attempts, writes split into 20-byte
        // packets, up to 500 connections, a 10 s connect timeout and a 5 s operation timeout. Long
        // commands therefore reach the write callbacks as several packets, reported as current of
        // total.
        BleManager.getInstance().enableLog(true)//开启日志
                .setReConnectCount(20)
                .setSplitWriteNum(20)
                .setMaxConnectCount(500)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);


    }

    public static JniBluetoothManager getInstance() {
        // flashMode is re-read from preferences on every call, even after the instance exists. The
        // value "1" disables the baud handshake.
        flashMode = SPutil.getString(MainApplication.getInstance(), "types", flashMode);
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if (jniBluetoothManager == null) {
            synchronized (JniBluetoothManager.class) {
                if (jniBluetoothManager == null) {
                    jniBluetoothManager = new JniBluetoothManager();
                    // Installed with a null outer callback, so every forwarding branch inside the
                    // GATT callback is skipped for this instance.
                    jniBluetoothManager.initConnectBleGattCallback(null);
                }
            }
        }
        return jniBluetoothManager;
    }

    /**
     * 初始化连接的回调方法
     */
    private void initConnectBleGattCallback(BleGattCallback mBleGattCallback) {

        // Each event is handled here first and then passed on when the outer callback is non-null.
        // Success and disconnect update EleConnectStatus and the bleDevice field that every write
        // uses.
        bleGattCallback = new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (mBleGattCallback != null) {
                    mBleGattCallback.onStartConnect();
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e("蓝牙连接失败的信号强度: ", bleDevice.getRssi() + "   " + bleDevice.getName());
                Log.e("连接失败的原因 ", exception.getDescription());
                ToastUtils.showToast("蓝牙连接失败，正在重新连接");
                // Clearing connectingDevice lets onScanning call connect again when a later scan
                // result in "connection" mode matches the whitelist.
                connectingDevice = null;
                if (mBleGattCallback != null) {
                    mBleGattCallback.onConnectFail(bleDevice, exception);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Published before the whitelist lookup, so the advertised name stays visible
                // until a rename write succeeds.
                EleConnectStatus.getInstance().setBleDevice(bleDevice);
                EleConnectStatus.getInstance().setBleName(bleDevice.getName());


                connectingDevice = null;
                JniBluetoothManager.this.bleDevice = bleDevice;
                // The whitelist is read from the local database on every connection. Only a device
                // whose MAC is listed gets the handshake; an unlisted device is marked CONNECT
                // without one.
                List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();
                for (int i = 0; i < whiteListBeans.size(); i++) {
                    if (bleDevice.getMac().equals(whiteListBeans.get(i).getMacAddress())) {
                        // When the stored name differs, the whitelist name is written to the
                        // device first, and the handshake starts only after that write succeeds.
                        // If the write fails, the handshake still starts and the status is still
                        // set to CONNECT.
                        if (!TextUtils.equals(bleDevice.getName(), whiteListBeans.get(i).getBluetoothName())) {
                            EleConnectStatus.getInstance().setBleName(whiteListBeans.get(i).getBluetoothName());
                            Log.d("onConnectSuccess: ",whiteListBeans.get(i).getBluetoothName());
                            // Copied into an effectively final local so the anonymous write
                            // callback can read the same entry later.
                            int index = i;
                            // The new name is sent as its default-charset bytes to the name
                            // characteristic of the handshake service, on the newly connected
                            // device passed in rather than the field.
                            BleManager.getInstance().write(bleDevice, baudRateSerivceUUID.toString(), BluetoothnamecUUID.toString(), whiteListBeans.get(i).getBluetoothName().getBytes(), new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    startSureBaud();
                                    ToastUtils.showToast("蓝牙名字已同步");
                                    EleConnectStatus.getInstance().setBleName(whiteListBeans.get(index).getBluetoothName());
                                    // Apollo event telling listeners that the device name changed.
                                    Apollo.emit("GENGGAI_MINGZI");
                                    EleConnectStatus.getInstance().setConnectStatus("CONNECT");
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    Log.e(JniBluetoothManager.class.getName(), "蓝牙名字同步失败", new Exception(exception.toString()));
                                    startSureBaud();
                                    EleConnectStatus.getInstance().setConnectStatus("CONNECT");
                                }
                            });

                            // Returning here skips the CONNECT status at the end; both branches of
                            // the write callback set it instead, after the handshake has been
                            // started.
                            return;
                        } else {
                            // Names already match, so the handshake starts at once. The loop keeps
                            // going over the remaining entries and then reaches CONNECT below.
                            startSureBaud();
                        }
                    }

                }

                // Reached when no matching entry needed a rename, including when the MAC is not in
                // the whitelist at all.
                EleConnectStatus.getInstance().setConnectStatus("CONNECT");

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.e("蓝牙断开连接的信号强度: ", device.getRssi() + "  " + device.getName());
                // The published device and status are cleared before the handshake timers are
                // cancelled.
                EleConnectStatus.getInstance().setBleDevice(null);
                EleConnectStatus.getInstance().setConnectStatus("DISCONNECT");
                // Cancels the handshake timeout and a pending retry gap so no new handshake write
                // is queued for the lost device.
                stopSureBaud();
                // Until the next successful connect, any write, indicate or notify call passes a
                // null device.
                bleDevice = null;
                if (mBleGattCallback != null) {
                    mBleGattCallback.onDisConnected(isActiveDisConnected, bleDevice, gatt, status);
                }


            }
        };
    }


    /**
     * 连接蓝牙的方法
     *
     * @param bleDeviceAddressList 白名单中的设备
     * @param type                 为 "connection" 时扫描到白名单设备后自动连接
     */
    public void connectBle(List<WhiteListBean> bleDeviceAddressList,final String type) {

        // Kept in a field because the scan callback reads it for every result, after this method
        // has returned.
        scanMode = type;

        // The scanner itself does not auto-connect; connecting is left to onScanning, which also
        // applies the whitelist.
        BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder().setAutoConnect(false)
                // 只扫描指定广播名的设备
                .setDeviceName(true, "EZ", "MTS")
                .setScanTimeOut(-1);
        BleManager.getInstance().initScanRule(builder.build());
        // Any scan still running is cancelled first, so the new rule and callback take its place;
        // an exception from cancelling is ignored.
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception e) {
        }
        BleManager.getInstance().scan(new BleScanCallback() {


            @Override
            public void onScanStarted(boolean success) {

                // Each new scan starts from an empty list, seeded with the most recent connected
                // device so it stays listed even if it no longer advertises.
                scanBleDeviceList.clear();
                if (BleManager.getInstance().getAllConnectedDevice() != null && BleManager.getInstance().getAllConnectedDevice().size() > 0) {
                    scanBleDeviceList.add(BleManager.getInstance().getAllConnectedDevice().get(BleManager.getInstance().getAllConnectedDevice().size() - 1));
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {

            }

            @Override
            public void onScanning(final BleDevice bleDevice) {
                // Repeats the name-prefix filter on each result and drops results with no name,
                // before any whitelist check.
                if (bleDevice == null || bleDevice.getName() == null || !(bleDevice.getName().startsWith("EZ") || bleDevice.getName().startsWith("MTS"))) {
                    return;
                }
                Log.e("搜索到的蓝牙名字: ", bleDevice.getName() + "");
                Log.e("信号强度: ", bleDevice.getRssi() + "");
                // With n whitelist entries and m listed devices, each result costs up to n × m MAC
                // comparisons. A device is added at most once, however often it is seen.
                for (int i =0;i<bleDeviceAddressList.size();i++) {
                    if (bleDevice.getMac().equals(bleDeviceAddressList.get(i).getMacAddress())) {
                        boolean alreadyListed = false;
                        for (BleDevice listed : scanBleDeviceList) {
                            if (listed.getMac().equals(bleDevice.getMac())) {
                                alreadyListed = true;
                                break;
                            }
                        }
                        if (!alreadyListed) {
                            scanBleDeviceList.add(bleDevice);
                        }
                    }

                }
                // Auto-connect runs only in "connection" mode. Other modes just collect
                // whitelisted devices into scanBleDeviceList.
                if (scanMode.equals("connection")) {
                    // Resets the target, unless it is connected, so the loop below can pick a
                    // whitelisted device.
                    if (!BleManager.getInstance().isConnected(JniBluetoothManager.this.bleDevice)) {
                        JniBluetoothManager.this.bleDevice = null;
                    }

                    // The first whitelisted match wins. Once connect is called, connectingDevice
                    // stays set, so later matches in this result and in later results are skipped
                    // until that attempt succeeds or fails.
                    for (int i =0;i<bleDeviceAddressList.size();i++) {
                        if (JniBluetoothManager.this.bleDevice == null && bleDevice.getMac().equals(bleDeviceAddressList.get(i).getMacAddress())) {
                            Log.e("TAG",bleDevice.getName() +" : "+((bleDevice.getName() != null && (bleDevice.getName().startsWith("MTS") || bleDevice.getName().startsWith("EZ")))+""));
                            // connectingDevice prevents repeated connects while one is under way.
                            // onConnectSuccess and onConnectFail clear it, so after a failed
                            // attempt later scan results may connect again.
                            if (bleDevice.getName() != null && (bleDevice.getName().startsWith("MTS") || bleDevice.getName().startsWith("EZ")) && connectingDevice == null) {
                                connectingDevice = bleDevice;
                                // Uses the shared GATT callback, whose success handler sets
                                // bleDevice and may start the handshake.
                                BleManager.getInstance().connect(connectingDevice, bleGattCallback);
                            }
                        }
                    }

                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });

    }

    Disposable bleDisposable;

    public void connectBleWithMac(String mac) {
        // Drops every existing link before the delayed reconnect.
        BleManager.getInstance().disconnectAllDevice();
        ToastUtils.showToast("正在重新连接蓝牙");
        // A delayed connect still pending from an earlier call is cancelled. For example, two
        // calls made 1 s apart lead to a single connect, to the second MAC, 2 s after the second
        // call.
        if (bleDisposable != null && !bleDisposable.isDisposed()) {
            bleDisposable.dispose();
        }
        // Waits 2 s, then connects by MAC on the main thread, using the shared GATT callback.
        bleDisposable = Flowable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> BleManager.getInstance().connect(mac, bleGattCallback));
    }

    /**
     * 此方法为16进制字符串的写入方法
     *
     * @param hexData
     * @param mbleWriteCallback
     */
    public void writeHexData(String hexData, BleWriteCallback mbleWriteCallback, BleNotifyCallback bleNotifyCallback) {
        // Only a non-null callback replaces the stored reply handler. Passing null leaves replies
        // going to whichever handler was set before.
        if (bleNotifyCallback != null) {
            this.bleNotifyCallback = bleNotifyCallback;
        }
        // Null input is treated as an empty string.
        if (hexData == null) {
            hexData = "";
        }
        // The hex text is decoded to bytes, two characters per byte; for example "0A1F" is sent as
        // the bytes 0x0A and 0x1F, on the command characteristic of bleDevice.
        BleManager.getInstance().write(
                bleDevice,
                serivceUUID.toString(),
                writeCharacteristicUUID.toString(),
                HexUtil.decodeHex(hexData.toCharArray()),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        // The outer write callback may be null, in which case write results are
                        // dropped.
                        if (mbleWriteCallback != null) {
                            mbleWriteCallback.onWriteSuccess(current, total, justWrite);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        if (mbleWriteCallback != null) {
                            mbleWriteCallback.onWriteFailure(exception);
                        }
                    }
                });
    }


    /**
     * 此方法为字符串的写入方法
     *
     * @param text
     * @param mbleWriteCallback
     */
    public void writeStrData(String text, BleWriteCallback mbleWriteCallback, BleNotifyCallback bleNotifyCallback) {
        // Same rule as writeHexData: only a non-null callback replaces the stored reply handler.
        if (bleNotifyCallback != null) {
            this.bleNotifyCallback = bleNotifyCallback;
        }
        if (text == null) {
            text = "";
        }
        // The text is sent as its default-charset bytes; for example "AB" goes out as 0x41 and
        // 0x42.
        BleManager.getInstance().write(
                bleDevice,
                serivceUUID.toString(),
                writeCharacteristicUUID.toString(),
                text.getBytes(),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        // Logs each packet of a split write as hex, together with its packet
                        // number and the packet count.
                        Log.e(JniBluetoothManager.class.getName(), String.format("写入数据HEX - 当前是第 %d 包数据，总共 %d 数据, 当前值为：%s",
                                current,
                                total,
                                HexUtil.encodeHexStr(justWrite)));
                        if (mbleWriteCallback != null) {
                            mbleWriteCallback.onWriteSuccess(current, total, justWrite);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(JniBluetoothManager.class.getName(), "发送数据失败", new Exception(exception.toString()));
                        if (mbleWriteCallback != null) {
                            mbleWriteCallback.onWriteFailure(exception);
                        }
                    }
                });
    }

    /**
     * 由C++调用，按返回码分发数据
     */
    public void sendJavaData(int code, String s) {

        /**
         * 1001 则将指令发送到蓝牙
         */
        if (code == 1001) {
            // Code 1001 is the only code that writes to the device; the text goes to
            // sendJavaDataByCpp, which picks the handshake, text or hex path.
            Log.e("1001", s);
            sendJavaDataByCpp(code, s);
        }
        else if (code == 1002) {
            // Code 1002 is only logged here.
            Log.e("1002", s);
        } else {

        /**
         * 获取时钟
         */
            if (code == 8101) {
                // Every remaining code is re-emitted as an Apollo event with the same text. Each
                // check is a separate if, so each code is tested against all of them, but no two
                // branches share a code.
                Log.e(JniBluetoothManager.class.getName() + code, s + "  获取时钟");
                Apollo.emit("Bluetooth_SetTime", s);
            }
        /**
         * 写入时钟
         */
            if (code == 8102) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   写入时钟");
                Apollo.emit("Bluetooth_XieTime", s);
            }

        /**
         * 运行统计数据
         */
            if (code == 8201) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "    运行统计数据 ");
                Apollo.emit("Bluetooth_Runnung", s);
            }

        /**
         * 写入运行统计数据
         */
            if (code == 8202) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "    写入运行统计数据 ");
                Apollo.emit("Bluetooth_XieRuRunnung", s);
            }

        /**
         * 清空运行统计数据
         */
            if (code == 8203) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "    清空运行统计数据 ");
                Apollo.emit("Bluetooth_QingKongRunnung", s);
            }

            /**
             * 读取故障履历成功标志
             */
            if (code == 8361) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "读取故障履历成功标志");
                Apollo.emit("Bluetooth_FaultRecordFlag", s);
            }

            /**
             * 读取警告履历成功标志
             */
            if (code == 8362) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "读取警告履历成功标志");
                Apollo.emit("Bluetooth_AlertRecordFlag", s);
            }

            /**
             * 读取管理故障履历成功标志
             */
            if (code == 8363) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "读取管理故障履历成功标志");
                Apollo.emit("Bluetooth_FaultManageRecordFlag", s);
            }

            /**
             * 读取维保故障履历成功标志
             */
            if (code == 8364) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "读取维保故障履历成功标志");
                Apollo.emit("Bluetooth_FaultMaintainRecordFlag", s);
            }

        /**
         * 写入参数成功标志
         */
            if (code == 8321) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   表示写入参数成功标志");
                Apollo.emit("Bluetooth_WriteParamsFlag", s);
            }
            /**
             * 写入内存成功标志
             */
            if (code == 8322) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   表示写入内存成功标志");
                Apollo.emit("Bluetooth_WriteMemoryFlag", s);
            }

        /**
         * 读取参数成功标志
         */
            if (code == 8341) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   表示读取参数成功标志");
                Apollo.emit("Bluetooth_ReadParamsFlag", s);
            }
            /**
             * 读取内存成功标志
             */
            if (code == 8342) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   表示读取内存成功标志");
                Apollo.emit("Bluetooth_ReadMemoryFlag", s);
            }

        /**
         * 返回写入楼层预置表
         */
            if (code == 8402) {
                Log.e(JniBluetoothManager.class.getName() + code, s + " 返回写入楼层预置表成功标志位");
                Apollo.emit("Bluetooth_XieRuReadTableAns", s);
            }

        /**
         * 返回读取楼层预置表
         */
            if (code == 8401) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   返回读取楼层预置表");
                Apollo.emit("Bluetooth_ReadTable", s);
            }

        /**
         * Flash读写的进度和结果
         */
            if (code == 8004) {
                // 8001 to 8004 form a single else-if chain for flash progress and results. The
                // 8004 result is also stored in Singleton under "Bluetooth_xieFlash".
                Apollo.emit("Bluetooth_XieFlash", s);
                Singleton.getInstance().put("Bluetooth_xieFlash", s + "");
                Log.e(JniBluetoothManager.class.getName() + code, s + "  表示写入Flash的结果");
            } else if (code == 8003) {
                Apollo.emit("Bluetooth_XieFlashJinDu", s);
                Log.e(JniBluetoothManager.class.getName() + code, s + "  表示写入Flash的进度");
            } else if (code == 8002) {
                Apollo.emit("Bluetooth_DuFlash", s);
                Log.e(JniBluetoothManager.class.getName() + code, s + "  表示读取Flash的结果");
            } else if (code == 8001) {
                Apollo.emit("Bluetooth_DuFlashJinDu", s);
                Log.e(JniBluetoothManager.class.getName() + code, s + "   读Flash的进度");
            }


            /**
             * 波特率同步成功，记录当前使用的串口参数
             */
            if (code == 8100) {
                // Code 8100 ends the handshake. Status becomes BIND_BAUD, the set at currentIndex
                // is recorded as the working one, and the 7 s timeout is cancelled so no further
                // set is tried.
                Log.e(JniBluetoothManager.class.getName() + code, s);
                Apollo.emit("Bluetooth_CPUCODE", s);
                EleConnectStatus.getInstance().setConnectStatus("BIND_BAUD");
                EleConnectStatus.getInstance().setP1Device(p1DeviceList.get(currentIndex));
                if (baundDisposable != null && !baundDisposable.isDisposed()) {
                    baundDisposable.dispose();
                }

            }
            // Both codes map to the same event.
            if (code == 8309 || code == 8310) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "读取40个内存");
                Apollo.emit("Bluetooth_ContinuousRead40", s);
            }

            if (code == 8151) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   程序信息");
                Apollo.emit("Bluetooth_ChengXu", s);
            }

            if (code == 8251) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   表示返回故障代码");
                Apollo.emit("Bluetooth_GuZhang", s);
            }

            /**
             * 表示写入印版验证码
             */
            if (code == 8051) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   写入印版验证码");
                Apollo.emit("Bluetooth_WriteCode", s);
            }

            if (code == 8351) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "    ELE200状态 ");
                Apollo.emit("Bluetooth_ELE200", s);
            }

            if (code == 8301) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "   返回启动连续读取");
                Apollo.emit("Bluetooth_Readmemory", s);
            }

            if (code == 8302) {
                Log.e(JniBluetoothManager.class.getName() + code, s + "  返回继续连续读取");
                Apollo.emit("Bluetooth_LianXu", s);
            }
        }

    }

    /**
     * 为了在写的时候考虑到波特率，所以只要是写都需要判断是否文字传输，还是16进制传输
     *
     * @param code
     * @param s
     */
    private void sendJavaDataByCpp(int code, String s) {
        // A fresh reply buffer is started for this command.
        hexResultData = new StringBuilder("");
        Log.e(JniBluetoothManager.class.getName(), s + "   握手");

        // The text is split at the first newline. For "STU,B=9600,S=1,P=2\nA1B2", handshakeLine is
        // "STU,B=9600,S=1,P=2\n", newline included, and payload is "A1B2". Without a newline,
        // indexOf returns -1, so handshakeLine is empty and payload is the whole text.
        if (s.startsWith("STU,B=")) {
            String s2 = s.substring(0, s.indexOf('\n') + 1);
            String s1 = s.substring(s.indexOf('\n') + 1);
            writeDataWithBaud(code, s2, s1, null);
        } else {
            // The pattern needs at least one character, so an empty string fails it and is sent as
            // text.
            if (!s.matches("^[A-Fa-f0-9]+$")) {
                // The anonymous callback becomes bleNotifyCallback. The next notification
                // forwarded by baudStoreNotifyCallback reaches its onCharacteristicChanged and is
                // passed to native code.
                writeStrData(s, null, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(JniBluetoothManager.class.getName(), "发送指令成功，返回的数据是" + HexUtil.encodeHexStr(data));
                        hexResultData = new StringBuilder("");
                        // The bytes are turned into hex and decoded back, so native code gets each
                        // reply both as hex text and as the same bytes.
                        hexResultData.append(HexUtil.encodeHexStr(data));
                        getData(1002, hexResultData.toString(), HexUtil.decodeHex(hexResultData.toString().toCharArray()));
                    }
                });

            } else {
                // Text made only of hex digits, for example "01A3", is sent as the decoded bytes
                // 0x01 and 0xA3 instead of as characters.
                writeHexData(s, null, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(JniBluetoothManager.class.getName(), "发送指令成功，返回的数据是" + HexUtil.encodeHexStr(data));
                        hexResultData = new StringBuilder("");
                        hexResultData.append(HexUtil.encodeHexStr(data));
                        getData(1002, hexResultData.toString(), HexUtil.decodeHex(hexResultData.toString().toCharArray()));
                    }


                });
            }

        }


    }


    /**
     * 此为开始同步波特率的方法，会重置当前的状态和参数索引
     */

    public void startSureBaud() {
        // Resets connection status and restarts from the first parameter set. A pending timeout or
        // retry from an earlier run is cancelled first so it does not act within this one.
        EleConnectStatus.restoreInstance();
        stopSureBaud();
        currentIndex = 0;
        // With flashMode equal to "1", nothing is written and no timeout is armed, so the status stays
        // as reset.
        if (!flashMode.equals("1")) {
            Log.e(JniBluetoothManager.class.getName(), String.format("STU,B=%s,S=%s,P=%s \n", p1DeviceList.get(currentIndex).getBaud(), p1DeviceList.get(currentIndex).getStopBits(), p1DeviceList.get(currentIndex).getParity()) + "    握手s");
            // Writes the line for set 0 with no outer write callback, so only the logs show
            // whether the write succeeded.
            writeBaudData(String.format("STU,B=%s,S=%s,P=%s\n", p1DeviceList.get(currentIndex).getBaud(), p1DeviceList.get(currentIndex).getStopBits(), p1DeviceList.get(currentIndex).getParity()), null);
        }
    }

    /**
     * 此为停止同步波特率的方法
     */
    public void stopSureBaud() {
        // Cancels the 7 s timer armed by writeBaudData and the retry gap.
        if (baundDisposable != null && !baundDisposable.isDisposed()) {
            baundDisposable.dispose();
        }
        if (baundRetryDisposable != null && !baundRetryDisposable.isDisposed()) {
            baundRetryDisposable.dispose();
        }
    }

    /**
     * 此为同步波特率的写入方法，7秒内未同步成功则尝试下一组串口参数
     *
     * @param data
     */
    public void writeBaudData(String data, BleWriteCallback bleWriteCallback) {
        // Timeout for one parameter set. If no board answer (8100) cancels this timer within 7 s
        // of the write, or of the adapter's reply, the next set in p1DeviceList is tried. With
        // six sets, each taking 7 s plus a 500 ms gap, the last timeout fires about 6 × 7 + 5 × 0.5
        // = 44.5 s after the first write. After that currentIndex equals the list size and nothing
        // more is sent.
        Consumer<Long> timeout = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // currentIndex is advanced before the retry is scheduled, so the retry reads the
                // next set.
                currentIndex++;
                // Stops the handshake indication so the retry can register a fresh one through
                // writeBaudData.
                if (baudStoreIndicateCallback != null) {
                    BleManager.getInstance().stopIndicate(bleDevice, baudRateSerivceUUID.toString(), baudRateCharacteristicUUID.toString());
                    baudStoreIndicateCallback = null;
                }
                if (baudStoreNotifyCallback != null) {
                    // The notify stop, if one is needed, runs 300 ms later, after the indicate
                    // stop.
                    Flowable.timer(300, TimeUnit.MILLISECONDS).subscribe(aLong1 -> {
                        BleManager.getInstance().stopNotify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString());
                        baudStoreNotifyCallback = null;
                    });
                }
                // Kept in baundRetryDisposable so startSureBaud, stopSureBaud and a disconnect can
                // cancel the pending retry, as they also cancel the 7 s timer itself.
                baundRetryDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe((aLong1) -> {
                    // The bound check ends the cycle once every set has been tried. The flashMode
                    // check is repeated because every getInstance call re-reads flashMode from
                    // preferences.
                    if (currentIndex < p1DeviceList.size()) {
                        if (!flashMode.equals("1")) {
                            writeBaudData(String.format("STU,B=%s,S=%s,P=%s\n", p1DeviceList.get(currentIndex).getBaud(), p1DeviceList.get(currentIndex).getStopBits(), p1DeviceList.get(currentIndex).getParity()), null);
                        }
                    }
                });

            }
        };
        // Armed before the indication is requested, so the 7 s also cover enabling the indication
        // and writing the line.
        baundDisposable = Flowable.timer(7000, TimeUnit.MILLISECONDS).subscribe(timeout);

        // Replaces the stored indicate callback. The line is written only after the indication is
        // active, so the device is already subscribed when the reply arrives.
        baudStoreIndicateCallback = new BleIndicateCallback() {
            @Override
            public void onIndicateSuccess() {

                // The handshake line goes to the same characteristic that carries the reply
                // indication; null data sends an empty array.
                BleManager.getInstance().write(
                        bleDevice,
                        baudRateSerivceUUID.toString(),
                        baudRateCharacteristicUUID.toString(),
                        data == null ? "".getBytes() : data.getBytes(),
                        new BleWriteCallback() {

                            @Override
                            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                                Log.e(JniBluetoothManager.class.getName(), String.format("当前是第 %d 包数据，总共 %d 数据, 当前值为：%s",
                                        current,
                                        total,
                                        HexUtil.encodeHexStr(justWrite)));
                                if (bleWriteCallback != null) {
                                    bleWriteCallback.onWriteSuccess(current, total, justWrite);
                                }
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                if (bleWriteCallback != null) {
                                    bleWriteCallback.onWriteFailure(exception);
                                }
                            }
                        });
            }

            @Override
            public void onIndicateFailure(BleException exception) {
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {

                Log.e(JniBluetoothManager.class.getName(), "收到的数据是" + HexUtil.encodeHexStr(data));

                // The notification is turned into lowercase hex text once; the prefix test below
                // compares against that form.
                String str = HexUtil.encodeHexStr(data);

                // Only a notification starting with this exact byte prefix counts as a handshake
                // reply. Anything else is logged and ignored, and the timeout keeps running. A
                // reply restarts a running timeout, so a late one still leaves the board 7 s to
                // answer.
                if (!TextUtils.isEmpty(str) && HexUtil.encodeHexStr(data).startsWith("40522c303030392c5354552c303030300d0a")) {
                    // Only a timeout that is still running is restarted. If it has already fired,
                    // no new timeout is armed and the reply goes straight to validateBaudStatus.
                    if (!baundDisposable.isDisposed()) {
                        baundDisposable.dispose();
                        baundDisposable = Flowable.timer(7000, TimeUnit.MILLISECONDS).subscribe(timeout);
                    }
                    // Moves from the handshake indication to data notifications.
                    validateBaudStatus();
                }


            }
        };
        // Only requests the indication; the write and the reply handling happen in its callbacks.
        BleManager.getInstance().indicate(
                bleDevice,
                baudRateSerivceUUID.toString(),
                baudRateCharacteristicUUID.toString(),
                baudStoreIndicateCallback);
    }

    /**
     * Sends a handshake line, then a payload. sendJavaDataByCpp uses it for commands that start
     * with "STU,B=". The code argument is not read in the shown body.
     */
    public void writeDataWithBaud(int code, String handshakeLine, String payload, BleWriteCallback bleWriteCallback) {
        // A current handshake indication is stopped at once, and any notify subscription 300 ms
        // later. Both happen before the new indication is requested 500 ms from now.
        if (baudStoreIndicateCallback != null) {
            BleManager.getInstance().stopIndicate(bleDevice, baudRateSerivceUUID.toString(), baudRateCharacteristicUUID.toString());
            baudStoreIndicateCallback = null;
        }
        if (baudStoreNotifyCallback != null) {
            Flowable.timer(300, TimeUnit.MILLISECONDS).subscribe(aLong1 -> {
                BleManager.getInstance().stopNotify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString());
                baudStoreNotifyCallback = null;
            });
        }
        // Everything below runs after the 500 ms delay: a new indication is registered, and the
        // handshake line is written once it is active.
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe((aLong1) -> {
            baudStoreIndicateCallback = new BleIndicateCallback() {
                @Override
                public void onIndicateSuccess() {

                    // Writes handshakeLine to the handshake characteristic. A null line sends an
                    // empty array, and the outer write callback may be null.
                    BleManager.getInstance().write(
                            bleDevice,
                            baudRateSerivceUUID.toString(),
                            baudRateCharacteristicUUID.toString(),
                            handshakeLine == null ? "".getBytes() : handshakeLine.getBytes(),
                            new BleWriteCallback() {

                                @Override
                                public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                                    Log.e(JniBluetoothManager.class.getName(), String.format("当前是第 %d 包数据，总共 %d 数据, 当前值为：%s",
                                            current,
                                            total,
                                            HexUtil.encodeHexStr(justWrite)));
                                    if (bleWriteCallback != null) {
                                        bleWriteCallback.onWriteSuccess(current, total, justWrite);
                                    }
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    if (bleWriteCallback != null) {
                                        bleWriteCallback.onWriteFailure(exception);
                                    }
                                }
                            });
                }

                @Override
                public void onIndicateFailure(BleException exception) {
                }

                @Override
                public void onCharacteristicChanged(byte[] data1) {

                    Log.e(JniBluetoothManager.class.getName(), "收到的数据是" + HexUtil.encodeHexStr(data1));

                    String str = HexUtil.encodeHexStr(data1);

                    // Same exact reply-prefix test as in writeBaudData; any other indication is
                    // only logged.
                    if (!TextUtils.isEmpty(str) && HexUtil.encodeHexStr(data1).startsWith("40522c303030392c5354552c303030300d0a")) {
                        if (baudStoreIndicateCallback != null) {
                            // Counted from the reply, the indication is stopped at +200 ms and any
                            // notify subscription at +500 ms. Both come before the notify
                            // registration at +1000 ms.
                            Flowable.timer(200, TimeUnit.MILLISECONDS).subscribe(aLong11 -> {
                                BleManager.getInstance().stopIndicate(bleDevice, baudRateSerivceUUID.toString(), baudRateCharacteristicUUID.toString());
                                baudStoreIndicateCallback = null;
                            });
                        }
                        if (baudStoreNotifyCallback != null) {
                            Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong11 -> {
                                BleManager.getInstance().stopNotify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString());
                                baudStoreNotifyCallback = null;
                            });
                        }
                        // Payload path: once notifications are enabled, payload is sent 200 ms
                        // later. It goes as raw bytes if it is all hex digits and as text
                        // otherwise, and every reply reaches native code under 1002. Unlike
                        // writeBaudData, this path has no timeout and never advances currentIndex.
                        JniBluetoothManager.this.bleNotifyCallback = new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                // The payload is written 200 ms after notifications are active, on
                                // the main thread.
                                Flowable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        if (!payload.matches("^[A-Fa-f0-9]+$")) {
                                            writeStrData(payload, null, new BleNotifyCallback() {
                                                @Override
                                                public void onNotifySuccess() {

                                                }

                                                @Override
                                                public void onNotifyFailure(BleException exception) {

                                                }

                                                @Override
                                                public void onCharacteristicChanged(byte[] data) {
                                                    Log.e(JniBluetoothManager.class.getName(), "发送STR指令成功，返回的数据是" + HexUtil.encodeHexStr(data));
                                                    hexResultData = new StringBuilder("");
                                                    hexResultData.append(HexUtil.encodeHexStr(data));
                                                    // The reply to the payload reaches native code under
                                                    // 1002, as hex text and as bytes.
                                                    getData(1002, hexResultData.toString(), HexUtil.decodeHex(hexResultData.toString().toCharArray()));
                                                }
                                            });

                                        } else {
                                            writeHexData(payload, null, new BleNotifyCallback() {
                                                @Override
                                                public void onNotifySuccess() {

                                                }

                                                @Override
                                                public void onNotifyFailure(BleException exception) {

                                                }

                                                @Override
                                                public void onCharacteristicChanged(byte[] data) {
                                                    Log.e(JniBluetoothManager.class.getName(), "发送HEX指令成功，返回的数据是" + HexUtil.encodeHexStr(data));
                                                    hexResultData = new StringBuilder("");
                                                    hexResultData.append(HexUtil.encodeHexStr(data));
                                                    getData(1002, hexResultData.toString(), HexUtil.decodeHex(hexResultData.toString().toCharArray()));
                                                }
                                            });


                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                Log.e(JniBluetoothManager.class.getName(), "打开通知失败", new Exception(exception.toString()));
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                            }
                        };
                        // Only forwards; it reads bleNotifyCallback at each event. The payload
                        // write replaces that field, so replies to the payload reach the handler
                        // writeStrData or writeHexData installed.
                        JniBluetoothManager.this.baudStoreNotifyCallback = new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                Log.e(JniBluetoothManager.class.getName(), "打开通知成功");
                                if (bleNotifyCallback != null) {
                                    bleNotifyCallback.onNotifySuccess();
                                }
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                Log.e(JniBluetoothManager.class.getName(), "打开通知失败", new Exception(exception.toString()));
                                if (bleNotifyCallback != null) {
                                    bleNotifyCallback.onNotifyFailure(exception);
                                }
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                Log.e(JniBluetoothManager.class.getName(), "接收到握手数据");
                                if (bleNotifyCallback != null) {
                                    bleNotifyCallback.onCharacteristicChanged(data);
                                }
                            }
                        };
                        // The 1 s delay places the notify registration after both scheduled stops.
                        if (bleNotifyCallback != null) {
                            Flowable.timer(1000, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().notify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString(), baudStoreNotifyCallback));
                        }
                    }
                }
            };
            BleManager.getInstance().indicate(
                    bleDevice,
                    baudRateSerivceUUID.toString(),
                    baudRateCharacteristicUUID.toString(),
                    baudStoreIndicateCallback);
        });
    }

    /**
     * 波特率同步成功后，停止握手监听并打开数据通知
     */
    private void validateBaudStatus() {
        // Timeline after a handshake reply at time t. The indication is stopped at t+500 ms. The
        // notify stop (if one is still active) runs at t+800 ms, before the new notify registration
        // at t+1000 ms. Code 1100 goes to native code 500 ms after notifications are enabled.
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Runs 500 ms after the reply. The handshake indication is no longer needed once
                // the data channel is about to open.
                if (baudStoreIndicateCallback != null) {
                    BleManager.getInstance().stopIndicate(bleDevice, baudRateSerivceUUID.toString(), baudRateCharacteristicUUID.toString());
                    baudStoreIndicateCallback = null;
                }
                if (baudStoreNotifyCallback != null) {
                    // The notify stop runs 300 ms later, at +800 ms from the reply, before the
                    // registration at +1000 ms.
                    Flowable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            BleManager.getInstance().stopNotify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString());
                            baudStoreNotifyCallback = null;
                        }
                    });
                }
                // Replaces the reply handler before notifications are enabled, so the first data
                // notification already reaches getData under 1002.
                bleNotifyCallback = new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Sends code 1100 to native code, with "NULL" as both text and
                                // bytes, once per successful notify registration. Going through
                                // getInstance also re-reads flashMode.
                                JniBluetoothManager.getInstance().getData(1100, "NULL",
                                        "NULL".getBytes()
                                );
                            }
                        });
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(JniBluetoothManager.class.getName(), "发送指令成功，返回的数据是" + HexUtil.encodeHexStr(data));
                        hexResultData = new StringBuilder("");
                        hexResultData.append(HexUtil.encodeHexStr(data));
                        getData(1002, hexResultData.toString(), HexUtil.decodeHex(hexResultData.toString().toCharArray()));
                    }
                };
                // Counted from the reply this runs at +1000 ms: 500 ms for this timer plus the 500
                // ms timer around it.
                Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Rebuilt for each handshake. Because it reads bleNotifyCallback at each
                        // event, later calls that replace that field redirect replies without a
                        // new subscription.
                        baudStoreNotifyCallback = new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                Log.e(JniBluetoothManager.class.getName(), "打开通知成功");
                                if (bleNotifyCallback != null) {
                                    bleNotifyCallback.onNotifySuccess();
                                }
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                if (bleNotifyCallback != null) {
                                    bleNotifyCallback.onNotifyFailure(exception);
                                }
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                Log.e(JniBluetoothManager.class.getName(), "接收到握手数据");
                                if (bleNotifyCallback != null) {
                                    bleNotifyCallback.onCharacteristicChanged(data);
                                }
                            }
                        };
                        // Registration is skipped if bleNotifyCallback is null.
                        if (bleNotifyCallback != null) {
                            BleManager.getInstance().notify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString(), baudStoreNotifyCallback);
                        }
                    }
                });

            }
        });

    }

    /**
     * 结束全部的蓝牙连接方法
     */
    public void stopAllConnect() {
        // Each stop is tried on its own and only logged on failure, so a failing stop does not
        // block the other stop or the disconnect.
        try {
            BleManager.getInstance().stopIndicate(bleDevice, baudRateSerivceUUID.toString(), baudRateCharacteristicUUID.toString());
        } catch (Exception e) {
            Log.e(JniBluetoothManager.class.getName(), e.getMessage(), e);
        }
        try {
            BleManager.getInstance().stopNotify(bleDevice, serivceUUID.toString(), notifyCharacteristicUUID.toString());
        } catch (Exception e) {
            Log.e(JniBluetoothManager.class.getName(), e.getMessage(), e);
        }

        // Disconnects the current target device, then destroy is called on the shared BleManager.
        // The bleDevice field and the handshake timers are not reset here.
        BleManager.getInstance().disconnect(bleDevice);
        BleManager.getInstance().destroy();
    }

    /**
     * Native entry point for data going to native code. It is called with 1002 for each device
     * reply and with 1100 after data notifications are enabled.
     */
    public native void getData(int code, String s, byte[] bytes);

    /**
     * Called from the constructor with the slash-separated class name.
     */
    public native void setClassName(String className);


}
