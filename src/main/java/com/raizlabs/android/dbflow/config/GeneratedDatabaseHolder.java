/*
 * Collects twelve DBFlow database definitions; each is built with this holder so that, while being
 * constructed, it can register its table adapters with the holder as well as with itself.
 */
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // A definition missing from this list is unknown to DBFlow's lookups by database class.
    putDatabase(new DataBaseDataBase_Database(this));
    putDatabase(new AddOperationLogAddOperationLog_Database(this));
    putDatabase(new DebuggingListDebuggingList_Database(this));
    putDatabase(new OriginalDataTableOriginalDataTable_Database(this));
    putDatabase(new TransmissionDataBaseTransmissionDataBase_Database(this));
    putDatabase(new TaskPackageDateBeanTaskPackageDateBean_Database(this));
    putDatabase(new OriginalContractNumberDataBeanOriginalContractNumberDataBean_Database(this));
    putDatabase(new WhiteListDataBeanWhiteListDataBean_Database(this));
    putDatabase(new LocaFolderDataBaseLocaFolderDataBase_Database(this));
    putDatabase(new LocalDebuggingTableLocalDebuggingTable_Database(this));
    putDatabase(new LiftColumnTableLiftColumnTable_Database(this));
    putDatabase(new PrintingBoardDataBeanPrintingBoardDataBean_Database(this));
  }
}
