/*
 * Declares a DBFlow database named OriginalContractNumberDataBean at schema version 1, for tables
 * that reference this class.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = OriginalContractNumberDataBean.NAME, version = OriginalContractNumberDataBean.VERSION)
public class OriginalContractNumberDataBean  {

    public static final String NAME = "OriginalContractNumberDataBean";
    public static final int VERSION = 1;

}
