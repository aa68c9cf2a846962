/*
 * Full-screen activity that shows one page in an X5 web view, taking its URL from the launching
 * intent's "url" extra when one is present. onCreate only inflates the layout and hides the
 * progress bar. WebViewHandler builds the web view itself, on a message sent ten milliseconds
 * later, so webView stays null until then and the other methods check for that. The web view's
 * clients, back-key navigation, new intents and file chooser results all act on that one webView,
 * and onDestroy releases it.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.test_webview_demo.utils.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;

import listener.ItemActionListener;

public class WebViewActivity extends Activity {

    /**
     * Request code shared with CustomWebChromeClient.openFileChooser; onActivityResult uses it to
     * route the picked file to filePathCallback.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Pending upload callback set by the chrome client; it is cleared once answered, so it fires
     * at most once.
     */
    public ValueCallback<Uri> filePathCallback;
    public String url = "http://192.168.2.100/Web/NewsDetail?keyId=24";

    public ProgressBar progressBar = null;
    public X5WebView webView;
    public ViewGroup webContainer;
    public LinearLayout rootLayout;

    /**
     * Created along with the activity, so it is tied to the looper of the thread that constructs
     * the activity.
     */
    public final WebViewHandler handler = new WebViewHandler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TbsLog.d("SdkDemo", "onActivityResult, requestCode:"
                + requestCode
                + ",resultCode:"
                + resultCode);
        // An OK result on DEFAULT_INDEX passes the chosen Uri, or null if no data came back, and a
        // cancel passes null, so the page's pending upload is settled either way.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DEFAULT_INDEX) {
                if (filePathCallback != null) {
                    Uri chooseUri = data != null ? data.getData() : null;
                    filePathCallback.onReceiveValue(chooseUri);
                    filePathCallback = null;
                }
            } else if (requestCode == 1) {
//                导出
                String filePath = data.getData().getPath();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        if (intent != null) {
            String extraUrl = intent.getStringExtra("url");
            if (extraUrl != null) {
                url = extraUrl;
            }
        }
        // Enable hardware acceleration on API 11 and above
        try {
            // Build.VERSION.SDK gives the API level as a string; if parsing fails, the stack trace
            // is printed and the flag is skipped.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(2131559149);

        webContainer = (ViewGroup) findViewById(2131363760);
        rootLayout = (LinearLayout) findViewById(2131362805);
        ((ProgressBar) findViewById(2131363040)).setVisibility(View.GONE);

        // Defers web view creation to message 1 so that it runs after onCreate returns; until then
        // webView is null.
        handler.sendEmptyMessageDelayed(1, 10);

        // Sets up the X5 cookie managers here, before the handler later calls loadUrl.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance();

        onLayoutReady(rootLayout);
    }

    public void onLayoutReady(final LinearLayout webpage_root_layout) {
    }

    @Override
    public void onDestroy() {
        // webView can still be null if the activity is destroyed before message 1 is handled.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class WebViewHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 returns early without reaching super.handleMessage, message 1 builds the
            // web view, and any other message is ignored.
            switch (msg.what) {
                case 0:
                    return;
                case 1: {
                    // Built in code and added to fill webContainer; each client installed below
                    // gets this activity.
                    webView = new X5WebView(WebViewActivity.this, null);
                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                    Log.w("grass", "Current SDK_INT:" + currentapiVersion);
                    webContainer.addView(webView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    progressBar = (ProgressBar) findViewById(2131363040);
                    // onCreate set the bar to GONE and this code does not show it; it only sets
                    // the range to 0 to 100 and assigns a drawable.
                    progressBar.setMax(100);//设置最大值

                    progressBar.setProgressDrawable(getResources().getDrawable(2131230917));

                    webView.setWebViewClient(new CustomWebViewClient(WebViewActivity.this));
                    webView.setWebChromeClient(new CustomWebChromeClient(WebViewActivity.this));
                    webView.setDownloadListener(new ItemActionListener(WebViewActivity.this, 12));

                    // Enables JavaScript, DOM storage, geolocation and file access, and places the
                    // cache, database and geolocation stores in private app directories that
                    // getDir creates with mode 0.
                    WebSettings webSetting = webView.getSettings();
                    webSetting.setAllowFileAccess(true);
                    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    webSetting.setSupportZoom(true);
                    webSetting.setBuiltInZoomControls(true);
                    webSetting.setUseWideViewPort(true);
                    webSetting.setSupportMultipleWindows(false);
                    webSetting.setAppCacheEnabled(true);
                    webSetting.setDomStorageEnabled(true);
                    webSetting.setJavaScriptEnabled(true);
                    webSetting.setGeolocationEnabled(true);
                    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
                    webSetting.setAppCachePath(getDir("appcache", 0).getPath());
                    webSetting.setDatabasePath(getDir("databases", 0).getPath());
                    webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
                    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

                    // start and cost time only the synchronous setup from loadUrl down to the log
                    // line, because loadUrl returns before the page finishes.
                    long start = System.currentTimeMillis();
                    webView.loadUrl(url);
                    final ImageView imageView = new ImageView(WebViewActivity.this);
                    //用以适配各种屏幕密度
                    float scale = getResources().getDisplayMetrics().density;
                    // Converts 60 dp to pixels, rounding to nearest: at density 2.0, 60*2+0.5 =
                    // 120.5, which casts to 120 px; at density 1.5 the result is 90.
                    FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams((int) (60f * scale + 0.5f),
                                    (int) (60f * scale + 0.5f));
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    // Tapping this image, centred at the bottom, finishes the activity through
                    // FinishClickListener.
                    imageView.setOnClickListener(new FinishClickListener(WebViewActivity.this));

                    webContainer.addView(imageView, layoutParams);
                    imageView.setImageResource(2131231461);

                    long cost = System.currentTimeMillis() - start;
                    TbsLog.d("time-cost", "cost time: " + cost);
                }
                break;
                default: {
                }
                break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent reloads only when the web view already exists and the intent carries a data
        // Uri; otherwise it is dropped.
        if (intent != null && webView != null) {
            Uri data = intent.getData();
            if (data != null) {
                webView.loadUrl(data.toString());
            }
        }
    }

}
