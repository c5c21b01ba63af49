// Stand-in for DBFlow 4.x AutoIncrementModelSaver: inserts without the key so SQLite assigns it
// (or with it when the model already has one above 0), then writes the key back into the model.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public long insert(TModel model, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelAdapter();
        Number key = adapter.getAutoIncrementingId(model);
        boolean hasKey = key != null && key.longValue() > 0;
        DatabaseStatement statement = wrapper.compileStatement(
                hasKey ? adapter.getCompiledStatementQuery() : adapter.getInsertStatementQuery());
        try {
            if (hasKey) {
                adapter.bindToStatement(statement, model);
            } else {
                adapter.bindToInsertStatement(statement, model, 0);
            }
            long id = statement.executeInsert();
            if (id > -1) {
                adapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
