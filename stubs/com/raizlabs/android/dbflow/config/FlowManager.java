// Stand-in for DBFlow 4.x FlowManager: loads the generated database holder and looks up databases
// and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Registers every database of the generated GeneratedDatabaseHolder. Files are opened on
     * first use.
     */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedDatabaseHolder could not be loaded", e);
        }
    }

    /**
     * The database declared by the given database class (the class the generated definition
     * returns from getAssociatedDatabaseClassFile()).
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = holder == null ? null : holder.databases.get(databaseClass);
        if (database == null) {
            throw new IllegalStateException("No database registered for " + databaseClass.getName()
                    + ". Did you call FlowManager.init()?");
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        ModelAdapter<TModel> adapter = holder == null ? null : (ModelAdapter<TModel>) holder.modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalStateException("No table registered for " + table.getName()
                    + ". Did you call FlowManager.init()?");
        }
        return adapter;
    }
}
