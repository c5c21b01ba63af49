/*
 * Carries one fault-code record: row and code ids, the CPU and fault codes, name, level, type, a
 * variable, the moving part and category, the detection part and principle, and diagCode, nearly
 * all as strings. Extending DBFlow's BaseModel gives it save, update, delete and load methods that
 * go through a table adapter, and Serializable lets an instance be passed whole, for example in an
 * Android Bundle or Intent.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class FaultCodeBean extends BaseModel implements Serializable {

    private String rowId;
    private String ele200;
    /**
     * Unlike the other fields, this one is public and boxed, so it can be set directly and stays
     * null until something assigns it.
     */
    public Long id;
    private String codeId;
    private String cpuCode;
    private String faultCode;
    private String faultName;
    private String faultLevel;
    private String faultType;
    private String variable;
    private String faultMotion;//故障运动部件
    private String faultCategory;//故障归类

    private String faultDetectionPart;//故障检测部位
    private String detectionPrinciple;//故障检测原理

    private String diagCode;

    public String getDetectionPrinciple() {
        return detectionPrinciple;
    }

    public void setDetectionPrinciple(String detectionPrinciple) {
        this.detectionPrinciple = detectionPrinciple;
    }

    public String getFaultDetectionPart() {
        return faultDetectionPart;
    }

    public void setFaultDetectionPart(String faultDetectionPart) {
        this.faultDetectionPart = faultDetectionPart;
    }

    public String getFaultCategory() {
        return faultCategory;
    }

    public void setFaultCategory(String faultCategory) {
        this.faultCategory = faultCategory;
    }

    public String getFaultMotion() {
        return faultMotion;
    }

    public void setFaultMotion(String faultMotion) {
        this.faultMotion = faultMotion;
    }

    @Override
    public String toString() {
        return "FaultCodeBean{" +
                "rowId='" + rowId + '\''
                + "codeId='" + codeId + '\'' +
                ", cpuCode='" + cpuCode + '\'' +
                ", faultCode='" + faultCode + '\'' +
                ", faultName='" + faultName + '\'' +
                ", variable='" + variable + '\'' +
                ", faultLevel='" + faultLevel + '\'' +
                ", faultType='" + faultType + '\'' +
                ", ele200='" + ele200 + '\'' +
                ", faultMotion='" + faultMotion + '\'' +
                ", faultCategory='" + faultCategory + '\'' +
                ", faultDetection='" + faultDetectionPart + '\'' +
                ", detectionPrinciple='" + detectionPrinciple + '\'' + ", id='" + id + '\'' +
                ", diagCode='" + diagCode + '\'' + '}';
    }

    public String getDiagCode() {
        return diagCode;
    }

    public void setDiagCode(String diagCode) {
        this.diagCode = diagCode;
    }

    /**
     * May return null, so unboxing the result into a long throws a NullPointerException when no id
     * has been set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getCpuCode() {
        return cpuCode;
    }

    public void setCpuCode(String cpuCode) {
        this.cpuCode = cpuCode;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public String getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(String faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getEle200() {
        return ele200;
    }

    public void setEle200(String ele200) {
        this.ele200 = ele200;
    }
}
