// Stand-in for DBFlow 4.x Operator: column = value or column != value; a null value becomes
// IS NULL / IS NOT NULL.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final NameAlias column;
    private final boolean equal;
    private final T value;

    public Operator(NameAlias column, boolean equal, T value) {
        this.column = column;
        this.equal = equal;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery());
        if (value == null) {
            query.append(equal ? " IS NULL" : " IS NOT NULL");
        } else {
            query.append(equal ? "=?" : "!=?");
            args.add(toArg(value));
        }
    }

    /** As "column=?" in an UPDATE's SET list; a null value is bound as NULL. */
    void appendAssignmentToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery()).append("=?");
        args.add(toArg(value));
    }

    /** Booleans are stored as 1 and 0. */
    private static Object toArg(Object value) {
        return value instanceof Boolean ? (Boolean) value ? 1L : 0L : value;
    }
}
