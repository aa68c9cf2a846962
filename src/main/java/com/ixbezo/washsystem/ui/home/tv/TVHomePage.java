/*
 * An activity that hosts a FunctionMenuFragment and acts on the menu item the user picks. A pick
 * arrives either through onResult or through onEvent with a FunctionSubListItemDesc, and onResult
 * routes it by page id. Ids below 990 open a page built by PageRouter. Id 990 asks the server for
 * a new version's download address, which TVHomeRequestCallback and then UpdateClickListener
 * handle. Id 991 uploads a diagnostics report. progressText and progressBar are shared with the
 * update download flow: UpdateClickListener assigns them and updateProgress draws into them.
 */
package com.ixbezo.washsystem.ui.home.tv;

import app.crypto.CipherUtil;
import app.functionmenu.FunctionMenuFragment;
import app.util3.DeviceInfo2;
import app.util3.DiagnosticsReporter;
import app.util3.LogHelper;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qr.demo.route.ArouterNoNonCompactActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.PageRouter;
import com.ixbezo.washsystem.ui.home.OnResultCallback;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.HashMap;

public class TVHomePage extends ArouterNoNonCompactActivity implements OnResultCallback {
    /**
     * Set to 0 in the static block below and read by TVHomeRequestCallback.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public CellTitleBar titleBar;
    /**
     * Both stay null until UpdateClickListener inflates the download progress dialog and stores
     * its views here, which is why updateProgress checks both before drawing.
     */
    public TextView progressText;
    public ProgressBar progressBar;

    public TVHomePage() {
        // Builds the type token and discards the resulting Type, so nothing is stored on the
        // instance.
        new IdTagListTypeToken().getType();
    }

    /**
     * Static so the download callbacks can draw progress through the page reference they hold; it
     * does nothing before the progress views exist.
     */
    public static void updateProgress(TVHomePage page, long currentBytes, long sizeBytes) {
        if (page.progressText == null || page.progressBar == null) return;

        if (currentBytes > 0) {
            // The 1f factor forces float math so the division does not truncate to 0, for example
            // 512 of 2048 bytes gives 0.25 * 100 = 25.
            int progress = (int) (1f * currentBytes / sizeBytes * 100);
            page.progressText.setText(page.getString(R.string.tv_update_downloading) + progress + CipherUtil.decodeXorUtf8(new byte[]{}));
            page.progressBar.setProgress(progress);
        } else {
            // A count of 0 or less, such as the 0 passed from onProgressStart, shows the waiting
            // text instead of a percentage.
            page.progressText.setText(page.getString(R.string.tv_update_waiting));
        }
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_mine;
    }

    @Override
    public final void bindViews(Bundle saveInstance) {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setSubtitle(getString(R.string.tv_home_panel_title));
        titleBar.setSubtitleVisible(true);

        titleBar.setTitle("");
        titleBar.showBackIcon();

        //此处使用实例化缓存，不重复加载
        if (null == saveInstance) {
            FunctionMenuFragment fragment = new FunctionMenuFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, fragment).commit();
        }
    }

    @Override
    public final boolean autoChangeBackground() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final String getPageName() {
        return getString(R.string.tv_home_panel_title);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Every id below 990 is a routed page, 990 and 991 are special actions, and any id above 991
     * does nothing.
     */
    @Override
    public final void onResult(int page, String title) {
        if (page < 990) {
            // 打开对应的功能页面
            Intent intent = PageRouter.createIntent(getcontext(), page);
            // Attaches a true flag, the search page label, the menu title twice and the panel
            // title as extras for the target page.
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.activity_washsearch));
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), title);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), title);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.tv_home_panel_title));
            showActivity(this, intent);


            // Reads the target class name after launch for logging, which relies on
            // PageRouter.createIntent returning an intent with an explicit component.
            ComponentName cp = intent.getComponent();
            String name = cp.getClassName();
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), name);
            return;
        }
        if (page == 990) {
            // 请求新版本的下载地址
            HashMap<String, Object> params = new HashMap<>();
            // Sends the app version, the current server and a 0, and reads the reply with
            // StringResultTypeToken so TVHomeRequestCallback receives the download address as a
            // String.
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getAppVersion(this));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), Constans.getCurrentServer());
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
            getNetworkDelegate().requestObject(true, new StringResultTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), params, new TVHomeRequestCallback(this), true);
        } else if (page == 991) {
            // The report's text result comes back through TVHomeMessageCallback and is shown with
            // showMessage.
            DiagnosticsReporter.uploadReport(this, new TVHomeMessageCallback(this));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reinitializes through the base class initData with no saved state.
        initData(null);
    }

    @Override
    public final void onEvent(Object object) {
        super.onEvent(object);
        // Other event types go only to the superclass, while a FunctionSubListItemDesc is handled
        // like a direct menu pick with its ID as the page id.
        if (object instanceof FunctionSubListItemDesc) {
            FunctionSubListItemDesc desc = (FunctionSubListItemDesc) object;
            onResult(desc.ID, desc.FunctionName);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Puts the panel title back on the subtitle each time the page returns to the foreground.
        titleBar.setSubtitle(getString(R.string.tv_home_panel_title));
    }

    @Override
    public final void onDestroy() {
        // Clears the cached request keys before the base class teardown runs.
        RequestHelper.clearCachedKeys();
        super.onDestroy();
    }
}
