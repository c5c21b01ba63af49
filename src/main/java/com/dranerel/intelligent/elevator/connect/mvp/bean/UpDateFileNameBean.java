/*
 * Request body that renames one cloud-disk entry, given its id and the new fileName.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * 云盘文件重命名的请求参数.
 */
public class UpDateFileNameBean {

    private String id;
    private String fileName;

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
