/*
 * Declares the DBFlow database named AddOperationLog at schema version 1; table classes attach to
 * it by referencing this class.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AddOperationLog.NAME, version = AddOperationLog.VERSION)
public class AddOperationLog {

    public static final String NAME = "AddOperationLog";

    public static final int VERSION = 1;

}
