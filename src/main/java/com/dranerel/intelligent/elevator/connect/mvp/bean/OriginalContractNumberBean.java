/*
 * Holds one record of contract-number fields: an id, eleContractNo, originaleleContractNo, type
 * and smecnotype. It offers plain getters and setters plus a toString that prints every field.
 * Extending DBFlow's BaseModel gives instances save, update, delete and exists calls, which go
 * through whatever ModelAdapter is registered for this class.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OriginalContractNumberBean extends BaseModel {
    /**
     * A primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long id;
    private String eleContractNo;
    private String originaleleContractNo;
    private String type;
    private String smecnotype;

    @Override
    public String toString() {
        return "OriginalContractNumberBean{" +
                "id=" + id +
                ", eleContractNo='" + eleContractNo + '\'' +
                ", originaleleContractNo='" + originaleleContractNo + '\'' +
                ", type='" + type + '\'' +
                ", smecnotype='" + smecnotype + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEleContractNo() {
        return eleContractNo;
    }

    public void setEleContractNo(String eleContractNo) {
        this.eleContractNo = eleContractNo;
    }

    public String getOriginaleleContractNo() {
        return originaleleContractNo;
    }

    public void setOriginaleleContractNo(String originaleleContractNo) {
        this.originaleleContractNo = originaleleContractNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSmecnotype() {
        return smecnotype;
    }

    public void setSmecnotype(String smecnotype) {
        this.smecnotype = smecnotype;
    }
}
