/*
 * Holds a result made of cloudSize, jobNo, total and id, plus a list of FileRelationsBean entries.
 * Each entry describes one file with names, ids, dates, size, paging numbers and a Selected flag.
 * DataBean is a separate nested holder whose fields are all strings (jobNo, fileName, pfileId,
 * pageSize, page, orderColumn, orderBy), and the other two classes here do not reference it. None
 * of the classes validate or convert values: setters store exactly what they receive, and getters
 * return it unchanged.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

public class QueryByDataBean {

    private String cloudSize;
    private String jobNo;
    /**
     * Primitive int, so it reads 0 until set rather than null. Nothing checks it against the size
     * of fileRelations.
     */
    private int total;
    /**
     * Kept as a String here, while FileRelationsBean.id is an int, so the two cannot be compared
     * without converting one of them.
     */
    private String id;
    /**
     * Null until setFileRelations runs. getFileRelations returns the stored list itself, so a
     * caller that adds or removes entries changes this bean.
     */
    private List<FileRelationsBean> fileRelations;



    @Override
    public String toString() {
        // fileRelations prints through List.toString, which calls each FileRelationsBean.toString
        // in turn, so one call dumps every file entry.
        return "QueryByDataBean{" +
                "cloudSize='" + cloudSize + '\'' +
                ", jobNo='" + jobNo + '\'' +
                ", total=" + total +
                ", id='" + id + '\'' +
                ", fileRelations=" + fileRelations +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCloudSize() {
        return cloudSize;
    }

    public void setCloudSize(String cloudSize) {
        this.cloudSize = cloudSize;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }



    public List<FileRelationsBean> getFileRelations() {
        return fileRelations;
    }

    public void setFileRelations(List<FileRelationsBean> fileRelations) {
        this.fileRelations = fileRelations;
    }



   /**
    * Static nested, so entries can be built on their own and are not tied to any QueryByDataBean
    * instance.
    */
   public static class FileRelationsBean {

        private String rowId;
        /**
         * The int fields (id, pfileId, levels, page, pageSize, objectVersionNumber) read 0 until
         * set, so a stored 0 cannot be told apart from a value that was never given.
         */
        private int id;
        private String fileType;
        private int pfileId;
        private String lastUpdatedBy;
        private int levels;
        private String repeatNo;
        private String creationDate;
        private String createdBy;
        private String fileName;
        private String lastUpdateDate;
        private String jobNo;
        /**
         * Size is held as text, not as a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String fileSize;
        /**
         * The field name is capitalised. The explicit false matches the default a boolean gets
         * anyway, so every new entry starts unselected.
         */
        private boolean Selected = false;
        private int page;
        private int pageSize;
        private int objectVersionNumber;
        private String fileRealName;
        private String iconSIze;

       @Override
       public String toString() {
           // With nothing set, a new entry prints parts such as rowId='null', id=0 and
           // Selected=false.
           return "FileRelationsBean{" +
                   "rowId='" + rowId + '\'' +
                   ", id=" + id +
                   ", fileType='" + fileType + '\'' +
                   ", pfileId=" + pfileId +
                   ", lastUpdatedBy='" + lastUpdatedBy + '\'' +
                   ", levels=" + levels +
                   ", repeatNo='" + repeatNo + '\'' +
                   ", creationDate='" + creationDate + '\'' +
                   ", createdBy='" + createdBy + '\'' +
                   ", fileName='" + fileName + '\'' +
                   ", lastUpdateDate='" + lastUpdateDate + '\'' +
                   ", jobNo='" + jobNo + '\'' +
                   ", fileSize='" + fileSize + '\'' +
                   ", Selected=" + Selected +
                   ", page=" + page +
                   ", pageSize=" + pageSize +
                   ", objectVersionNumber=" + objectVersionNumber +
                   ", fileRealName=" + fileRealName +
                   '}';
       }

       public String getFileRealName() {
           return fileRealName;
       }

       public void setFileRealName(String fileRealName) {
           this.fileRealName = fileRealName;
       }

       /**
        * isSelected and setSelected map to the capitalised Selected field, so JavaBeans naming
        * sees a property called selected.
        */
       public boolean isSelected() {
            return Selected;
        }

       public void setIconSIze(String iconSIze) {
           this.iconSIze = iconSIze;
       }

       public String getIconSIze() {
           return iconSIze;
       }

       /**
        * The parameter selected differs in case from the field Selected, which is why the
        * assignment needs no this. prefix. Renaming the parameter to Selected would make the line
        * assign the parameter to itself.
        */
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getPfileId() {
            return pfileId;
        }

        public void setPfileId(int pfileId) {
            this.pfileId = pfileId;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public int getLevels() {
            return levels;
        }

        public void setLevels(int levels) {
            this.levels = levels;
        }

        public String getRepeatNo() {
            return repeatNo;
        }

        public void setRepeatNo(String repeatNo) {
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


        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getObjectVersionNumber() {
            return objectVersionNumber;
        }

        public void setObjectVersionNumber(int objectVersionNumber) {
            this.objectVersionNumber = objectVersionNumber;
        }
    }

    /**
     * Every field is a String, including page, pageSize and pfileId, which FileRelationsBean
     * stores as int. Moving a value between the two needs explicit parsing or formatting.
     */
    public static class DataBean {
        @Override
        public String toString() {
            // All seven fields print quoted, so an unset page shows as page='null' rather than as
            // a number.
            return "DataBean{" +
                    "jobNo='" + jobNo + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", pfileId='" + pfileId + '\'' +
                    ", pageSize='" + pageSize + '\'' +
                    ", page='" + page + '\'' +
                    ", orderColumn='" + orderColumn + '\'' +
                    ", orderBy='" + orderBy + '\'' +
                    '}';
        }

        /**
         * These fields have no access modifier, so classes in the same package can read and write
         * them directly, bypassing the setters.
         */
        String jobNo;
        String fileName;
        String pfileId;
        String pageSize;
        String page;
        String orderColumn;
        String orderBy;

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPfileId() {
            return pfileId;
        }

        public void setPfileId(String pfileId) {
            this.pfileId = pfileId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getOrderColumn() {
            return orderColumn;
        }

        public void setOrderColumn(String orderColumn) {
            this.orderColumn = orderColumn;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }
    }
}
