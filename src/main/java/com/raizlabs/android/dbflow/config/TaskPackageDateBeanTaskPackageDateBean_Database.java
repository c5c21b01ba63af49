/*
 * Describes to DBFlow the database "TaskPackageDateBean", version 1, found through the
 * TaskPackageDateBean class and holding the TaskPackageBean table, with foreign keys, backups and
 * consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageDateBean;

public final class TaskPackageDateBeanTaskPackageDateBean_Database extends DatabaseDefinition {
  public TaskPackageDateBeanTaskPackageDateBean_Database(DatabaseHolder holder) {
    addModelAdapter(new TaskPackageBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return TaskPackageDateBean.class;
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
    // The name under which the SQLite database is created and opened; renaming it would start an
    // empty database.
    return "TaskPackageDateBean";
  }
}
