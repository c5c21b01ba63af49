/*
 * Keeps one white-listed Bluetooth device as a DBFlow row keyed by its MAC address text, together
 * with its name and two paging fields. Since macAddress is the whole primary key, saving a second
 * bean with the same address updates that row instead of adding a new one.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A Bluetooth device on the white list, keyed by macAddress, in the WhiteListDataBean database.
 */
@Table(database = WhiteListDataBean.class)
public class WhiteListBean extends BaseModel {

    @PrimaryKey
    private String macAddress;
    private String bluetoothName;
    private String page;
    private String pageSize;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Prints all four fields for logging, and a field that was never set shows as "null".
     */
    @Override
    public String toString() {
        return "WhiteListBean{" +
                "macAddress='" + macAddress + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", page='" + page + '\'' +
                ", pageSize='" + pageSize + '\'' +
                '}';
    }
}
