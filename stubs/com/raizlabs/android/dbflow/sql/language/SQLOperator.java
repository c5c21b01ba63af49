// Stand-in for DBFlow 4.x SQLOperator: a condition that writes itself as SQL with "?" for its
// values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends the condition to query and its values, in order, to args. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
