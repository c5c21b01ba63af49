/*
 * Holds one record made of solution and fault text fields, its attached files, and the diagnostic
 * and fault code entries listed before and after it, all as plain mutable fields behind getters
 * and setters. The outer class keeps typed lists of its nested AttachmentFileBean,
 * BeforeDiagCodeBean, AfterDiagCodeBean, BeforeFaultCodeBean and AfterFaultCodeBean types, while
 * those nested beans keep their own links only as List<?> or Object. Every setter stores the given
 * reference and every getter returns the stored field with no checking, converting or copying. As
 * a result, reference fields read null and the int version numbers read 0 until set, and calls may
 * come in any order. listCode and CodeParam are single-String holders whose toString prints their
 * one field.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * All state of a record lives in the fields below and is only stored and returned, so any
 * defaulting, validation or conversion has to happen in the code that fills or reads an instance.
 */
public class ControlHistoryBean {

    /**
     * These first six fields, rowId through keywords, recur with the same names and types at the
     * top of all four code bean classes below. rowId, page, pageSize and keywords are Object, so
     * they accept a boxed number, a string or anything else, and a reader has to test the runtime
     * type before casting.
     */
    private Object rowId;
    private Object page;
    private Object pageSize;
    /**
     * orderBy and sort are plain Strings with no restriction to particular column names or
     * directions; any value, including null or the empty string, is kept exactly as given.
     */
    private String orderBy;
    private String sort;
    private Object keywords;
    /**
     * id is a String while rowId above is Object, so the two cannot be compared directly without
     * converting one of them first.
     */
    private String id;
    /**
     * From businessModule through detailCategoryName most descriptive fields are Object, so a
     * value keeps its own runtime type. Code that shows them as text should use String.valueOf or
     * an instanceof check, because a direct cast to String throws ClassCastException for any other
     * type. String.valueOf turns a null field into the text null.
     */
    private Object businessModule;
    private Object categoryCode;
    private Object categoryName;
    /**
     * condition1 and condition2 are independent Object slots that nothing combines; either may be
     * null while the other is set.
     */
    private Object condition1;
    /**
     * solutionNumber is a String identifier that appears only in the outer bean; the nested code
     * beans carry a solutionLabel string and solutionIds instead.
     */
    private String solutionNumber;
    private Object condition2;
    private Object content;
    private Object detailCategoryCode;
    private Object detailCategoryName;
    /**
     * diagCodeIds and diagCodeLabel are stored separately and nothing keeps them in step. Setting
     * one leaves the other as it was, so code that edits the ids must also update the label if
     * both are shown.
     */
    private Object diagCodeIds;
    private String diagCodeLabel;
    /**
     * enabled is text, not a boolean, so testing it needs a string comparison such as equals
     * against a known value. enabledName beside it is set and read independently.
     */
    private String enabled;
    private String enabledName;
    /**
     * faultCodeIds and faultCodeLabel follow the same pattern as the diagnostic pair: an Object
     * for the ids and a String for the label, with no link between them.
     */
    private Object faultCodeIds;
    private String faultCodeLabel;
    private String faultExplain;
    private String faultSolution;
    private Object importanceLevel;
    private Object partQuestionNumber;
    private Object partQuestionPresent;
    private Object reason;
    /**
     * This is the only primitive field of the outer bean. It starts at 0 and can never be null, so
     * a record that was never given a version cannot be told apart from one given version 0.
     */
    private int objectVersionNumber;
    /**
     * In the outer bean createdBy is a String, while every nested code bean declares createdBy as
     * Object, so copying between them needs a conversion.
     */
    private String createdBy;
    /**
     * creationDate and lastUpdateDate are kept as text with no parsing. Ordering records by date
     * needs a parse step; comparing the raw strings only works when both share one fixed-width
     * format.
     */
    private String creationDate;
    private String lastUpdatedBy;
    private String lastUpdateDate;
    private Object remark;
    private String replyDesign;
    /**
     * replyDesign above is a String while feedbackDesign is Object, so code that treats the two
     * alike must convert the second.
     */
    private Object feedbackDesign;
    private Object reservedAttributes1;
    private Object reservedAttributes2;
    /**
     * siteInstruction is Object while siteReply below is String; they are independent fields with
     * their own accessors.
     */
    private Object siteInstruction;
    private String siteReply;
    private String title;
    private Object countermeasureExplain;
    private Object authorizedStrength;
    /**
     * fileRelationLabel and fileRelationIds are Objects kept beside the typed fileRelations list.
     * None of the three is derived from the others, so they only agree if whoever fills the bean
     * sets them consistently.
     */
    private Object fileRelationLabel;
    private Object fileRelationIds;
    /**
     * These five lists are the only typed collections in the outer bean. Their elements are the
     * nested classes declared in this file, so callers get them back without casting. Each list
     * stays null until its setter runs, so check for null before iterating.
     */
    private List<AttachmentFileBean> fileRelations;
    /**
     * Diagnostic codes and fault codes each have separate before and after lists of separate
     * classes, even where the classes share every field. Moving an entry from before to after
     * means building an instance of the other class and copying each field across.
     */
    private List<BeforeDiagCodeBean> beforeDiagCode;
    private List<AfterDiagCodeBean> afterDiagCode;
    private List<BeforeFaultCodeBean> beforeFaultCode;
    private List<AfterFaultCodeBean> afterFaultCode;

    /**
     * Holds four Strings describing one attached file. Its fields are declared after the first
     * accessor pair, which Java allows because field position does not limit access from methods.
     * As a static nested class it can be created with new ControlHistoryBean.AttachmentFileBean()
     * without any outer instance.
     */
    public static class AttachmentFileBean {

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        private String fileType;
        /**
         * downloadAddress is stored as plain text; nothing here checks that it is well formed or
         * that the file it points to exists.
         */
        private String downloadAddress;
        /**
         * fileName and fileRealName are kept apart and neither is derived from the other, so a
         * caller that needs one cannot fall back to the other automatically.
         */
        private String fileName;
        private String fileRealName;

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

        public String getFileRealName() {
            return fileRealName;
        }

        public void setFileRealName(String fileRealName) {
            this.fileRealName = fileRealName;
        }
    }


    /**
     * Returns the stored Object unchanged. A caller expecting a number must check the runtime
     * type, because a value given as a String or a Double comes back as that same type.
     */
    public Object getRowId() {
        return rowId;
    }

