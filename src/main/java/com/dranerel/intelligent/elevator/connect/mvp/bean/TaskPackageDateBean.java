/*
 * Declares a DBFlow database named TaskPackageDateBean at version 1; the class only carries these
 * two constants for the annotation.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = TaskPackageDateBean.NAME, version = TaskPackageDateBean.VERSION)
public class TaskPackageDateBean {
    public static final String NAME = "TaskPackageDateBean";
    public static final int VERSION = 1;
}
