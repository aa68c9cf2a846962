/*
 * Receives a Boolean result and, only while the activity held through the weak reference still
 * exists and is not finishing, posts an ActionRunnable with code 0, that result and the activity
 * to the main handler, so the follow-up runs on the main thread.
 */
package app.util3;

import android.app.Activity;

import app.net.NetUtils;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public final class ActivityResultConsumer implements Consumer {

    public final WeakReference activityRef;

    public ActivityResultConsumer(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NetUtils.getMainHandler().post(new ActionRunnable(0, bool, activity));
    }
}
