// Stand-in for DBFlow 4.x SQLite: entry points of the query builder (select, count, update,
// delete).
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select("SELECT * FROM ");
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*) FROM ");
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }

    public static Select delete() {
        return new Select("DELETE FROM ");
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return delete().from(table);
    }
}
