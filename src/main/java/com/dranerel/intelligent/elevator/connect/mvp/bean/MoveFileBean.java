/*
 * Holds one pfileId string and a list of id strings, with getters, setters and a toString that
 * prints both. The list is stored and returned exactly as given, not copied.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

public class MoveFileBean {

    private String pfileId;
    private List<String> idList;

    @Override
    public String toString() {
        return "MoveFileBean{" +
                "idList=" + idList +
                ", pfileId='" + pfileId + '\'' +
                '}';
    }

    public String getPfileId() {
        return pfileId;
    }

    public void setPfileId(String pfileId) {
        this.pfileId = pfileId;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
