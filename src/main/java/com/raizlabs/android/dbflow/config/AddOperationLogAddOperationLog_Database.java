/*
 * Describes to DBFlow the SQLite database "AddOperationLog": version 1, found through the
 * AddOperationLog class, holding one table adapter, with foreign keys, backups and consistency
 * checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLog;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;

public final class AddOperationLogAddOperationLog_Database extends DatabaseDefinition {
  public AddOperationLogAddOperationLog_Database(DatabaseHolder holder) {
    // Registers the adapter with this definition and with the holder, so queries on that bean find
    // their table here.
    addModelAdapter(new AddOperationLogBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AddOperationLog.class;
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
    return "AddOperationLog";
  }
}
