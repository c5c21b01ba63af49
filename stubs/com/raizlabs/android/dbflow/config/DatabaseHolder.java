// Stand-in for DBFlow 4.x DatabaseHolder: the registry that the generated GeneratedDatabaseHolder
// fills with databases and table adapters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    protected void putDatabase(DatabaseDefinition database) {
        databases.put(database.getAssociatedDatabaseClassFile(), database);
    }

    void putModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
    }
}
