/*
 * Holds a count record that extends DBFlow's BaseModel: a long i, an int numberDebugg, a contract
 * number and a count kept as a String, each with a getter and setter. The nested CountDebuggingEle
 * holds a single search string.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CountDebuggingEleBean extends BaseModel {

    /**
     * The primitive fields start at 0, while the String fields start as null.
     */
    private long i;
    private int numberDebugg;
    //合同号
    private String contractEleNo;
    private String count;

    public long getI() {
        return i;
    }

    public void setI(long i) {
        this.i = i;
    }

    public int getNumberDebugg() {
        return numberDebugg;
    }

    public void setNumberDebugg(int numberDebugg) {
        this.numberDebugg = numberDebugg;
    }

    public String getContractEleNo() {
        return contractEleNo;
    }

    public void setContractEleNo(String contractEleNo) {
        this.contractEleNo = contractEleNo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public static class CountDebuggingEle{

        /**
         * Package-private, so code in the same package can read or set it without the accessors.
         */
        String searchString;

        public String getSearchString() {
            return searchString;
        }

        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }
    }
}
