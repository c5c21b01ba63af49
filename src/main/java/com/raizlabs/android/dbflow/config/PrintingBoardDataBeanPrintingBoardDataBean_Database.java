/*
 * Describes to DBFlow the database "PrintingBoardDataBean", version 1, holding the
 * PrintingBoardBean table, with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardDataBean;

public final class PrintingBoardDataBeanPrintingBoardDataBean_Database extends DatabaseDefinition {
  public PrintingBoardDataBeanPrintingBoardDataBean_Database(DatabaseHolder holder) {
    addModelAdapter(new PrintingBoardBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // This class is the key DBFlow uses to find the definition; a table naming it as its database
    // is placed here.
    return PrintingBoardDataBean.class;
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
    return "PrintingBoardDataBean";
  }
}
