/*
 * Single-method callback that a holder can call to report completion.
 */
package com.minedex.art.common.util;

public interface HddInterface {
    void onFinish();
}
