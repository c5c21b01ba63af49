/*
 * Maps DebuggingListBean objects to and from the SQLite table `DebuggingListBean` through DBFlow's
 * ModelAdapter contract. The static Property fields name the sixteen columns for typed queries.
 * The bind methods copy model getters into ContentValues or statement parameters, and
 * loadFromCursor copies a result row back through the setters. The column `i` is an auto-increment
 * primary key: plain inserts leave it out and let SQLite assign it, and updateAutoIncrement then
 * writes the new value onto the model. Updates, deletes and existence checks all find the row by
 * `i`, and the parameter positions in each bind method must follow the column order of the
 * matching SQL string.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow calls one adapter instance for every read and write of this table, so every method here
 * is stateless apart from the database definition handed to the constructor.
 */
public final class DebuggingListBean_Table extends ModelAdapter<DebuggingListBean> {

    /**
     * Primary Key
     */
    public static final Property<Long> i = new Property<>(DebuggingListBean.class, "i");
    /**
     * Each constant below pairs a column name with its Java type, so queries such as
     * contractEleNo.eq(value) are type-checked; the declaration order matches
     * ALL_COLUMN_PROPERTIES and the column order of every SQL string below.
     */
    public static final Property<String> contractEleNo = new Property<>(DebuggingListBean.class, "contractEleNo");
    public static final Property<String> id = new Property<>(DebuggingListBean.class, "id");
    public static final Property<Integer> debugCategoryId = new Property<>(DebuggingListBean.class, "debugCategoryId");
    public static final Property<String> debugCategoryName = new Property<>(DebuggingListBean.class, "debugCategoryName");
    public static final Property<String> comparisonFlag = new Property<>(DebuggingListBean.class, "comparisonFlag");
    public static final Property<Integer> debugMethodId = new Property<>(DebuggingListBean.class, "debugMethodId");
    public static final Property<String> debugText = new Property<>(DebuggingListBean.class, "debugText");
    public static final Property<String> discriminantMethod = new Property<>(DebuggingListBean.class, "discriminantMethod");
    public static final Property<String> uploadValuesFlag = new Property<>(DebuggingListBean.class, "uploadValuesFlag");
    public static final Property<String> autoFillFlag = new Property<>(DebuggingListBean.class, "autoFillFlag");
    public static final Property<String> decideResult = new Property<>(DebuggingListBean.class, "decideResult");
    public static final Property<String> operationTime = new Property<>(DebuggingListBean.class, "operationTime");
    public static final Property<String> debugContent = new Property<>(DebuggingListBean.class, "debugContent");
    public static final Property<String> softwareStreamNum = new Property<>(DebuggingListBean.class, "softwareStreamNum");
    public static final Property<Integer> flag = new Property<>(DebuggingListBean.class, "flag");

