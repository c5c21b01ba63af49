/*
 * Holds only two constants, a name string and version 1.
 */
package com.dranerel.intelligent.elevator.connect.mvp.bean;

public class PrintingBoardDataBean {

    public static final String NAME = "PrintingBoardDataBean";

    public static final int VERSION = 1;
}
