/*
 * Maps OriginalContractNumberBean objects to and from rows of the SQLite table
 * `OriginalContractNumberBean` as a DBFlow ModelAdapter. It supplies the table name and the
 * CREATE, INSERT, UPDATE and DELETE SQL. Its bind methods copy a model's getters into those
 * statements' placeholders or into ContentValues, and loadFromCursor reads a row back through the
 * setters. The auto-increment column id ties them together: the plain insert leaves it out so
 * SQLite assigns it, updateAutoIncrement writes the new key into the model, and update, delete and
 * exists all match rows on it. Each bind method's placeholder order must stay in step with the
 * column order of its SQL string.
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

public final class OriginalContractNumberBean_Table extends ModelAdapter<OriginalContractNumberBean> {

  /**
   * Typed column handles for building query conditions; getPrimaryConditionClause compares against
   * id.
   */
  public static final Property<Long> id = new Property<Long>(OriginalContractNumberBean.class, "id");

  public static final Property<String> eleContractNo = new Property<String>(OriginalContractNumberBean.class, "eleContractNo");

  public static final Property<String> originaleleContractNo = new Property<String>(OriginalContractNumberBean.class, "originaleleContractNo");

  public static final Property<String> type = new Property<String>(OriginalContractNumberBean.class, "type");

  public static final Property<String> smecnotype = new Property<String>(OriginalContractNumberBean.class, "smecnotype");

  /**
   * Same column order as getCreationQuery and getCompiledStatementQuery; getAllColumnProperties
   * hands out this one shared array, so callers must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,eleContractNo,originaleleContractNo,type,smecnotype};

  public OriginalContractNumberBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OriginalContractNumberBean> getModelClass() {
    return OriginalContractNumberBean.class;
  }

  @Override
  public final String getTableName() {
    return "`OriginalContractNumberBean`";
  }

  @Override
  public final OriginalContractNumberBean newInstance() {
    return new OriginalContractNumberBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` reach the backtick-quoted cases; any name outside these
    // five columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`eleContractNo`": {
        return eleContractNo;
      }
      case "`originaleleContractNo`": {
        return originaleleContractNo;
      }
      case "`type`": {
        return type;
      }
      case "`smecnotype`": {
        return smecnotype;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OriginalContractNumberBean model, Number id) {
    // Runs after an insert so the model carries the key SQLite assigned; longValue narrows
    // whatever Number type arrives to the long key.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(OriginalContractNumberBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<OriginalContractNumberBean> createSingleModelSaver() {
    // Auto-increment saver, consistent with getInsertStatementQuery leaving id out so the database
    // can assign it.
    return new AutoIncrementModelSaver<OriginalContractNumberBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Puts only the four non-key columns, for inserts where SQLite picks id; bindToContentValues
   * adds id on top of these.
   */
  public final void bindToInsertValues(ContentValues values,
      OriginalContractNumberBean model) {
    values.put("`eleContractNo`", model.getEleContractNo());
    values.put("`originaleleContractNo`", model.getOriginaleleContractNo());
    values.put("`type`", model.getType());
    values.put("`smecnotype`", model.getSmecnotype());
  }

  @Override
  public final void bindToContentValues(ContentValues values, OriginalContractNumberBean model) {
    // Adds the key ahead of the other columns for writes that must set id explicitly.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      OriginalContractNumberBean model, int start) {
    // Placeholders count from 1, and start shifts them: start 0 fills positions 1 to 4 of the
    // four-column insert, start 1 fills positions 2 to 5 of the compiled insert after id at 1.
    statement.bindStringOrNull(1 + start, model.getEleContractNo());
    statement.bindStringOrNull(2 + start, model.getOriginaleleContractNo());
    statement.bindStringOrNull(3 + start, model.getType());
    statement.bindStringOrNull(4 + start, model.getSmecnotype());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      OriginalContractNumberBean model) {
    // start stays 0, so id takes placeholder 1 of getCompiledStatementQuery and the call with
    // offset 1 fills the other columns at 2 to 5.
    int start = 0;
    statement.bindLong(1 + start, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      OriginalContractNumberBean model) {
    // Six placeholders: five for the SET list and a final id for the WHERE clause, so the key is
    // rewritten unchanged and also selects the row to update.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getEleContractNo());
    statement.bindStringOrNull(3, model.getOriginaleleContractNo());
    statement.bindStringOrNull(4, model.getType());
    statement.bindStringOrNull(5, model.getSmecnotype());
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      OriginalContractNumberBean model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite's AUTOINCREMENT chooses it; pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `OriginalContractNumberBean`(`eleContractNo`,`originaleleContractNo`,`type`,`smecnotype`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OriginalContractNumberBean`(`id`,`eleContractNo`,`originaleleContractNo`,`type`,`smecnotype`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OriginalContractNumberBean` SET `id`=?,`eleContractNo`=?,`originaleleContractNo`=?,`type`=?,`smecnotype`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OriginalContractNumberBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps a repeated creation from failing; every non-key column is nullable TEXT,
    // matching the bindStringOrNull calls.
    return "CREATE TABLE IF NOT EXISTS `OriginalContractNumberBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eleContractNo` TEXT, `originaleleContractNo` TEXT, `type` TEXT, `smecnotype` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OriginalContractNumberBean model) {
    // Reads each column by name, so the cursor's column order does not matter; the OrDefault
    // getters return a default instead of throwing when a column is absent or null.
    model.setId(cursor.getLongOrDefault("id"));
    model.setEleContractNo(cursor.getStringOrDefault("eleContractNo"));
    model.setOriginaleleContractNo(cursor.getStringOrDefault("originaleleContractNo"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setSmecnotype(cursor.getStringOrDefault("smecnotype"));
  }

  @Override
  public final boolean exists(OriginalContractNumberBean model, DatabaseWrapper wrapper) {
    // A key of 0 or less cannot match an auto-assigned id, so it answers false without querying.
    // Example: id 0 returns false at once; id 7 returns true only if the COUNT query finds a row
    // with id 7.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(OriginalContractNumberBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OriginalContractNumberBean model) {
    // Builds the single condition id = model id that exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
