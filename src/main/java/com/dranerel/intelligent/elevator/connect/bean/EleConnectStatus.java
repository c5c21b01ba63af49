/*
 * Holds one shared Bluetooth connection state for the app: the chosen BleDevice, a P1Device, a
 * name and a status string that starts as "SCAN". Writing the status also saves it under the key
 * "connectStatus" through SPutil and emits it on the Apollo tag "BLE_CONNECT_STATUS", so listeners
 * hear of each change. The instance is created lazily by either getInstance, which checks again
 * inside a lock on the class, or restoreInstance, which creates it without locking.
 */
package com.dranerel.intelligent.elevator.connect.bean;

import com.clj.fastble.data.BleDevice;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.MainApplication;
import com.dranerel.intelligent.elevator.connect.util.SPutil;

public class EleConnectStatus {
    private BleDevice bleDevice;
    private P1Device p1Device;
    private String bleName;
    private static EleConnectStatus eleConnectStatus;
    /**
     * Starts as "SCAN" and in this class changes only through setConnectStatus, so the saved copy
     * and the emitted event stay in step with it.
     */
    private String connectStatus="SCAN";

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }




    /**
     * The field is set before the value is saved and emitted, so a receiver that calls
     * getConnectStatus while handling the event reads the new value.
     */
    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
        SPutil.setString(MainApplication.mainApplication,"connectStatus",connectStatus);
        Apollo.emit("BLE_CONNECT_STATUS",connectStatus);
    }
    public String getConnectStatus() {

        return connectStatus;
    }

    public static EleConnectStatus getInstance(){
        if (eleConnectStatus==null){
            synchronized (EleConnectStatus.class){
               if (eleConnectStatus==null){
                   eleConnectStatus=new EleConnectStatus();
               }
            }
        }
        return eleConnectStatus;
    }
    /**
     * Does the same null check as getInstance but takes no lock; once either method has created
     * the instance, both return that same object.
     */
    public static EleConnectStatus restoreInstance(){
        if (eleConnectStatus==null){
                   eleConnectStatus=new EleConnectStatus();
               }
        return eleConnectStatus;
    }

    public void setBleDevice(BleDevice bleDevice){
        this.bleDevice=bleDevice;
    }
    public BleDevice getBleDevice(){
        return this.bleDevice;
    }

    public void setP1Device(P1Device p1Device) {
        this.p1Device = p1Device;
    }

    public P1Device getP1Device() {
        return p1Device;
    }
}
