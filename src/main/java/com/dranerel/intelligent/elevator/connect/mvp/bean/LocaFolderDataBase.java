/*
 * Holds a database name and a version number as public compile-time constants.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * 本地文件夹--数据库建立
 */
public class LocaFolderDataBase {

    public static final String NAME = "DataBase1";//数据库名称

    public static final int VERSION = 1;//数据库的版本号
}
