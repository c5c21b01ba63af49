/*
 * Maps LocalFolderBean objects to and from the `LocalFolderBean` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for typed queries. Each
 * SQL-text method returns placeholders in an order that its matching bind method must follow
 * exactly. Inserts leave out `id` so SQLite's AUTOINCREMENT assigns it, and the auto-increment
 * saver then writes the new key back through updateAutoIncrement. Updates, deletes, the existence
 * check and the primary clause all find rows by `id`, while loadFromCursor rebuilds a model from a
 * query row.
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
 * Holds no per-instance state beyond the DatabaseDefinition passed to the superclass; all column
 * metadata is static.
 */
public final class LocalFolderBean_Table extends ModelAdapter<LocalFolderBean> {
  /**
   * Each Property ties a column name to LocalFolderBean for building typed conditions such as
   * id.eq(5), so every name must match its column in getCreationQuery.
   */
  public static final Property<String> rowId = new Property<String>(LocalFolderBean.class, "rowId");

  public static final Property<Long> id = new Property<Long>(LocalFolderBean.class, "id");

  public static final Property<String> user = new Property<String>(LocalFolderBean.class, "user");

  public static final Property<String> fileType = new Property<String>(LocalFolderBean.class, "fileType");

  public static final Property<String> pfileId = new Property<String>(LocalFolderBean.class, "pfileId");

  public static final Property<String> lastUpdatedBy = new Property<String>(LocalFolderBean.class, "lastUpdatedBy");

  public static final Property<String> levels = new Property<String>(LocalFolderBean.class, "levels");

  public static final Property<Integer> repeatNo = new Property<Integer>(LocalFolderBean.class, "repeatNo");

  public static final Property<String> creationDate = new Property<String>(LocalFolderBean.class, "creationDate");

  public static final Property<String> createdBy = new Property<String>(LocalFolderBean.class, "createdBy");

  public static final Property<String> fileName = new Property<String>(LocalFolderBean.class, "fileName");

  public static final Property<String> lastUpdateDate = new Property<String>(LocalFolderBean.class, "lastUpdateDate");

  public static final Property<String> jobNo = new Property<String>(LocalFolderBean.class, "jobNo");

  public static final Property<String> page = new Property<String>(LocalFolderBean.class, "page");

  public static final Property<String> pageSize = new Property<String>(LocalFolderBean.class, "pageSize");

  public static final Property<String> objectVersionNumber = new Property<String>(LocalFolderBean.class, "objectVersionNumber");

  public static final Property<String> path = new Property<String>(LocalFolderBean.class, "path");

  public static final Property<String> iconSIze = new Property<String>(LocalFolderBean.class, "iconSIze");

  public static final Property<Boolean> Selected = new Property<Boolean>(LocalFolderBean.class, "Selected");

  public static final Property<String> type = new Property<String>(LocalFolderBean.class, "type");

