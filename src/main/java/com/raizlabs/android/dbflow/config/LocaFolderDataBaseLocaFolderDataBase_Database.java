/*
 * Describes to DBFlow a version-1 database looked up through the LocaFolderDataBase class, holding
 * the LocalFolderBean table, with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.LocaFolderDataBase;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;

public final class LocaFolderDataBaseLocaFolderDataBase_Database extends DatabaseDefinition {
  public LocaFolderDataBaseLocaFolderDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new LocalFolderBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return LocaFolderDataBase.class;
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
    // The database is stored under this name, not the class name; changing it would open a
    // separate, empty database and leave the old data behind.
    return "DataBase1";
  }
}
