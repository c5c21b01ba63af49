/*
 * Holds seven String fields for one entry: eleId, filterCode, customerName, eleContractNo,
 * eleLocalName, filterUser and platform. Plain getters and setters store and return the values
 * unchanged, and toString lists all seven.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

public class RemoteSwitchBean {

    /**
     * Every field starts as null, and no setter rejects null input, so callers must check any
     * value they depend on before using it.
     */
    private String eleId;
    private String filterCode;
    private String customerName;
    private String eleContractNo;
    private String eleLocalName;
    private String filterUser;
    private String platform;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a new instance prints eleId='null',
        // filterCode='null' and so on through platform.
        return "RemoteSwitchBean{" +
                "eleId='" + eleId + '\'' +
                ", filterCode='" + filterCode + '\'' +
                ", customerName='" + customerName + '\'' +
                ", eleContractNo='" + eleContractNo + '\'' +
                ", eleLocalName='" + eleLocalName + '\'' +
                ", filterUser='" + filterUser + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public String getFilterCode() {
        return filterCode;
    }

    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEleContractNo() {
        return eleContractNo;
    }

    public void setEleContractNo(String eleContractNo) {
        this.eleContractNo = eleContractNo;
    }

    public String getEleLocalName() {
        return eleLocalName;
    }

    public void setEleLocalName(String eleLocalName) {
        this.eleLocalName = eleLocalName;
    }

    public String getFilterUser() {
        return filterUser;
    }

    public void setFilterUser(String filterUser) {
        this.filterUser = filterUser;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
