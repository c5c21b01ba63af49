// Stand-in for DBFlow 4.x DatabaseStatement: a compiled SQLite statement with the bind calls the
// generated *_Table classes make.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNumberOrNull(int index, Number value) {
        if (value != null) {
            statement.bindLong(index, value.longValue());
        } else {
            statement.bindNull(index);
        }
    }

    /** Returns the new row id, or -1. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** Returns the number of rows changed. */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
