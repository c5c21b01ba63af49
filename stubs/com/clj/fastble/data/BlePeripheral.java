// Stand-in-only hook, not part of FastBle: a simulated BLE peripheral. Register it with BleManager.addPeripheral;
// it answers through BleManager.peripheralNotify / peripheralDisconnect. Every call below arrives on the main thread.
package com.clj.fastble.data;

public interface BlePeripheral {
    /** Advertised name; may be null (such a peer never passes a name filter). */
    String getName();

    String getMac();

    int getRssi();

    void onConnect();

    /** The link ended, whichever side ended it. Subscriptions are gone. */
    void onDisconnect();

    /** One call per written packet (split into BleManager.setSplitWriteNum bytes, 20 in this app). */
    void onWrite(String serviceUuid, String characteristicUuid, byte[] data);
}
