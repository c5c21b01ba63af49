/*
 * Maps LocalDebuggingBean to the SQLite table `LocalDebuggingBean` for DBFlow. Static Property
 * objects name each column for queries, the bind methods copy bean fields into ContentValues or
 * prepared statements at fixed positions, and loadFromCursor copies a result row back into a bean.
 * The SQL strings and the bind methods must agree column by column, with `i` as the autoincrement
 * primary key that insert omits, update and delete match on, and exists checks first. Adding a
 * field therefore means changing the Property list, every query, every bind method and
 * loadFromCursor together.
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

public final class LocalDebuggingBean_Table extends ModelAdapter<LocalDebuggingBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> i = new Property<Long>(LocalDebuggingBean.class, "i");

  /**
   * Each Property names one column for typed conditions such as contractEleNo.eq(...); its name
   * string must match the column in getCreationQuery.
   */
  public static final Property<String> contractEleNo = new Property<String>(LocalDebuggingBean.class, "contractEleNo");

  public static final Property<String> id = new Property<String>(LocalDebuggingBean.class, "id");

  public static final Property<Integer> debugCategoryId = new Property<Integer>(LocalDebuggingBean.class, "debugCategoryId");

  public static final Property<String> debugCategoryName = new Property<String>(LocalDebuggingBean.class, "debugCategoryName");

  public static final Property<String> comparisonFlag = new Property<String>(LocalDebuggingBean.class, "comparisonFlag");

  public static final Property<Integer> debugMethodId = new Property<Integer>(LocalDebuggingBean.class, "debugMethodId");

  public static final Property<String> debugText = new Property<String>(LocalDebuggingBean.class, "debugText");

  public static final Property<String> discriminantMethod = new Property<String>(LocalDebuggingBean.class, "discriminantMethod");

  public static final Property<String> uploadValuesFlag = new Property<String>(LocalDebuggingBean.class, "uploadValuesFlag");

  public static final Property<String> autoFillFlag = new Property<String>(LocalDebuggingBean.class, "autoFillFlag");

  public static final Property<String> decideResult = new Property<String>(LocalDebuggingBean.class, "decideResult");

  public static final Property<String> operationTime = new Property<String>(LocalDebuggingBean.class, "operationTime");

  public static final Property<String> debugContent = new Property<String>(LocalDebuggingBean.class, "debugContent");

  public static final Property<String> softwareStreamNum = new Property<String>(LocalDebuggingBean.class, "softwareStreamNum");

  public static final Property<Integer> flag = new Property<Integer>(LocalDebuggingBean.class, "flag");

  /**
   * Typed Boolean, but the column is INTEGER and the binds write 1 or 0.
   */
  public static final Property<Boolean> Selected = new Property<Boolean>(LocalDebuggingBean.class, "Selected");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery, starting with i.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{i,contractEleNo,id,debugCategoryId,debugCategoryName,comparisonFlag,debugMethodId,debugText,discriminantMethod,uploadValuesFlag,autoFillFlag,decideResult,operationTime,debugContent,softwareStreamNum,flag,Selected};

  public LocalDebuggingBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocalDebuggingBean> getModelClass() {
    return LocalDebuggingBean.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so it matches the name used in the SQL strings below.
    return "`LocalDebuggingBean`";
  }

  @Override
  public final LocalDebuggingBean newInstance() {
    return new LocalDebuggingBean();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "flag" and "`flag`" reach the `flag`
    // case. Any other name, including a differently cased one such as "selected", falls through to
    // the exception because the switch compares case-sensitively.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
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
      case "`Selected`": {
        return Selected;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LocalDebuggingBean model, Number id) {
    // Called with the row id of a new insert; longValue copies it into i so the bean can later be
    // updated or deleted by key.
    model.setI(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(LocalDebuggingBean model) {
    return model.getI();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted here, unlike the column keys used in the bind methods.
    return "i";
  }

  @Override
  public final ModelSaver<LocalDebuggingBean> createSingleModelSaver() {
    // An autoincrement saver pairs with getInsertStatementQuery, which leaves i out so SQLite
    // picks the key, and with updateAutoIncrement, which copies that key back into the bean.
    return new AutoIncrementModelSaver<LocalDebuggingBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocalDebuggingBean model) {
    // i is left out so SQLite assigns it through AUTOINCREMENT; ints go in as numbers and Strings
    // go in as they are, null included.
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
    // ContentValues gets 1 or 0 to match the INTEGER column.
    values.put("`Selected`", model.isSelected() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocalDebuggingBean model) {
    // Puts i first, then reuses the insert binding for the other sixteen columns, giving all
    // seventeen.
    values.put("`i`", model.getI());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LocalDebuggingBean model, int start) {
    // Positions are offset by start. With start 0 they fill the sixteen placeholders of
    // getInsertStatementQuery, for example contractEleNo at 1 and Selected at 16. bindToStatement
    // passes 1, so the same values land at 2 to 17 after i. bindStringOrNull binds SQL NULL for a
    // null String.
    statement.bindStringOrNull(1 + start, model.getContractEleNo());
    statement.bindStringOrNull(2 + start, model.getId());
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
    statement.bindLong(16 + start, model.isSelected() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LocalDebuggingBean model) {
    // i goes to position 1 of getCompiledStatementQuery, whose column list starts with `i`.
    statement.bindLong(1 , model.getI());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocalDebuggingBean model) {
    // Eighteen parameters: positions 1 to 17 fill the SET list of getUpdateStatementQuery in
    // column order, and 18 is the WHERE key. i is bound to both 1 and 18, so an update rewrites i
    // with its own value and finds the row by it.
    statement.bindLong(1, model.getI());
    statement.bindStringOrNull(2 , model.getContractEleNo());
    statement.bindStringOrNull(3 , model.getId());
    statement.bindLong(4 , model.getDebugCategoryId());
    statement.bindStringOrNull(5 , model.getDebugCategoryName());
    statement.bindStringOrNull(6 , model.getComparisonFlag());
    statement.bindLong(7 , model.getDebugMethodId());
    statement.bindStringOrNull(8 , model.getDebugText());
    statement.bindStringOrNull(9 , model.getDiscriminantMethod());
    statement.bindStringOrNull(10 , model.getUploadValuesFlag());
    statement.bindStringOrNull(11 , model.getAutoFillFlag());
    statement.bindStringOrNull(12 , model.getDecideResult());
    statement.bindStringOrNull(13 , model.getOperationTime());
    statement.bindStringOrNull(14 , model.getDebugContent());
    statement.bindStringOrNull(15 , model.getSoftwareStreamNum());
    statement.bindLong(16 , model.getFlag());
    statement.bindLong(17 , model.isSelected() ? 1 : 0);
    statement.bindLong(18, model.getI());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocalDebuggingBean model) {
    // Single parameter for the WHERE `i`=? of getDeleteStatementQuery; a bean whose i is still 0
    // matches no autoincrement row, since those keys start at 1.
    statement.bindLong(1 , model.getI());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LocalDebuggingBean`(`contractEleNo`,`id`,`debugCategoryId`,`debugCategoryName`,`comparisonFlag`,`debugMethodId`,`debugText`,`discriminantMethod`,`uploadValuesFlag`,`autoFillFlag`,`decideResult`,`operationTime`,`debugContent`,`softwareStreamNum`,`flag`,`Selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes i and so has seventeen placeholders, one more than the insert query;
    // bindToStatement fills them.
    return "INSERT INTO `LocalDebuggingBean`(`i`,`contractEleNo`,`id`,`debugCategoryId`,`debugCategoryName`,`comparisonFlag`,`debugMethodId`,`debugText`,`discriminantMethod`,`uploadValuesFlag`,`autoFillFlag`,`decideResult`,`operationTime`,`debugContent`,`softwareStreamNum`,`flag`,`Selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Its placeholder order is what bindToUpdateStatement binds to, so reordering columns here
    // requires reordering those binds.
    return "UPDATE `LocalDebuggingBean` SET `i`=?,`contractEleNo`=?,`id`=?,`debugCategoryId`=?,`debugCategoryName`=?,`comparisonFlag`=?,`debugMethodId`=?,`debugText`=?,`discriminantMethod`=?,`uploadValuesFlag`=?,`autoFillFlag`=?,`decideResult`=?,`operationTime`=?,`debugContent`=?,`softwareStreamNum`=?,`flag`=?,`Selected`=? WHERE `i`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocalDebuggingBean` WHERE `i`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Column order matches ALL_COLUMN_PROPERTIES and the statement queries. The ints and Selected
    // are INTEGER, so the boolean persists as 0 or 1; everything else is TEXT, and only i is
    // AUTOINCREMENT.
    return "CREATE TABLE IF NOT EXISTS `LocalDebuggingBean`(`i` INTEGER PRIMARY KEY AUTOINCREMENT, `contractEleNo` TEXT, `id` TEXT, `debugCategoryId` INTEGER, `debugCategoryName` TEXT, `comparisonFlag` TEXT, `debugMethodId` INTEGER, `debugText` TEXT, `discriminantMethod` TEXT, `uploadValuesFlag` TEXT, `autoFillFlag` TEXT, `decideResult` TEXT, `operationTime` TEXT, `debugContent` TEXT, `softwareStreamNum` TEXT, `flag` INTEGER, `Selected` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocalDebuggingBean model) {
    // Reads by column name rather than position, so a result with fewer or reordered columns still
    // loads; the OrDefault getters supply a default for a missing or NULL column.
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
    // Selected is read by hand because it is a boolean: a column that is absent (index -1) or NULL
    // yields false, overriding the bean's default of true.
    int index_Selected = cursor.getColumnIndex("Selected");
    if (index_Selected != -1 && !cursor.isNull(index_Selected)) {
      model.setSelected(cursor.getBoolean(index_Selected));
    } else {
      model.setSelected(false);
    }
  }

  @Override
  public final boolean exists(LocalDebuggingBean model, DatabaseWrapper wrapper) {
    // A bean whose i is 0 or less is reported absent without querying, because && skips the count;
    // otherwise a count query with the primary-key clause checks whether the row is there.
    return model.getI() > 0 && SQLite.selectCountOf()
    .from(LocalDebuggingBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocalDebuggingBean model) {
    // Matches a row by i alone; exists uses this as its WHERE clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(i.eq(model.getI()));
    return clause;
  }
}
