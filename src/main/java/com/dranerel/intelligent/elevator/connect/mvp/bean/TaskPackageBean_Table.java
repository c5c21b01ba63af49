/*
 * Maps TaskPackageBean objects to the `TaskPackageBean` SQLite table through DBFlow's
 * ModelAdapter. The static Property fields name the ten columns for typed queries. The bind
 * methods copy getter values into positional placeholders or ContentValues, and loadFromCursor
 * copies a row back through the setters. Column order is written out in three places that must
 * agree: the SQL strings, the positional bind methods and ALL_COLUMN_PROPERTIES. The id column is
 * an autoincrement primary key, so inserts may leave it out and updateAutoIncrement writes the
 * assigned key back, while update, delete and exists find a row by id alone.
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

public final class TaskPackageBean_Table extends ModelAdapter<TaskPackageBean> {
  /**
   * Primary key column and the only column getPrimaryConditionClause uses, so every update, delete
   * and existence check is keyed on it.
   */
  public static final Property<Long> id =
      new Property<>(TaskPackageBean.class, "id");

  public static final Property<String> fileName =
      new Property<>(TaskPackageBean.class, "fileName");

  /**
   * Spelled with a lowercase "t", unlike fileName and filePath; getProperty matches names exactly
   * after quoting, so "fileType" would not resolve to this column.
   */
  public static final Property<String> filetype =
      new Property<>(TaskPackageBean.class, "filetype");

  public static final Property<String> filePath =
      new Property<>(TaskPackageBean.class, "filePath");

  public static final Property<String> deadline =
      new Property<>(TaskPackageBean.class, "deadline");

  public static final Property<String> fileSize =
      new Property<>(TaskPackageBean.class, "fileSize");

  public static final Property<String> taskNumber =
      new Property<>(TaskPackageBean.class, "taskNumber");

  public static final Property<String> taskName =
      new Property<>(TaskPackageBean.class, "taskName");

  public static final Property<String> zipName =
      new Property<>(TaskPackageBean.class, "zipName");

  public static final Property<String> collection =
      new Property<>(TaskPackageBean.class, "collection");

  public TaskPackageBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TaskPackageBean> getModelClass() {
    return TaskPackageBean.class;
  }

  /**
   * Returns the name already wrapped in backticks, the same quoting every SQL string below uses.
   */
  @Override
  public final String getTableName() {
    return "`TaskPackageBean`";
  }

  @Override
  public final TaskPackageBean newInstance() {
    return new TaskPackageBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "deadline" and "`deadline`" both reach the
    // same case; any other spelling, including a change of letter case, falls to the default and
    // throws.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`":
      return id;
      case "`fileName`":
      return fileName;
      case "`filetype`":
      return filetype;
      case "`filePath`":
      return filePath;
      case "`deadline`":
      return deadline;
      case "`fileSize`":
      return fileSize;
      case "`taskNumber`":
      return taskNumber;
      case "`taskName`":
      return taskName;
      case "`zipName`":
      return zipName;
      case "`collection`":
      return collection;
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Names the column SQLite fills in on insert; unlike getTableName it is returned without
   * backticks.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(TaskPackageBean model, Number number) {
    model.setId(number.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(TaskPackageBean model) {
    return model.getId();
  }

  /**
   * An autoincrement saver fits because SQLite assigns id; it works through getAutoIncrementingId
   * and updateAutoIncrement above.
   */
  @Override
  public final ModelSaver<TaskPackageBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TaskPackageBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskPackageBean model) {
    // Every column except id is put here, so an insert built from these values lets SQLite choose
    // the key; bindToContentValues adds id for the full row.
    values.put("`fileName`", model.getFileName());
    values.put("`filetype`", model.getFiletype());
    values.put("`filePath`", model.getFilePath());
    values.put("`deadline`", model.getDeadline());
    values.put("`fileSize`", model.getFileSize());
    values.put("`taskNumber`", model.getTaskNumber());
    values.put("`taskName`", model.getTaskName());
    values.put("`zipName`", model.getZipName());
    values.put("`collection`", model.getCollection());
  }

  @Override
  public final void bindToContentValues(ContentValues values, TaskPackageBean model) {
    // id goes in first, then the shared nine columns, giving all ten.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaskPackageBean model,
      int start) {
    // Placeholders are shifted by start: with start 0 the nine values fill ?1 to ?9 of
    // getInsertStatementQuery; with start 1 they fill ?2 to ?10 after id. bindStringOrNull binds
    // SQL NULL when a getter returns null.
    statement.bindStringOrNull(1 + start, model.getFileName());
    statement.bindStringOrNull(2 + start, model.getFiletype());
    statement.bindStringOrNull(3 + start, model.getFilePath());
    statement.bindStringOrNull(4 + start, model.getDeadline());
    statement.bindStringOrNull(5 + start, model.getFileSize());
    statement.bindStringOrNull(6 + start, model.getTaskNumber());
    statement.bindStringOrNull(7 + start, model.getTaskName());
    statement.bindStringOrNull(8 + start, model.getZipName());
    statement.bindStringOrNull(9 + start, model.getCollection());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TaskPackageBean model) {
    int start = 0;
    // id takes placeholder 1 of getCompiledStatementQuery, and the literal 1 passed as start moves
    // the other nine values to 2 through 10; the local start only offsets this one bind.
    statement.bindLong(1 + start, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaskPackageBean model) {
    // The first ten placeholders follow the SET list of getUpdateStatementQuery, so id is bound
    // here as a value and again as the WHERE key; a row with id 5 is rewritten as id 5 with the
    // new column values.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getFileName());
    statement.bindStringOrNull(3, model.getFiletype());
    statement.bindStringOrNull(4, model.getFilePath());
    statement.bindStringOrNull(5, model.getDeadline());
    statement.bindStringOrNull(6, model.getFileSize());
    statement.bindStringOrNull(7, model.getTaskNumber());
    statement.bindStringOrNull(8, model.getTaskName());
    statement.bindStringOrNull(9, model.getZipName());
    statement.bindStringOrNull(10, model.getCollection());
    // Placeholder 11 belongs to WHERE `id`=? and selects the row to change.
    statement.bindLong(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaskPackageBean model) {
    // Only the key is bound because the delete query filters on id alone.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out so SQLite assigns it; the nine placeholders follow the order
    // bindToInsertStatement uses with start 0.
    return "INSERT INTO `TaskPackageBean`(`fileName`,`filetype`,`filePath`,`deadline`,`fileSize`,`taskNumber`,`taskName`,`zipName`,`collection`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same insert with id first and ten placeholders, filled by bindToStatement.
    return "INSERT INTO `TaskPackageBean`(`id`,`fileName`,`filetype`,`filePath`,`deadline`,`fileSize`,`taskNumber`,`taskName`,`zipName`,`collection`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TaskPackageBean` SET `id`=?,`fileName`=?,`filetype`=?,`filePath`=?,`deadline`=?,`fileSize`=?,`taskNumber`=?,`taskName`=?,`zipName`=?,`collection`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskPackageBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is; every non-key column is TEXT, so deadline
    // and fileSize are stored as strings whatever they hold.
    return "CREATE TABLE IF NOT EXISTS `TaskPackageBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileName` TEXT, `filetype` TEXT, `filePath` TEXT, `deadline` TEXT, `fileSize` TEXT, `taskNumber` TEXT, `taskName` TEXT, `zipName` TEXT, `collection` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskPackageBean model) {
    // Columns are read by name rather than position, so the order of a SELECT does not matter; the
    // OrDefault readers give a default value when a column is absent or NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setFiletype(cursor.getStringOrDefault("filetype"));
    model.setFilePath(cursor.getStringOrDefault("filePath"));
    model.setDeadline(cursor.getStringOrDefault("deadline"));
    model.setFileSize(cursor.getStringOrDefault("fileSize"));
    model.setTaskNumber(cursor.getStringOrDefault("taskNumber"));
    model.setTaskName(cursor.getStringOrDefault("taskName"));
    model.setZipName(cursor.getStringOrDefault("zipName"));
    model.setCollection(cursor.getStringOrDefault("collection"));
  }

  @Override
  public final boolean exists(TaskPackageBean model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model whose id is zero or negative is reported absent
    // without any query; otherwise a COUNT filtered by the primary clause decides.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(TaskPackageBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskPackageBean model) {
    // Builds the single condition id = model id, the same key the update and delete statements
    // filter on.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Order matches getCompiledStatementQuery. Static fields initialise in textual order, so this
   * array must stay below the Property fields; declared above them it would hold nulls.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, fileName, filetype, filePath, deadline, fileSize, taskNumber, taskName, zipName, collection};
}
