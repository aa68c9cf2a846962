package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * Download listener of the in-app web page: a file link is handed to the system (browser or download manager).
 */
public final class ItemActionListener implements DownloadListener {
    public final Activity activity;
    public final int kind;

    public ItemActionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(activity, "未找到浏览器应用", Toast.LENGTH_SHORT).show();
        }
    }
}
