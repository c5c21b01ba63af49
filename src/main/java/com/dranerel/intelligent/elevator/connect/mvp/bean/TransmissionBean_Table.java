/*
 * Maps TransmissionBean objects to the `TransmissionBean` SQLite table. The static Property fields
 * name the eleven columns for typed queries, the bind methods push getter values into positional
 * placeholders or ContentValues, and loadFromCursor fills a model from a row through its setters.
 * The two boolean fields are stored as INTEGER 1 or 0 and read back as false when missing or NULL.
 * id is an autoincrement key: inserts may leave it out, updateAutoIncrement writes the assigned
 * value back, and update, delete and exists find a row by id alone. Placeholder order in the SQL
 * strings, the bind methods and ALL_COLUMN_PROPERTIES must stay in step.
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

public final class TransmissionBean_Table extends ModelAdapter<TransmissionBean> {
  /**
   * Primary key column and the only one used by getPrimaryConditionClause.
   */
  public static final Property<Long> id =
      new Property<>(TransmissionBean.class, "id");

  public static final Property<Integer> schedule =
      new Property<>(TransmissionBean.class, "schedule");

  public static final Property<String> fileName =
      new Property<>(TransmissionBean.class, "fileName");

  public static final Property<String> filetype =
      new Property<>(TransmissionBean.class, "filetype");

  public static final Property<String> fileSize =
      new Property<>(TransmissionBean.class, "fileSize");

  public static final Property<String> downloadStatus =
      new Property<>(TransmissionBean.class, "downloadStatus");

  public static final Property<String> types =
      new Property<>(TransmissionBean.class, "types");

  public static final Property<String> page =
      new Property<>(TransmissionBean.class, "page");

  public static final Property<String> fuID =
      new Property<>(TransmissionBean.class, "fuID");

  /**
   * Typed Boolean for building queries, although the column itself holds the integers 1 and 0.
   */
  public static final Property<Boolean> chengXuFile =
      new Property<>(TransmissionBean.class, "chengXuFile");

  public static final Property<Boolean> slide =
      new Property<>(TransmissionBean.class, "slide");

  public TransmissionBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TransmissionBean> getModelClass() {
    return TransmissionBean.class;
  }

  @Override
  public final String getTableName() {
    return "`TransmissionBean`";
  }

  @Override
  public final TransmissionBean newInstance() {
    return new TransmissionBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded turns "slide" into "`slide`", so bare and quoted names reach the same case; an
    // unknown name or different letter case throws IllegalArgumentException.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`":
      return id;
      case "`schedule`":
      return schedule;
      case "`fileName`":
      return fileName;
      case "`filetype`":
      return filetype;
      case "`fileSize`":
      return fileSize;
      case "`downloadStatus`":
      return downloadStatus;
      case "`types`":
      return types;
      case "`page`":
      return page;
      case "`fuID`":
      return fuID;
      case "`chengXuFile`":
      return chengXuFile;
      case "`slide`":
      return slide;
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Names the key column SQLite fills in on insert, without the backticks getTableName uses.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(TransmissionBean model, Number number) {
    model.setId(number.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(TransmissionBean model) {
    return model.getId();
  }

  /**
   * An autoincrement saver fits because id is assigned by SQLite; it relies on
   * getAutoIncrementingId and updateAutoIncrement above.
   */
  @Override
  public final ModelSaver<TransmissionBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TransmissionBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TransmissionBean model) {
    // Ten values without id, so an insert from them lets SQLite pick the key; bindToContentValues
    // adds id in front.
    values.put("`schedule`", model.getSchedule());
    values.put("`fileName`", model.getFileName());
    values.put("`filetype`", model.getFiletype());
    values.put("`fileSize`", model.getFileSize());
    values.put("`downloadStatus`", model.getDownloadStatus());
    values.put("`types`", model.getTypes());
    values.put("`page`", model.getPage());
    values.put("`fuID`", model.getFuID());
    // The flags are turned into 1 or 0 to match the INTEGER columns in getCreationQuery.
    values.put("`chengXuFile`", model.isChengXuFile() ? 1 : 0);
    values.put("`slide`", model.isSlide() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, TransmissionBean model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TransmissionBean model,
      int start) {
    // Placeholders shift by start: start 0 fills ?1 to ?10 of getInsertStatementQuery, start 1
    // fills ?2 to ?11 after id. The int schedule is widened to a long for binding.
    statement.bindLong(1 + start, model.getSchedule());
    statement.bindStringOrNull(2 + start, model.getFileName());
    statement.bindStringOrNull(3 + start, model.getFiletype());
    statement.bindStringOrNull(4 + start, model.getFileSize());
    statement.bindStringOrNull(5 + start, model.getDownloadStatus());
    statement.bindStringOrNull(6 + start, model.getTypes());
    statement.bindStringOrNull(7 + start, model.getPage());
    statement.bindStringOrNull(8 + start, model.getFuID());
    // true binds 1 and false binds 0; loadFromCursor turns these back into booleans.
    statement.bindLong(9 + start, model.isChengXuFile() ? 1L : 0L);
    statement.bindLong(10 + start, model.isSlide() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TransmissionBean model) {
    int start = 0;
    // id fills placeholder 1 of getCompiledStatementQuery and the literal start 1 moves the ten
    // other values to 2 through 11.
    statement.bindLong(1 + start, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TransmissionBean model) {
    // Placeholders 1 to 11 follow the SET list of getUpdateStatementQuery and 12 is the WHERE key,
    // so id is bound twice; a row with id 3 keeps id 3 while its other columns are overwritten.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getSchedule());
    statement.bindStringOrNull(3, model.getFileName());
    statement.bindStringOrNull(4, model.getFiletype());
    statement.bindStringOrNull(5, model.getFileSize());
    statement.bindStringOrNull(6, model.getDownloadStatus());
    statement.bindStringOrNull(7, model.getTypes());
    statement.bindStringOrNull(8, model.getPage());
    statement.bindStringOrNull(9, model.getFuID());
    statement.bindLong(10, model.isChengXuFile() ? 1L : 0L);
    statement.bindLong(11, model.isSlide() ? 1L : 0L);
    statement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TransmissionBean model) {
    // Only the key is bound because the delete query filters on id alone.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out so SQLite assigns it; the ten placeholders follow bindToInsertStatement with
    // start 0.
    return "INSERT INTO `TransmissionBean`(`schedule`,`fileName`,`filetype`,`fileSize`,`downloadStatus`,`types`,`page`,`fuID`,`chengXuFile`,`slide`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same insert with id first and eleven placeholders, filled by bindToStatement.
    return "INSERT INTO `TransmissionBean`(`id`,`schedule`,`fileName`,`filetype`,`fileSize`,`downloadStatus`,`types`,`page`,`fuID`,`chengXuFile`,`slide`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TransmissionBean` SET `id`=?,`schedule`=?,`fileName`=?,`filetype`=?,`fileSize`=?,`downloadStatus`=?,`types`=?,`page`=?,`fuID`=?,`chengXuFile`=?,`slide`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TransmissionBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is; schedule and the two flags are INTEGER, the
    // other non-key columns TEXT.
    return "CREATE TABLE IF NOT EXISTS `TransmissionBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `schedule` INTEGER, `fileName` TEXT, `filetype` TEXT, `fileSize` TEXT, `downloadStatus` TEXT, `types` TEXT, `page` TEXT, `fuID` TEXT, `chengXuFile` INTEGER, `slide` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TransmissionBean model) {
    // Columns are read by name, so the order of a SELECT does not matter; the OrDefault readers
    // give a default value when a column is absent or NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setSchedule(cursor.getIntOrDefault("schedule"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setFiletype(cursor.getStringOrDefault("filetype"));
    model.setFileSize(cursor.getStringOrDefault("fileSize"));
    model.setDownloadStatus(cursor.getStringOrDefault("downloadStatus"));
    model.setTypes(cursor.getStringOrDefault("types"));
    model.setPage(cursor.getStringOrDefault("page"));
    model.setFuID(cursor.getStringOrDefault("fuID"));
    // The flag is read by index so that a missing column (index -1) or a NULL value can be told
    // apart from a stored value; both cases set false, so a row whose chengXuFile is NULL loads as
    // false.
    int index_chengXuFile = cursor.getColumnIndex("chengXuFile");
    if(index_chengXuFile != -1 && !cursor.isNull(index_chengXuFile)) {
      model.setChengXuFile(cursor.getBoolean(index_chengXuFile));
    } else {
      model.setChengXuFile(false);
    }
    // Same missing-or-NULL handling as chengXuFile above.
    int index_slide = cursor.getColumnIndex("slide");
    if(index_slide != -1 && !cursor.isNull(index_slide)) {
      model.setSlide(cursor.getBoolean(index_slide));
    } else {
      model.setSlide(false);
    }
  }

  @Override
  public final boolean exists(TransmissionBean model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a new bean still at id 0 is reported absent without a
    // query; otherwise a COUNT filtered by the primary clause decides.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(TransmissionBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TransmissionBean model) {
    // Builds the single condition id = model id, the same key the update and delete statements
    // filter on.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Order matches getCompiledStatementQuery; it must stay below the Property fields, since static
   * fields initialise in textual order and an earlier position would fill it with nulls.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, schedule, fileName, filetype, fileSize, downloadStatus, types, page, fuID, chengXuFile, slide};
}
