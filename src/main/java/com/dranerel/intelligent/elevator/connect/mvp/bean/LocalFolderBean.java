/*
 * Describes one entry of the local file tree, linked to its parent folder by pfileId, which holds
 * the parent's id as text, with "0" as the root in FolderFragment. FolderFragment reads rows by
 * pfileId and user, lists fileType "pkg" entries first as folders, builds the shown name from
 * fileName, repeatNo and fileType, and sorts by fileName, pageSize or creationDate. Extending
 * DBFlow's BaseModel lets a row save or delete itself.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A file or folder of the local file tree (pfileId is the id of the parent folder). Stored
 * through LocalFolderBean_Table; id 0 means not yet inserted, and the insert writes the assigned
 * id back.
 */
public class LocalFolderBean extends BaseModel {

    private String rowId;
    /**
     * Numeric key that children refer to as text, so the entry with id 12 owns the rows whose
     * pfileId is "12". FolderFragment's selection drops rows with ids 1 to 3.
     */
    private long id;
    /**
     * Holds the signed-in user's userId, and FolderFragment lists only the rows whose user matches
     * it.
     */
    private String user;
    /**
     * "pkg" marks a folder, and a folder's type is left out of the shown name; any other non-empty
     * value is appended after a dot.
     */
    private String fileType;
    private String pfileId;
    private String lastUpdatedBy;
    private String levels;
    /**
     * 0 adds nothing to the shown name; a non-zero value is shown in brackets, so "Report" with
     * repeatNo 2 and type "pdf" reads "Report(2).pdf".
     */
    private int repeatNo;
    /**
     * The time sort orders by this text, so the stored date format decides the order.
     */
    private String creationDate;
    private String createdBy;
    private String fileName;
    private String lastUpdateDate;
    private String jobNo;
    private String page;
    /**
     * The size sort reads this as megabytes in text, such as "0.04" or "12.50", and compares it as
     * a double; a null pageSize counts as 0.
     */
    private String pageSize;
    private String objectVersionNumber;
    private String path;
    private String iconSIze;
    private boolean Selected;
    private String type;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPfileId() {
        return pfileId;
    }

    public void setPfileId(String pfileId) {
        this.pfileId = pfileId;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public int getRepeatNo() {
        return repeatNo;
    }

    public void setRepeatNo(int repeatNo) {
        this.repeatNo = repeatNo;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIconSIze() {
        return iconSIze;
    }

    public void setIconSIze(String iconSIze) {
        this.iconSIze = iconSIze;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
