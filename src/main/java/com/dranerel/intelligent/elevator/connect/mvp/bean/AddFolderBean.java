/*
 * Plain holder for a folder to add, with its file name, job number and pfileId, read and written
 * through getters and setters with no checks.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

public class AddFolderBean {
    private String pfileId;
    private String fileName;
    private String jobNo;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getPfileId() {
        return pfileId;
    }

    public void setPfileId(String pfileId) {
        this.pfileId = pfileId;
    }
}
