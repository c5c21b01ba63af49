/*
 * Declares the DBFlow database OriginalDataTable at schema version 1; OriginalDataBean and
 * ParamsBean both store their tables in it.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * description：原始数据
 */
@Database(name = OriginalDataTable.NAME, version = OriginalDataTable.VERSION)
public class OriginalDataTable {

    public static final String NAME = "OriginalDataTable";
    public static final int VERSION = 1;

}
