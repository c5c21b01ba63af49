package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * 删除云盘文件的请求参数: the ids of the entries to delete.
 */
public class DeleteFileBean {

    private List<Integer> idList;

    public void setIdList(List<Integer> idList) {
        this.idList = idList;
    }
}
