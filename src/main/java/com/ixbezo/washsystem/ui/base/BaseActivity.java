/*
 * Abstract base for the app's screens that builds the content view, sends the user to login when
 * no session exists, fills the shared title bar, and wires up message boxes, loading dialogs,
 * popups and keyboard-height measurement. onCreate fixes the order: it creates the loading-dialog
 * manager, calls actionBeforeSetContentView, inflates and sets the root from setRootView, creates
 * the handler and calls actionAfterSetContentView. It then either redirects to login and finishes,
 * or runs initData and bindViews. Navigation helpers can pass the page name under ReturnFlag to
 * the next screen. A static redirecting flag makes repeated login-invalid events start the splash
 * screen only once.
 */
package com.ixbezo.washsystem.ui.base;

import provider.ContextProvider;
import app.request.DialogHost;
import host.HostAware;
import host.MenuController;

import app.util3.LogHelper;
import app.util3.PopupHelper;
import app.util3.UserSession;

import app.base.MessageHelper;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.keyboard2.KeyboardHeightListener;
import app.keyboard2.KeyboardPopup;
import app.net.RouterLogger;
import app.security.util.ActivityStack;
import ui.listener.LoadingDialogManager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.listener.I_Activity;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.ui.MessageContext;
import com.ixbezo.washsystem.ui.SplashPage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.ClientLoadCallback2;
import net.NetClient;
import net.NetHost;
import net.NetKit;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity
    implements DialogHost, View.OnClickListener, MessageContext, ContextProvider, MenuController, HostAware, base.DialogHost, KeyboardHeightListener, NetHost, I_Activity, DialogControllerable {
    /**
     * Used as the log tag for the lifecycle logs and as the name compared with the top activity's
     * class name in isVisibleForUser, so a subclass that reassigns it changes both.
     */
    protected String tag = BaseActivity.class.getSimpleName();
    /**
     * Created in onCreate after setContentView; onDestroy clears its pending callbacks and sets it
     * back to null.
     */
    protected Handler handler;
    /**
     * Exists only between onCreate and onDestroy; the show, dismiss and update wrappers check for
     * null, so calls outside that window do nothing.
     */
    LoadingDialogManager dcDelegate;
    /**
     * Key under which the showActivity variants and showActivityForResult put this page's name
     * into the outgoing Intent.
     */
    public static String ReturnFlag = CipherUtil.decodeXorUtf8(new byte[]{});

    /**
     * Static, so it is shared by every screen in the process; once set to true it is not cleared
     * anywhere in this class.
     */
    private static boolean redirecting = false;

    /// <summary>
    /// 动作响应工具类
    /// </summary>
    protected PopupHelper mUtil = new PopupHelper(this);

    /**
     * Takes Object, so this subscriber receives every event posted on the default bus; subclasses
     * override it to react.
     */
    @Subscribe
    public void onEvent(Object data) {
    }

    /**
     * Call after setContentView; an id missing from the current layout makes findViewById return
     * null and the call throws.
     */
    public void setOnclick(int... buttons) {
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(this);
        }
    }

    /**
     * 显示加载对话框
     **/
    public void showLoading(String msg, String sub) {
        if (dcDelegate != null) {
            dcDelegate.showLoading(msg, sub);
        }
    }

    /**
     * 显示确定框
     */
    public void showMessage(String msg) {
        // Style 0 is the short form, against 1 in showLongMessage; each message is also logged
        // together with the page name.
        MessageHelper.showMessage(0, msg, this);
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), getPageName() + CipherUtil.decodeXorUtf8(new byte[]{}) + msg);
    }

    public void showMessage(Exception msg) {
        // A null exception still shows a fixed text rather than nothing.
        if (msg == null) {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        // While offline, the network-check string replaces the exception's own text, so any
        // failure raised without a connection is reported as a connectivity problem.
        if (!isNetworkAvailable(this.getcontext())) {
            MessageHelper.showMessage(0, this.getString(com.ixbezo.washsystem.R.string.check_wifi_network), this);
            return;
        }
        MessageHelper.showMessage(0, msg.getMessage(), this);
    }

    public void showTestMessage(String msg) {
    }

    /**
     * 显示确定框
     */
    @Override
    public void showMessage(int msgId) {
        MessageHelper.showMessage(0, this.getResources().getString(msgId), this);
    }

    /**
     * 显示确定框
     */
    public void showLongMessage(String msg) {
        MessageHelper.showMessage(1, msg, this);
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), getPageName() + CipherUtil.decodeXorUtf8(new byte[]{}) + msg);
    }

    /**
     * Same order as showMessage(Exception): the offline check comes first, then the exception
     * text, both in long style 1.
     */
    public void showLongMessage(Exception exception) {
        //显示长消息
        if (!BaseActivity.isNetworkAvailable(this.getcontext())) {
            MessageHelper.showMessage(1, this.getString(com.ixbezo.washsystem.R.string.check_wifi_network), this);

            return;
        }
        MessageHelper.showMessage(1, exception.getMessage(), this);
    }

    /**
     * 关闭加载对话框
     **/
    public void dismissLoading(String msg) {
        if (dcDelegate != null) {
            dcDelegate.dismissLoading(msg);
        }
    }

    /**
     * Unchecked cast: the caller's assignment picks T, and a tag of a different type fails there
     * with ClassCastException.
     */
    public <T> T getObject(int sourceID, View source) {
        return (T) source.getTag(sourceID);
    }

    public <T> void setTag(int source_id, View destValue, T value) {
        destValue.setTag(source_id, value);
    }

    /**
     * Read in onCreate; return false for screens that must open with no logged-in user, or they
     * would redirect and finish at once.
     */
    public boolean enableCheckReLogin() {
        return true;
    }

    /**
     * Read in onResume; return false to skip the user check that sends the screen to LoginPage.
     */
    public boolean isNeedCheckRecoverMode() {
        return true;
    }

    public abstract String getPageName();

    /**
     * When true, and the page name is not empty, navigation helpers add the page name under
     * ReturnFlag.
     */
    public abstract boolean isSendReturnFlag();

    /**
     * 是否显示报表名称
     */
    public boolean isShowReturnFlag() {
        // When true, onCreate shows the back icon and the title text; when false, the title is
        // hidden and the back icon depends on isShowReturnButton.
        return true;
    }

    /**
     * 是否显示返回键
     */
    public boolean isShowReturnButton() {
        return false;
    }

    /**
     * May return null, in which case onCreate skips all title-bar setup.
     */
    public abstract CellTitleBar getReturnFlagPosition();

    public boolean enableChangeScanDevice() {
        return false;
    }

    public void actionBeforeSetContentView() {
    }

    public void actionAfterSetContentView() {
    }

    public void actionOnDestroy() {
    }


    public void hideSoftInput() {
        // Hides the keyboard only when a focused view has a window token; otherwise it does
        // nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean autoChangeBackground() {
        return true;
    }

    public static int getColorWithResId(int colorId) {
        return ColorResolver.getColor(colorId);
    }

    public void showActivity(Activity context, Intent intent) {
        // For example, a page named "Orders" with isSendReturnFlag true puts "Orders" under
        // ReturnFlag; an empty name adds nothing.
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            intent.putExtra(ReturnFlag, getPageName());
        }
        context.startActivity(intent);
    }

    public void showActivity(Activity context, Class<?> clz) {
        Intent intent = new Intent();

        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            intent.putExtra(ReturnFlag, getPageName());
        }
        intent.setClass(context, clz);
        context.startActivity(intent);
    }

    public void showActivity(Activity context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();

        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            intent.putExtra(ReturnFlag, getPageName());
        }
        // Bundle extras are merged after the return flag, so a bundle entry with the same key
        // replaces it.
        intent.putExtras(bundle);
        intent.setClass(context, clz);
        context.startActivity(intent);
    }

    public void showActivityWithoutSendReturnFlag(Activity context, Intent intent) {
        context.startActivity(intent);
    }

    public void showActivityForResult(Intent i, int requestCode) {
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            i.putExtra(ReturnFlag, getPageName());
        }
        this.startActivityForResult(i, requestCode);
    }

    public void showActivityForResult(Activity context, Class<?> clz, Bundle bundle) {
    }

    public static String getStringWithResId(int resId) {
        // Resolves through the application context from AppUpdater, so it works in static code
        // with no activity at hand.
        return AppUpdater.getContext().getResources().getString(resId);
    }

    /**
     * For example, getDrawable(8, borderColor, 2, fill) gives a rectangle with an 8-pixel corner
     * radius and a 2-pixel stroke over the solid fill.
     */
    public static GradientDrawable getDrawable(int corner, int borderColor, int border, int solidColor) {
        GradientDrawable shape = ViewHelper.createSolidDrawable(solidColor);
        shape.setCornerRadius(corner);
        shape.setStroke(border, borderColor);
        return shape;
    }

    public void skipActivity(Activity context, Class<?> clz) {
        // Starts the target first, with the same return-flag rules as showActivity, then finishes
        // the given activity so it leaves the back stack.
        showActivity(context, clz);
        context.finish();
    }

    public void skipActivity(Activity context, Intent intent) {
        showActivity(context, intent);
        context.finish();
    }

    public void skipActivity(Activity context, Class<?> clz, Bundle bundle) {
        showActivity(context, clz, bundle);
        context.finish();
    }

    private KeyboardPopup mKeyboardHeightProvider;

    // 提供获取当前Activity
    public Activity getcontext() {
        return this;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both no-title requests come before setContentView, because window features cannot be
        // requested after the content is set.
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题

        dcDelegate = new LoadingDialogManager(this);
        actionBeforeSetContentView();
        View root = getContentView();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        setContentView(root);
        handler = new Handler();
        actionAfterSetContentView();
        // With no current user, redirect and finish, then return; initData, bindViews, title
        // setup, the keyboard popup, ActivityStack and EventBus registration are all skipped for
        // this instance.
        if (enableCheckReLogin() && UserSession.getCurrentUser() == null) {
            redirectToLogin(CipherUtil.decodeXorUtf8(new byte[]{}));
            finish();
            return;
        }

        initData(savedInstanceState);
        bindViews(savedInstanceState);

        // 设置背景颜色
        if (autoChangeBackground()) {
            root.setBackgroundColor(getResources().getColor(com.ixbezo.washsystem.R.color.home_white_fff));
        }

        Intent it = getIntent();
        // Three optional extras: a subtitle string, a title string and a flag for showing user
        // info, which defaults to false.
        String returnFlag = it.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        String title = it.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean showUserName = it.getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);

        CellTitleBar customTitleBar = getReturnFlagPosition();
        if (showUserName) {
            if (customTitleBar != null) {
                customTitleBar.showUserInfo();
            }
        }
        // The subtitle prefers the text passed in by the previous screen and falls back to this
        // screen's own page name.
        if (!TextUtils.isEmpty(returnFlag)) {
            if (customTitleBar != null) {
                customTitleBar.setSubtitle(returnFlag);
            }
        } else {
            if (!TextUtils.isEmpty(getPageName())) {
                if (customTitleBar != null) {
                    customTitleBar.setSubtitle(getPageName());
                }
            }
        }

        if (isShowReturnFlag()) {
            if (customTitleBar != null) {
                customTitleBar.backIcon.setVisibility(View.VISIBLE);
                // The title text stays visible even when no title extra was sent; only its text is
                // left unset.
                if (!TextUtils.isEmpty(title)) {
                    customTitleBar.titleText.setVisibility(View.VISIBLE);
                    customTitleBar.titleText.setText(title);
                } else {
                    customTitleBar.titleText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isShowReturnButton()) {
                if (customTitleBar != null) {
                    customTitleBar.backIcon.setVisibility(View.VISIBLE);
                }
            }
            if (customTitleBar != null) {
                customTitleBar.titleText.setVisibility(View.GONE);
            }
        }
        // Measures keyboard height through a popup window; the listener is attached in onResume
        // and removed in onPause.
        mKeyboardHeightProvider = new KeyboardPopup(this);
        // 窗口就绪后显示用于测量键盘高度的弹窗
        handler.post(() -> {
            KeyboardPopup provider = mKeyboardHeightProvider;
            // showAtLocation needs an attached window token; if the token is still null when the
            // posted task runs, the popup is not shown and nothing retries.
            if (!provider.isShowing()) {
                View parent = provider.contentView;
                if (parent.getWindowToken() != null) {
                    provider.setBackgroundDrawable(new ColorDrawable(0));
                    provider.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });

        // Registration happens last, so only screens that passed the login check join the activity
        // stack and the event bus.
        ActivityStack.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing all callbacks stops the posted popup task, or any task a subclass posted,
            // from running after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        dcDelegate.dismissAll();
        dcDelegate = null;
        EventBus.getDefault().unregister(this);
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));

        if (mUtil != null) {
            mUtil.dismissPopup();
            mUtil = null;
        }

        if (mKeyboardHeightProvider != null) {
            // The listener is cleared before dismissing, so no height callback reaches a destroyed
            // screen.
            mKeyboardHeightProvider.keyboardListener = null;
            mKeyboardHeightProvider.dismiss();
        }
        // The subclass hook runs after the base cleanup, so by then dcDelegate, handler and mUtil
        // are already null.
        actionOnDestroy();
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onRestart() {
        super.onRestart();
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @CallSuper
    @Override
    public void onPause() {
        // Pauses Glide image requests tied to this activity while it leaves the foreground.
        com.bumptech.glide.Glide.with(this).pauseRequests();
        super.onPause();
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Detaching here and reattaching in onResume means only the screen in the foreground
        // records keyboard heights.
        mKeyboardHeightProvider.keyboardListener = null;
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheckRecoverMode()) {
            // A null user, or one with an empty employee id or name, sends the screen to LoginPage
            // and finishes it; the return also skips reattaching the keyboard listener.
            UserEntity user = UserSession.getUserOrNotify();

            if (user == null || TextUtils.isEmpty(user.employeeGuid)
                || TextUtils.isEmpty(user.employeeName)) {
                skipActivity(this, LoginPage.class);
                return;
            }
        }
        Log.v(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        mKeyboardHeightProvider.keyboardListener = this;
    }

    public String getCancelTag() {
        // Object's default toString gives the class name plus a hash code, which tells instances
        // apart unless a subclass overrides toString.
        return this.toString();
    }

    public View getContentView() {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return LayoutInflater.from(this).inflate(this.setRootView(), null);
    }

    /**
     * Returns the same client as net(), whatever currentPage is.
     */
    public NetClient net(boolean currentPage) {
        return net();
    }

    public void updateLoadingText(String msg, String sub) {
        if (dcDelegate != null) {
            dcDelegate.updateLoadingText(msg, sub);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the system service is missing or there is no active network, and
        // otherwise reports whether the active network is available.
        ConnectivityManager connectivity = (ConnectivityManager) context
            .getApplicationContext().getSystemService(
                CipherUtil.decodeXorUtf8(new byte[]{}));
        if (connectivity == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public void addDialogReferences(WeakReference<Dialog> refDialog) {
        // Unlike the other dcDelegate wrappers this one has no null check, so it needs a live
        // screen between onCreate and onDestroy.
        dcDelegate.addDialogReferences(refDialog);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupMenu(View anchor, int layout) {
        mUtil.showPopupAt(anchor, layout);
    }

    public void dismissMenu() {
        if (mUtil != null) {
            mUtil.restoreWindowAndDismiss();
        }
    }

    public ContextProvider getDialogController() {
        return this;
    }

    public ContextProvider getLoadingController() {
        return getDialogController();
    }

    public void onKeyboardHeightChanged(int height, int orientation) {
        // Stores the height under one key prefix when orientation is 1, which is portrait in
        // Configuration, and under another for any other value, so each orientation keeps its own
        // last height.
        UserSession.putInt2((orientation == 1
            ? CipherUtil.decodeXorUtf8(new byte[]{})
            : CipherUtil.decodeXorUtf8(new byte[]{})) + (CipherUtil.decodeXorUtf8(new byte[]{})), height);
        LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}),
                           CipherUtil.decodeXorUtf8(new byte[]{}) + height + (CipherUtil.decodeXorUtf8(new byte[]{})) + (orientation == 1
                                                                                         ? CipherUtil.decodeXorUtf8(new byte[]{})
                                                                                         : CipherUtil.decodeXorUtf8(new byte[]{})));
    }

    /**
     * MAIN thread mode makes the redirect start on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalid(LoginInvalidEvent event) {
        redirectToLogin(event.source);
    }

    public void redirectToLogin(String tag) {
        // If several open screens receive the same event, only the first one starts the splash
        // screen; the rest return here.
        if (redirecting) {
            return;
        }
        redirecting = true;
        // NEW_TASK together with CLEAR_TASK makes the splash screen the root of a fresh task and
        // removes every existing activity, this one included.
        Intent intent = new Intent(this, SplashPage.class);
        // 新建任务并清空原有任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), tag);
        this.startActivity(intent);
    }

    public boolean isVisibleForUser() {
        ActivityManager am = (ActivityManager) getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));

        //获取当前正在前台的activity
        ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(2).get(0);
        ComponentName topActivity = cinfo.topActivity;

        return topActivity != null && TextUtils.equals(this.tag, topActivity.getClassName());
    }

    public LifecycleOwner getHostLifecycleOwner() {
        return this;
    }

    @Override
    public boolean isHostAlive() {
        // A screen counts as alive only while it is neither finishing nor destroyed.
        return ! this.isFinishing() && !this.isDestroyed();
    }

    public NetClient net() {
        RouterLogger config = NetKit.prefetchHttp;
        // Each call builds a new NetClient; nothing is cached between calls.
        NetClient client = new NetClient();
        new com.google.gson.Gson();
        return client;
    }
}
