// Stand-in for FastBle's BleDevice (com.clj.fastble.data): a scanned or connected peer (name, MAC, signal).
package com.clj.fastble.data;

public class BleDevice {
    private final String name;
    private final String mac;
    private final int rssi;

    public BleDevice(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }
}
