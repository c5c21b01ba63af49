/*
 * Describes to DBFlow a version-1 database found through the TransmissionDataBase class, holding
 * the TransmissionBean table, with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionDataBase;

public final class TransmissionDataBaseTransmissionDataBase_Database extends DatabaseDefinition {
  public TransmissionDataBaseTransmissionDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new TransmissionBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return TransmissionDataBase.class;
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
    // Stored as "DataBase2", not under the class name, so the lookup class and the name on disk
    // differ.
    return "DataBase2";
  }
}
