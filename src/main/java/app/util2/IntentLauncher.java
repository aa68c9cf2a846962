/*
 * Starts an activity for the implicit action "openWebPage" with the url as an extra. As written,
 * the title extra is skipped and isShowTitleBar is put as false.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class IntentLauncher {
    public static void openWebPage(Context context, String str) {
        Intent intent = new Intent("openWebPage");
        intent.putExtra("url", str);
        String nullString = null;
        if (!TextUtils.isEmpty(nullString)) {
            intent.putExtra("title", nullString);
        }
        intent.putExtra("isShowTitleBar", !TextUtils.isEmpty(nullString));
        context.startActivity(intent);
    }
}
