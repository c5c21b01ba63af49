package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * 梯型数组信息表
 */
public class LiftColumnTable {

    /**
     * Holds only the name and version constants, with no column definitions.
     */
    public static final String NAME = "LiftColumnTable";//表名称

    public static final int VERSION = 1;//数据库的版本号
}
