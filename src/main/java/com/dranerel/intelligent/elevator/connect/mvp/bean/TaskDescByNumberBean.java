/*
 * Answer holding a task's number, name, HTML description and last update date, looked up by task
 * number. The nested FunctionList is the request, carrying only that number.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * <p>描述：（任务描述）</p>
 */
public class TaskDescByNumberBean {

    private String taskNumber;
    private String taskName;
    /**
     * HTML text
     */
    private String taskDescribe;
    private String lastUpdateDate;

    public String getTaskNumber() {
        return taskNumber;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    /**
     * The date is kept as text, exactly as received.
     */
    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    //------------------------接口请求参数---------------

    public static class FunctionList {
        private String taskNumber;

        public void setTaskNumber(String taskNumber) {
            this.taskNumber = taskNumber;
        }
    }
}
