/*
 * Describes to DBFlow the database "OriginalContractNumberDataBean", version 1, found through the
 * OriginalContractNumberDataBean class and holding the OriginalContractNumberBean table.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberDataBean;

public final class OriginalContractNumberDataBeanOriginalContractNumberDataBean_Database extends DatabaseDefinition {
  public OriginalContractNumberDataBeanOriginalContractNumberDataBean_Database(DatabaseHolder holder) {
    // Registering the adapter is what ties the bean's table to this database; the holder gets it
    // too.
    addModelAdapter(new OriginalContractNumberBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return OriginalContractNumberDataBean.class;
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
    // With checks off, DBFlow runs no integrity check on the database file when opening it.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "OriginalContractNumberDataBean";
  }
}
