/*
 * Describes one row of the ParamsBean table in the OriginalDataTable database: an auto-increment
 * id, five string fields and a boolean flag, saved and updated through BaseModel. Implementing
 * Serializable lets an instance be written out with Java serialization, and toString prints every
 * field for logging. The columns hold the original value, an offset, an edited value and an
 * operation date as plain strings.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * description：时间数据实体类
 */
@Table(database = OriginalDataTable.class)
public class ParamsBean extends BaseModel implements Serializable {
    /**
     * Stays 0 until the first save; the table adapter writes the database-assigned key back
     * through setId.
     */
    @PrimaryKey(autoincrement = true)
    private long id;
    @Column
    private String offset;
    @Column
    private String origin;
    @Column
    private String edited;
    @Column
    private String operationDate;
    @Column
    private String eleContact;
    /**
     * SQLite has no boolean type, so this flag is stored in an integer column.
     */
    @Column
    private boolean isParams;

    @Override
    public String toString() {
        // isParams is quoted like the string fields, so it prints as 'true' or 'false'.
        return "ParamsBean{" +
                "id=" + id +
                ", offset='" + offset + '\'' +
                ", origin='" + origin + '\'' +
                ", edited='" + edited + '\'' +
                ", operationDate='" + operationDate + '\'' +
                ", eleContact='" + eleContact + '\'' +
                ", isParams='" + isParams + '\'' +
                '}';
    }

    /**
     * The getter keeps the field's name while the setter drops the is prefix, so the pair reads as
     * isParams and setParams.
     */
    public boolean isParams() {
        return isParams;
    }

    public void setParams(boolean params) {
        isParams = params;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getEdited() {
        return edited;
    }

    public void setEdited(String edited) {
        this.edited = edited;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public String getEleContact() {
        return eleContact;
    }

    public void setEleContact(String eleContact) {
        this.eleContact = eleContact;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
