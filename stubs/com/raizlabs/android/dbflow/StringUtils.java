// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow) StringUtils: the one helper the app calls.
package com.raizlabs.android.dbflow;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
