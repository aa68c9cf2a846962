/*
 * Click handler that finishes the owning WebViewActivity; the activity attaches it to its floating
 * close image.
 */
package app.webview;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public FinishClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