    /**
     * Array of all properties in this table.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            i, contractEleNo, id, debugCategoryId, debugCategoryName,
            comparisonFlag, debugMethodId, debugText, discriminantMethod, uploadValuesFlag, autoFillFlag, decideResult,
            operationTime, debugContent, softwareStreamNum, flag
    };

    /**
     * The definition is passed straight to ModelAdapter, which uses it to reach the database when
     * it prepares statements.
     */
    public DebuggingListBean_Table(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<DebuggingListBean> getModelClass() {
        return DebuggingListBean.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned already quoted in backticks so it can be placed directly into SQL
        // text.
        return "`DebuggingListBean`";
    }

    @Override
    public final DebuggingListBean newInstance() {
        return new DebuggingListBean();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are missing, so both "flag" and "`flag`"
        // reach the "`flag`" case; a name from another table matches no case and falls through to
        // the exception.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`i`": {
                return i;
            }
            case "`contractEleNo`": {
                return contractEleNo;
            }
            case "`id`": {
                return id;
            }
            case "`debugCategoryId`": {
                return debugCategoryId;
            }
            case "`debugCategoryName`": {
                return debugCategoryName;
            }
            case "`comparisonFlag`": {
                return comparisonFlag;
            }
            case "`debugMethodId`": {
                return debugMethodId;
            }
            case "`debugText`": {
                return debugText;
            }
            case "`discriminantMethod`": {
                return discriminantMethod;
            }
            case "`uploadValuesFlag`": {
                return uploadValuesFlag;
            }
            case "`autoFillFlag`": {
                return autoFillFlag;
            }
            case "`decideResult`": {
                return decideResult;
            }
            case "`operationTime`": {
                return operationTime;
            }
            case "`debugContent`": {
                return debugContent;
            }
            case "`softwareStreamNum`": {
                return softwareStreamNum;
            }
            case "`flag`": {
                return flag;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(DebuggingListBean model, Number id) {
        // Receives the row id SQLite returned for a fresh insert; longValue() accepts any Number
        // subtype, so an Integer or a Long id sets the same key.
        model.setI(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(DebuggingListBean model) {
        // The saver reads this to learn whether the model already holds a key before it picks an
        // insert statement.
        return model.getI();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "i";
    }

    @Override
    public final ModelSaver<DebuggingListBean> createSingleModelSaver() {
        // AutoIncrementModelSaver chooses between getInsertStatementQuery, which omits `i`, and
        // getCompiledStatementQuery, which includes it, depending on whether the model already
        // carries a key.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DebuggingListBean model) {
        // `i` is left out so SQLite assigns the key on insert; keys must match the quoted column
        // names of the creation query.
        values.put("`contractEleNo`", model.getContractEleNo());
        values.put("`id`", model.getId());
        values.put("`debugCategoryId`", model.getDebugCategoryId());
        values.put("`debugCategoryName`", model.getDebugCategoryName());
        values.put("`comparisonFlag`", model.getComparisonFlag());
        values.put("`debugMethodId`", model.getDebugMethodId());
        values.put("`debugText`", model.getDebugText());
        values.put("`discriminantMethod`", model.getDiscriminantMethod());
        values.put("`uploadValuesFlag`", model.getUploadValuesFlag());
        values.put("`autoFillFlag`", model.getAutoFillFlag());
        values.put("`decideResult`", model.getDecideResult());
        values.put("`operationTime`", model.getOperationTime());
        values.put("`debugContent`", model.getDebugContent());
        values.put("`softwareStreamNum`", model.getSoftwareStreamNum());
        values.put("`flag`", model.getFlag());
    }

    @Override
    public final void bindToContentValues(ContentValues values, DebuggingListBean model) {
        // Puts the key first and then reuses the insert binding, so this map covers all sixteen
        // columns.
        values.put("`i`", model.getI());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DebuggingListBean model, int start) {
        // Positions are shifted by start: with start 0 they fill the fifteen placeholders of
        // getInsertStatementQuery, and with start 1 they fill positions 2 to 16 of the compiled
        // query, so contractEleNo lands at position 1 or 2.
        statement.bindStringOrNull(1 + start, model.getContractEleNo());
        statement.bindStringOrNull(2 + start, model.getId());
        // The int columns go through bindLong and so are never bound as NULL, while
        // bindStringOrNull binds NULL for a null string.
        statement.bindLong(3 + start, model.getDebugCategoryId());
        statement.bindStringOrNull(4 + start, model.getDebugCategoryName());
        statement.bindStringOrNull(5 + start, model.getComparisonFlag());
        statement.bindLong(6 + start, model.getDebugMethodId());
        statement.bindStringOrNull(7 + start, model.getDebugText());
        statement.bindStringOrNull(8 + start, model.getDiscriminantMethod());
        statement.bindStringOrNull(9 + start, model.getUploadValuesFlag());
        statement.bindStringOrNull(10 + start, model.getAutoFillFlag());
        statement.bindStringOrNull(11 + start, model.getDecideResult());
        statement.bindStringOrNull(12 + start, model.getOperationTime());
        statement.bindStringOrNull(13 + start, model.getDebugContent());
        statement.bindStringOrNull(14 + start, model.getSoftwareStreamNum());
        statement.bindLong(15 + start, model.getFlag());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DebuggingListBean model) {
        // Position 1 holds `i` in the compiled query, so the remaining columns are bound with an
        // offset of 1.
        statement.bindLong(1, model.getI());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DebuggingListBean model) {
        // Seventeen placeholders: positions 1 to 16 follow the SET list in column order, and 17
        // fills WHERE `i`=?, so the key is bound twice with the same value and the row keeps its
        // key.
        statement.bindLong(1, model.getI());
        statement.bindStringOrNull(2, model.getContractEleNo());
        statement.bindStringOrNull(3, model.getId());
        statement.bindLong(4, model.getDebugCategoryId());
        statement.bindStringOrNull(5, model.getDebugCategoryName());
        statement.bindStringOrNull(6, model.getComparisonFlag());
        statement.bindLong(7, model.getDebugMethodId());
        statement.bindStringOrNull(8, model.getDebugText());
        statement.bindStringOrNull(9, model.getDiscriminantMethod());
        statement.bindStringOrNull(10, model.getUploadValuesFlag());
        statement.bindStringOrNull(11, model.getAutoFillFlag());
        statement.bindStringOrNull(12, model.getDecideResult());
        statement.bindStringOrNull(13, model.getOperationTime());
        statement.bindStringOrNull(14, model.getDebugContent());
        statement.bindStringOrNull(15, model.getSoftwareStreamNum());
        statement.bindLong(16, model.getFlag());
        statement.bindLong(17, model.getI());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DebuggingListBean model) {
        // The delete query has a single placeholder, the primary key.
        statement.bindLong(1, model.getI());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Fifteen placeholders with no `i`, bound by bindToInsertStatement with start 0.
        return "INSERT INTO `DebuggingListBean`(`contractEleNo`,`id`,`debugCategoryId`,`debugCategoryName`,`comparisonFlag`,`debugMethodId`" +
                ",`debugText`,`discriminantMethod`,`uploadValuesFlag`,`autoFillFlag`,`decideResult`,`operationTime`,`debugContent`" +
                ",`softwareStreamNum`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Sixteen placeholders including `i`, bound by bindToStatement, which shifts the other
        // columns to start at position 2.
        return "INSERT INTO `DebuggingListBean`(`i`,`contractEleNo`,`id`,`debugCategoryId`,`debugCategoryName`,`comparisonFlag`" +
                ",`debugMethodId`,`debugText`,`discriminantMethod`,`uploadValuesFlag`,`autoFillFlag`,`decideResult`,`operationTime`" +
                ",`debugContent`,`softwareStreamNum`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Column order here must stay in step with bindToUpdateStatement, including the trailing
        // key for the WHERE clause.
        return "UPDATE `DebuggingListBean` SET `i`=?,`contractEleNo`=?,`id`=?,`debugCategoryId`=?,`debugCategoryName`=?,`comparisonFlag`=?" +
                ",`debugMethodId`=?,`debugText`=?,`discriminantMethod`=?,`uploadValuesFlag`=?,`autoFillFlag`=?,`decideResult`=?" +
                ",`operationTime`=?,`debugContent`=?,`softwareStreamNum`=?,`flag`=? WHERE `i`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DebuggingListBean` WHERE `i`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here does not reach
        // databases that already have the table; AUTOINCREMENT keeps SQLite from reusing the keys
        // of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `DebuggingListBean`(`i` INTEGER PRIMARY KEY AUTOINCREMENT, `contractEleNo` TEXT" +
                ", `id` TEXT, `debugCategoryId` INTEGER, `debugCategoryName` TEXT, `comparisonFlag` TEXT, `debugMethodId` INTEGER, " +
                "`debugText` TEXT, `discriminantMethod` TEXT, `uploadValuesFlag` TEXT, `autoFillFlag` TEXT, `decideResult` TEXT, " +
                "`operationTime` TEXT, `debugContent` TEXT, `softwareStreamNum` TEXT, `flag` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DebuggingListBean model) {
        // The OrDefault readers return a zero or null default when a column is absent from the
        // cursor or holds NULL, so a partial projection still loads without error.
        model.setI(cursor.getLongOrDefault("i"));
        model.setContractEleNo(cursor.getStringOrDefault("contractEleNo"));
        model.setId(cursor.getStringOrDefault("id"));
        model.setDebugCategoryId(cursor.getIntOrDefault("debugCategoryId"));
        model.setDebugCategoryName(cursor.getStringOrDefault("debugCategoryName"));
        model.setComparisonFlag(cursor.getStringOrDefault("comparisonFlag"));
        model.setDebugMethodId(cursor.getIntOrDefault("debugMethodId"));
        model.setDebugText(cursor.getStringOrDefault("debugText"));
        model.setDiscriminantMethod(cursor.getStringOrDefault("discriminantMethod"));
        model.setUploadValuesFlag(cursor.getStringOrDefault("uploadValuesFlag"));
        model.setAutoFillFlag(cursor.getStringOrDefault("autoFillFlag"));
        model.setDecideResult(cursor.getStringOrDefault("decideResult"));
        model.setOperationTime(cursor.getStringOrDefault("operationTime"));
        model.setDebugContent(cursor.getStringOrDefault("debugContent"));
        model.setSoftwareStreamNum(cursor.getStringOrDefault("softwareStreamNum"));
        model.setFlag(cursor.getIntOrDefault("flag"));
    }

    @Override
    public final boolean exists(DebuggingListBean model, DatabaseWrapper wrapper) {

        // A key of zero or below means the model was never stored, so the count query is skipped;
        // otherwise the row counts as existing when any row has that `i`.
        return model.getI() > 0 && SQLite.selectCountOf()
                .from(DebuggingListBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DebuggingListBean model) {
        // The condition holds only the key, so it matches at most one row because `i` is the
        // primary key.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(i.eq(model.getI()));
        return clause;
    }
}
