/*
 * Holds two Strings, gztno and remark, plus a static nested CheckList that holds one
 * eleContractNo. Each toString prints its fields in quotes, so unset ones appear as 'null'.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

public class RemakingHistoryBean {

    private String gztno;
    private String remark;

    @Override
    public String toString() {
        return "RemakingHistoryBean{" +
                "gztno='" + gztno + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    public String getGztno() {
        return gztno;
    }

    public void setGztno(String gztno) {
        this.gztno = gztno;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Static nested and unrelated to the outer fields, so a CheckList can be created without any
     * RemakingHistoryBean.
     */
    public static class CheckList {

        private String eleContractNo;

        @Override
        public String toString() {
            return "CheckList{" +
                    "eleContractNo='" + eleContractNo + '\'' +
                    '}';
        }

        public String getEleContractNo() {
            return eleContractNo;
        }

        public void setEleContractNo(String eleContractNo) {
            this.eleContractNo = eleContractNo;
        }
    }
}
