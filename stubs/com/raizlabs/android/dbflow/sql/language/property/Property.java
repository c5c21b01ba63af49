// Stand-in for DBFlow 4.x Property: a typed column of a generated *_Table class, making conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final NameAlias nameAlias;

    /**
     * Ignores table, which DBFlow's Property keeps for getTable().
     */
    public Property(Class<?> table, String columnName) {
        nameAlias = NameAlias.builder(columnName).build();
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(nameAlias, true, value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(nameAlias, false, value);
    }
}
