/*
 * Maps PrintingBoardBean objects to and from the `PrintingBoardBean` SQLite table for DBFlow. The
 * static Property fields name the columns, the query strings give each statement's column order,
 * and the bind methods fill placeholders in that same order; loadFromCursor reads a row back into
 * a model. id is an autoincrement key that exists, update and delete use to find a row, and
 * updateAutoIncrement writes a generated key back. Any column change has to be made in the
 * creation query, the other query strings and each bind method together, or values shift into the
 * wrong columns.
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
 * 打印板bean的表适配器
 */
public final class PrintingBoardBean_Table extends ModelAdapter<PrintingBoardBean> {

    /**
     * Column handle for the key; getPrimaryConditionClause builds id = ? from it.
     */
    public static final Property<Long> id = new Property<Long>(PrintingBoardBean.class, "id");

    public static final Property<String> user = new Property<String>(PrintingBoardBean.class, "user");

    public static final Property<String> smecnoEleno = new Property<String>(PrintingBoardBean.class, "smecnoEleno");

    public static final Property<String> originalSmecnoEleno = new Property<String>(PrintingBoardBean.class, "originalSmecnoEleno");

    public static final Property<String> code = new Property<String>(PrintingBoardBean.class, "code");

    /**
     * Same order as the columns of getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, user, smecnoEleno, originalSmecnoEleno, code};

    public PrintingBoardBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PrintingBoardBean> getModelClass() {
        return PrintingBoardBean.class;
    }

    @Override
    public final String getTableName() {
        return "`PrintingBoardBean`";
    }

    @Override
    public final PrintingBoardBean newInstance() {
        return new PrintingBoardBean();
    }

    @Override
    public final Property getProperty(String name) {
        // A bare name such as "user" is quoted to "`user`" before matching, so quoted and unquoted
        // names both work; an unknown name throws.
        String simpleName = QueryBuilder.quoteIfNeeded(name);
        switch (simpleName) {
            case "`id`": {
                return id;
            }
            case "`user`": {
                return user;
            }
            case "`smecnoEleno`": {
                return smecnoEleno;
            }
            case "`originalSmecnoEleno`": {
                return originalSmecnoEleno;
            }
            case "`code`": {
                return code;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(PrintingBoardBean model, Number id) {
        // Narrows the generated key to a long, e.g. an Integer 12 becomes 12L.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(PrintingBoardBean model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<PrintingBoardBean> createSingleModelSaver() {
        return new AutoIncrementModelSaver<PrintingBoardBean>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PrintingBoardBean model) {
        // id is left out so the database assigns it; all four values are strings and may be null.
        values.put("`user`", model.getUser());
        values.put("`smecnoEleno`", model.getSmecnoEleno());
        values.put("`originalSmecnoEleno`", model.getOriginalSmecnoEleno());
        values.put("`code`", model.getCode());
    }

    @Override
    public final void bindToContentValues(ContentValues values, PrintingBoardBean model) {
        // Adds id before the other four columns to make the full row.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PrintingBoardBean model, int start) {
        // With start 0 these fill the four placeholders of getInsertStatementQuery;
        // bindToStatement passes 1 to make room for id.
        statement.bindStringOrNull(1 + start, model.getUser());
        statement.bindStringOrNull(2 + start, model.getSmecnoEleno());
        statement.bindStringOrNull(3 + start, model.getOriginalSmecnoEleno());
        statement.bindStringOrNull(4 + start, model.getCode());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PrintingBoardBean model) {
        int start = 0;
        // Placeholder 1 of getCompiledStatementQuery is id, and start 1 moves the four text
        // columns to positions 2 through 5.
        statement.bindLong(1 + start, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PrintingBoardBean model) {
        // Positions 1 to 5 are the SET values and position 6 is the WHERE key; binding the same id
        // twice keeps the row's key unchanged.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getUser());
        statement.bindStringOrNull(3, model.getSmecnoEleno());
        statement.bindStringOrNull(4, model.getOriginalSmecnoEleno());
        statement.bindStringOrNull(5, model.getCode());
        statement.bindLong(6, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PrintingBoardBean model) {
        // Binds the key for the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PrintingBoardBean`(`user`,`smecnoEleno`,`originalSmecnoEleno`,`code`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PrintingBoardBean`(`id`,`user`,`smecnoEleno`,`originalSmecnoEleno`,`code`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PrintingBoardBean` SET `id`=?,`user`=?,`smecnoEleno`=?,`originalSmecnoEleno`=?,`code`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PrintingBoardBean` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PrintingBoardBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user` TEXT, `smecnoEleno` TEXT, `originalSmecnoEleno` TEXT, `code` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PrintingBoardBean model) {
        // Each column goes through an OrDefault read, so a missing column or NULL value gives the
        // type default instead of failing.
        model.setId(cursor.getLongOrDefault("id"));
        model.setUser(cursor.getStringOrDefault("user"));
        model.setSmecnoEleno(cursor.getStringOrDefault("smecnoEleno"));
        model.setOriginalSmecnoEleno(cursor.getStringOrDefault("originalSmecnoEleno"));
        model.setCode(cursor.getStringOrDefault("code"));
    }

    @Override
    public final boolean exists(PrintingBoardBean model, DatabaseWrapper wrapper) {
        // An id of 0 or less short-circuits to false without querying, so a fresh bean never
        // counts as stored.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(PrintingBoardBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PrintingBoardBean model) {
        // Rows are matched on id alone, e.g. id = 4.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
