/*
 * Holds one transfer record as a DBFlow model in the TransmissionDataBase database: a progress
 * value, file name, type and size, status strings, an id string and two flags. Each annotated
 * field becomes a column of the `TransmissionBean` table, which TransmissionBean_Table reads and
 * writes through the getters and setters below. Extending BaseModel lets an instance be saved,
 * updated or deleted through that adapter.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 传输中断点信息bean
 */
@Table(database = TransmissionDataBase.class)
public class TransmissionBean extends BaseModel {
    /**
     * SQLite assigns the key on insert; until then a new object keeps the Java default 0, which
     * TransmissionBean_Table.exists treats as not stored.
     */
    @PrimaryKey(autoincrement = true)
    private long id;
    /**
     * Stored as an INTEGER column and read back with getIntOrDefault.
     */
    @Column
    private int schedule;
    @Column
    private String fileName;
    @Column
    private String filetype;
    /**
     * Kept as a string, so size values are neither parsed nor checked here.
     */
    @Column
    private String fileSize;
    @Column
    private String downloadStatus;
    @Column
    private String types;
    @Column
    private String page;
    @Column
    private String fuID;
    /**
     * Persisted as INTEGER 1 or 0; a missing or NULL column loads back as false, the same as this
     * initial value.
     */
    @Column
    private boolean chengXuFile = false;

    public boolean isChengXuFile() {
        return chengXuFile;
    }

    public void setChengXuFile(boolean chengXuFile) {
        this.chengXuFile = chengXuFile;
    }

    /**
     * Declared after the accessors above but still a column; like chengXuFile it is stored as 1 or
     * 0 and loads as false when absent.
     */
    @Column
    private boolean slide = false;

    @Override
    public String toString() {
        // Concatenates every persisted field into one line, wrapping each value after id in single
        // quotes, the int schedule and the booleans included.
        return "TransmissionBean{" +
                "id=" + id +
                ", schedule='" + schedule + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filetype='" + filetype + '\'' +
                ", pageSize='" + fileSize + '\'' +
                ", downloadStatus='" + downloadStatus + '\'' +
                ", types='" + types + '\'' +
                ", page='" + page + '\'' +
                ", fuID='" + fuID + '\'' +
                ", slide='" + slide + '\'' +
                ", chengXuFile='" + chengXuFile + '\'' +
                '}';
    }

    public String getFuID() {
        return fuID;
    }

    public void setFuID(String fuID) {
        this.fuID = fuID;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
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

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String pageSize) {
        this.fileSize = pageSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String  getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isSlide() {
        return slide;
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }
}
