/*
 * Maps WhiteListBean objects to and from a SQLite table through DBFlow's ModelAdapter. The static
 * Property constants name the four text columns and serve getProperty and query building. The bind
 * methods fill the placeholders of the insert, update and delete SQL strings. loadFromCursor reads
 * a row back into a bean. exists and getPrimaryConditionClause find a row by its macAddress
 * primary key. Each bind order must match the column order of its SQL string, or values land in
 * the wrong columns.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class WhiteListBean_Table extends ModelAdapter<WhiteListBean> {
  /**
   * The columns for table: WhiteListBean
   */
  public static final Property<String> macAddress = new Property<>(WhiteListBean.class, "macAddress");

  public static final Property<String> bluetoothName = new Property<>(WhiteListBean.class, "bluetoothName");

  public static final Property<String> page = new Property<>(WhiteListBean.class, "page");

  public static final Property<String> pageSize = new Property<>(WhiteListBean.class, "pageSize");

  /**
   * All columns for table: WhiteListBean
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{macAddress, bluetoothName, page, pageSize};

  /**
   * Constructor for a specific {@link DatabaseDefinition}.
   */
  public WhiteListBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WhiteListBean> getModelClass() {
    return WhiteListBean.class;
  }

  @Override
  public final String getTableName() {
    return "`WhiteListBean`";
  }

  @Override
  public final WhiteListBean newInstance() {
    return new WhiteListBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalizes the name to backtick-quoted form, so "page" and "`page`" both match the case
    // "`page`" below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`macAddress`": {
        return macAddress;
      }
      case "`bluetoothName`": {
        return bluetoothName;
      }
      case "`page`": {
        return page;
      }
      case "`pageSize`": {
        return pageSize;
      }
      default:
        // An unknown column name is rejected here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WhiteListBean model) {
    values.put("`macAddress`", model.getMacAddress());
    values.put("`bluetoothName`", model.getBluetoothName());
    values.put("`page`", model.getPage());
    values.put("`pageSize`", model.getPageSize());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WhiteListBean model,
      int start) {
    // start shifts all four indexes, so with start 0 the values fill placeholders 1 to 4 of the
    // insert query.
    statement.bindStringOrNull(1 + start, model.getMacAddress());
    statement.bindStringOrNull(2 + start, model.getBluetoothName());
    statement.bindStringOrNull(3 + start, model.getPage());
    statement.bindStringOrNull(4 + start, model.getPageSize());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WhiteListBean model) {
    // Indexes 1 to 4 fill the SET list of the update query. Index 5 fills its WHERE clause with
    // the bean's current macAddress.
    statement.bindStringOrNull(1, model.getMacAddress());
    statement.bindStringOrNull(2, model.getBluetoothName());
    statement.bindStringOrNull(3, model.getPage());
    statement.bindStringOrNull(4, model.getPageSize());
    statement.bindStringOrNull(5, model.getMacAddress());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WhiteListBean model) {
    // The only placeholder in the delete query is the macAddress key.
    statement.bindStringOrNull(1, model.getMacAddress());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WhiteListBean`(`macAddress`,`bluetoothName`,`page`,`pageSize`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WhiteListBean` SET `macAddress`=?,`bluetoothName`=?,`page`=?,`pageSize`=? WHERE `macAddress`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WhiteListBean` WHERE `macAddress`=?";
  }

  @Override
  public final String getCreationQuery() {
    // macAddress is the sole primary key, so its value identifies the row that update, delete and
    // exists act on.
    return "CREATE TABLE IF NOT EXISTS `WhiteListBean`(`macAddress` TEXT, `bluetoothName` TEXT, `page` TEXT, `pageSize` TEXT, PRIMARY KEY(`macAddress`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WhiteListBean model) {
    // Columns are read by name, so their order in the cursor does not matter here.
    model.setMacAddress(cursor.getStringOrDefault("macAddress"));
    model.setBluetoothName(cursor.getStringOrDefault("bluetoothName"));
    model.setPage(cursor.getStringOrDefault("page"));
    model.setPageSize(cursor.getStringOrDefault("pageSize"));
  }

  @Override
  public final boolean exists(WhiteListBean model, DatabaseWrapper wrapper) {
    // Counts the rows matching the bean's macAddress and reports whether that count query returns
    // data.
    return SQLite.selectCountOf()
    .from(WhiteListBean.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WhiteListBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds one equality on macAddress, matching the table's single-column key.
    clause.and(macAddress.eq(model.getMacAddress()));
    return clause;
  }
}
