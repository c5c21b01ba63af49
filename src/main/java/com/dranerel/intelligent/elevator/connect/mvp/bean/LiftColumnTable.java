/*
 * Defines a DBFlow database whose @Database annotation reads the name and version constants below.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 梯型数组信息表
 */
@Database(name = LiftColumnTable.NAME, version = LiftColumnTable.VERSION)
public class LiftColumnTable {

    public static final String NAME = "LiftColumnTable";//表名称

    public static final int VERSION = 1;//数据库的版本号
}
