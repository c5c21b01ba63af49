/*
 * Carries the input for a contract list lookup: a search code, a contract number, an initial
 * number and two lists of any element type, each with a getter and setter, and a toString that
 * prints all five fields. The nested listCode holds a contract number, an initial number and a gc
 * marker, and it has its own toString.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * <p>描述：（获取电梯合同列表）</p>
 */
public class CodeBean {

    /**
     * 搜索的字段  属于物料图号一部分
     */
    private String code;

    private String eleContractNo;
    /**
     * List<?> accepts any element type; the getters return the same list object that was set, not
     * a copy.
     */
    private List<?> idList;
    private List<?> reformList;

    @Override
    public String toString() {
        // String fields appear in quotes and lists use their own toString; a null field prints as
        // null.
        return "CodeBean{" +
                "code='" + code + '\'' +
                ", eleContractNo='" + eleContractNo + '\'' +
                ", idList=" + idList +
                ", reformList=" + reformList +
                ", elenoInitNo=" + elenoInitNo +
                '}';
    }

    private String elenoInitNo;

    /**
     * A static nested class, so it can be created without a CodeBean instance.
     */
    public static class listCode {
        private String eleContractNo;
        private String elenoInitNo;
        /**
         * 标识
         */
        private String gc;

        @Override
        public String toString() {
            // Prints only elenoInitNo and gc; eleContractNo does not appear.
            return "CodeBean{" +
                    "elenoInitNo='" + elenoInitNo + '\'' +
                    "gc='" + gc + '\'' +
                    '}';
        }

        public String getGc() {
            return gc;
        }

        public void setGc(String gc) {
            this.gc = gc;
        }

        public String getEleContractNo() {
            return eleContractNo;
        }

        public void setEleContractNo(String eleContractNo) {
            this.eleContractNo = eleContractNo;
        }

        public String getElenoInitNo() {
            return elenoInitNo;
        }

        public void setElenoInitNo(String elenoInitNo) {
            this.elenoInitNo = elenoInitNo;
        }


    }

    public String getElenoInitNo() {
        return elenoInitNo;
    }

    public void setElenoInitNo(String elenoInitNo) {
        this.elenoInitNo = elenoInitNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEleContractNo() {
        return eleContractNo;
    }

    public void setEleContractNo(String eleContractNo) {
        this.eleContractNo = eleContractNo;
    }

    public List<?> getIdList() {
        return idList;
    }

    public void setIdList(List<?> idList) {
        this.idList = idList;
    }

    public List<?> getReformList() {
        return reformList;
    }

    public void setReformList(List<?> reformList) {
        this.reformList = reformList;
    }
}
