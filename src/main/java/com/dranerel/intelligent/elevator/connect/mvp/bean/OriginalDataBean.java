/*
 * Holds one stored raw-data record in the OriginalDataTable database: an auto-increment key i plus
 * the contractEleNo, batchNumber and primevalData string columns. Extending BaseModel gives it
 * save, update and delete through OriginalDataBean_Table.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * description：原始数据
 */
@Table(database = OriginalDataTable.class)
public class OriginalDataBean extends BaseModel {
    /**
     * Stays 0 until the first insert; the database assigns the value and the adapter writes it
     * back through setI.
     */
    @PrimaryKey(autoincrement = true)
    private long i;
    @Column
    private String contractEleNo;
    @Column
    private String batchNumber;
    @Column
    private String primevalData;

    public long getI() {
        return i;
    }

    public void setI(long i) {
        this.i = i;
    }

    public String getContractEleNo() {
        return contractEleNo;
    }

    public void setContractEleNo(String contractEleNo) {
        this.contractEleNo = contractEleNo;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getPrimevalData() {
        return primevalData;
    }

    public void setPrimevalData(String primevalData) {
        this.primevalData = primevalData;
    }
}
