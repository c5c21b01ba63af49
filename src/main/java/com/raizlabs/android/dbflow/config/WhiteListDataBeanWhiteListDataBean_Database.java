/*
 * Describes to DBFlow the database "WhiteListDataBeans" holding the WhiteListBean table, found
 * through the WhiteListDataBean class, with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListDataBean;

public final class WhiteListDataBeanWhiteListDataBean_Database extends DatabaseDefinition {
  public WhiteListDataBeanWhiteListDataBean_Database(DatabaseHolder holder) {
    addModelAdapter(new WhiteListBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return WhiteListDataBean.class;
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
    // Version 2: a device holding this database at version 1 goes through DBFlow's upgrade when it
    // is opened.
    return 2;
  }

  @Override
  public final String getDatabaseName() {
    return "WhiteListDataBeans";
  }
}
