/*
 * Declares the DBFlow database that TransmissionBean's table belongs to, registered under the name
 * DataBase2 at schema version 1.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 传输中断点信息
 */
@Database(name = TransmissionDataBase.NAME, version = TransmissionDataBase.VERSION)
public class TransmissionDataBase {
    public static final String NAME = "DataBase2";
    public static final int VERSION = 1;
}
