/*
 * Holds one alarm record as eight String fields, each with a plain getter and setter; the setters
 * store whatever they get, null included, with no parsing or checks.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.io.Serializable;

/**
 * 控制故障报警记录：one alarm record read from the controller, joined with its fault-table row.
 */
public class ControlAlertRecordBean implements Serializable {

    /**
     * Serializable lets instances travel in an Intent or Bundle. With no serialVersionUID
     * declared, the runtime derives one from the class shape, so changing the fields makes earlier
     * serialized instances unreadable.
     */
    private String id;
    /**
     * The time is kept as text exactly as set; nothing here parses or orders it.
     */
    private String time;
    private String status;
    private String code;
    private String value;
    private String classification;
    private String action;
    private String checkContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }
}
