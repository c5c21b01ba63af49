package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * 员工与电梯权限校验的请求参数: the contract number and the employee's job number.
 */
public class ElevatorBean {

    private String eleContractNo;
    private String employeeCode;

    public void setEleContractNo(String eleContractNo) {
        this.eleContractNo = eleContractNo;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}
