// Stand-in for DBFlow 4.x From: a statement on one table, up to its WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public class From<TModel> {
    final ModelAdapter<TModel> adapter;
    final String statement;
    final List<Object> args;

    /** statement + table name + tail, with args for the "?" of tail. */
    From(Class<TModel> table, String statement, String tail, List<Object> args) {
        adapter = FlowManager.getModelAdapter(table);
        this.statement = statement + adapter.getTableName() + (tail != null ? tail : "");
        this.args = args;
    }

    /** The conditions are joined with AND. */
    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}
