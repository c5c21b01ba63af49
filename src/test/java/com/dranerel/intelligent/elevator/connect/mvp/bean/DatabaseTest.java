package com.dranerel.intelligent.elevator.connect.mvp.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Database classes whose files are opened and searched for tables.
     */
    private static final Class<?>[] DATABASES = {DataBase.class, AddOperationLog.class, DebuggingList.class,
            OriginalDataTable.class, TransmissionDataBase.class, TaskPackageDateBean.class,
            OriginalContractNumberDataBean.class, WhiteListDataBean.class, LocaFolderDataBase.class,
            LocalDebuggingTable.class, LiftColumnTable.class, PrintingBoardDataBean.class};
    /**
     * Model classes whose declared columns must be found in some file from DATABASES.
     */
    private static final Class<?>[] TABLES = {AddOperationLogBean.class, CountDebuggingEleBean.class,
            DebuggingListBean.class, FaultCodeBean.class, LocalDebuggingBean.class, LocalFolderBean.class,
            OriginalContractNumberBean.class, OriginalDataBean.class, ParamsBean.class, PrintingBoardBean.class,
            TaskPackageBean.class, TransmissionBean.class, WhiteListBean.class};

    @Test
    public void operationLogRowIsFoundUpdatedCountedAndDeleted() {
        AddOperationLogBean row = new AddOperationLogBean();
        row.setJobNo("u1234");
        row.setLogName("登录");
        row.setFunctionId("login");
        row.setResponseType("成功");
        // save inserts the row. The queries below find it by functionId and then by jobNo.
        row.save();

        AddOperationLogBean found = SQLite.select().from(AddOperationLogBean.class)
                .where(AddOperationLogBean_Table.functionId.eq("login")).querySingle();
        assertEquals("u1234", found.getJobNo());
        found.setResponseType("失败");
        // update writes the changed response type to the same row. The count of one below shows
        // that no second row was inserted.
        found.update();
        assertEquals("失败", SQLite.select().from(AddOperationLogBean.class)
                .where(AddOperationLogBean_Table.jobNo.eq("u1234")).querySingle().getResponseType());
        assertEquals(1, SQLite.select().from(AddOperationLogBean.class).queryList().size());

        // Deleting by jobNo has to leave the table empty.
        SQLite.delete(AddOperationLogBean.class).where(AddOperationLogBean_Table.jobNo.eq("u1234")).execute();
        assertTrue(SQLite.select().from(AddOperationLogBean.class).queryList().isEmpty());
    }

    @Test
    public void everyTableOpensWithItsColumns() {
        Set<String> missing = new HashSet<>();
        for (Class<?> table : TABLES) {
            ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
            // Querying the table opens its database, so the file exists before the read-only open
            // below.
            SQLite.select().from(table).queryList();
            for (IProperty property : adapter.getAllColumnProperties()) {
                // Entries take the form table.column with the backticks stripped, so they match
                // the names that columns returns.
                missing.add(adapter.getTableName().replace("`", "") + "." + property.getNameAlias().getNameAsKey().replace("`", ""));
            }
        }
        for (Class<?> database : DATABASES) {
            // Each file is named after DBFlow's database name plus ".db" in the app's database
            // folder.
            File file = RuntimeEnvironment.getApplication().getDatabasePath(FlowManager.getDatabase(database).getDatabaseName() + ".db");
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
                while (tables.moveToNext()) {
                    // Every column found in any table of any file is crossed off, so a column only
                    // counts as missing if no listed file has it.
                    missing.removeAll(columns(db, tables.getString(0)));
                }
            }
            db.close();
        }
        // The failure message lists each table.column that was declared but not found.
        assertTrue("columns not found: " + missing, missing.isEmpty());
    }

    @Test
    public void upgradeAddsTheMigratedColumnsAndKeepsRows() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("DataBase.db");
        file.getParentFile().mkdirs();
        // Deleting the file means the test starts only from the hand-built schema below.
        file.delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table has no isParams column; the upgrade has to add it.
        old.execSQL("CREATE TABLE `ParamsBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `offset` TEXT, `origin` TEXT, `edited` TEXT, `operationDate` TEXT, `eleContact` TEXT)");
        old.execSQL("INSERT INTO `ParamsBean`(`offset`, `edited`) VALUES (?, ?)", new Object[]{"12", "34"});
        // Version 5 is below the 8 asserted after the upgrade, so the next DBFlow open runs the
        // migrations.
        old.setVersion(5);
        old.close();

        // This first DBFlow access opens the file and triggers the upgrade. The row inserted
        // before it must still be there.
        ParamsBean kept = SQLite.select().from(ParamsBean.class).querySingle();
        assertEquals("34", kept.getEdited());
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(8, upgraded.getVersion());
        assertTrue(columns(upgraded, "ParamsBean").contains("isParams"));
        upgraded.close();
    }

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        try (Cursor info = db.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (info.moveToNext()) {
                // Both the qualified and the bare name are added. The column check in the second
                // test matches the qualified form and the upgrade check matches the bare one.
                names.add(table + "." + info.getString(1));
                names.add(info.getString(1));
            }
        }
        return names;
    }
}
