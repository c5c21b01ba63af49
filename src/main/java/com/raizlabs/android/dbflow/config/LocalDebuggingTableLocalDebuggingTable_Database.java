/*
 * Describes to DBFlow the database "LocalDebuggingTable", version 1, looked up through the
 * LocalDebuggingTable class and holding the LocalDebuggingBean table.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingTable;

public final class LocalDebuggingTableLocalDebuggingTable_Database extends DatabaseDefinition {
  public LocalDebuggingTableLocalDebuggingTable_Database(DatabaseHolder holder) {
    addModelAdapter(new LocalDebuggingBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return LocalDebuggingTable.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // false leaves SQLite's foreign-key enforcement off, so references between rows are not
    // checked on write or delete.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // No integrity check is run on the database when it is opened.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "LocalDebuggingTable";
  }
}
