// Stand-in for DBFlow 4.x Update: UPDATE of a table; set() takes column = value operators.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * set() yields a From, not DBFlow's Set; its SET args precede WHERE args.
 */
public class Update<TModel> {
    private final Class<TModel> table;

    Update(Class<TModel> table) {
        this.table = table;
    }

    public From<TModel> set(Operator<?>... values) {
        StringBuilder assignments = new StringBuilder(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                assignments.append(',');
            }
            values[i].appendAssignmentToQuery(assignments, args);
        }
        return new From<>(table, "UPDATE ", assignments.toString(), args);
    }
}
