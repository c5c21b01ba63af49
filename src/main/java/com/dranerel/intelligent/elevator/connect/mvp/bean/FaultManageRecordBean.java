/*
 * Carries one diagnostic record as twenty-three String fields that callers fill through setters
 * and read back through getters, with no validation or conversion in between. The class is
 * Serializable, so an instance can travel whole wherever Java serialization is used. toString
 * renders every field in declaration order. Nothing ties the fields together: any subset may be
 * null, and each accessor pair only reads or writes its own field.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.io.Serializable;

/**
 * 使用单次运行故障诊断模块
 */
public class FaultManageRecordBean implements Serializable {

    /**
     * Every field is a String, even those whose names suggest numbers, so anyone needing a numeric
     * value must parse it and handle null or malformed text themselves.
     */
    private String time;
    private String code;
    private String runMode;
    private String runStatus;
    private String fOrderNum;
    private String bOrderNum;
    private String fCallNum;
    private String bCallNum;
    private String controlSync;
    private String positionStatus;
    private String load;
    private String serviceDirection;
    private String startPosition;
    private String startCondition;
    private String fOpenStatus;
    private String bOpenStatus;
    private String fOpenCondition;
    private String bOpenCondition;
    private String fPosition;
    private String bPosition;
    private String fRate;
    private String bRate;
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding, removing or retyping a field such as this one makes previously serialized instances
     * unreadable.
     */
    private String id;

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null field prints as the word null inside
        // quotes, for example time='null', and an empty field prints as ''. The order mirrors
        // declaration order with id last, and a new field must be added to this list by hand.
        return "FaultManageRecordBean{" +
                "time='" + time + '\'' +
                ", code='" + code + '\'' +
                ", runMode='" + runMode + '\'' +
                ", runStatus='" + runStatus + '\'' +
                ", fOrderNum='" + fOrderNum + '\'' +
                ", bOrderNum='" + bOrderNum + '\'' +
                ", fCallNum='" + fCallNum + '\'' +
                ", bCallNum='" + bCallNum + '\'' +
                ", controlSync='" + controlSync + '\'' +
                ", positionStatus='" + positionStatus + '\'' +
                ", load='" + load + '\'' +
                ", serviceDirection='" + serviceDirection + '\'' +
                ", startPosition='" + startPosition + '\'' +
                ", startCondition='" + startCondition + '\'' +
                ", fOpenStatus='" + fOpenStatus + '\'' +
                ", bOpenStatus='" + bOpenStatus + '\'' +
                ", fOpenCondition='" + fOpenCondition + '\'' +
                ", bOpenCondition='" + bOpenCondition + '\'' +
                ", fPosition='" + fPosition + '\'' +
                ", bPosition='" + bPosition + '\'' +
                ", fRate='" + fRate + '\'' +
                ", bRate='" + bRate + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Getters return the stored reference unchanged and setters overwrite it without checks, so
     * null is accepted and handed back as-is.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRunMode() {
        return runMode;
    }

    public void setRunMode(String runMode) {
        this.runMode = runMode;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * Accessors for the f- and b- prefixed fields keep the lowercase letter after get, as in
     * getfOrderNum. java.beans.Introspector derives the property name fOrderNum from this name,
     * whereas getFOrderNum would yield FOrderNum because a name with two leading capitals is left
     * as it is; renaming changes the property name seen by bean-based tools.
     */
    public String getfOrderNum() {
        return fOrderNum;
    }

    public void setfOrderNum(String fOrderNum) {
        this.fOrderNum = fOrderNum;
    }

    public String getbOrderNum() {
        return bOrderNum;
    }

    public void setbOrderNum(String bOrderNum) {
        this.bOrderNum = bOrderNum;
    }

    public String getfCallNum() {
        return fCallNum;
    }

    public void setfCallNum(String fCallNum) {
        this.fCallNum = fCallNum;
    }

    public String getbCallNum() {
        return bCallNum;
    }

    public void setbCallNum(String bCallNum) {
        this.bCallNum = bCallNum;
    }

    public String getControlSync() {
        return controlSync;
    }

    public void setControlSync(String controlSync) {
        this.controlSync = controlSync;
    }

    public String getPositionStatus() {
        return positionStatus;
    }

    public void setPositionStatus(String positionStatus) {
        this.positionStatus = positionStatus;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getServiceDirection() {
        return serviceDirection;
    }

    public void setServiceDirection(String serviceDirection) {
        this.serviceDirection = serviceDirection;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getStartCondition() {
        return startCondition;
    }

    public void setStartCondition(String startCondition) {
        this.startCondition = startCondition;
    }

    public String getfOpenStatus() {
        return fOpenStatus;
    }

    public void setfOpenStatus(String fOpenStatus) {
        this.fOpenStatus = fOpenStatus;
    }

    public String getbOpenStatus() {
        return bOpenStatus;
    }

    public void setbOpenStatus(String bOpenStatus) {
        this.bOpenStatus = bOpenStatus;
    }

    public String getfOpenCondition() {
        return fOpenCondition;
    }

    public void setfOpenCondition(String fOpenCondition) {
        this.fOpenCondition = fOpenCondition;
    }

    public String getbOpenCondition() {
        return bOpenCondition;
    }

    public void setbOpenCondition(String bOpenCondition) {
        this.bOpenCondition = bOpenCondition;
    }

    public String getfPosition() {
        return fPosition;
    }

    public void setfPosition(String fPosition) {
        this.fPosition = fPosition;
    }

    public String getbPosition() {
        return bPosition;
    }

    public void setbPosition(String bPosition) {
        this.bPosition = bPosition;
    }

    public String getfRate() {
        return fRate;
    }

    public void setfRate(String fRate) {
        this.fRate = fRate;
    }

    public String getbRate() {
        return bRate;
    }

    public void setbRate(String bRate) {
        this.bRate = bRate;
    }

    /**
     * id is only stored and returned here; nothing in this class creates it or checks it for
     * uniqueness.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
