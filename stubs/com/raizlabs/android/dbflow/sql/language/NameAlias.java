// Stand-in for DBFlow 4.x NameAlias: a column name, bare (getNameAsKey) or quoted (getQuery).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Holds only a name, without DBFlow's table name or alias.
 */
public class NameAlias {
    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public String getNameAsKey() {
        return name;
    }

    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public static class Builder {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return new NameAlias(name);
        }
    }
}
