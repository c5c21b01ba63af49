/*
 * Carries an elevator's function list: the counts of standard and optional functions and one
 * FunctionListBean per function, whose funcType says which group it is in. The answer types have
 * getters only, so their fields are filled by JSON deserialization rather than by calling code.
 * FunctionList is the request body and carries only the contract number.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * <p>描述：（电梯功能清单）</p>
 * Server answer, also read from a task step's eleFunction JSON.
 */
public class ElevatorFunctionBean {

    /**
     * 自选功能个数
     */
    private String optionalNum;
    /**
     * 标准功能个数
     */
    private String standardNum;
    /**
     * Nothing initialises this list, so it stays null when the JSON has no functionList.
     */
    private List<FunctionListBean> functionList;

    /**
     * The counts are kept as text as received and are not derived from functionList.
     */
    public String getOptionalNum() {
        return optionalNum;
    }

    public String getStandardNum() {
        return standardNum;
    }

    public List<FunctionListBean> getFunctionList() {
        return functionList;
    }

    public static class FunctionListBean {
        private String id;
        private String funcCode;
        private String funcName;
        private String funcDesc;
        /**
         * "0" 标准功能, "1" 自选功能
         */
        private String funcType;

        public String getId() {
            return id;
        }

        public String getFuncCode() {
            return funcCode;
        }

        public String getFuncName() {
            return funcName;
        }

        public String getFuncDesc() {
            return funcDesc;
        }

        public String getFuncType() {
            return funcType;
        }
    }

    //------------------------接口请求参数---------------

    public static class FunctionList {
        private String eleContractNo;

        public void setEleContractNo(String eleContractNo) {
            this.eleContractNo = eleContractNo;
        }
    }
}
