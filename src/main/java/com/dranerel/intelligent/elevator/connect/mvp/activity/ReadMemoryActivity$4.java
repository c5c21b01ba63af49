package com.dranerel.intelligent.elevator.connect.mvp.activity;

import com.minedex.art.ble.JniBluetoothManager;

/**
 * Polls through JniBluetoothManager with request code 1302 every 1000 ms on the activity's
 * mHandler. It keeps running until the callback is removed from that handler.
 */
class ReadMemoryActivity$4 implements Runnable {
    final ReadMemoryActivity activity;

    ReadMemoryActivity$4(ReadMemoryActivity this$0) {
        activity = this$0;
    }

    public void run() {
        String surce = "NULL";

        JniBluetoothManager.getInstance().getData(1302, surce, surce.getBytes());

        // Reposting this same instance keeps a single repeating callback, so removeCallbacks with
        // it stops the loop.
        activity.mHandler.postDelayed((Runnable)this, 1000);
    }
}
