// Stand-in for JPush/JCore's cn.jpush.android.service.JCommonService (JPush SDK is not served).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The service the app subclasses so JCore can run in its process; the stand-in's binder carries no calls. */
public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