  /**
   * The order matches the CREATE TABLE and UPDATE column lists, with `rowId` before `id`;
   * getAllColumnProperties returns this same array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{rowId,id,user,fileType,pfileId,lastUpdatedBy,levels,repeatNo,creationDate,createdBy,fileName,lastUpdateDate,jobNo,page,pageSize,objectVersionNumber,path,iconSIze,Selected,type};

  public LocalFolderBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocalFolderBean> getModelClass() {
    return LocalFolderBean.class;
  }

  @Override
  public final String getTableName() {
    return "`LocalFolderBean`";
  }

  @Override
  public final LocalFolderBean newInstance() {
    return new LocalFolderBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach the `id` case.
    // The string switch is case-sensitive, so any unlisted or differently cased name falls to the
    // default and throws.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`rowId`": {
        return rowId;
      }
      case "`id`": {
        return id;
      }
      case "`user`": {
        return user;
      }
      case "`fileType`": {
        return fileType;
      }
      case "`pfileId`": {
        return pfileId;
      }
      case "`lastUpdatedBy`": {
        return lastUpdatedBy;
      }
      case "`levels`": {
        return levels;
      }
      case "`repeatNo`": {
        return repeatNo;
      }
      case "`creationDate`": {
        return creationDate;
      }
      case "`createdBy`": {
        return createdBy;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`lastUpdateDate`": {
        return lastUpdateDate;
      }
      case "`jobNo`": {
        return jobNo;
      }
      case "`page`": {
        return page;
      }
      case "`pageSize`": {
        return pageSize;
      }
      case "`objectVersionNumber`": {
        return objectVersionNumber;
      }
      case "`path`": {
        return path;
      }
      case "`iconSIze`": {
        return iconSIze;
      }
      case "`Selected`": {
        return Selected;
      }
      case "`type`": {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LocalFolderBean model, Number id) {
    // Receives the key SQLite assigned on insert; longValue() narrows whatever Number type arrives
    // to the long id field.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(LocalFolderBean model) {
    // An id of 0 or less is what exists treats as a row that was never stored.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<LocalFolderBean> createSingleModelSaver() {
    // With this saver, an insert can go through the statement that omits `id`, and the key SQLite
    // assigns is then stored back on the model through updateAutoIncrement.
    return new AutoIncrementModelSaver<LocalFolderBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocalFolderBean model) {
    // Fills every column except `id`, so an insert from these values leaves the key to
    // AUTOINCREMENT; Selected goes in as 1 or 0 to suit its INTEGER column.
    values.put("`rowId`", model.getRowId());
    values.put("`user`", model.getUser());
    values.put("`fileType`", model.getFileType());
    values.put("`pfileId`", model.getPfileId());
    values.put("`lastUpdatedBy`", model.getLastUpdatedBy());
    values.put("`levels`", model.getLevels());
    values.put("`repeatNo`", model.getRepeatNo());
    values.put("`creationDate`", model.getCreationDate());
    values.put("`createdBy`", model.getCreatedBy());
    values.put("`fileName`", model.getFileName());
    values.put("`lastUpdateDate`", model.getLastUpdateDate());
    values.put("`jobNo`", model.getJobNo());
    values.put("`page`", model.getPage());
    values.put("`pageSize`", model.getPageSize());
    values.put("`objectVersionNumber`", model.getObjectVersionNumber());
    values.put("`path`", model.getPath());
    values.put("`iconSIze`", model.getIconSIze());
    values.put("`Selected`", model.isSelected() ? 1 : 0);
    values.put("`type`", model.getType());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocalFolderBean model) {
    // Puts `id` first and then reuses the insert values, so the result holds all twenty columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LocalFolderBean model,
      int start) {
    // Every position is offset by start. With start 0 these binds fill the 19 placeholders of
    // getInsertStatementQuery in order, from rowId at 1 to type at 19.
    statement.bindStringOrNull(1 + start, model.getRowId());
    statement.bindStringOrNull(2 + start, model.getUser());
    statement.bindStringOrNull(3 + start, model.getFileType());
    statement.bindStringOrNull(4 + start, model.getPfileId());
    statement.bindStringOrNull(5 + start, model.getLastUpdatedBy());
    statement.bindStringOrNull(6 + start, model.getLevels());
    statement.bindLong(7 + start, model.getRepeatNo());
    statement.bindStringOrNull(8 + start, model.getCreationDate());
    statement.bindStringOrNull(9 + start, model.getCreatedBy());
    statement.bindStringOrNull(10 + start, model.getFileName());
    statement.bindStringOrNull(11 + start, model.getLastUpdateDate());
    statement.bindStringOrNull(12 + start, model.getJobNo());
    statement.bindStringOrNull(13 + start, model.getPage());
    statement.bindStringOrNull(14 + start, model.getPageSize());
    statement.bindStringOrNull(15 + start, model.getObjectVersionNumber());
    statement.bindStringOrNull(16 + start, model.getPath());
    statement.bindStringOrNull(17 + start, model.getIconSIze());
    // The statement has no boolean binding, so Selected is written as 1 for true and 0 for false,
    // the form loadFromCursor reads back.
    statement.bindLong(18 + start, model.isSelected() ? 1 : 0);
    statement.bindStringOrNull(19 + start, model.getType());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LocalFolderBean model) {
    int start = 0;
    // `id` takes placeholder 1 of getCompiledStatementQuery, and the insert fields are then
    // shifted by start 1. As a result rowId lands at 1+1=2 and type at 19+1=20, covering all 20
    // placeholders.
    statement.bindLong(1 + start, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocalFolderBean model) {
    // Positions follow the SET list of getUpdateStatementQuery, where rowId comes before id, so
    // this order differs from bindToStatement. Adding or moving a column means renumbering every
    // later bind.
    statement.bindStringOrNull(1, model.getRowId());
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getUser());
    statement.bindStringOrNull(4, model.getFileType());
    statement.bindStringOrNull(5, model.getPfileId());
    statement.bindStringOrNull(6, model.getLastUpdatedBy());
    statement.bindStringOrNull(7, model.getLevels());
    statement.bindLong(8, model.getRepeatNo());
    statement.bindStringOrNull(9, model.getCreationDate());
    statement.bindStringOrNull(10, model.getCreatedBy());
    statement.bindStringOrNull(11, model.getFileName());
    statement.bindStringOrNull(12, model.getLastUpdateDate());
    statement.bindStringOrNull(13, model.getJobNo());
    statement.bindStringOrNull(14, model.getPage());
    statement.bindStringOrNull(15, model.getPageSize());
    statement.bindStringOrNull(16, model.getObjectVersionNumber());
    statement.bindStringOrNull(17, model.getPath());
    statement.bindStringOrNull(18, model.getIconSIze());
    statement.bindLong(19, model.isSelected() ? 1 : 0);
    statement.bindStringOrNull(20, model.getType());
    // Placeholder 21 is the WHERE key. The row updated is therefore the one whose id equals the
    // model's current id, and the SET value at position 2 writes that same id back.
    statement.bindLong(21, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocalFolderBean model) {
    // The only placeholder in getDeleteStatementQuery is the id, so a model whose id matches no
    // row deletes nothing.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists 19 columns without `id` so AUTOINCREMENT chooses the key; this column order must match
    // bindToInsertStatement with start 0.
    return "INSERT INTO `LocalFolderBean`(`rowId`,`user`,`fileType`,`pfileId`,`lastUpdatedBy`,`levels`,`repeatNo`,`creationDate`,`createdBy`,`fileName`,`lastUpdateDate`,`jobNo`,`page`,`pageSize`,`objectVersionNumber`,`path`,`iconSIze`,`Selected`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with `id` placed first, giving the 20 placeholders that bindToStatement
    // fills.
    return "INSERT INTO `LocalFolderBean`(`id`,`rowId`,`user`,`fileType`,`pfileId`,`lastUpdatedBy`,`levels`,`repeatNo`,`creationDate`,`createdBy`,`fileName`,`lastUpdateDate`,`jobNo`,`page`,`pageSize`,`objectVersionNumber`,`path`,`iconSIze`,`Selected`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LocalFolderBean` SET `rowId`=?,`id`=?,`user`=?,`fileType`=?,`pfileId`=?,`lastUpdatedBy`=?,`levels`=?,`repeatNo`=?,`creationDate`=?,`createdBy`=?,`fileName`=?,`lastUpdateDate`=?,`jobNo`=?,`page`=?,`pageSize`=?,`objectVersionNumber`=?,`path`=?,`iconSIze`=?,`Selected`=?,`type`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocalFolderBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is the only key. IF NOT EXISTS makes this statement do nothing when the table is
    // already present, so changing a column here does not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `LocalFolderBean`(`rowId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `user` TEXT, `fileType` TEXT, `pfileId` TEXT, `lastUpdatedBy` TEXT, `levels` TEXT, `repeatNo` INTEGER, `creationDate` TEXT, `createdBy` TEXT, `fileName` TEXT, `lastUpdateDate` TEXT, `jobNo` TEXT, `page` TEXT, `pageSize` TEXT, `objectVersionNumber` TEXT, `path` TEXT, `iconSIze` TEXT, `Selected` INTEGER, `type` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocalFolderBean model) {
    // Columns are looked up by name, so the cursor may come from a query that selects only some of
    // them. The OrDefault readers give a default value instead of failing when a column is missing
    // or NULL.
    model.setRowId(cursor.getStringOrDefault("rowId"));
    model.setId(cursor.getLongOrDefault("id"));
    model.setUser(cursor.getStringOrDefault("user"));
    model.setFileType(cursor.getStringOrDefault("fileType"));
    model.setPfileId(cursor.getStringOrDefault("pfileId"));
    model.setLastUpdatedBy(cursor.getStringOrDefault("lastUpdatedBy"));
    model.setLevels(cursor.getStringOrDefault("levels"));
    model.setRepeatNo(cursor.getIntOrDefault("repeatNo"));
    model.setCreationDate(cursor.getStringOrDefault("creationDate"));
    model.setCreatedBy(cursor.getStringOrDefault("createdBy"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setLastUpdateDate(cursor.getStringOrDefault("lastUpdateDate"));
    model.setJobNo(cursor.getStringOrDefault("jobNo"));
    model.setPage(cursor.getStringOrDefault("page"));
    model.setPageSize(cursor.getStringOrDefault("pageSize"));
    model.setObjectVersionNumber(cursor.getStringOrDefault("objectVersionNumber"));
    model.setPath(cursor.getStringOrDefault("path"));
    model.setIconSIze(cursor.getStringOrDefault("iconSIze"));
    // Selected is read by hand. A missing column (index -1) or a NULL value both leave the flag
    // false; otherwise getBoolean turns the stored 1 or 0 into true or false.
    int index_Selected = cursor.getColumnIndex("Selected");
    if(index_Selected != -1 && !cursor.isNull(index_Selected)) {
      model.setSelected(cursor.getBoolean(index_Selected));
    } else {
      model.setSelected(false);
    }
    model.setType(cursor.getStringOrDefault("type"));
  }

  @Override
  public final boolean exists(LocalFolderBean model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model not yet inserted (id 0) counts as absent without
    // any query. Otherwise a COUNT over rows matching the primary clause decides the result.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(LocalFolderBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocalFolderBean model) {
    // Builds `id` = the model's id, the only key condition, which exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
