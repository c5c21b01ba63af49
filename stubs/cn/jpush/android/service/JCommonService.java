// Stand-in for JPush's JCommonService (cn.jpush.android.service): the SDK's service slot; with no push
// service behind it, it is a plain Service that accepts no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
