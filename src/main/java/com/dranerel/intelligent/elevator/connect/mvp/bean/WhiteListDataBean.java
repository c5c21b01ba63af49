/*
 * Declares a DBFlow database whose name and schema version come from the two constants below.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = WhiteListDataBean.NAME, version = WhiteListDataBean.VERSION)
public class WhiteListDataBean {
    public static final String NAME = "WhiteListDataBeans";
    public static final int VERSION = 2;
}
