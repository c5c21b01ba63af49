// Stand-in for DBFlow 4.x BaseModel: a table bean that saves and updates itself through the table
// adapter registered for its class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    /**
     * Updates the row with this primary key if it exists, otherwise inserts it.
     */
    public boolean save() {
        return save(adapter().getDatabaseDefinition().getWritableDatabase());
    }

    public boolean save(DatabaseWrapper wrapper) {
        return adapter().getModelSaver().save(this, wrapper);
    }

    /**
     * Updates the row with this primary key; false if there is none.
     */
    public boolean update() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.getModelSaver().update(this, adapter.getDatabaseDefinition().getWritableDatabase());
    }

    /**
     * Deletes the row with this primary key; false if there is none.
     */
    public boolean delete() {
        ModelAdapter<BaseModel> adapter = adapter();
        DatabaseStatement statement = adapter.getDatabaseDefinition().getWritableDatabase()
                .compileStatement(adapter.getDeleteStatementQuery());
        try {
            adapter.bindToDeleteStatement(statement, this);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
