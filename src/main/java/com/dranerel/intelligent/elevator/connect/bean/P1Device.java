package com.dranerel.intelligent.elevator.connect.bean;

/**
 * One serial-port parameter set of the controller (values as text, baud in hex), parsed by
 * fastjson in JniBluetoothManager; the data bits it lists are not read.
 */
public class P1Device {
    private String baud;
    private String parity;
    private String stopBits;

    public String getBaud() {
        return baud;
    }

    public void setBaud(String baud) {
        this.baud = baud;
    }

    public String getParity() {
        return parity;
    }

    public void setParity(String parity) {
        this.parity = parity;
    }

    public String getStopBits() {
        return stopBits;
    }

    public void setStopBits(String stopBits) {
        this.stopBits = stopBits;
    }
}
