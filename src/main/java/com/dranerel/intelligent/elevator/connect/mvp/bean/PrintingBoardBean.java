/*
 * Model for one row of the PrintingBoardBean table, a user plus current and former elevator codes
 * and a result code. It extends DBFlow's BaseModel, and PrintingBoardBean_Table maps each field to
 * a column and writes generated keys back through setId.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 打印板bean
 */
public class PrintingBoardBean extends BaseModel{
    /**
     * Starts at 0, which the table adapter treats as not stored yet; after an insert the generated
     * key is written here through setId.
     */
    private long id;
    /*用户*/
    private String user;
    /*电梯编码*/
    private String  smecnoEleno;
    /*原电梯编码*/
    private String  originalSmecnoEleno;
    /*返回代码*/
    private String  code;

    @Override
    public String toString() {
        return "PrintingBoardBean{" +
                "id=" + id +
                ", user='" + user + '\'' +
                ", smecnoEleno='" + smecnoEleno + '\'' +
                ", originalSmecnoEleno='" + originalSmecnoEleno + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSmecnoEleno() {
        return smecnoEleno;
    }

    public void setSmecnoEleno(String smecnoEleno) {
        this.smecnoEleno = smecnoEleno;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOriginalSmecnoEleno() {
        return originalSmecnoEleno;
    }

    public void setOriginalSmecnoEleno(String originalSmecnoEleno) {
        this.originalSmecnoEleno = originalSmecnoEleno;
    }
}
