/*
 * Maps OriginalDataBean objects to and from rows of the SQLite table `OriginalDataBean` as a
 * DBFlow ModelAdapter. It provides the table's SQL, binds model getters into statement
 * placeholders or ContentValues, and fills a model's setters from a cursor row. The auto-increment
 * key i runs through all of it: the plain insert omits i so SQLite assigns it, updateAutoIncrement
 * stores the new key, and update, delete and exists locate rows by it. Placeholder order in every
 * bind method must follow the column order of its matching SQL string.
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

public final class OriginalDataBean_Table extends ModelAdapter<OriginalDataBean> {

  /**
   * Typed column handles; i is the key that getPrimaryConditionClause compares against.
   */
  public static final Property<Long> i = new Property<Long>(OriginalDataBean.class, "i");

  public static final Property<String> contractEleNo = new Property<String>(OriginalDataBean.class, "contractEleNo");

  public static final Property<String> batchNumber = new Property<String>(OriginalDataBean.class, "batchNumber");

  public static final Property<String> primevalData = new Property<String>(OriginalDataBean.class, "primevalData");

  /**
   * Order matches getCreationQuery and getCompiledStatementQuery; getAllColumnProperties returns
   * this shared array, so it must not be modified.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{i,contractEleNo,batchNumber,primevalData};

  public OriginalDataBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OriginalDataBean> getModelClass() {
    return OriginalDataBean.class;
  }

  @Override
  public final String getTableName() {
    return "`OriginalDataBean`";
  }

  @Override
  public final OriginalDataBean newInstance() {
    return new OriginalDataBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets i and `i` both match the backtick-quoted cases; an unknown name throws
    // rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`i`": {
        return i;
      }
      case "`contractEleNo`": {
        return contractEleNo;
      }
      case "`batchNumber`": {
        return batchNumber;
      }
      case "`primevalData`": {
        return primevalData;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OriginalDataBean model, Number id) {
    // Called after an insert so the model holds the key SQLite assigned; longValue converts any
    // Number type to the long key.
    model.setI(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(OriginalDataBean model) {
    return model.getI();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the same column as the AUTOINCREMENT key in getCreationQuery.
    return "i";
  }

  @Override
  public final ModelSaver<OriginalDataBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<OriginalDataBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Only the three non-key columns, for inserts where SQLite chooses i; bindToContentValues adds i
   * before these.
   */
  public final void bindToInsertValues(ContentValues values, OriginalDataBean model) {
    values.put("`contractEleNo`", model.getContractEleNo());
    values.put("`batchNumber`", model.getBatchNumber());
    values.put("`primevalData`", model.getPrimevalData());
  }

  @Override
  public final void bindToContentValues(ContentValues values, OriginalDataBean model) {
    values.put("`i`", model.getI());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OriginalDataBean model,
      int start) {
    // start shifts the 1-based positions: start 0 fills 1 to 3 of the three-column insert, start 1
    // fills 2 to 4 of the compiled insert, after i at 1.
    statement.bindStringOrNull(1 + start, model.getContractEleNo());
    statement.bindStringOrNull(2 + start, model.getBatchNumber());
    statement.bindStringOrNull(3 + start, model.getPrimevalData());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OriginalDataBean model) {
    // i takes placeholder 1 of getCompiledStatementQuery, and the call with offset 1 binds the
    // remaining columns at 2 to 4.
    int start = 0;
    statement.bindLong(1 + start, model.getI());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OriginalDataBean model) {
    // Five placeholders: four for the SET list and a last i for the WHERE clause, so the key is
    // written back unchanged and also picks the row.
    statement.bindLong(1, model.getI());
    statement.bindStringOrNull(2, model.getContractEleNo());
    statement.bindStringOrNull(3, model.getBatchNumber());
    statement.bindStringOrNull(4, model.getPrimevalData());
    statement.bindLong(5, model.getI());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OriginalDataBean model) {
    statement.bindLong(1, model.getI());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits i so AUTOINCREMENT picks it; used with bindToInsertStatement at start 0.
    return "INSERT INTO `OriginalDataBean`(`contractEleNo`,`batchNumber`,`primevalData`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OriginalDataBean`(`i`,`contractEleNo`,`batchNumber`,`primevalData`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OriginalDataBean` SET `i`=?,`contractEleNo`=?,`batchNumber`=?,`primevalData`=? WHERE `i`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OriginalDataBean` WHERE `i`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; the string columns are nullable TEXT, in
    // line with bindStringOrNull.
    return "CREATE TABLE IF NOT EXISTS `OriginalDataBean`(`i` INTEGER PRIMARY KEY AUTOINCREMENT, `contractEleNo` TEXT, `batchNumber` TEXT, `primevalData` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OriginalDataBean model) {
    // Columns are looked up by name, so their order in the cursor does not matter; the OrDefault
    // getters give a default instead of throwing for an absent or null column.
    model.setI(cursor.getLongOrDefault("i"));
    model.setContractEleNo(cursor.getStringOrDefault("contractEleNo"));
    model.setBatchNumber(cursor.getStringOrDefault("batchNumber"));
    model.setPrimevalData(cursor.getStringOrDefault("primevalData"));
  }

  @Override
  public final boolean exists(OriginalDataBean model, DatabaseWrapper wrapper) {
    // Keys of 0 or less cannot be auto-assigned values, so it returns false without a query.
    // Example: i 0 gives false at once; i 12 gives true only if a row with i 12 exists.
    return model.getI() > 0 && SQLite.selectCountOf()
    .from(OriginalDataBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OriginalDataBean model) {
    // Single condition i = model key, used by exists to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(i.eq(model.getI()));
    return clause;
  }
}
