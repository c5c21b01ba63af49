/*
 * Holds one response: a code, a request id and a list of DataBean records, each with text fields
 * for an elevator entry plus a local selection flag. There is no persistence here; the values are
 * only set, read and printed through the accessors. Fields typed Object accept any value, so
 * callers must check the type before they use one.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * @描述 派警bean类
 */
public class PoliceBlockBean {

    /**
     * Stays null until setCode is called; toString then prints code='null'.
     */
    private String code;
    private String requestid;
    /**
     * Null until set; toString prints "data=null" in that case and otherwise each element through
     * DataBean.toString.
     */
    private List<DataBean> data;


    @Override
    public String toString() {
        // The list is printed through its own toString, so every DataBean in it is expanded
        // inline.
        return "PoliceBlockBean{" +
                "code='" + code + '\'' +
                ", requestid='" + requestid + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public List<DataBean> getData() {
        // Returns the held list itself rather than a copy, so changes a caller makes to it are
        // seen by this bean.
        return data;
    }

    public void setData(List<DataBean> data) {
        // Keeps the caller's list reference, so later changes to that list show through getData.
        this.data = data;
    }

    /**
     * One record in data; apart from Selected, every field stays null until its setter is called.
     */
    public static class DataBean {

        /**
         * Boxed Long, so it can be null; unboxing a null value into a long throws
         * NullPointerException.
         */
        private Long eleId;
        private String eleContractNo;
        private String mntContractNo;
        private String customerName;
        private String locAddress;
        private String buildingName;
        private String eleLocalName;
        private String branchOrgName;
        private String centerOrgName;
        private String orgname;
        private String eleTypeMeaning;
        private String flrstpgate;
        private String spdwthMeaning;
        private String wetangMeaning;
        /**
         * Typed Object, like the other Object fields below: any value type can be stored, and
         * toString prints it through its own toString.
         */
        private Object vipCustomerNo;
        private Object vipCustomerName;
        private String contractCategoryMeaning;
        private String orgId;
        private Object contactName;
        private Object contactPhone;
        private Object locationArea;
        private Object locationAddress;
        private String maskedState;
        private String maskedStateMeaning;
        /**
         * Not one of the record's data values; it starts false on every new DataBean and changes
         * only through setSelected.
         */
        private boolean Selected=false;

        @Override
        public String toString() {
            // Every field is printed, nulls included; Selected is quoted like a string, e.g.
            // Selected='true'.
            return "DataBean{" +
                    "eleId=" + eleId +
                    ", eleContractNo='" + eleContractNo + '\'' +
                    ", mntContractNo='" + mntContractNo + '\'' +
                    ", customerName='" + customerName + '\'' +
                    ", locAddress='" + locAddress + '\'' +
                    ", buildingName='" + buildingName + '\'' +
                    ", eleLocalName='" + eleLocalName + '\'' +
                    ", branchOrgName='" + branchOrgName + '\'' +
                    ", centerOrgName='" + centerOrgName + '\'' +
                    ", orgname='" + orgname + '\'' +
                    ", eleTypeMeaning='" + eleTypeMeaning + '\'' +
                    ", flrstpgate='" + flrstpgate + '\'' +
                    ", spdwthMeaning='" + spdwthMeaning + '\'' +
                    ", wetangMeaning='" + wetangMeaning + '\'' +
                    ", vipCustomerNo=" + vipCustomerNo +
                    ", vipCustomerName=" + vipCustomerName +
                    ", contractCategoryMeaning='" + contractCategoryMeaning + '\'' +
                    ", orgId='" + orgId + '\'' +
                    ", contactName=" + contactName +
                    ", contactPhone=" + contactPhone +
                    ", locationArea=" + locationArea +
                    ", locationAddress=" + locationAddress +
                    ", maskedState='" + maskedState + '\'' +
                    ", maskedStateMeaning='" + maskedStateMeaning + '\'' +
                    ", Selected='" + Selected + '\'' +
                    '}';
        }

        public Long getEleId() {
            // May return null; see the note on the field.
            return eleId;
        }

        public void setEleId(Long eleId) {
            this.eleId = eleId;
        }

        public String getEleContractNo() {
            return eleContractNo;
        }

        public void setEleContractNo(String eleContractNo) {
            this.eleContractNo = eleContractNo;
        }

        public String getMntContractNo() {
            return mntContractNo;
        }

        public void setMntContractNo(String mntContractNo) {
            this.mntContractNo = mntContractNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getLocAddress() {
            return locAddress;
        }

        public void setLocAddress(String locAddress) {
            this.locAddress = locAddress;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getEleLocalName() {
            return eleLocalName;
        }

        public void setEleLocalName(String eleLocalName) {
            this.eleLocalName = eleLocalName;
        }

        public String getBranchOrgName() {
            return branchOrgName;
        }

        public void setBranchOrgName(String branchOrgName) {
            this.branchOrgName = branchOrgName;
        }

        public String getCenterOrgName() {
            return centerOrgName;
        }

        public void setCenterOrgName(String centerOrgName) {
            this.centerOrgName = centerOrgName;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getEleTypeMeaning() {
            return eleTypeMeaning;
        }

        public void setEleTypeMeaning(String eleTypeMeaning) {
            this.eleTypeMeaning = eleTypeMeaning;
        }

        public String getFlrstpgate() {
            return flrstpgate;
        }

        public void setFlrstpgate(String flrstpgate) {
            this.flrstpgate = flrstpgate;
        }

        public String getSpdwthMeaning() {
            return spdwthMeaning;
        }

        public void setSpdwthMeaning(String spdwthMeaning) {
            this.spdwthMeaning = spdwthMeaning;
        }

        public String getWetangMeaning() {
            return wetangMeaning;
        }

        public void setWetangMeaning(String wetangMeaning) {
            this.wetangMeaning = wetangMeaning;
        }

        public Object getVipCustomerNo() {
            // Returns Object, so a caller has to cast after checking the runtime type.
            return vipCustomerNo;
        }

        public void setVipCustomerNo(Object vipCustomerNo) {
            this.vipCustomerNo = vipCustomerNo;
        }

        public Object getVipCustomerName() {
            return vipCustomerName;
        }

        public void setVipCustomerName(Object vipCustomerName) {
            this.vipCustomerName = vipCustomerName;
        }

        public String getContractCategoryMeaning() {
            return contractCategoryMeaning;
        }

        public void setContractCategoryMeaning(String contractCategoryMeaning) {
            this.contractCategoryMeaning = contractCategoryMeaning;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public Object getContactName() {
            // Returns Object, like the other contact and location getters; cast only after
            // checking the type.
            return contactName;
        }

        public void setContactName(Object contactName) {
            this.contactName = contactName;
        }

        public Object getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(Object contactPhone) {
            this.contactPhone = contactPhone;
        }

        public Object getLocationArea() {
            return locationArea;
        }

        public void setLocationArea(Object locationArea) {
            this.locationArea = locationArea;
        }

        public Object getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(Object locationAddress) {
            this.locationAddress = locationAddress;
        }

        public String getMaskedState() {
            return maskedState;
        }

        public void setMaskedState(String maskedState) {
            this.maskedState = maskedState;
        }

        public String getMaskedStateMeaning() {
            return maskedStateMeaning;
        }

        public void setMaskedStateMeaning(String maskedStateMeaning) {
            this.maskedStateMeaning = maskedStateMeaning;
        }

        public boolean isSelected() {
            // false unless setSelected(true) has been called on this instance.
            return Selected;
        }

        public void setSelected(boolean selected) {
            // The parameter is lower-case and the field is upper-case, so this plain assignment
            // sets the field.
            Selected = selected;
        }
    }
}
