/*
 * Carries the three values of a file upload: an OkHttp multipart file part and two string
 * identifiers, each set and read through plain accessors. It has no persistence annotations, so it
 * lives only in memory, and toString embeds the part's own string form.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import okhttp3.MultipartBody;

public class UpLoadFileBean {
    /**
     * file : 文件
     * jobNo : 任务编号
     * pfileId : 任务包Id
     */

    private MultipartBody.Part file;
    private String jobNo;
    private String pfileId;

    @Override
    public String toString() {
        return "UpLoadFileBean{" +
                "file=" + file +
                ", jobNo='" + jobNo + '\'' +
                ", pfileId='" + pfileId + '\'' +
                '}';
    }

    public MultipartBody.Part getFile() {
        return file;
    }

    public void setFile(MultipartBody.Part file) {
        this.file = file;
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
