// Stand-in for DBFlow 4.x ModelAdapter: the base of the generated *_Table classes, which supply the
// SQL and the bindings; the runtime runs them.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public synchronized ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    /** Tables with an autoincrement key return an AutoIncrementModelSaver. */
    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public abstract Class<TModel> getModelClass();

    /** The quoted table name, as used in the generated SQL. */
    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    /** Not used by this runtime, which writes through statements only. */
    public void bindToInsertValues(ContentValues values, TModel model) {
    }

    /** Not used by this runtime, which writes through statements only. */
    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    /** Binds the values of getInsertStatementQuery(), the first one at start + 1. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    /** Binds the values of getCompiledStatementQuery(). */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    /** The INSERT without an autoincrement key; the same as getCompiledStatementQuery() otherwise. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /** The INSERT of every column. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    /** Writes the key SQLite assigned back into the model; autoincrement tables only. */
    public void updateAutoIncrement(TModel model, Number id) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement key");
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement key");
    }
}
