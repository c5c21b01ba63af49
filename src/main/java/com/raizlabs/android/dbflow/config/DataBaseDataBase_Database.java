/*
 * Registers the DBFlow definition for the database named DataBase at schema version 8. It adds
 * table adapters for FaultCodeBean and ParamsBean and attaches migrations keyed by the version
 * each one upgrades to. On upgrade, DBFlow runs the migrations whose keys lie above the installed
 * version, up to 8, in ascending order; a device on version 6, for example, runs the migration at
 * 7 and then the one at 8. Foreign keys, backup and consistency checks are all off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.DataBase;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean_Table;
import com.dranerel.intelligent.elevator.connect.util.ParamBeanNewColumnMigration;

public final class DataBaseDataBase_Database extends DatabaseDefinition {
  public DataBaseDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new FaultCodeBean_Table(this), holder);
    addModelAdapter(new ParamsBean_Table(this), holder);
    
    // The order of these calls does not decide the run order, because DBFlow groups migrations by
    // their version key.
    addMigration(8, new DataBase.Migration7To8(FaultCodeBean.class));
    addMigration(7, new DataBase.Migration6To7(FaultCodeBean.class));
    addMigration(6, new ParamBeanNewColumnMigration(ParamsBean.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DataBase.class;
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
    return 8;
  }

  @Override
  public final String getDatabaseName() {
    return "DataBase";
  }
}
