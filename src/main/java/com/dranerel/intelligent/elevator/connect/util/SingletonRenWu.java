/*
 * Lazily creates one shared map from string keys to TaskReleaseInfoByJobNoBean, with put and get
 * by key.
 */
package com.dranerel.intelligent.elevator.connect.util;

import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;

import java.util.HashMap;

public class SingletonRenWu {
    private static SingletonRenWu instance = null;
    /**
     * Raw HashMap, so get must cast. Putting an existing key overwrites the old bean.
     */
    final HashMap mMap = new HashMap();

    public static synchronized SingletonRenWu getInstance() {
        if (instance == null) {
            instance = new SingletonRenWu();
        }
        return instance;
    }

    public void put(String key, TaskReleaseInfoByJobNoBean value) {
        mMap.put(key, value);
    }

    /**
     * Returns null for a key never put.
     */
    public TaskReleaseInfoByJobNoBean get(String key) {
        return (TaskReleaseInfoByJobNoBean) mMap.get(key);
    }
}
