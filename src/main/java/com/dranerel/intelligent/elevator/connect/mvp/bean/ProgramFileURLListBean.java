/*
 * Holds one program file's download URL as the answer; ProgListBean is the request, sending one
 * ids string and the contract number.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * 程序文件下载地址
 */
public class ProgramFileURLListBean {

    private String funcUrl;

    public String getFuncUrl() {
        return funcUrl;
    }

    //------------------------接口请求参数---------------

    public static class ProgListBean {
        /**
         * One string, several ids joined by the caller.
         */
        private String ids;
        private String eleContractNo;

        public void setIds(String ids) {
            this.ids = ids;
        }

        public void setEleContractNo(String eleContractNo) {
            this.eleContractNo = eleContractNo;
        }
    }
}
