/*
 * Declares two notification methods that take no arguments and return nothing, for an implementing
 * class to supply.
 */
package com.dranerel.intelligent.elevator.connect.util;

public interface Callback {
    void notice();
    void notice1();
}
