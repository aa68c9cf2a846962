/*
 * Broadcast receiver base that checks each incoming intent before passing it on. A null intent, a
 * SafeIntent whose own check sets the flag, or a plain intent whose extras throw when read is
 * logged and dropped. Any other intent is wrapped in a SafeIntent and handed to onReceiveMsg.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;


import com.huawei.secure.android.common.intent.SafeIntent;

public abstract class SafeIntentReceiver extends BroadcastReceiver {



    public abstract void onReceiveMsg(Context context, Intent intent);


    @Override
    public final void onReceive(Context context, Intent intent) {

        boolean hasIntentBomb = false;
        if (null == intent) {
             Log.e("SecurityComp10300302: IntentUtils", "intent is null");
             hasIntentBomb = true;

        } else if (intent instanceof SafeIntent) {
            String tag = "IntentUtils";

            String content = "safe intent";

            if (!TextUtils.isEmpty(content)) {
                Log.i("SecurityComp10300302: " + tag, content);
            }


            hasIntentBomb = ((SafeIntent) intent).g();


        } else {

            // Reading any string extra forces the extras bundle to be unparcelled, so malformed
            // extras throw here rather than later in subclass code; the value itself is unused.
            try {
                String anything = intent.getStringExtra("ANYTHING");
            } catch (Throwable e) {
                hasIntentBomb = true;
            }

        }
        if (hasIntentBomb) {
             Log.e("SecurityComp10300302: IntentUtils", "hasIntentBomb");
        }

        if (!hasIntentBomb) {
            /**
             * new SafeIntent(intent)
             */
            SafeIntent intent2 = new SafeIntent(intent);
           onReceiveMsg(context,intent2);
        }


    }
}
