/*
 * Holds a version-check response: an update flag kept as a String, a version id and number, and a
 * download URL, each with a plain getter and setter; the nested CheckUpdateParams carries two
 * fixed request values.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * CheckUpdateBean
 * <p>
 * 版本信息的返回参数
 */
public class CheckUpdateBean {
    private String isUpdate;

    private String versionId;
    private String downloadUrl;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    /**
     * A boxed Long, so it stays null until it is set.
     */
    private Long versionNumber;

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    //------------------------接口请求参数---------------

    public static class CheckUpdateParams {
        /**
         * Both fields are private and get fixed starting values when the object is created.
         */
        private String platform = "MTS";
        private String mobPlatform = "Android";
    }
}
