/*
 * Exposes a table name and a version number as public compile-time constants.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

public class LocalDebuggingTable{

    public static final String NAME = "LocalDebuggingTable";//表名称

    public static final int VERSION = 1;//数据库的版本号
}