    public void setRowId(Object rowId) {
        this.rowId = rowId;
    }

    /**
     * page shares the untyped handling of rowId. To use it in arithmetic, test instanceof Number
     * and call intValue, which truncates a fractional value such as 2.7 to 2.
     */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * pageSize needs the same Number check as page before it can size anything; a null result
     * means the setter was never called or was given null.
     */
    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Object getKeywords() {
        return keywords;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    /**
     * Returns null until setId has been called, so lookups keyed on this id should guard against
     * null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getBusinessModule() {
        return businessModule;
    }

    public void setBusinessModule(Object businessModule) {
        this.businessModule = businessModule;
    }

    public Object getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(Object categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Object getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(Object categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Either condition may come back null independently of the other; code reading both must
     * handle each case on its own.
     */
    public Object getCondition1() {
        return condition1;
    }

    public void setCondition1(Object condition1) {
        this.condition1 = condition1;
    }

    /**
     * Returns whatever text was set, with no format check; an unset number reads as null, not as
     * an empty string.
     */
    public String getSolutionNumber() {
        return solutionNumber;
    }

    public void setSolutionNumber(String solutionNumber) {
        this.solutionNumber = solutionNumber;
    }

    public Object getCondition2() {
        return condition2;
    }

    public void setCondition2(Object condition2) {
        this.condition2 = condition2;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getDetailCategoryCode() {
        return detailCategoryCode;
    }

    public void setDetailCategoryCode(Object detailCategoryCode) {
        this.detailCategoryCode = detailCategoryCode;
    }

    public Object getDetailCategoryName() {
        return detailCategoryName;
    }

    public void setDetailCategoryName(Object detailCategoryName) {
        this.detailCategoryName = detailCategoryName;
    }

    /**
     * Returns the label only; it is not rebuilt from diagCodeIds or from the beforeDiagCode and
     * afterDiagCode lists, so it can disagree with them if only one was updated.
     */
    public String getDiagCodeLabel() {
        return diagCodeLabel;
    }

    public void setDiagCodeLabel(String diagCodeLabel) {
        this.diagCodeLabel = diagCodeLabel;
    }

    /**
     * Returns the raw text of the enabled flag; a null result is distinct from any text value and
     * must be handled before calling equals on it.
     */
    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabledName() {
        return enabledName;
    }

    public void setEnabledName(String enabledName) {
        this.enabledName = enabledName;
    }

    /**
     * Like the diagnostic label, this is never recomputed from faultCodeIds or the two fault code
     * lists and reflects only the last setFaultCodeLabel call.
     */
    public String getFaultCodeLabel() {
        return faultCodeLabel;
    }

    public void setFaultCodeLabel(String faultCodeLabel) {
        this.faultCodeLabel = faultCodeLabel;
    }

    /**
     * Typed Object, so sorting records by this value requires converting each one first. A level
     * stored as the text 10 sorts before 9 under string comparison, while as numbers 9 comes
     * first.
     */
    public Object getImportanceLevel() {
        return importanceLevel;
    }

    public void setImportanceLevel(Object importanceLevel) {
        this.importanceLevel = importanceLevel;
    }

    /**
     * partQuestionNumber is returned as stored; if it holds a number as text, parse it before any
     * arithmetic.
     */
    public Object getPartQuestionNumber() {
        return partQuestionNumber;
    }

    public void setPartQuestionNumber(Object partQuestionNumber) {
        this.partQuestionNumber = partQuestionNumber;
    }

    public Object getPartQuestionPresent() {
        return partQuestionPresent;
    }

    public void setPartQuestionPresent(Object partQuestionPresent) {
        this.partQuestionPresent = partQuestionPresent;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getReplyDesign() {
        return replyDesign;
    }

    public void setReplyDesign(String replyDesign) {
        this.replyDesign = replyDesign;
    }

    /**
     * Returns Object although replyDesign next to it returns String, so display code needs a
     * conversion here but not there.
     */
    public Object getFeedbackDesign() {
        return feedbackDesign;
    }

    public void setFeedbackDesign(Object feedbackDesign) {
        this.feedbackDesign = feedbackDesign;
    }

    /**
     * The two reserved attribute slots are Object and are set and read only through their own
     * accessor pairs; nothing else in the class uses them.
     */
    public Object getReservedAttributes1() {
        return reservedAttributes1;
    }

    public void setReservedAttributes1(Object reservedAttributes1) {
        this.reservedAttributes1 = reservedAttributes1;
    }

    public Object getReservedAttributes2() {
        return reservedAttributes2;
    }

    public void setReservedAttributes2(Object reservedAttributes2) {
        this.reservedAttributes2 = reservedAttributes2;
    }

    public Object getSiteInstruction() {
        return siteInstruction;
    }

    public void setSiteInstruction(Object siteInstruction) {
        this.siteInstruction = siteInstruction;
    }

    /**
     * siteReply is a String, while siteInstruction next to it is Object.
     */
    public String getSiteReply() {
        return siteReply;
    }

    public void setSiteReply(String siteReply) {
        this.siteReply = siteReply;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the primitive directly, so there is no null case and an unset version reads as 0.
     * All five version fields in this file are int, so a value copied between beans with the
     * matching setter crosses unchanged.
     */
    public int getObjectVersionNumber() {
        return objectVersionNumber;
    }

    /**
     * Any int is accepted, including negatives, and nothing here increments the number. A caller
     * that wants a new version computes it, for example getObjectVersionNumber() + 1 turning 3
     * into 4.
     */
    public void setObjectVersionNumber(int objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    /**
     * Returns a String here. The nested beans return Object from their getCreatedBy, so copying
     * from one of them into this bean needs String.valueOf, which yields the text null for a null
     * value.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the raw text with no parsing, so a caller formatting or comparing dates handles any
     * format differences itself.
     */
    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * countermeasureExplain and authorizedStrength are both Object and come back as whatever
     * runtime type was stored.
     */
    public Object getCountermeasureExplain() {
        return countermeasureExplain;
    }

    public void setCountermeasureExplain(Object countermeasureExplain) {
        this.countermeasureExplain = countermeasureExplain;
    }

    public Object getAuthorizedStrength() {
        return authorizedStrength;
    }

    public void setAuthorizedStrength(Object authorizedStrength) {
        this.authorizedStrength = authorizedStrength;
    }

    /**
     * faultExplain and faultSolution are Strings, unlike most other free-text fields of this bean,
     * so they can be shown without conversion once null is handled.
     */
    public String getFaultExplain() {
        return faultExplain;
    }

    public void setFaultExplain(String faultExplain) {
        this.faultExplain = faultExplain;
    }

    public String getFaultSolution() {
        return faultSolution;
    }

    public void setFaultSolution(String faultSolution) {
        this.faultSolution = faultSolution;
    }

    /**
     * Returns Object even though fileRelations holds a typed list. Code showing this label must
     * convert it to text itself.
     */
    public Object getFileRelationLabel() {
        return fileRelationLabel;
    }

    public void setFileRelationLabel(Object fileRelationLabel) {
        this.fileRelationLabel = fileRelationLabel;
    }

    /**
     * Returns Object even though the diagnostic beans hold their id lists as List<?>. A caller
     * must check instanceof List before treating the value as a collection.
     */
    public Object getDiagCodeIds() {
        return diagCodeIds;
    }

    public void setDiagCodeIds(Object diagCodeIds) {
        this.diagCodeIds = diagCodeIds;
    }

    /**
     * Same Object typing as getDiagCodeIds: a list, an array or a single value all pass through
     * unchanged, so inspect the type before use.
     */
    public Object getFaultCodeIds() {
        return faultCodeIds;
    }

    public void setFaultCodeIds(Object faultCodeIds) {
        this.faultCodeIds = faultCodeIds;
    }

    public Object getFileRelationIds() {
        return fileRelationIds;
    }

    public void setFileRelationIds(Object fileRelationIds) {
        this.fileRelationIds = fileRelationIds;
    }

    /**
     * Returns the stored list instance, not a copy. Adding or removing attachments through it
     * changes this bean's state too, and the result is null until setFileRelations runs.
     */
    public List<AttachmentFileBean> getFileRelations() {
        return fileRelations;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getFileRelations. Passing null clears the field.
     */
    public void setFileRelations(List<AttachmentFileBean> fileRelations) {
        this.fileRelations = fileRelations;
    }

    /**
     * Elements are BeforeDiagCodeBean, but each element's own nested lists are List<?>, so typing
     * stops one level down. For example, getBeforeDiagCode().get(0).getBeforeSolution().get(0)
     * comes back only as Object.
     */
    public List<BeforeDiagCodeBean> getBeforeDiagCode() {
        return beforeDiagCode;
    }

    public void setBeforeDiagCode(List<BeforeDiagCodeBean> beforeDiagCode) {
        this.beforeDiagCode = beforeDiagCode;
    }

    /**
     * Holds AfterDiagCodeBean, a separate class from BeforeDiagCodeBean, so a list from one getter
     * cannot be passed to the other's setter even though the element fields match.
     */
    public List<AfterDiagCodeBean> getAfterDiagCode() {
        return afterDiagCode;
    }

    public void setAfterDiagCode(List<AfterDiagCodeBean> afterDiagCode) {
        this.afterDiagCode = afterDiagCode;
    }

    /**
     * Elements are BeforeFaultCodeBean, whose id and file link fields are plain Object, so their
     * contents need runtime checks even though the list itself is typed.
     */
    public List<BeforeFaultCodeBean> getBeforeFaultCode() {
        return beforeFaultCode;
    }

    public void setBeforeFaultCode(List<BeforeFaultCodeBean> beforeFaultCode) {
        this.beforeFaultCode = beforeFaultCode;
    }

    /**
     * Returns the stored list or null; the after fault code list is never derived from the before
     * list.
     */
    public List<AfterFaultCodeBean> getAfterFaultCode() {
        return afterFaultCode;
    }

    public void setAfterFaultCode(List<AfterFaultCodeBean> afterFaultCode) {
        this.afterFaultCode = afterFaultCode;
    }

    /**
     * Flat record for one diagnostic code in the before list. Its fields match AfterDiagCodeBean
     * by name and type, so a change to one class has to be repeated in the other if both are
     * filled from the same kind of data. It also carries its own before and after solution and
     * fault code lists, typed only as List<?>.
     */
    public static class BeforeDiagCodeBean {

        private Object rowId;
        private Object page;
        private Object pageSize;
        private String orderBy;
        private String sort;
        private Object keywords;
        /**
         * id and code are separate Strings, and code is not derived from id; CodeParam further
         * down wraps a code on its own.
         */
        private String id;
        private String code;
        private String detectionPrinciple;
        private String diagModule;
        private String faultCategory;
        /**
         * faultDetectionOrg and faultDetectionPart are independent text fields with no relation
         * enforced between them.
         */
        private String faultDetectionOrg;
        private String faultDetectionPart;
        /**
         * faultLevel and faultLevelName form a pair like enabled and enabledName in the outer
         * bean. Nothing maps one to the other, so each reflects only its own setter.
         */
        private String faultLevel;
        private String faultLevelName;
        private String recoveryMethod;
        /**
         * vfhlGuide and vfglcGuide are two independent Strings. Their accessors appear later in
         * the opposite order, which has no effect.
         */
        private String vfhlGuide;
        private String vfglcGuide;
        /**
         * Here engineeringRemark and softwareRemark are singular and typed Object, while the fault
         * code beans use engineeringRemarks and softwareRemarks typed String. Code copying remarks
         * between the two kinds must map the names by hand and convert the type.
         */
        private Object engineeringRemark;
        private Object softwareRemark;
        /**
         * signalName, faultEnglishName and codeName are Object here, while the fault code beans
         * declare signalName and faultEnglishName as String.
         */
        private Object signalName;
        private Object faultEnglishName;
        private Object codeName;
        private String faultCodeLabel;
        /**
         * The version number is int in this bean too, so it reads 0 until set and can never be
         * null.
         */
        private int objectVersionNumber;
        /**
         * createdBy is Object here, unlike the String in the outer bean.
         */
        private Object createdBy;
        private String creationDate;
        private String lastUpdatedBy;
        private String lastUpdateDate;
        private String elevatorTypeRemarks;
        /**
         * Every list in this bean is List<?>. Reads give elements of unknown type, and the
         * compiler rejects adding anything but null. To fill one, a caller builds a typed list and
         * passes it to the setter.
         */
        private List<?> fileRelations;
        private List<?> faultCodeIds;
        private List<?> fileRelationIds;
        private String solutionLabel;
        /**
         * faultName exists only in the diagnostic beans; the fault code beans carry their text in
         * a field called name instead.
         */
        private String faultName;
        private List<?> beforeSolution;
        private List<?> afterSolution;
        private List<?> beforeFaultCode;
        private List<?> afterFaultCode;
        private List<?> solutionIds;

        /**
         * Same untyped rowId as the outer bean, but held per instance. A static nested instance
         * keeps no link to any outer bean, so the outer rowId is never consulted.
         */
        public Object getRowId() {
            return rowId;
        }

        public void setRowId(Object rowId) {
            this.rowId = rowId;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        /**
         * Returns null until set; ids of before entries are not checked against after entries or
         * against the outer bean's id.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the code text exactly as stored, with no trimming or case change.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetectionPrinciple() {
            return detectionPrinciple;
        }

        public void setDetectionPrinciple(String detectionPrinciple) {
            this.detectionPrinciple = detectionPrinciple;
        }

        public String getDiagModule() {
            return diagModule;
        }

        public void setDiagModule(String diagModule) {
            this.diagModule = diagModule;
        }

        /**
         * elevatorTypeRemarks is a String in both the diagnostic and the fault code beans, one of
         * the few fields whose type matches across all four classes.
         */
        public String getElevatorTypeRemarks() {
            return elevatorTypeRemarks;
        }

        public void setElevatorTypeRemarks(String elevatorTypeRemarks) {
            this.elevatorTypeRemarks = elevatorTypeRemarks;
        }

        /**
         * Returns Object; the singular name differs from getEngineeringRemarks in the fault code
         * beans, which returns String.
         */
        public Object getEngineeringRemark() {
            return engineeringRemark;
        }

        public void setEngineeringRemark(Object engineeringRemark) {
            this.engineeringRemark = engineeringRemark;
        }

        public String getFaultCategory() {
            return faultCategory;
        }

        public void setFaultCategory(String faultCategory) {
            this.faultCategory = faultCategory;
        }

        public String getFaultCodeLabel() {
            return faultCodeLabel;
        }

        public void setFaultCodeLabel(String faultCodeLabel) {
            this.faultCodeLabel = faultCodeLabel;
        }

        public String getFaultDetectionOrg() {
            return faultDetectionOrg;
        }

        public void setFaultDetectionOrg(String faultDetectionOrg) {
            this.faultDetectionOrg = faultDetectionOrg;
        }

        public String getFaultDetectionPart() {
            return faultDetectionPart;
        }

        public void setFaultDetectionPart(String faultDetectionPart) {
            this.faultDetectionPart = faultDetectionPart;
        }

        public Object getFaultEnglishName() {
            return faultEnglishName;
        }

        public void setFaultEnglishName(Object faultEnglishName) {
            this.faultEnglishName = faultEnglishName;
        }

        /**
         * Returns the level as text; comparing levels numerically needs parsing, and a null result
         * means it was never set.
         */
        public String getFaultLevel() {
            return faultLevel;
        }

        public void setFaultLevel(String faultLevel) {
            this.faultLevel = faultLevel;
        }

        public String getFaultLevelName() {
            return faultLevelName;
        }

        public void setFaultLevelName(String faultLevelName) {
            this.faultLevelName = faultLevelName;
        }

        public String getRecoveryMethod() {
            return recoveryMethod;
        }

        public void setRecoveryMethod(String recoveryMethod) {
            this.recoveryMethod = recoveryMethod;
        }

        public Object getSignalName() {
            return signalName;
        }

        public void setSignalName(Object signalName) {
            this.signalName = signalName;
        }

        public Object getSoftwareRemark() {
            return softwareRemark;
        }

        public void setSoftwareRemark(Object softwareRemark) {
            this.softwareRemark = softwareRemark;
        }

        /**
         * Returns the stored text unchanged; the vfglc and vfhl guides are never filled from each
         * other.
         */
        public String getVfglcGuide() {
            return vfglcGuide;
        }

        public void setVfglcGuide(String vfglcGuide) {
            this.vfglcGuide = vfglcGuide;
        }

        public String getVfhlGuide() {
            return vfhlGuide;
        }

        public void setVfhlGuide(String vfhlGuide) {
            this.vfhlGuide = vfhlGuide;
        }

        public int getObjectVersionNumber() {
            return objectVersionNumber;
        }

        public void setObjectVersionNumber(int objectVersionNumber) {
            this.objectVersionNumber = objectVersionNumber;
        }

        /**
         * Returns Object, so assigning it to the outer bean's String createdBy needs a conversion.
         */
        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        /**
         * codeName is Object and is independent of code; a caller wanting a display name cannot
         * assume either is set.
         */
        public Object getCodeName() {
            return codeName;
        }

        public void setCodeName(Object codeName) {
            this.codeName = codeName;
        }

        /**
         * Returns the fault name text; it is not derived from faultCodeLabel or from the fault
         * code lists.
         */
        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        /**
         * Returns the stored label only; it is not rebuilt from solutionIds or the solution lists.
         */
        public String getSolutionLabel() {
            return solutionLabel;
        }

        public void setSolutionLabel(String solutionLabel) {
            this.solutionLabel = solutionLabel;
        }

        /**
         * Unlike the outer bean's fileRelations, elements here are not typed as
         * AttachmentFileBean. Each element must be checked with instanceof before use.
         */
        public List<?> getFileRelations() {
            return fileRelations;
        }

        public void setFileRelations(List<?> fileRelations) {
            this.fileRelations = fileRelations;
        }

        /**
         * Returns List<?>, while the fault code beans return Object from their getSolutionIds, so
         * code cannot be shared between the two kinds without a type check.
         */
        public List<?> getSolutionIds() {
            return solutionIds;
        }

        public void setSolutionIds(List<?> solutionIds) {
            this.solutionIds = solutionIds;
        }

        /**
         * Returns List<?> here, while the outer bean returns Object from its getFaultCodeIds, so
         * the same data may need different handling depending on which class holds it.
         */
        public List<?> getFaultCodeIds() {
            return faultCodeIds;
        }

        public void setFaultCodeIds(List<?> faultCodeIds) {
            this.faultCodeIds = faultCodeIds;
        }

        public List<?> getFileRelationIds() {
            return fileRelationIds;
        }

        public void setFileRelationIds(List<?> fileRelationIds) {
            this.fileRelationIds = fileRelationIds;
        }

        /**
         * Returns this entry's own solution list, stored by reference and null until set.
         */
        public List<?> getBeforeSolution() {
            return beforeSolution;
        }

        public void setBeforeSolution(List<?> beforeSolution) {
            this.beforeSolution = beforeSolution;
        }

        public List<?> getAfterSolution() {
            return afterSolution;
        }

        public void setAfterSolution(List<?> afterSolution) {
            this.afterSolution = afterSolution;
        }

        /**
         * This list belongs to one diagnostic entry and is separate from the outer bean's
         * beforeFaultCode list. Nothing keeps the two in step.
         */
        public List<?> getBeforeFaultCode() {
            return beforeFaultCode;
        }

        public void setBeforeFaultCode(List<?> beforeFaultCode) {
            this.beforeFaultCode = beforeFaultCode;
        }

        public List<?> getAfterFaultCode() {
            return afterFaultCode;
        }

        public void setAfterFaultCode(List<?> afterFaultCode) {
            this.afterFaultCode = afterFaultCode;
        }
    }

    /**
     * Same fields, types and accessors as BeforeDiagCodeBean, but a distinct class. Neither is
     * assignable to the other, so a List<BeforeDiagCodeBean> cannot be stored through
     * setAfterDiagCode.
     */
    public static class AfterDiagCodeBean {

        /**
         * The six query-style fields open this class as they do every code bean here, with the
         * same Object and String types.
         */
        private Object rowId;
        private Object page;
        private Object pageSize;
        private String orderBy;
        private String sort;
        private Object keywords;
        private String id;
        private String code;
        private String detectionPrinciple;
        private String diagModule;
        private String faultCategory;
        private String faultDetectionOrg;
        private String faultDetectionPart;
        private String faultLevel;
        private String faultLevelName;
        private String recoveryMethod;
        private String vfhlGuide;
        private String vfglcGuide;
        private Object engineeringRemark;
        private Object softwareRemark;
        private Object signalName;
        private Object faultEnglishName;
        private Object codeName;
        private String faultCodeLabel;
        private int objectVersionNumber;
        private Object createdBy;
        private String creationDate;
        private String lastUpdatedBy;
        private String lastUpdateDate;
        private String elevatorTypeRemarks;
        private List<?> fileRelations;
        private List<?> faultCodeIds;
        private List<?> fileRelationIds;
        private String solutionLabel;
        private String faultName;
        private List<?> beforeSolution;
        private List<?> afterSolution;
        private List<?> beforeFaultCode;
        private List<?> afterFaultCode;
        private List<?> solutionIds;

        /**
         * Returns the stored rowId without conversion; check its runtime type before casting.
         */
        public Object getRowId() {
            return rowId;
        }

        public void setRowId(Object rowId) {
            this.rowId = rowId;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the code text as stored; matching against a before entry needs an explicit
         * equals with a null check.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetectionPrinciple() {
            return detectionPrinciple;
        }

        public void setDetectionPrinciple(String detectionPrinciple) {
            this.detectionPrinciple = detectionPrinciple;
        }

        public String getDiagModule() {
            return diagModule;
        }

        public void setDiagModule(String diagModule) {
            this.diagModule = diagModule;
        }

        public String getElevatorTypeRemarks() {
            return elevatorTypeRemarks;
        }

        public void setElevatorTypeRemarks(String elevatorTypeRemarks) {
            this.elevatorTypeRemarks = elevatorTypeRemarks;
        }

        public Object getEngineeringRemark() {
            return engineeringRemark;
        }

        public void setEngineeringRemark(Object engineeringRemark) {
            this.engineeringRemark = engineeringRemark;
        }

        public String getFaultCategory() {
            return faultCategory;
        }

        public void setFaultCategory(String faultCategory) {
            this.faultCategory = faultCategory;
        }

        /**
         * Returns the label only, never recomputed from faultCodeIds.
         */
        public String getFaultCodeLabel() {
            return faultCodeLabel;
        }

        public void setFaultCodeLabel(String faultCodeLabel) {
            this.faultCodeLabel = faultCodeLabel;
        }

        public String getFaultDetectionOrg() {
            return faultDetectionOrg;
        }

        public void setFaultDetectionOrg(String faultDetectionOrg) {
            this.faultDetectionOrg = faultDetectionOrg;
        }

        public String getFaultDetectionPart() {
            return faultDetectionPart;
        }

        public void setFaultDetectionPart(String faultDetectionPart) {
            this.faultDetectionPart = faultDetectionPart;
        }

        public Object getFaultEnglishName() {
            return faultEnglishName;
        }

        public void setFaultEnglishName(Object faultEnglishName) {
            this.faultEnglishName = faultEnglishName;
        }

        public String getFaultLevel() {
            return faultLevel;
        }

        public void setFaultLevel(String faultLevel) {
            this.faultLevel = faultLevel;
        }

        public String getFaultLevelName() {
            return faultLevelName;
        }

        public void setFaultLevelName(String faultLevelName) {
            this.faultLevelName = faultLevelName;
        }

        public String getRecoveryMethod() {
            return recoveryMethod;
        }

        public void setRecoveryMethod(String recoveryMethod) {
            this.recoveryMethod = recoveryMethod;
        }

        public Object getSignalName() {
            return signalName;
        }

        public void setSignalName(Object signalName) {
            this.signalName = signalName;
        }

        public Object getSoftwareRemark() {
            return softwareRemark;
        }

        public void setSoftwareRemark(Object softwareRemark) {
            this.softwareRemark = softwareRemark;
        }

        public String getVfglcGuide() {
            return vfglcGuide;
        }

        public void setVfglcGuide(String vfglcGuide) {
            this.vfglcGuide = vfglcGuide;
        }

        public String getVfhlGuide() {
            return vfhlGuide;
        }

        public void setVfhlGuide(String vfhlGuide) {
            this.vfhlGuide = vfhlGuide;
        }

        /**
         * Reads 0 when never set, the same default as every other version field in this file.
         */
        public int getObjectVersionNumber() {
            return objectVersionNumber;
        }

        public void setObjectVersionNumber(int objectVersionNumber) {
            this.objectVersionNumber = objectVersionNumber;
        }

        /**
         * Returns Object like the before-list variant, not the String used by the outer bean.
         */
        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public Object getCodeName() {
            return codeName;
        }

        public void setCodeName(Object codeName) {
            this.codeName = codeName;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        public String getSolutionLabel() {
            return solutionLabel;
        }

        public void setSolutionLabel(String solutionLabel) {
            this.solutionLabel = solutionLabel;
        }

        /**
         * Elements come back untyped, so attachments here cannot be read as AttachmentFileBean
         * without an instanceof check and a cast.
         */
        public List<?> getFileRelations() {
            return fileRelations;
        }

        public void setFileRelations(List<?> fileRelations) {
            this.fileRelations = fileRelations;
        }

        /**
         * Returns the stored List<?> or null; its elements have no declared type.
         */
        public List<?> getSolutionIds() {
            return solutionIds;
        }

        public void setSolutionIds(List<?> solutionIds) {
            this.solutionIds = solutionIds;
        }

        public List<?> getFaultCodeIds() {
            return faultCodeIds;
        }

        public void setFaultCodeIds(List<?> faultCodeIds) {
            this.faultCodeIds = faultCodeIds;
        }

        public List<?> getFileRelationIds() {
            return fileRelationIds;
        }

        public void setFileRelationIds(List<?> fileRelationIds) {
            this.fileRelationIds = fileRelationIds;
        }

        public List<?> getBeforeSolution() {
            return beforeSolution;
        }

        public void setBeforeSolution(List<?> beforeSolution) {
            this.beforeSolution = beforeSolution;
        }

        public List<?> getAfterSolution() {
            return afterSolution;
        }

        public void setAfterSolution(List<?> afterSolution) {
            this.afterSolution = afterSolution;
        }

        /**
         * This entry's own before fault code list, kept apart from both the outer bean's lists and
         * the before-list variant's.
         */
        public List<?> getBeforeFaultCode() {
            return beforeFaultCode;
        }

        public void setBeforeFaultCode(List<?> beforeFaultCode) {
            this.beforeFaultCode = beforeFaultCode;
        }

        public List<?> getAfterFaultCode() {
            return afterFaultCode;
        }

        public void setAfterFaultCode(List<?> afterFaultCode) {
            this.afterFaultCode = afterFaultCode;
        }
    }

    /**
     * Holds a single String id and prints it through toString. The lower-case class name is used
     * as it stands and also appears literally in that output.
     */
    public static class listCode {

        /**
         * Returns null until setId runs; there is no constructor that takes the id.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id;

        /**
         * Builds the text by concatenation, wrapping id in single quotes. With id A7 the result is
         * listCode{id='A7'}; with id unset it is listCode{id='null'}, because concatenation
         * renders a null reference as null.
         */
        @Override
        public String toString() {
            return "listCode{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Single-field holder for a code string, shaped like listCode but carrying code instead of id.
     * It declares no constructor taking the code, so it is filled with setCode after creation.
     */
    public static class CodeParam {
        private String code;

        /**
         * Produces CodeParam{code='E12'} for code E12, and CodeParam{code='null'} while code is
         * unset, since concatenation turns null into that text.
         */
        @Override
        public String toString() {
            return "CodeParam{" +
                    "code='" + code + '\'' +
                    '}';
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Flat record for one fault code in the before list, matching AfterFaultCodeBean field for
     * field. Most fields are declared at the top, but softwareRemarks, faultCodeGroupId,
     * faultCodeGroupName and the last five link fields sit between or after the accessors, which
     * Java treats the same. Unlike the diagnostic beans, its fileRelations, diagCodeIds,
     * fileRelationIds and solutionIds are plain Object.
     */
    public static class BeforeFaultCodeBean {

        private Object rowId;
        private Object page;
        private Object pageSize;
        private String orderBy;
        private String sort;
        private Object keywords;
        private String id;
        private String code;
        /**
         * name holds the fault text that the diagnostic beans keep in faultName; code that shows
         * either kind must read the field matching its class.
         */
        private String name;
        private String detectionPrinciple;
        private String faultCategory;
        private String faultDetectionOrg;
        private String faultDetectionPart;
        private String faultLevel;
        private String faultLevelName;
        private String recoveryMethod;
        /**
         * engineeringRemarks ends in s and is a String here, unlike the singular Object
         * engineeringRemark of the diagnostic beans.
         */
        private String engineeringRemarks;
        /**
         * signalName and faultEnglishName are Strings here but Object in the diagnostic beans.
         */
        private String signalName;
        private String faultEnglishName;
        private String diagCodeLabel;
        /**
         * int version field, defaulting to 0 like the other four.
         */
        private int objectVersionNumber;
        private Object createdBy;
        private String creationDate;
        private String lastUpdatedBy;
        private String lastUpdateDate;
        private String elevatorTypeRemarks;
        /**
         * diagCodeIds, fileRelationIds and solutionIds are Object here, so a list, an array or a
         * single value all fit, and readers must check the runtime type.
         */
        private Object diagCodeIds;
        private Object fileRelationIds;
        private String solutionLabel;
        private Object solutionIds;

        /**
         * Returns the untyped rowId shared in shape by all the code beans.
         */
        public Object getRowId() {
            return rowId;
        }

        public void setRowId(Object rowId) {
            this.rowId = rowId;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the fault code text exactly as set.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetectionPrinciple() {
            return detectionPrinciple;
        }

        public void setDetectionPrinciple(String detectionPrinciple) {
            this.detectionPrinciple = detectionPrinciple;
        }

        /**
         * Returns the label only; it is not rebuilt from diagCodeIds or the beforeDiagCode and
         * afterDiagCode lists of this entry.
         */
        public String getDiagCodeLabel() {
            return diagCodeLabel;
        }

        public void setDiagCodeLabel(String diagCodeLabel) {
            this.diagCodeLabel = diagCodeLabel;
        }

        public String getElevatorTypeRemarks() {
            return elevatorTypeRemarks;
        }

        public void setElevatorTypeRemarks(String elevatorTypeRemarks) {
            this.elevatorTypeRemarks = elevatorTypeRemarks;
        }

        /**
         * Returns a String, so remarks read here can be shown directly once null is handled.
         */
        public String getEngineeringRemarks() {
            return engineeringRemarks;
        }

        public void setEngineeringRemarks(String engineeringRemarks) {
            this.engineeringRemarks = engineeringRemarks;
        }

        public String getFaultCategory() {
            return faultCategory;
        }

        public void setFaultCategory(String faultCategory) {
            this.faultCategory = faultCategory;
        }

        public String getFaultDetectionOrg() {
            return faultDetectionOrg;
        }

        public void setFaultDetectionOrg(String faultDetectionOrg) {
            this.faultDetectionOrg = faultDetectionOrg;
        }

        public String getFaultDetectionPart() {
            return faultDetectionPart;
        }

        public void setFaultDetectionPart(String faultDetectionPart) {
            this.faultDetectionPart = faultDetectionPart;
        }

        public String getFaultEnglishName() {
            return faultEnglishName;
        }

        public void setFaultEnglishName(String faultEnglishName) {
            this.faultEnglishName = faultEnglishName;
        }

        public String getFaultLevel() {
            return faultLevel;
        }

        public void setFaultLevel(String faultLevel) {
            this.faultLevel = faultLevel;
        }

        public String getFaultLevelName() {
            return faultLevelName;
        }

        public void setFaultLevelName(String faultLevelName) {
            this.faultLevelName = faultLevelName;
        }

        /**
         * Returns null until setName runs; there is no fallback to code or faultEnglishName.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecoveryMethod() {
            return recoveryMethod;
        }

        public void setRecoveryMethod(String recoveryMethod) {
            this.recoveryMethod = recoveryMethod;
        }

        /**
         * Returns a String, unlike getSignalName in the diagnostic beans.
         */
        public String getSignalName() {
            return signalName;
        }

        public void setSignalName(String signalName) {
            this.signalName = signalName;
        }

        /**
         * Reads a field declared further down; instance fields are visible to every method of the
         * class whatever their position.
         */
        public String getSoftwareRemarks() {
            return softwareRemarks;
        }

        public void setSoftwareRemarks(String softwareRemarks) {
            this.softwareRemarks = softwareRemarks;
        }

        public String getSolutionLabel() {
            return solutionLabel;
        }

        public void setSolutionLabel(String solutionLabel) {
            this.solutionLabel = solutionLabel;
        }

        /**
         * Declared here between accessors rather than with the other fields; moving it would not
         * change behaviour.
         */
        private String softwareRemarks;

        /**
         * faultCodeGroupId and faultCodeGroupName form an id and name pair found only in the fault
         * code beans. Setting one does not touch the other.
         */
        public String getFaultCodeGroupId() {
            return faultCodeGroupId;
        }

        public void setFaultCodeGroupId(String faultCodeGroupId) {
            this.faultCodeGroupId = faultCodeGroupId;
        }

        private String faultCodeGroupId;

        public int getObjectVersionNumber() {
            return objectVersionNumber;
        }

        public void setObjectVersionNumber(int objectVersionNumber) {
            this.objectVersionNumber = objectVersionNumber;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        /**
         * Returns the group name text as stored, independent of faultCodeGroupId.
         */
        public String getFaultCodeGroupName() {
            return faultCodeGroupName;
        }

        public void setFaultCodeGroupName(String faultCodeGroupName) {
            this.faultCodeGroupName = faultCodeGroupName;
        }

        private String faultCodeGroupName;

        /**
         * Returns Object, so a caller must test instanceof List or another type before iterating
         * over ids.
         */
        public Object getDiagCodeIds() {
            return diagCodeIds;
        }

        public void setDiagCodeIds(Object diagCodeIds) {
            this.diagCodeIds = diagCodeIds;
        }

        /**
         * Returns Object here, while the diagnostic beans return List<?> from a getter of the same
         * name.
         */
        public Object getSolutionIds() {
            return solutionIds;
        }

        public void setSolutionIds(Object solutionIds) {
            this.solutionIds = solutionIds;
        }

        /**
         * Returns Object, not a list. The diagnostic beans return List<?> from the same getter
         * name, so code written against one kind does not compile unchanged against the other.
         */
        public Object getFileRelations() {
            return fileRelations;
        }

        public void setFileRelations(Object fileRelations) {
            this.fileRelations = fileRelations;
        }

        public Object getFileRelationIds() {
            return fileRelationIds;
        }

        public void setFileRelationIds(Object fileRelationIds) {
            this.fileRelationIds = fileRelationIds;
        }

        /**
         * The solution lists are List<?>, so reads yield elements of unknown type and writes go
         * through the setter with a whole list.
         */
        public List<?> getBeforeSolution() {
            return beforeSolution;
        }

        public void setBeforeSolution(List<?> beforeSolution) {
            this.beforeSolution = beforeSolution;
        }

        public List<?> getAfterSolution() {
            return afterSolution;
        }

        public void setAfterSolution(List<?> afterSolution) {
            this.afterSolution = afterSolution;
        }

        /**
         * The element type is not fixed, so elements come out as Object even when they were stored
         * as BeforeDiagCodeBean instances.
         */
        public List<?> getBeforeDiagCode() {
            return beforeDiagCode;
        }

        public void setBeforeDiagCode(List<?> beforeDiagCode) {
            this.beforeDiagCode = beforeDiagCode;
        }

        public List<?> getAfterDiagCode() {
            return afterDiagCode;
        }

        public void setAfterDiagCode(List<?> afterDiagCode) {
            this.afterDiagCode = afterDiagCode;
        }

        /**
         * These five link fields close the class; fileRelations is Object while the four solution
         * and diagnostic lists are List<?>.
         */
        private Object fileRelations;
        private List<?> beforeSolution;
        private List<?> afterSolution;
        private List<?> beforeDiagCode;
        private List<?> afterDiagCode;
    }

    /**
     * Same fields, types and accessors as BeforeFaultCodeBean, but a distinct class, so a list of
     * one cannot be stored through setAfterFaultCode. The same split placement of field
     * declarations applies, with Object typing for its id and file link fields.
     */
    public static class AfterFaultCodeBean {

        private Object rowId;
        private Object page;
        private Object pageSize;
        private String orderBy;
        private String sort;
        private Object keywords;
        private String id;
        private String code;
        private String name;
        private String detectionPrinciple;
        private String faultCategory;
        private String faultDetectionOrg;
        private String faultDetectionPart;
        private String faultLevel;
        private String faultLevelName;
        private String recoveryMethod;
        private String engineeringRemarks;
        private String signalName;
        private String faultEnglishName;
        private String diagCodeLabel;
        private int objectVersionNumber;
        private Object createdBy;
        private String creationDate;
        private String lastUpdatedBy;
        private String lastUpdateDate;
        private String elevatorTypeRemarks;
        private Object diagCodeIds;
        private Object fileRelationIds;
        private String solutionLabel;
        private Object solutionIds;

        /**
         * Returns the stored rowId unchanged; as in every bean here, it may hold any runtime type.
         */
        public Object getRowId() {
            return rowId;
        }

        public void setRowId(Object rowId) {
            this.rowId = rowId;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the code text as stored; no uniqueness is checked against other entries in the
         * same list.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetectionPrinciple() {
            return detectionPrinciple;
        }

        public void setDetectionPrinciple(String detectionPrinciple) {
            this.detectionPrinciple = detectionPrinciple;
        }

        /**
         * The diagnostic label here is kept apart from diagCodeIds and the diagnostic lists, as in
         * the before variant.
         */
        public String getDiagCodeLabel() {
            return diagCodeLabel;
        }

        public void setDiagCodeLabel(String diagCodeLabel) {
            this.diagCodeLabel = diagCodeLabel;
        }

        public String getElevatorTypeRemarks() {
            return elevatorTypeRemarks;
        }

        public void setElevatorTypeRemarks(String elevatorTypeRemarks) {
            this.elevatorTypeRemarks = elevatorTypeRemarks;
        }

        public String getEngineeringRemarks() {
            return engineeringRemarks;
        }

        public void setEngineeringRemarks(String engineeringRemarks) {
            this.engineeringRemarks = engineeringRemarks;
        }

        public String getFaultCategory() {
            return faultCategory;
        }

        public void setFaultCategory(String faultCategory) {
            this.faultCategory = faultCategory;
        }

        public String getFaultDetectionOrg() {
            return faultDetectionOrg;
        }

        public void setFaultDetectionOrg(String faultDetectionOrg) {
            this.faultDetectionOrg = faultDetectionOrg;
        }

        public String getFaultDetectionPart() {
            return faultDetectionPart;
        }

        public void setFaultDetectionPart(String faultDetectionPart) {
            this.faultDetectionPart = faultDetectionPart;
        }

        public String getFaultEnglishName() {
            return faultEnglishName;
        }

        public void setFaultEnglishName(String faultEnglishName) {
            this.faultEnglishName = faultEnglishName;
        }

        public String getFaultLevel() {
            return faultLevel;
        }

        public void setFaultLevel(String faultLevel) {
            this.faultLevel = faultLevel;
        }

        public String getFaultLevelName() {
            return faultLevelName;
        }

        public void setFaultLevelName(String faultLevelName) {
            this.faultLevelName = faultLevelName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecoveryMethod() {
            return recoveryMethod;
        }

        public void setRecoveryMethod(String recoveryMethod) {
            this.recoveryMethod = recoveryMethod;
        }

        public String getSignalName() {
            return signalName;
        }

        public void setSignalName(String signalName) {
            this.signalName = signalName;
        }

        /**
         * Reads the String remark field declared after this method.
         */
        public String getSoftwareRemarks() {
            return softwareRemarks;
        }

        public void setSoftwareRemarks(String softwareRemarks) {
            this.softwareRemarks = softwareRemarks;
        }

        public String getSolutionLabel() {
            return solutionLabel;
        }

        public void setSolutionLabel(String solutionLabel) {
            this.solutionLabel = solutionLabel;
        }

        /**
         * Positioned among the accessors; its place in the body has no effect on access.
         */
        private String softwareRemarks;

        public String getFaultCodeGroupId() {
            return faultCodeGroupId;
        }

        public void setFaultCodeGroupId(String faultCodeGroupId) {
            this.faultCodeGroupId = faultCodeGroupId;
        }

        /**
         * Pairs with faultCodeGroupName as an independent id and name, each changed only by its
         * own setter.
         */
        private String faultCodeGroupId;

        /**
         * An unset version reads as 0 and can never be null.
         */
        public int getObjectVersionNumber() {
            return objectVersionNumber;
        }

        public void setObjectVersionNumber(int objectVersionNumber) {
            this.objectVersionNumber = objectVersionNumber;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public String getFaultCodeGroupName() {
            return faultCodeGroupName;
        }

        public void setFaultCodeGroupName(String faultCodeGroupName) {
            this.faultCodeGroupName = faultCodeGroupName;
        }

        /**
         * Declared after its accessors, like the group id field above.
         */
        private String faultCodeGroupName;

        public Object getDiagCodeIds() {
            return diagCodeIds;
        }

        public void setDiagCodeIds(Object diagCodeIds) {
            this.diagCodeIds = diagCodeIds;
        }

        public Object getSolutionIds() {
            return solutionIds;
        }

        public void setSolutionIds(Object solutionIds) {
            this.solutionIds = solutionIds;
        }

        /**
         * Returns Object rather than a list, so check the runtime type before iterating over
         * attachments.
         */
        public Object getFileRelations() {
            return fileRelations;
        }

        public void setFileRelations(Object fileRelations) {
            this.fileRelations = fileRelations;
        }

        public Object getFileRelationIds() {
            return fileRelationIds;
        }

        public void setFileRelationIds(Object fileRelationIds) {
            this.fileRelationIds = fileRelationIds;
        }

        public List<?> getBeforeSolution() {
            return beforeSolution;
        }

        public void setBeforeSolution(List<?> beforeSolution) {
            this.beforeSolution = beforeSolution;
        }

        public List<?> getAfterSolution() {
            return afterSolution;
        }

        public void setAfterSolution(List<?> afterSolution) {
            this.afterSolution = afterSolution;
        }

        /**
         * Elements come back untyped; a caller must check each one before treating it as a
         * diagnostic code bean.
         */
        public List<?> getBeforeDiagCode() {
            return beforeDiagCode;
        }

        public void setBeforeDiagCode(List<?> beforeDiagCode) {
            this.beforeDiagCode = beforeDiagCode;
        }

        public List<?> getAfterDiagCode() {
            return afterDiagCode;
        }

        public void setAfterDiagCode(List<?> afterDiagCode) {
            this.afterDiagCode = afterDiagCode;
        }

        /**
         * The closing link fields mirror the before variant: Object for fileRelations and List<?>
         * for the four solution and diagnostic lists.
         */
        private Object fileRelations;
        private List<?> beforeSolution;
        private List<?> afterSolution;
        private List<?> beforeDiagCode;
        private List<?> afterDiagCode;
    }

}
