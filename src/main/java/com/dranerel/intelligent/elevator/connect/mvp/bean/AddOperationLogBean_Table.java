/*
 * Maps AddOperationLogBean objects to and from the SQLite table `AddOperationLogBean` for DBFlow,
 * which has an autoincrement `id` key and 17 TEXT columns. The static Property fields name the
 * columns for typed queries, the query-string methods give the SQL, and each bind method fills the
 * ? placeholders of its matching statement in the same column order. Plain inserts leave `id` out
 * so the database assigns it, and updateAutoIncrement writes the new key back into the model.
 * Update, delete and exists all find a row by `id`, and loadFromCursor reads a row back by column
 * name.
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

public final class AddOperationLogBean_Table extends ModelAdapter<AddOperationLogBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(AddOperationLogBean.class,
      "id");

  public static final Property<String> jobNo = new Property<>(AddOperationLogBean.class,
      "jobNo");

  public static final Property<String> name = new Property<>(AddOperationLogBean.class,
      "name");

  public static final Property<String> method = new Property<>(AddOperationLogBean.class,
      "method");

  public static final Property<String> logName = new Property<>(AddOperationLogBean.class,
      "logName");

  public static final Property<String> cpuCode = new Property<>(AddOperationLogBean.class,
      "cpuCode");

  public static final Property<String> softwareNo = new Property<>(AddOperationLogBean.class,
      "softwareNo");

  public static final Property<String> eleContractNo = new Property<>(AddOperationLogBean.class,
      "eleContractNo");

  public static final Property<String> contractGetway = new Property<>(AddOperationLogBean.class,
      "contractGetway");

  public static final Property<String> functionId = new Property<>(AddOperationLogBean.class,
      "functionId");

  public static final Property<String> requestType = new Property<>(AddOperationLogBean.class,
      "requestType");

  public static final Property<String> responseType = new Property<>(AddOperationLogBean.class,
      "responseType");

  public static final Property<String> createTime = new Property<>(AddOperationLogBean.class,
      "createTime");

  public static final Property<String> interfaceTime = new Property<>(AddOperationLogBean.class,
      "interfaceTime");

  public static final Property<String> taskNo = new Property<>(AddOperationLogBean.class,
      "taskNo");

  public static final Property<String> taskStepNo = new Property<>(AddOperationLogBean.class,
      "taskStepNo");

  public static final Property<String> taskName = new Property<>(AddOperationLogBean.class,
          "taskName");

  public static final Property<String> bluetoothMac = new Property<>(AddOperationLogBean.class,
          "bluetoothMac");

  /**
   * Same order as the CREATE TABLE columns, id first; getAllColumnProperties returns this very
   * array, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,jobNo,name,method,logName,cpuCode,softwareNo,eleContractNo,contractGetway,functionId,requestType,responseType,createTime,interfaceTime,taskNo,taskStepNo,taskName,bluetoothMac};

  /**
   * The DatabaseDefinition goes to ModelAdapter, which ties this adapter to that database.
   */
  public AddOperationLogBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AddOperationLogBean> getModelClass() {
    return AddOperationLogBean.class;
  }

  @Override
  public final String getTableName() {
    return "`AddOperationLogBean`";
  }

  @Override
  public final AddOperationLogBean newInstance() {
    // An empty model that loadFromCursor then fills column by column.
    return new AddOperationLogBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded puts backticks around a bare name, so "jobNo" and "`jobNo`" reach the same
    // case; any name not in this table, such as one from another table, throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`jobNo`": {
        return jobNo;
      }
      case "`name`": {
        return name;
      }
      case "`method`": {
        return method;
      }
      case "`logName`": {
        return logName;
      }
      case "`cpuCode`": {
        return cpuCode;
      }
      case "`softwareNo`": {
        return softwareNo;
      }
      case "`eleContractNo`": {
        return eleContractNo;
      }
      case "`contractGetway`": {
        return contractGetway;
      }
      case "`functionId`": {
        return functionId;
      }
      case "`requestType`": {
        return requestType;
      }
      case "`responseType`": {
        return responseType;
      }
      case "`createTime`": {
        return createTime;
      }
      case "`interfaceTime`": {
        return interfaceTime;
      }
      case "`taskNo`": {
        return taskNo;
      }
      case "`taskStepNo`": {
        return taskStepNo;
      }
      case "`taskName`": {
        return taskName;
      }
      case "`bluetoothMac`": {
        return bluetoothMac;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(AddOperationLogBean model, Number id) {
    // Receives the key SQLite produced for a new row; longValue() turns any Number type into the
    // long the model stores.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(AddOperationLogBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Bare column name, without the backticks used in the ContentValues keys and SQL strings.
    return "id";
  }

  @Override
  public final ModelSaver<AddOperationLogBean> createSingleModelSaver() {
    // An auto-increment saver fits because `id` is AUTOINCREMENT: it can insert without an id and
    // then use updateAutoIncrement to copy the generated key into the model.
    return new AutoIncrementModelSaver<AddOperationLogBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      AddOperationLogBean model) {
    // id is left out so the database picks the key; every value is a String, and a null getter
    // result is stored as SQL NULL.
    contentValues.put("`jobNo`", model.getJobNo());
    contentValues.put("`name`", model.getName());
    contentValues.put("`method`", model.getMethod());
    contentValues.put("`logName`", model.getLogName());
    contentValues.put("`cpuCode`", model.getCpuCode());
    contentValues.put("`softwareNo`", model.getSoftwareNo());
    contentValues.put("`eleContractNo`", model.getEleContractNo());
    contentValues.put("`contractGetway`", model.getContractGetway());
    contentValues.put("`functionId`", model.getFunctionId());
    contentValues.put("`requestType`", model.getRequestType());
    contentValues.put("`responseType`", model.getResponseType());
    contentValues.put("`createTime`", model.getCreateTime());
    contentValues.put("`interfaceTime`", model.getInterfaceTime());
    contentValues.put("`taskNo`", model.getTaskNo());
    contentValues.put("`taskStepNo`", model.getTaskStepNo());
    contentValues.put("`taskName`", model.getTaskName());
    contentValues.put("`bluetoothMac`", model.getBluetoothMac());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      AddOperationLogBean model) {
    // Full row with the key already known: id first, then the same 17 text columns as an insert.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      AddOperationLogBean model, int start) {
    // Placeholders are 1-based and shifted by start: with start 0 the 17 values fill ?1 to ?17 of
    // getInsertStatementQuery, while bindToStatement passes 1 so they fill ?2 to ?18 after id; a
    // null string is bound as NULL.
    statement.bindStringOrNull(1 + start, model.getJobNo());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getMethod());
    statement.bindStringOrNull(4 + start, model.getLogName());
    statement.bindStringOrNull(5 + start, model.getCpuCode());
    statement.bindStringOrNull(6 + start, model.getSoftwareNo());
    statement.bindStringOrNull(7 + start, model.getEleContractNo());
    statement.bindStringOrNull(8 + start, model.getContractGetway());
    statement.bindStringOrNull(9 + start, model.getFunctionId());
    statement.bindStringOrNull(10 + start, model.getRequestType());
    statement.bindStringOrNull(11 + start, model.getResponseType());
    statement.bindStringOrNull(12 + start, model.getCreateTime());
    statement.bindStringOrNull(13 + start, model.getInterfaceTime());
    statement.bindStringOrNull(14 + start, model.getTaskNo());
    statement.bindStringOrNull(15 + start, model.getTaskStepNo());
    statement.bindStringOrNull(16 + start, model.getTaskName());
    statement.bindStringOrNull(17 + start, model.getBluetoothMac());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AddOperationLogBean model) {
    // start stays 0, so id takes placeholder 1 of getCompiledStatementQuery and start + 1 moves
    // the other 17 values to 2 through 18.
    int start = 0;
    statement.bindLong(1 + start, model.getId());
    bindToInsertStatement(statement, model, start + 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      AddOperationLogBean model) {
    // Placeholders 1 to 18 are the SET list of getUpdateStatementQuery, id included, and 19 is the
    // WHERE `id`=? key; both get the same id, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getJobNo());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getMethod());
    statement.bindStringOrNull(5, model.getLogName());
    statement.bindStringOrNull(6, model.getCpuCode());
    statement.bindStringOrNull(7, model.getSoftwareNo());
    statement.bindStringOrNull(8, model.getEleContractNo());
    statement.bindStringOrNull(9, model.getContractGetway());
    statement.bindStringOrNull(10, model.getFunctionId());
    statement.bindStringOrNull(11, model.getRequestType());
    statement.bindStringOrNull(12, model.getResponseType());
    statement.bindStringOrNull(13, model.getCreateTime());
    statement.bindStringOrNull(14, model.getInterfaceTime());
    statement.bindStringOrNull(15, model.getTaskNo());
    statement.bindStringOrNull(16, model.getTaskStepNo());
    statement.bindStringOrNull(17, model.getTaskName());
    statement.bindStringOrNull(18, model.getBluetoothMac());
    // Must stay one past the last SET index; adding a column shifts this number.
    statement.bindLong(19, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      AddOperationLogBean model) {
    // The single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seventeen placeholders, one for each column after id; this list and bindToInsertStatement
    // must keep the same order.
    return "INSERT INTO `AddOperationLogBean`(`jobNo`,`name`,`method`,`logName`,`cpuCode`,`softwareNo`,`eleContractNo`,`contractGetway`,`functionId`,`requestType`,`responseType`,`createTime`,`interfaceTime`,`taskNo`,`taskStepNo`,`taskName`,`bluetoothMac`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with id as the first of 18 columns, bound by bindToStatement.
    return "INSERT INTO `AddOperationLogBean`(`id`,`jobNo`,`name`,`method`,`logName`,`cpuCode`,`softwareNo`,`eleContractNo`,`contractGetway`,`functionId`,`requestType`,`responseType`,`createTime`,`interfaceTime`,`taskNo`,`taskStepNo`,`taskName`,`bluetoothMac`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AddOperationLogBean` SET `id`=?,`jobNo`=?,`name`=?,`method`=?,`logName`=?,`cpuCode`=?,`softwareNo`=?,`eleContractNo`=?,`contractGetway`=?,`functionId`=?,`requestType`=?,`responseType`=?,`createTime`=?,`interfaceTime`=?,`taskNo`=?,`taskStepNo`=?,`taskName`=?,`bluetoothMac`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AddOperationLogBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op once the table is there, so a column added only here does
    // not reach a table that already exists.
    return "CREATE TABLE IF NOT EXISTS `AddOperationLogBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `jobNo` TEXT, `name` TEXT, `method` TEXT, `logName` TEXT, `cpuCode` TEXT, `softwareNo` TEXT, `eleContractNo` TEXT, `contractGetway` TEXT, `functionId` TEXT, `requestType` TEXT, `responseType` TEXT, `createTime` TEXT, `interfaceTime` TEXT, `taskNo` TEXT, `taskStepNo` TEXT, `taskName` TEXT, `bluetoothMac` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AddOperationLogBean model) {
    // Columns are looked up by name, so their order in the cursor does not matter; the OrDefault
    // getters fall back to a default value when a column is missing or NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setJobNo(cursor.getStringOrDefault("jobNo"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setMethod(cursor.getStringOrDefault("method"));
    model.setLogName(cursor.getStringOrDefault("logName"));
    model.setCpuCode(cursor.getStringOrDefault("cpuCode"));
    model.setSoftwareNo(cursor.getStringOrDefault("softwareNo"));
    model.setEleContractNo(cursor.getStringOrDefault("eleContractNo"));
    model.setContractGetway(cursor.getStringOrDefault("contractGetway"));
    model.setFunctionId(cursor.getStringOrDefault("functionId"));
    model.setRequestType(cursor.getStringOrDefault("requestType"));
    model.setResponseType(cursor.getStringOrDefault("responseType"));
    model.setCreateTime(cursor.getStringOrDefault("createTime"));
    model.setInterfaceTime(cursor.getStringOrDefault("interfaceTime"));
    model.setTaskNo(cursor.getStringOrDefault("taskNo"));
    model.setTaskStepNo(cursor.getStringOrDefault("taskStepNo"));
    model.setTaskName(cursor.getStringOrDefault("taskName"));
    model.setBluetoothMac(cursor.getStringOrDefault("bluetoothMac"));
  }

  @Override
  public final boolean exists(AddOperationLogBean model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false at once with no query, so a model that was never inserted
    // counts as absent; otherwise a SELECT COUNT on the key condition checks whether that row is
    // there.
    return model.getId() > 0 && SQLite.selectCountOf()
        .from(AddOperationLogBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AddOperationLogBean model) {
    // Builds the `id` = value condition used by exists; a model with id 7 yields WHERE `id`=7.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
