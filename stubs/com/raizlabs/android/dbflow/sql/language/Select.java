// Stand-in for DBFlow 4.x Select/Delete: the start of a SELECT, SELECT COUNT(*) or DELETE before
// its table is named.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collections;

public class Select {
    private final String statement;

    Select(String statement) {
        this.statement = statement;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, statement, null, Collections.emptyList());
    }
}
