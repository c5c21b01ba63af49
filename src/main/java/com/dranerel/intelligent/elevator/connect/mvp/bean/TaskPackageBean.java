/*
 * Records a task package downloaded to the device as a DBFlow row in TaskPackageDateBean: where
 * its file lies, its size and deadline, the task it belongs to and whether it is collected. The id
 * is autoincremented, so a new row keeps 0 until it is inserted and then takes the value the
 * database assigns. zipName ties the row to the unpacked package, whose "<zipName>.txt" is read as
 * a ReWuBean.DataBean.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A downloaded task package in the TaskPackageDateBean database. Serializable because it is
 * passed to TaskDetailsActivity as an Intent extra. collection is "0" when collected, else "1".
 */
@Table(database = TaskPackageDateBean.class)
public class TaskPackageBean extends BaseModel implements Serializable {

    /**
     * Leave this at 0 for a new row so that autoincrement assigns it.
     */
    @PrimaryKey(autoincrement = true)
    private long id;
    private String fileName;
    private String filetype;
    private String filePath;
    private String deadline;
    private String fileSize;
    private String taskNumber;
    private String taskName;
    private String zipName;
    /**
     * Compare it as text, e.g. "0".equals(getCollection()), which also copes with a row whose flag
     * is null.
     */
    private String collection;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(String taskNumber) {
        this.taskNumber = taskNumber;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
