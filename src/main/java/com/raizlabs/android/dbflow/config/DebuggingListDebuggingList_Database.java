/*
 * Describes to DBFlow the database "DebuggingList", version 1, found through the DebuggingList
 * class and holding one table adapter; foreign keys, backups and consistency checks are all off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingList;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean_Table;

public final class DebuggingListDebuggingList_Database extends DatabaseDefinition {
  public DebuggingListDebuggingList_Database(DatabaseHolder holder) {
    addModelAdapter(new DebuggingListBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DebuggingList.class;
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
    // Raising this number makes DBFlow run its upgrade path on a device that holds the database at
    // a lower version.
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "DebuggingList";
  }
}
