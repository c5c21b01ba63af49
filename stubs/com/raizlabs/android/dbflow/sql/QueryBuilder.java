// Stand-in for DBFlow 4.x QueryBuilder: only the identifier quoting the generated *_Table classes
// and the runtime use.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Wraps a column or table name in backticks unless it already starts with one. */
    public static String quoteIfNeeded(String name) {
        return name != null && !name.startsWith("`") ? "`" + name + "`" : name;
    }
}
