/*
 * Defines a DBFlow model for one item of the debugging checklist, stored as a row in the
 * DebuggingList database. Each @Column field becomes a table column. BaseModel gives instances
 * their save, update and delete operations. The local autoincrement key i is separate from the id
 * field, which the sample notes show as text. The getters and setters do nothing beyond plain
 * field access.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 调试项清单
 */
@Table(database = DebuggingList.class)
public class DebuggingListBean extends BaseModel implements Serializable {
    /**
     * Assigned by SQLite on insert; it stays 0 until the model is saved.
     */
    @PrimaryKey(autoincrement = true)
    private long i;

    @Column
    private String contractEleNo;

    /**
     * id : alte
     * debugCategoryId : int
     * debugCategoryName : 电器开关量状态收集
     * comparisonFlag : 1
     * debugMethodId : 1
     * debugContent : 打开层显,观察所有输入量 （18点以下启用）
     * debugText : 并检查：打铃、按钮是否灵敏
     * discriminantMethod : 1.指示灯是否显示和相应动作；2.音响是否相应
     * uploadValuesFlag : true
     * autoFillFlag : true
     * decideResult : null
     * operationTime : null
     */

    @Column
    private String id;
    @Column
    private int debugCategoryId;
    @Column
    private String debugCategoryName;
    @Column
    private String comparisonFlag;
    @Column
    private int debugMethodId;
    @Column
    private String debugContent;
    @Column
    private String debugText;
    @Column
    private String discriminantMethod;
    /**
     * uploadValuesFlag and autoFillFlag are stored as text even though the sample shows true, so
     * they hold values such as "true" rather than booleans.
     */
    @Column
    private String uploadValuesFlag;
    @Column
    private String autoFillFlag;
    /**
     * decideResult and operationTime can be null, as the sample shows; String columns store null
     * as SQL NULL.
     */
    @Column
    private String decideResult;
    @Column
    private String operationTime;
    /**
     * An int column, so a model that never sets flag saves 0.
     */
    @Column
    private int flag;

    @Column
    private  String softwareStreamNum;

    public String getSoftwareStreamNum() {
        return softwareStreamNum;
    }

    public void setSoftwareStreamNum(String softwareStreamNum) {
        this.softwareStreamNum = softwareStreamNum;
    }

    public long getI() {
        return i;
    }

    public void setI(long i) {
        this.i = i;
    }

    public String getContractEleNo() {
        return contractEleNo;
    }

    /**
     * The parameter is spelled differently from the field, but the setter still assigns
     * contractEleNo.
     */
    public void setContractEleNo(String contracEleNo) {
        this.contractEleNo = contracEleNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDebugCategoryId() {
        return debugCategoryId;
    }

    public void setDebugCategoryId(int debugCategoryId) {
        this.debugCategoryId = debugCategoryId;
    }

    public String getDebugCategoryName() {
        return debugCategoryName;
    }

    public void setDebugCategoryName(String debugCategoryName) {
        this.debugCategoryName = debugCategoryName;
    }

    public String getComparisonFlag() {
        return comparisonFlag;
    }

    public void setComparisonFlag(String comparisonFlag) {
        this.comparisonFlag = comparisonFlag;
    }

    public int getDebugMethodId() {
        return debugMethodId;
    }

    public void setDebugMethodId(int debugMethodId) {
        this.debugMethodId = debugMethodId;
    }

    public String getDebugText() {
        return debugText;
    }

    public void setDebugText(String debugText) {
        this.debugText = debugText;
    }

    public String getDiscriminantMethod() {
        return discriminantMethod;
    }

    public void setDiscriminantMethod(String discriminantMethod) {
        this.discriminantMethod = discriminantMethod;
    }

    public String getUploadValuesFlag() {
        return uploadValuesFlag;
    }

    public void setUploadValuesFlag(String uploadValuesFlag) {
        this.uploadValuesFlag = uploadValuesFlag;
    }

    public String getAutoFillFlag() {
        return autoFillFlag;
    }

    public void setAutoFillFlag(String autoFillFlag) {
        this.autoFillFlag = autoFillFlag;
    }

    public String getDecideResult() {
        return decideResult;
    }

    public void setDecideResult(String decideResult) {
        this.decideResult = decideResult;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getDebugContent() {
        return debugContent;
    }

    public void setDebugContent(String debugContent) {
        this.debugContent = debugContent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * This nested class is empty and shares the simple name of the database class, so inside this
     * class body the name DebuggingList refers to this nested class rather than to the database
     * class.
     */
    public static class DebuggingList {}
}
