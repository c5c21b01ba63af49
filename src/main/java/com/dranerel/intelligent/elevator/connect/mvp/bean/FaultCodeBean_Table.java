/*
 * Maps FaultCodeBean objects to and from a SQLite table named FaultCodeBean for the DBFlow
 * library, as a ModelAdapter. The static Property fields name the fifteen columns so callers can
 * build typed query conditions. On writes, DBFlow takes one of the SQL strings here and fills its
 * placeholders through the matching bind method. On reads, loadFromCursor copies a row back into a
 * model. Rows are found by the id column alone, which is used by the update, delete and exists
 * paths.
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

/**
 * The bind methods, the SQL strings and ALL_COLUMN_PROPERTIES all list the same fifteen columns in
 * the same order. Adding or moving a column in FaultCodeBean means changing each of them together,
 * or parameter positions will fill the wrong columns.
 */
public final class FaultCodeBean_Table extends ModelAdapter<FaultCodeBean> {

  /**
   * Primary Key
   **/
  public static final Property<Long> id = new Property<>(FaultCodeBean.class, "id");

  /**
   * Each Property below names one TEXT column of the table and can be used in conditions such as
   * codeId.eq(value) when querying FaultCodeBean rows.
   */
  public static final Property<String> codeId = new Property<>(FaultCodeBean.class, "codeId");

  public static final Property<String> rowId = new Property<>(FaultCodeBean.class, "rowId");

  public static final Property<String> cpuCode = new Property<>(FaultCodeBean.class, "cpuCode");

  public static final Property<String> faultCode = new Property<>(FaultCodeBean.class, "faultCode");

  public static final Property<String> faultName = new Property<>(FaultCodeBean.class, "faultName");

  public static final Property<String> variable = new Property<>(FaultCodeBean.class, "variable");

  public static final Property<String> faultLevel = new Property<>(FaultCodeBean.class, "faultLevel");

  public static final Property<String> faultType = new Property<>(FaultCodeBean.class, "faultType");

  public static final Property<String> ele200 = new Property<>(FaultCodeBean.class, "ele200");

  public static final Property<String> faultMotion = new Property<>(FaultCodeBean.class, "faultMotion");

  public static final Property<String> faultCategory = new Property<>(FaultCodeBean.class, "faultCategory");

  public static final Property<String> faultDetectionPart = new Property<>(FaultCodeBean.class, "faultDetectionPart");

  public static final Property<String> detectionPrinciple = new Property<>(FaultCodeBean.class, "detectionPrinciple");

  public static final Property<String> diagCode = new Property<>(FaultCodeBean.class, "diagCode");

  /**
   * Its order matches the column order of the INSERT and CREATE TABLE strings, with id first and
   * diagCode last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, codeId, rowId, cpuCode, faultCode, faultName, variable, faultLevel, faultType, ele200, faultMotion, faultCategory, faultDetectionPart, detectionPrinciple, diagCode};

  /**
   * The database definition is handed to ModelAdapter, which ties this adapter to the database
   * that owns the table.
   */
  public FaultCodeBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FaultCodeBean> getModelClass() {
    return FaultCodeBean.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name inside generated SQL, matching the quoted form used in the
    // statement strings below.
    return "`FaultCodeBean`";
  }

