/*
 * Declares the DBFlow database "DataBase" at schema version 8, together with the migrations that
 * bring an older FaultCodeBean table up to that version. Each nested migration is bound to one
 * target version. In onPreMigrate it queues TEXT columns through addColumn, and
 * AlterTableMigration then applies them as ALTER TABLE statements. An upgrade from version 6
 * therefore gains four columns at step 7 and one more at step 8.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(version = DataBase.VERSION,name = DataBase.NAME)
public class DataBase {
    /**
     * Raising VERSION is what triggers migrations on existing installs; a new migration must use
     * the new VERSION as its version.
     */
    public static final int VERSION = 8;
    public static final String NAME = "DataBase";

    /**
     * priority only orders migrations that share the same version; these two have different
     * versions, so both use 0.
     */
    @Migration(version = 7, priority = 0, database = DataBase.class)
    public static class Migration6To7 extends AlterTableMigration<FaultCodeBean> {

        public Migration6To7(Class<FaultCodeBean> table) {
            super(table);

        }

        @Override
        public void onPreMigrate() {
            //FaultCodeBean 表增添 故障动作faultMotion 监测原理detectionPrinciple 故障检测部件faultDetectionPart 故障类别faultCategory
            addColumn(SQLiteType.TEXT, FaultCodeBean_Table.faultMotion.getNameAlias().getNameAsKey());
            // Column names come from the generated FaultCodeBean_Table properties, so they match
            // the model's own column definitions.
            addColumn(SQLiteType.TEXT, FaultCodeBean_Table.detectionPrinciple.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.TEXT, FaultCodeBean_Table.faultDetectionPart.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.TEXT, FaultCodeBean_Table.faultCategory.getNameAlias().getNameAsKey());
        }
    }

    @Migration(version = 8, priority = 0, database = DataBase.class)
    public static class Migration7To8 extends AlterTableMigration<FaultCodeBean> {

        public Migration7To8(Class<FaultCodeBean> table) {
            super(table);

        }

        @Override
        public void onPreMigrate() {
            //FaultCodeBean 表增添 故障代码diagCode
            addColumn(SQLiteType.TEXT, FaultCodeBean_Table.diagCode.getNameAlias().getNameAsKey());
        }
    }
}
