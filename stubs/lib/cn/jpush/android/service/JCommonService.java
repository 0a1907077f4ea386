// Stand-in for JPush (cn.jpush.android.service.JCommonService), a plain stand-in of the push
// service: the app declares a subclass as its push service; it does no work of its own.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