  @Override
  public final FaultCodeBean newInstance() {
    return new FaultCodeBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both plain and quoted names match: "faultName" becomes "`faultName`" and
    // hits that case, while an already quoted name is left as it is. The switch compares exactly,
    // so "FaultName" falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`codeId`": {
        return codeId;
      }
      case "`rowId`": {
        return rowId;
      }
      case "`cpuCode`": {
        return cpuCode;
      }
      case "`faultCode`": {
        return faultCode;
      }
      case "`faultName`": {
        return faultName;
      }
      case "`variable`": {
        return variable;
      }
      case "`faultLevel`": {
        return faultLevel;
      }
      case "`faultType`": {
        return faultType;
      }
      case "`ele200`": {
        return ele200;
      }
      case "`faultMotion`": {
        return faultMotion;
      }
      case "`faultCategory`": {
        return faultCategory;
      }
      case "`faultDetectionPart`": {
        return faultDetectionPart;
      }
      case "`detectionPrinciple`": {
        return detectionPrinciple;
      }
      case "`diagCode`": {
        return diagCode;
      }
      default:
        // Any name that is not one of the fifteen columns, including a column of another table,
        // ends here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      FaultCodeBean model) {
    // The id is read straight from the model's field, while the other columns go through getters.
    // A null value is stored as SQL NULL.
    values.put("`id`", model.id);
    values.put("`codeId`", model.getCodeId());
    values.put("`rowId`", model.getRowId());
    values.put("`cpuCode`", model.getCpuCode());
    values.put("`faultCode`", model.getFaultCode());
    values.put("`faultName`", model.getFaultName());
    values.put("`variable`", model.getVariable());
    values.put("`faultLevel`", model.getFaultLevel());
    values.put("`faultType`", model.getFaultType());
    values.put("`ele200`", model.getEle200());
    values.put("`faultMotion`", model.getFaultMotion());
    values.put("`faultCategory`", model.getFaultCategory());
    values.put("`faultDetectionPart`", model.getFaultDetectionPart());
    values.put("`detectionPrinciple`", model.getDetectionPrinciple());
    values.put("`diagCode`", model.getDiagCode());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt, FaultCodeBean model,
      int start) {
    // The start offset shifts every position, so with start 0 the id goes to placeholder 1 and
    // diagCode to 15, and with start 2 they go to 3 and 17.
    stmt.bindNumberOrNull(1 + start, model.id);
    stmt.bindStringOrNull(2 + start, model.getCodeId());
    stmt.bindStringOrNull(3 + start, model.getRowId());
    stmt.bindStringOrNull(4 + start, model.getCpuCode());
    stmt.bindStringOrNull(5 + start, model.getFaultCode());
    stmt.bindStringOrNull(6 + start, model.getFaultName());
    stmt.bindStringOrNull(7 + start, model.getVariable());
    stmt.bindStringOrNull(8 + start, model.getFaultLevel());
    stmt.bindStringOrNull(9 + start, model.getFaultType());
    stmt.bindStringOrNull(10 + start, model.getEle200());
    stmt.bindStringOrNull(11 + start, model.getFaultMotion());
    stmt.bindStringOrNull(12 + start, model.getFaultCategory());
    stmt.bindStringOrNull(13 + start, model.getFaultDetectionPart());
    stmt.bindStringOrNull(14 + start, model.getDetectionPrinciple());
    stmt.bindStringOrNull(15 + start, model.getDiagCode());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement stmt, FaultCodeBean model) {
    // Placeholders 1 to 15 are the SET list of getUpdateStatementQuery, in its column order.
    stmt.bindNumberOrNull(1, model.id);
    stmt.bindStringOrNull(2, model.getCodeId());
    stmt.bindStringOrNull(3, model.getRowId());
    stmt.bindStringOrNull(4, model.getCpuCode());
    stmt.bindStringOrNull(5, model.getFaultCode());
    stmt.bindStringOrNull(6, model.getFaultName());
    stmt.bindStringOrNull(7, model.getVariable());
    stmt.bindStringOrNull(8, model.getFaultLevel());
    stmt.bindStringOrNull(9, model.getFaultType());
    stmt.bindStringOrNull(10, model.getEle200());
    stmt.bindStringOrNull(11, model.getFaultMotion());
    stmt.bindStringOrNull(12, model.getFaultCategory());
    stmt.bindStringOrNull(13, model.getFaultDetectionPart());
    stmt.bindStringOrNull(14, model.getDetectionPrinciple());
    stmt.bindStringOrNull(15, model.getDiagCode());
    // The sixteenth placeholder is the WHERE `id`=? of the update. A null id binds NULL, and in
    // SQL `id`=NULL is never true, so no row is updated.
    stmt.bindNumberOrNull(16, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement stmt, FaultCodeBean model) {
    // Only the id is bound, matching the single placeholder of the DELETE string.
    stmt.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FaultCodeBean`(`id`,`codeId`,`rowId`,`cpuCode`,`faultCode`,`faultName`,`variable`,`faultLevel`,`faultType`,`ele200`,`faultMotion`,`faultCategory`,`faultDetectionPart`,`detectionPrinciple`,`diagCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FaultCodeBean` SET `id`=?,`codeId`=?,`rowId`=?,`cpuCode`=?,`faultCode`=?,`faultName`=?,`variable`=?,`faultLevel`=?,`faultType`=?,`ele200`=?,`faultMotion`=?,`faultCategory`=?,`faultDetectionPart`=?,`detectionPrinciple`=?,`diagCode`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FaultCodeBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Apart from id, every column is TEXT with no NOT NULL rule. IF NOT EXISTS means running this
    // on an existing table does nothing, so it never adds columns to an older schema.
    return "CREATE TABLE IF NOT EXISTS `FaultCodeBean`(`id` INTEGER, `codeId` TEXT, `rowId` TEXT, `cpuCode` TEXT, `faultCode` TEXT, `faultName` TEXT, `variable` TEXT, `faultLevel` TEXT, `faultType` TEXT, `ele200` TEXT, `faultMotion` TEXT, `faultCategory` TEXT, `faultDetectionPart` TEXT, `detectionPrinciple` TEXT, `diagCode` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FaultCodeBean model) {
    // Values are looked up by column name, so the column order of the cursor does not matter. A
    // column that is absent or NULL gives null in the model.
    model.id = cursor.getLongOrDefault("id", null);
    model.setCodeId(cursor.getStringOrDefault("codeId"));
    model.setRowId(cursor.getStringOrDefault("rowId"));
    model.setCpuCode(cursor.getStringOrDefault("cpuCode"));
    model.setFaultCode(cursor.getStringOrDefault("faultCode"));
    model.setFaultName(cursor.getStringOrDefault("faultName"));
    model.setVariable(cursor.getStringOrDefault("variable"));
    model.setFaultLevel(cursor.getStringOrDefault("faultLevel"));
    model.setFaultType(cursor.getStringOrDefault("faultType"));
    model.setEle200(cursor.getStringOrDefault("ele200"));
    model.setFaultMotion(cursor.getStringOrDefault("faultMotion"));
    model.setFaultCategory(cursor.getStringOrDefault("faultCategory"));
    model.setFaultDetectionPart(cursor.getStringOrDefault("faultDetectionPart"));
    model.setDetectionPrinciple(cursor.getStringOrDefault("detectionPrinciple"));
    model.setDiagCode(cursor.getStringOrDefault("diagCode"));
  }

  @Override
  public final boolean exists(FaultCodeBean model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals the model's id and reports whether that count holds data, so
    // only the id decides whether a model exists.
    return SQLite.selectCountOf()
    .from(FaultCodeBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FaultCodeBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is the id column alone, so the clause has a single equality.
    clause.and(id.eq(model.id));
    return clause;
  }
}
