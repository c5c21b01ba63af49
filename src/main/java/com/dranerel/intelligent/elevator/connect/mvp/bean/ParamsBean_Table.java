/*
 * Maps ParamsBean objects to and from the `ParamsBean` SQLite table for DBFlow. The static
 * Property fields name each column for typed queries, and the bind methods fill SQL placeholders
 * in exactly the column order written in the matching query strings. loadFromCursor turns a row
 * back into a model. The id column is an autoincrement key: the saver created here can write a
 * generated key back through updateAutoIncrement, and exists and delete find rows by that key. If
 * a column is added or reordered, every query string and bind method must change together, or
 * values land in the wrong columns.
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
 * 参数
 */
public final class ParamsBean_Table extends ModelAdapter<ParamsBean> {

    /**
     * Typed column handle; getPrimaryConditionClause builds its id = ? condition from it.
     */
    public static final Property<Long> id = new Property<Long>(ParamsBean.class, "id");

    public static final Property<String> offset = new Property<String>(ParamsBean.class, "offset");

    public static final Property<String> origin = new Property<String>(ParamsBean.class, "origin");

    public static final Property<String> edited = new Property<String>(ParamsBean.class, "edited");

    public static final Property<String> operationDate = new Property<String>(ParamsBean.class, "operationDate");

    public static final Property<String> eleContact = new Property<String>(ParamsBean.class, "eleContact");

    public static final Property<Boolean> isParams = new Property<Boolean>(ParamsBean.class, "isParams");

    /**
     * Kept in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, offset, origin, edited, operationDate, eleContact, isParams};

    public ParamsBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ParamsBean> getModelClass() {
        return ParamsBean.class;
    }

    @Override
    public final String getTableName() {
        return "`ParamsBean`";
    }

    @Override
    public final ParamsBean newInstance() {
        return new ParamsBean();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so "offset" and "`offset`" both reach the
        // same case; any other name falls through to the exception.
        String simpleName = QueryBuilder.quoteIfNeeded(name);
        switch (simpleName) {
            case "`id`": {
                return id;
            }
            case "`offset`": {
                return offset;
            }
            case "`origin`": {
                return origin;
            }
            case "`edited`": {
                return edited;
            }
            case "`operationDate`": {
                return operationDate;
            }
            case "`eleContact`": {
                return eleContact;
            }
            case "`isParams`": {
                return isParams;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(ParamsBean model, Number id) {
        // longValue narrows whatever Number type the key arrives as, e.g. an Integer 5 becomes 5L.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(ParamsBean model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<ParamsBean> createSingleModelSaver() {
        // This saver is the one that uses the autoincrement hooks above.
        return new AutoIncrementModelSaver<ParamsBean>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ParamsBean model) {
        // id is left out so the database can assign it; isParams is written as 1 for true and 0
        // for false, matching the INTEGER column.
        values.put("`offset`", model.getOffset());
        values.put("`origin`", model.getOrigin());
        values.put("`edited`", model.getEdited());
        values.put("`operationDate`", model.getOperationDate());
        values.put("`eleContact`", model.getEleContact());
        values.put("`isParams`", model.isParams() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ParamsBean model) {
        // Puts id first and then reuses bindToInsertValues, so the full row holds all seven
        // columns.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ParamsBean model, int start) {
        // Positions run from 1 + start to 6 + start; with start 0 they fill the six placeholders
        // of getInsertStatementQuery in order.
        statement.bindStringOrNull(1 + start, model.getOffset());
        statement.bindStringOrNull(2 + start, model.getOrigin());
        statement.bindStringOrNull(3 + start, model.getEdited());
        statement.bindStringOrNull(4 + start, model.getOperationDate());
        statement.bindStringOrNull(5 + start, model.getEleContact());
        statement.bindLong(6 + start, model.isParams() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ParamsBean model) {
        int start = 0;
        // id takes placeholder 1 of getCompiledStatementQuery; passing start 1 below shifts the
        // other six values to positions 2 through 7.
        statement.bindLong(1 + start, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ParamsBean model) {
        // Positions 1 to 7 fill the SET list and position 8 fills WHERE; binding the same id at
        // both ends leaves the key unchanged, e.g. id 3 updates row 3 and keeps it as 3.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getOffset());
        statement.bindStringOrNull(3, model.getOrigin());
        statement.bindStringOrNull(4, model.getEdited());
        statement.bindStringOrNull(5, model.getOperationDate());
        statement.bindStringOrNull(6, model.getEleContact());
        statement.bindLong(7, model.isParams() ? 1 : 0);
        statement.bindLong(8, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ParamsBean model) {
        // Fills the single id placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ParamsBean`(`offset`,`origin`,`edited`,`operationDate`,`eleContact`,`isParams`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ParamsBean`(`id`,`offset`,`origin`,`edited`,`operationDate`,`eleContact`,`isParams`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ParamsBean` SET `id`=?,`offset`=?,`origin`=?,`edited`=?,`operationDate`=?,`eleContact`=?,`isParams`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ParamsBean` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ParamsBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `offset` TEXT, `origin` TEXT, `edited` TEXT, `operationDate` TEXT, `eleContact` TEXT, `isParams` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ParamsBean model) {
        model.setId(cursor.getLongOrDefault("id"));
        model.setOffset(cursor.getStringOrDefault("offset"));
        model.setOrigin(cursor.getStringOrDefault("origin"));
        model.setEdited(cursor.getStringOrDefault("edited"));
        model.setOperationDate(cursor.getStringOrDefault("operationDate"));
        model.setEleContact(cursor.getStringOrDefault("eleContact"));
        // isParams is read by index: a missing column (index -1) or a NULL value gives false, and
        // any other value goes through getBoolean.
        int index_isParams = cursor.getColumnIndex("isParams");
        if (index_isParams != -1 && !cursor.isNull(index_isParams)) {
            model.setParams(cursor.getBoolean(index_isParams));
        } else {
            model.setParams(false);
        }
    }

    @Override
    public final boolean exists(ParamsBean model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as not stored, so no COUNT query is run for an unsaved model.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(ParamsBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ParamsBean model) {
        // The key condition is id equality alone, for example id = 7.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
