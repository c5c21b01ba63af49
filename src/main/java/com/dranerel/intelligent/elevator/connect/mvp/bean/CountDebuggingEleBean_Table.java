/*
 * Maps CountDebuggingEleBean objects to and from a SQLite table through the DBFlow ModelAdapter
 * contract. The static Property constants name the four columns, and getProperty resolves a raw or
 * quoted column name to one of them. Writes go through the bind methods, which fill ContentValues
 * or statement placeholders in the same column order as the SQL strings below. Reads go through
 * loadFromCursor. Column i is an autoincrement key: plain inserts leave it out, SQLite assigns it,
 * and updateAutoIncrement copies it back so that later updates, deletes and exists checks can
 * match the row by i.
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

public final class CountDebuggingEleBean_Table extends ModelAdapter<CountDebuggingEleBean> {
  /**
   * i is the autoincrement primary key and the only column used in WHERE clauses; the other three
   * are plain data columns.
   */
  public static final Property<Long> i = new Property<Long>(CountDebuggingEleBean.class, "i");

  public static final Property<String> contractEleNo = new Property<String>(CountDebuggingEleBean.class, "contractEleNo");

  public static final Property<String> count = new Property<String>(CountDebuggingEleBean.class, "count");

  public static final Property<Integer> numberDebugg = new Property<Integer>(CountDebuggingEleBean.class, "numberDebugg");

  /**
   * The order i, contractEleNo, count, numberDebugg is the same column order used by
   * getCompiledStatementQuery and bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{i,contractEleNo,count,numberDebugg};

  public CountDebuggingEleBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CountDebuggingEleBean> getModelClass() {
    return CountDebuggingEleBean.class;
  }

  @Override
  public final String getTableName() {
    return "`CountDebuggingEleBean`";
  }

  @Override
  public final CountDebuggingEleBean newInstance() {
    return new CountDebuggingEleBean();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both "count" and "`count`" reach the same
    // case; any other name falls to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`i`": {
        return i;
      }
      case "`contractEleNo`": {
        return contractEleNo;
      }
      case "`count`": {
        return count;
      }
      case "`numberDebugg`": {
        return numberDebugg;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(CountDebuggingEleBean model, Number id) {
    model.setI(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CountDebuggingEleBean model) {
    return model.getI();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "i";
  }

  @Override
  public final ModelSaver<CountDebuggingEleBean> createSingleModelSaver() {
    // The autoincrement saver inserts without i, so that the database chooses the key, and then
    // writes the new id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<CountDebuggingEleBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CountDebuggingEleBean model) {
    // i is left out here so that an insert lets SQLite assign the key.
    values.put("`contractEleNo`", model.getContractEleNo());

    values.put("`count`", model.getCount());

    values.put("`numberDebugg`", model.getNumberDebugg());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CountDebuggingEleBean model) {
    // Full-row writes put i first and then reuse the insert columns.
    values.put("`i`", model.getI());

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CountDebuggingEleBean model,
      int start) {
    // Placeholders are 1-based and shifted by start: with start 0 the three values fill positions
    // 1 to 3 of getInsertStatementQuery, and with start 1 they fill positions 2 to 4 of the
    // compiled statement.
    statement.bindStringOrNull(1 + start, model.getContractEleNo());

    statement.bindStringOrNull(1 + start + 1, model.getCount());

    statement.bindLong(1 + start + 2, model.getNumberDebugg());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CountDebuggingEleBean model) {
    int start = 0;
    // i takes position 1, which is why the remaining columns are bound with a start of 1.
    statement.bindLong(1 + start, model.getI());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CountDebuggingEleBean model) {
    // Positions 1 to 4 fill the SET list in column order.
    statement.bindLong(1, model.getI());

    statement.bindStringOrNull(2, model.getContractEleNo());

    statement.bindStringOrNull(3, model.getCount());

    statement.bindLong(4, model.getNumberDebugg());

    // Position 5 fills WHERE `i`=?, so the row is found by the model's current key.
    statement.bindLong(5, model.getI());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CountDebuggingEleBean model) {
    statement.bindLong(1, model.getI());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CountDebuggingEleBean`(`contractEleNo`,`count`,`numberDebugg`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CountDebuggingEleBean`(`i`,`contractEleNo`,`count`,`numberDebugg`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CountDebuggingEleBean` SET `i`=?,`contractEleNo`=?,`count`=?,`numberDebugg`=? WHERE `i`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CountDebuggingEleBean` WHERE `i`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes it harmless to run the creation query against a table that already
    // exists.
    return "CREATE TABLE IF NOT EXISTS `CountDebuggingEleBean`(`i` INTEGER PRIMARY KEY AUTOINCREMENT, `contractEleNo` TEXT, `count` TEXT, `numberDebugg` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CountDebuggingEleBean model) {
    // Each getXOrDefault call falls back to a default value, instead of failing, when the column
    // is absent or null.
    model.setI(cursor.getLongOrDefault("i"));
    model.setContractEleNo(cursor.getStringOrDefault("contractEleNo"));
    model.setCount(cursor.getStringOrDefault("count"));
    model.setNumberDebugg(cursor.getIntOrDefault("numberDebugg"));
  }

  @Override
  public final boolean exists(CountDebuggingEleBean model, DatabaseWrapper wrapper) {
    // A key of 0 or less means the model was never inserted, so the method returns false without
    // querying; otherwise it checks whether any row has this i.
    return model.getI() > 0 && SQLite.selectCountOf()
    .from(CountDebuggingEleBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CountDebuggingEleBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(i.eq(model.getI()));
    return clause;
  }
}
