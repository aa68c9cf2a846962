/*
 * Started service whose onCreate calls QbSdk.preInit before the framework's onCreate. onBind
 * returns null, so clients can start this service but not bind to it.
 */
package app.util2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public final class PreInitService extends Service {

    @Override
    public final void onCreate() {
        Log.i("", "service is start");
        QbSdk.preInit(this);

        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
