// Stand-in for DBFlow 4.x AlterTableMigration: adds the columns named in onPreMigrate() with
// ALTER TABLE ... ADD COLUMN.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.LinkedHashMap;
import java.util.Map;

public class AlterTableMigration<TModel> implements Migration {
    private final Class<TModel> table;
    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    @Override
    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columns.put(columnName, type);
        return this;
    }

    /**
     * Skips a column the table has already: a table created during the same upgrade comes from
     * the current CREATE statement, which holds every column.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        FlowCursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
                if (cursor.getColumnIndex(column.getKey()) == -1) {
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN "
                            + QueryBuilder.quoteIfNeeded(column.getKey()) + " " + column.getValue().name());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
