package com.dranerel.intelligent.elevator.connect.util;

import android.content.Context;

/**
 * Small settings (contract number, CPU code, software number, connection state, …) kept in the
 * preferences file "config", apart from the "user" file that logout clears.
 */
public class SPutil {
    private static final String FILE_NAME = "config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * The new value is readable at once; it is written to disk in the background.
     */
    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
