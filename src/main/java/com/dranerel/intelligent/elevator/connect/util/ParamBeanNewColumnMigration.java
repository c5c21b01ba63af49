/*
 * Adds an INTEGER column for ParamsBean's isParams field to the existing ParamsBean table in a
 * DBFlow migration, so older databases gain it.
 */
package com.dranerel.intelligent.elevator.connect.util;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean_Table;

public class ParamBeanNewColumnMigration extends AlterTableMigration<ParamsBean> {
    public ParamBeanNewColumnMigration(Class<ParamsBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // The column name comes from the generated table class, so renaming the field keeps this
        // in step.
        addColumn(SQLiteType.INTEGER, ParamsBean_Table.isParams.getNameAlias().getNameAsKey());
    }
}
