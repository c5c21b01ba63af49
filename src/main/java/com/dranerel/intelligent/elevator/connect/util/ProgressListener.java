package com.dranerel.intelligent.elevator.connect.util;

/**
 * 进度回调
 */
public interface ProgressListener {
    /**
     * 进度
     *
     * @param bytes 加载进度大小
     * @param total 总大小
     * @param done  是否完成
     */
    void onProgress(long bytes, long total, boolean done);
}
