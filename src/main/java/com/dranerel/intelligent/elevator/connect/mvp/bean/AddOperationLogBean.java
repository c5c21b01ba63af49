/*
 * Defines one row of an operation log stored with DBFlow in the AddOperationLog database. It holds
 * job number, name, method, log name, function id, request and response types, create and
 * interface times, device, contract, task and Bluetooth values, plus a generated id. Every value
 * except the id is a String, so times and numbers are kept as text, exactly as set. Extending
 * BaseModel lets an instance save, update and delete itself through DBFlow. toString renders every
 * field for logging.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Binds this table to the AddOperationLog database, so DBFlow creates and versions it along with
 * that database's VERSION.
 */
@Table(database = com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLog.class)
public class AddOperationLogBean extends BaseModel {

    private String jobNo;
    private String name;
    private String method;
    private String logName;
    private String cpuCode;
    private String softwareNo;
    private String eleContractNo;
    private String contractGetway;
    private String functionId;
    private String requestType;
    private String responseType;
    private String createTime;
    private String interfaceTime;
    private String taskNo; // 任务编号
    private String taskStepNo; // 任务步骤编号
    private String taskName;
    private String bluetoothMac;
    /**
     * Autoincrement primary key: the database assigns it on insert and DBFlow copies it back into
     * this field, so a new instance holds 0 until then.
     */
    @PrimaryKey(autoincrement = true)
    private long id;

    /**
     * Wraps each value in single quotes, the numeric id included; a null field concatenates as the
     * text null, e.g. jobNo='null', and an unsaved row ends with id='0'.
     */
    @Override
    public String toString() {
        return "AddOperationLogBean{" +
                "jobNo='" + jobNo + '\'' +
                ", name='" + name + '\'' +
                ", method='" + method + '\'' +
                ", logName='" + logName + '\'' +
                ", cpuCode='" + cpuCode + '\'' +
                ", softwareNo='" + softwareNo + '\'' +
                ", eleContractNo='" + eleContractNo + '\'' +
                ", contractGetway='" + contractGetway + '\'' +
                ", functionId='" + functionId + '\'' +
                ", requestType='" + requestType + '\'' +
                ", responseType='" + responseType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", interfaceTime='" + interfaceTime + '\'' +
                ", taskNo='" + taskNo + '\'' +
                ", taskStepNo='" + taskStepNo + '\'' +
                ", taskName='" + taskName + '\'' +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public String getJobNo() {
        return jobNo;
    }

    /**
     * The setters store values as given, with no trimming, validation or null check.
     */
    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getCpuCode() {
        return cpuCode;
    }

    public void setCpuCode(String cpuCode) {
        this.cpuCode = cpuCode;
    }

    public String getSoftwareNo() {
        return softwareNo;
    }

    public void setSoftwareNo(String softwareNo) {
        this.softwareNo = softwareNo;
    }

    public String getEleContractNo() {
        return eleContractNo;
    }

    public void setEleContractNo(String eleContractNo) {
        this.eleContractNo = eleContractNo;
    }

    public String getContractGetway() {
        return contractGetway;
    }

    public void setContractGetway(String contractGetway) {
        this.contractGetway = contractGetway;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInterfaceTime() {
        return interfaceTime;
    }

    public void setInterfaceTime(String interfaceTime) {
        this.interfaceTime = interfaceTime;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskStepNo() {
        return taskStepNo;
    }

    public void setTaskStepNo(String taskStepNo) {
        this.taskStepNo = taskStepNo;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    /**
     * Returns the generated key, which is 0 on a new instance until it has been inserted.
     */
    public long getId() {
        return id;
    }

    /**
     * Setting the key of an existing row makes a later save update that row rather than insert a
     * new one.
     */
    public void setId(long id) {
        this.id = id;
    }
}
