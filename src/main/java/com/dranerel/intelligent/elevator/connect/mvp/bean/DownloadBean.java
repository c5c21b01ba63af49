/*
 * Holds one downloadable file entry as returned by a listing: identifiers, a parent file id,
 * paging values, a download address, names and sizes, all kept as strings, plus a selection flag.
 * The getters and setters only read and write the fields, with no parsing or checks.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

public class DownloadBean {
    private String rowId;
    /**
     * Page and page size are stored as text; any arithmetic on them needs a conversion by the
     * caller.
     */
    private String page;
    private String pageSize;
    private String id;
    private String fileType;
    private String pfileId;
    private String downloadAddress;
    private String fileName;
    private String fileSize;
    private String fileRealName;
    /**
     * Read and written through getIconSIze and setIconSIze, whose spelling follows the field.
     */
    private String iconSIze;
    /**
     * Starts false for every new instance; isSelected and setSelected are its only accessors.
     */
    private boolean Selected=false;
    @Override
    public String toString() {
        return "DownloadBean{" +
                "rowId='" + rowId + '\'' +
                ", page='" + page + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", id='" + id + '\'' +
                ", fileType='" + fileType + '\'' +
                ", pfileId='" + pfileId + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileRealName='" + fileRealName + '\'' +
                '}';
    }

    public String getFileRealName() {
        return fileRealName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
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

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
