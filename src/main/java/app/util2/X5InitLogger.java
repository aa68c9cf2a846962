/*
 * QbSdk pre-init callback that ignores core-init completion and logs the view-init result at error
 * level under the tag app.
 */
package app.util2;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public final class X5InitLogger implements QbSdk.PreInitCallback {

    @Override
    public final void onCoreInitFinished() {
    }

    @Override
    public final void onViewInitFinished(boolean result) {
        // 记录x5视图初始化结果
        Log.e("app", " onViewInitFinished is " + result);
    }
}
