/*
 * Answer listing a task released to an employee: its number and name, its release time and
 * deadline, and the package's zipName and taskZipUrl for download. FunctionList is the request,
 * sent with the employee's jobNo and with the column and direction to order by.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * <p>描述：（发布给员工的任务）</p>
 */
public class TaskReleaseInfoByJobNoBean {

    private String taskNumber;
    private String taskName;
    /**
     * "yyyy-MM-dd HH:mm:ss", compared as text
     */
    private String releaseDate;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String deadline;
    /**
     * Name of the task package; the zip is saved and unpacked under it.
     */
    private String zipName;
    /**
     * The address the package zip is fetched from; it is saved under zipName.
     */
    private String taskZipUrl;

    public String getTaskNumber() {
        return taskNumber;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getZipName() {
        return zipName;
    }

    public String getTaskZipUrl() {
        return taskZipUrl;
    }

    //------------------------接口请求参数---------------

    public static class FunctionList {
        private String jobNo;
        /**
         * "asc" or "desc"
         */
        private String orderBy;
        /**
         * Names the column to sort on; orderBy gives the direction.
         */
        private String orderColumn;

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setOrderColumn(String orderColumn) {
            this.orderColumn = orderColumn;
        }
    }
}
