/*
 * Describes to DBFlow the database "OriginalDataTable", version 1, found through the
 * OriginalDataTable class, holding the OriginalDataBean table, with foreign keys and consistency
 * checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataTable;

public final class OriginalDataTableOriginalDataTable_Database extends DatabaseDefinition {
  public OriginalDataTableOriginalDataTable_Database(DatabaseHolder holder) {
    addModelAdapter(new OriginalDataBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return OriginalDataTable.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // With backups off, DBFlow keeps no backup copy of this database to restore from if the file
    // is damaged.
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
    return "OriginalDataTable";
  }
}
