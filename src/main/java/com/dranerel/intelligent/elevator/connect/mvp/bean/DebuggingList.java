/*
 * Declares a second DBFlow database named DebuggingList at version 1, which DebuggingListBean
 * names as its database.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version= DebuggingList.VERSION,name = DebuggingList.NAME)
public class DebuggingList {
    public static final int VERSION = 1;
    public static final String NAME = "DebuggingList";

}
