// Stand-in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push): no push service is reachable,
// so it only keeps the bound account and answers onSuccess.
package com.alibaba.sdk.android.push;

public class CloudPushService {
    private String account;

    public synchronized void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        String old = account;
        account = null;
        callback.onSuccess(old);
    }
}
