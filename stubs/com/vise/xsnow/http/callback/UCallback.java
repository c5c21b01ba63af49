// Stand-in for ViseHttp's UCallback (com.vise.xsnow.http.callback): upload progress of a request body.
package com.vise.xsnow.http.callback;

public interface UCallback {
    /** percent runs from 0 to 100. */
    void onProgress(long currentLength, long totalLength, float percent);

    void onFail(int errCode, String errMsg);
}
