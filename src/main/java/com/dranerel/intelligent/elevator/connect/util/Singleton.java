/*
 * Keeps one string map for the whole process: getInstance makes the shared instance on its first
 * call, then put and get pass values through it, and a key never put gives null.
 */
package com.dranerel.intelligent.elevator.connect.util;

import java.util.HashMap;

/**
 * Process-wide text values shared between the task screens (e.g. "taskName", "TaskDescribe").
 */
public class Singleton {
    private static Singleton instance = null;
    private final HashMap<String, String> mMap = new HashMap<>();

    /**
     * Synchronized, so two first calls at the same time still create only one instance.
     */
    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    public void put(String key, String value) {
        // A second put with the same key replaces the earlier value.
        mMap.put(key, value);
    }

    public String get(String key) {
        return mMap.get(key);
    }
}
