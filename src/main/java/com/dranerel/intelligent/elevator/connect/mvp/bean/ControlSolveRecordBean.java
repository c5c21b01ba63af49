/*
 * Holds one fault record as five strings: the record's id, time, code and value, and the
 * checkContent text taken from the fault table. It has no logic beyond getters and setters, and
 * implements Serializable so instances can go through Java object serialization.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.io.Serializable;

/**
 * 控制故障诊断记录：one fault record read from the controller, joined with its fault-table row.
 */
public class ControlSolveRecordBean implements Serializable {

    /**
     * Every field starts null and is never parsed or checked here, so readers must handle null.
     */
    private String id;
    private String time;
    private String code;
    private String value;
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

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }
}
