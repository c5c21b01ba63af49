/*
 * Describes to DBFlow the database "LiftColumnTable", version 1, looked up through the
 * LiftColumnTable class, with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LiftColumnTable;

public final class LiftColumnTableLiftColumnTable_Database extends DatabaseDefinition {
  public LiftColumnTableLiftColumnTable_Database(DatabaseHolder holder) {
    // The one adapter registered here is CountDebuggingEleBean_Table, so that bean's rows are
    // stored in this database whatever its name.
    addModelAdapter(new CountDebuggingEleBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return LiftColumnTable.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "LiftColumnTable";
  }
}
