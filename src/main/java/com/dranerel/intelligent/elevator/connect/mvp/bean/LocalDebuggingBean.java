/*
 * Holds one row of debugging data for the LocalDebuggingBean table. Extending DBFlow's BaseModel
 * lets an instance be saved, updated or deleted through its adapter, LocalDebuggingBean_Table,
 * which reads and writes every field below through these accessors. The bean is also Serializable,
 * so it can be passed between components as a whole.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 在线调试表格显示的bean类
 */
public class LocalDebuggingBean extends BaseModel implements Serializable {

    /**
     * Autoincrement primary key column. It stays 0 until an insert, after which the adapter's
     * updateAutoIncrement stores the new row id through setI. The adapter treats 0 or less as not
     * yet stored.
     */
    private long i;

    private String contractEleNo;//合同号+梯号

    private String id;

    /**
     * Unlike the String fields, the int fields (this one, debugMethodId and flag) can't be null
     * and are written as 0 when never set.
     */
    private int debugCategoryId;//调试参照类别id

    private String debugCategoryName;//调试参照类别名称

    private String comparisonFlag;//比较标志

    private int debugMethodId;//调试方法id

    private String debugText;//调试文字描述

    private String discriminantMethod;// 判别方法
    private String uploadValuesFlag;// 上传数值标志
    private String autoFillFlag;// 自动填写标志
    private String decideResult;// 判定结果
    private String operationTime;//操作时间
    private String debugContent;//调试内容
    private String softwareStreamNum;// 软件流水号

    private int flag;

    /**
     * True only for freshly constructed beans; a row loaded with a NULL or absent Selected column
     * comes back false, and the value is stored as 1 or 0. The capital S also makes the column
     * name Selected.
     */
    private boolean Selected = true;//默认选中

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public long getI() {
        return i;
    }

    /**
     * Besides ordinary callers, the adapter calls this after an insert and when loading from a
     * cursor.
     */
    public void setI(long i) {
        this.i = i;
    }

    public String getSoftwareStreamNum() {
        return softwareStreamNum;
    }

    public void setSoftwareStreamNum(String softwareStreamNum) {
        this.softwareStreamNum = softwareStreamNum;
    }

    public String getContractEleNo() {
        return contractEleNo;
    }

    public void setContractEleNo(String contractEleNo) {
        this.contractEleNo = contractEleNo;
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

}
