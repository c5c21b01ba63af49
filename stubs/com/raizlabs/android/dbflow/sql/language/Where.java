// Stand-in for DBFlow 4.x Where: WHERE and ORDER BY of a statement, and running it. Values are
// always bound as "?" arguments.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only WHERE and ORDER BY; DBFlow's Where also has limit, offset, groupBy and having.
 */
public class Where<TModel> {
    private final From<TModel> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();

    Where(From<TModel> from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return orderBy(property.getNameAlias(), ascending);
    }

    public Where<TModel> orderBy(NameAlias column, boolean ascending) {
        orderBy.add(column.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public List<TModel> queryList() {
        return query(getDatabase(), "");
    }

    /** The first row, or null. */
    public TModel querySingle() {
        List<TModel> models = query(getDatabase(), " LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** Runs an UPDATE or DELETE. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = toQuery(args);
        getDatabase().execSQL(query, args.toArray());
    }

    /** For a SELECT COUNT(*): true if it counts at least one row. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(toQuery(args), toStrings(args));
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<TModel> query(DatabaseWrapper wrapper, String limit) {
        List<Object> args = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(toQuery(args) + limit, toStrings(args));
        List<TModel> models = new ArrayList<>();
        try {
            ModelAdapter<TModel> adapter = from.adapter;
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String toQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(from.statement);
        args.addAll(from.args);
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        return query.toString();
    }

    /** Query arguments go to SQLite as text; a column's INTEGER affinity still compares numbers. */
    private static String[] toStrings(List<Object> args) {
        // DBFlow writes values into the SQL text; here each becomes a string, so a true Boolean,
        // bound as 1L, is passed as "1".
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private DatabaseWrapper getDatabase() {
        return from.adapter.getDatabaseDefinition().getWritableDatabase();
    }
}
