// Stand-in for DBFlow 4.x DatabaseDefinition: one SQLite file (getDatabaseName() + ".db") with its
// tables, migrations and transactions, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<Migration>> migrations = new HashMap<>();
    private DatabaseWrapper database;

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        modelAdapters.add(adapter);
        holder.putModelAdapter(adapter);
    }

    /**
     * Registers a migration that runs when the file is upgraded to the given version.
     */
    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    /** Declared for the generated classes; this runtime keeps no backup copy. */
    public abstract boolean backupEnabled();

    /** Declared for the generated classes; this runtime runs no consistency check. */
    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            database = new DatabaseWrapper(new OpenHelper().getWritableDatabase());
        }
        return database;
    }

    /**
     * Runs the transaction inside one SQLite transaction on this database; an exception rolls it
     * back and is passed on.
     */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    private void createTables(DatabaseWrapper wrapper) {
        for (ModelAdapter<?> adapter : modelAdapters) {
            wrapper.execSQL(adapter.getCreationQuery());
        }
    }

    private class OpenHelper extends SQLiteOpenHelper {
        OpenHelper() {
            super(FlowManager.context, DatabaseDefinition.this.getDatabaseName() + ".db", null, getDatabaseVersion());
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(new DatabaseWrapper(db));
        }

        /**
         * Creates tables that are new in this version, then runs the migrations registered for
         * oldVersion + 1 up to newVersion, in order.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper wrapper = new DatabaseWrapper(db);
            createTables(wrapper);
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                List<Migration> list = migrations.get(version);
                if (list != null) {
                    for (Migration migration : list) {
                        migration.onPreMigrate();
                        migration.migrate(wrapper);
                    }
                }
            }
        }
    }
}
