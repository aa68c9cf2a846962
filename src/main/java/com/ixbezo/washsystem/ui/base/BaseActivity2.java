/*
 * Base screen for the app's activities. onCreate runs a fixed sequence of subclass hooks:
 * actionBeforeSetContentView, then the layout from setRootView, then actionAfterSetContentView, a
 * login check, initData and bindViews. It then sets up the CellTitleBar from intent extras and
 * getPageName. Each instance holds a loading-dialog manager, a popup helper, a lazily built
 * HttpRequester and a keyboard-height popup, and each instance that passes the login check is
 * pushed onto the static ActivityStack. Login state is checked in onCreate and onResume, and a
 * LoginInvalidEvent from the EventBus sends the app to the splash page.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

import provider.ContextProvider;
import host.HostAware;
import host.MenuController;

import app.util3.LogHelper;
import app.util3.UserSession;
import app.util3.PopupHelper;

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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.core.AppUpdater;
import app.keyboard2.KeyboardHeightListener;
import app.keyboard2.KeyboardPopup;
import app.security.util.ActivityStack;
import ui.listener.LoadingDialogManager;
import net.NetClient;
import net.NetHost;
import net.NetKit;
import net.ClientLoadCallback2;
import app.dialog.ActionHandler;

import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.listener.I_Activity;
import com.ixbezo.washsystem.ui.MessageContext;
import com.ixbezo.washsystem.ui.SplashPage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.ref.WeakReference;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity2 extends FragmentActivity implements base.DialogHost, View.OnClickListener, MessageContext, ContextProvider, MenuController, HostAware, KeyboardHeightListener, app.request.DialogHost, NetHost, I_Activity {
    /**
     * Intent extra key under which the showActivity variants put this page's name; it is static,
     * so every subclass writes under the same key.
     */
    public static String ReturnFlag = CipherUtil.decodeXorUtf8(new byte[]{});
    /**
     * Created at the start of onCreate and set to null in onDestroy; the show, update and dismiss
     * loading methods check for null, so calls after destruction do nothing.
     */
    LoadingDialogManager dcDelegate;
    /**
     * Created in onCreate on the main thread; onDestroy removes its pending callbacks and then
     * clears it.
     */
    protected Handler handler;
    /**
     * Created in onCreate; its keyboardListener points at this activity only between onResume and
     * onPause.
     */
    private KeyboardPopup mKeyboardHeightProvider;
    private HttpRequester mNetworkDelegate;
    protected String tag;
    protected PopupHelper mUtil;

    /**
     * Static guard shared by every instance. The first redirectToLogin call sets it and starts the
     * splash page; nothing in this class sets it back, so later calls return at once.
     */
    private static boolean redirecting = false;

    /**
     * Static entry point used by the Runnable that onCreate posts to the handler.
     */
    public static void showKeyboardPopup(BaseActivity2 keyboardHost) {
        keyboardHost.showKeyboardPopupNow();
    }

    public BaseActivity2() {
        // Always the simple name of BaseActivity2, whatever the subclass; it is used as the
        // lifecycle log tag and in isVisibleForUser.
        this.tag = BaseActivity2.class.getSimpleName();
        // Built in the constructor, before onCreate; onDestroy dismisses its popup and sets it to
        // null.
        this.mUtil = new PopupHelper(this);
    }

    public static int getColorWithResId(int resId) {
        return ColorResolver.getColor(resId);
    }

    /**
     * i is the corner radius, u the stroke width, c the stroke colour and i1 the fill;
     * getDrawable(8, black, 2, white) gives a white shape with 8px corners and a 2px black border.
     */
    public static GradientDrawable getDrawable(int i, int c, int u, int i1) {
        GradientDrawable drawable = ViewHelper.createSolidDrawable(i1);
        drawable.setCornerRadius(i);
        drawable.setStroke(u, c);
        return drawable;
    }

    public static String getStringWithResId(int a) {
        // Reads through the context AppUpdater holds, so it works without an activity instance.
        return AppUpdater.getContext().getResources().getString(a);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null service and no active network both count as offline; otherwise isAvailable of the
        // active network decides.
        ConnectivityManager service = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (service == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = service.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    private void showKeyboardPopupNow() {
        KeyboardPopup mKeyboardHeightProvider = this.mKeyboardHeightProvider;
        // Returns if already showing, so a repeated post does not show the popup twice.
        if (mKeyboardHeightProvider.isShowing()) return;

        View contentView = mKeyboardHeightProvider.contentView;
        // A PopupWindow needs the anchor's window token; while the content view is not yet
        // attached the token is null and the popup is skipped with no retry, which is why onCreate
        // posts this call instead of calling it directly.
        if (contentView.getWindowToken() != null) {
            // Colour 0 makes the popup background fully transparent.
            mKeyboardHeightProvider.setBackgroundDrawable(new ColorDrawable(0));
            mKeyboardHeightProvider.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void addDialogReferences(WeakReference<Dialog> loadingDialogFragment) {
        dcDelegate.addDialogReferences(loadingDialogFragment);
    }


    /**
     * Used as the title-bar subtitle when no subtitle extra is given, and sent as the ReturnFlag
     * extra.
     */
    public abstract String getPageName();

    /**
     * The title bar that onCreate sets up; it may be null, and every use in onCreate checks for
     * that.
     */
    public abstract CellTitleBar getReturnFlagPosition();

    /**
     * When false, the showActivity variants do not add the ReturnFlag extra.
     */
    public abstract boolean isSendReturnFlag();

    /**
     * Runs right after setContentView and before the login check, so it runs even when the
     * activity then finishes for lack of a user.
     */
    public void actionAfterSetContentView() {
    }

    /**
     * Runs once the loading manager exists but before the layout is inflated.
     */
    public void actionBeforeSetContentView() {
    }

    /**
     * Called from onDestroy after this class has released its helpers and before super.onDestroy.
     */
    public void actionOnDestroy() {
    }

    /**
     * When true, which is the default, onCreate paints the root view with a fixed colour resource
     * after bindViews.
     */
    public boolean autoChangeBackground() {
        return true;
    }

    public boolean enableChangeScanDevice() {
        return false;
    }

    /**
     * When true, which is the default, onCreate redirects to the splash page and finishes the
     * activity if UserSession has no current user.
     */
    public boolean enableCheckReLogin() {
        return true;
    }

    @Override
    public void dismissLoading(final String s) {
        if (dcDelegate != null) {
            dcDelegate.dismissLoading(s);
        }
    }

    @Override
    public void dismissMenu() {
        if (mUtil != null) {
            mUtil.restoreWindowAndDismiss();
        }
    }

    @Override
    public String getCancelTag() {
        // Object.toString gives the class name plus an identity hash, so each instance gets a
        // distinct tag.
        return toString();
    }

    public View getContentView() {
        // Inflated with a null parent, so layout params on the root element are not applied
        // against a parent.
        return LayoutInflater.from(this).inflate(setRootView(), null);
    }

    @Override
    public ContextProvider getDialogController() {
        return this;
    }

    public ContextProvider getLoadingController() {
        return getDialogController();
    }

    public HttpRequester getNetworkDelegate() {
        // Built on first use and then reused for the life of this activity.
        if (mNetworkDelegate == null) {
            mNetworkDelegate = new HttpRequester(this);
        }
        return mNetworkDelegate;
    }

    public <T> T getObject(int n, View view) {
        // Unchecked cast: if the stored tag has another type, the ClassCastException surfaces
        // where the caller assigns the result.
        return (T) view.getTag(n);
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public LifecycleOwner getHostLifecycleOwner() {
        return this;
    }

    public void hideSoftInput() {
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Needs both a focused view and its window token; without them nothing is hidden. Flag 2
        // is InputMethodManager.HIDE_NOT_ALWAYS.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getApplicationWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 2);
        }
    }

    @Override
    public boolean isHostAlive() {
        // True only while the activity is neither finishing nor destroyed.
        return !isFinishing() && !isDestroyed();
    }

    public boolean isVisibleForUser() {
        // Takes the first of up to two running tasks (it assumes the list is non-empty) and
        // compares the class name of that task's top activity with tag.
        ActivityManager.RunningTaskInfo runningTaskInfo = ((ActivityManager) this.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}))).getRunningTasks(2).get(0);
        return runningTaskInfo.topActivity != null && TextUtils.equals(this.tag, runningTaskInfo.topActivity.getClassName());
    }

    /**
     * Returns a new NetClient on every call.
     */
    public NetClient net() {
        Object engine = NetKit.prefetchHttp;
        NetClient client = new NetClient();
        new com.google.gson.Gson();
        return client;
    }

    public NetClient net(boolean flag) {
        NetClient client = net();
        client.getClass();
        return client;
    }


    public boolean isNeedCheckRecoverMode() {
        return true;
    }

    public boolean isShowReturnButton() {
        return false;
    }

    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        super.onCreate(bundle);
        // Must come before setContentView; Android throws if a window feature is requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Created before any hook runs, so subclass hooks can already show loading.
        dcDelegate = new LoadingDialogManager(this);
        actionBeforeSetContentView();
        final View contentView = getContentView();
        setContentView(contentView);
        // Created after setContentView, so actionAfterSetContentView, initData and bindViews can
        // use it, but actionBeforeSetContentView cannot.
        this.handler = new Handler();
        actionAfterSetContentView();
        // On redirect the early return skips everything below, including the keyboard popup, the
        // ActivityStack push and EventBus registration.
        if (enableCheckReLogin()) {
            UserEntity currentUser = UserSession.getCurrentUser();
            if (currentUser == null) {
                redirectToLogin();
                finish();
                return;
            }
        }
        initData(bundle);
        bindViews(bundle);
        if (autoChangeBackground()) {
            contentView.setBackgroundColor(getResources().getColor(2131099705));
        }
        final Intent intent = getIntent();
        final CellTitleBar returnFlagPosition = getReturnFlagPosition();
        // A subtitle extra overrides getPageName, a title extra replaces the title text, and the
        // boolean extra asks the bar to show user info.
        String stringExtra = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        String stringExtra2 = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        final boolean extra = intent.getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        if (extra && returnFlagPosition != null) {
            returnFlagPosition.showUserInfo();
        }
        // With no subtitle extra and a page name of "A", the subtitle becomes "A"; with an extra
        // of "B", it becomes "B" whatever the page name is.
        if (TextUtils.isEmpty(stringExtra)) {
            if (!TextUtils.isEmpty(getPageName()) && returnFlagPosition != null) {
                returnFlagPosition.setSubtitle(getPageName());
            }
        } else if (returnFlagPosition != null) {
            returnFlagPosition.setSubtitle(stringExtra);
        }
        // By default both the back icon and the title show; otherwise the title is hidden and the
        // back icon shows only if isShowReturnButton is true.
        if (isShowReturnFlag()) {
            if (returnFlagPosition != null) {
                returnFlagPosition.backIcon.setVisibility(View.VISIBLE);
                returnFlagPosition.titleText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(stringExtra2)) {
                    returnFlagPosition.titleText.setText(stringExtra2);
                }
            }
        } else {
            if (isShowReturnButton() && returnFlagPosition != null) {
                returnFlagPosition.backIcon.setVisibility(View.VISIBLE);
            }
            if (returnFlagPosition != null) {
                returnFlagPosition.titleText.setVisibility(View.GONE);
            }
        }
        this.mKeyboardHeightProvider = new KeyboardPopup(this);
        // Posted so it runs after the view is attached and has a window token.
        this.handler.post(() -> showKeyboardPopup(this));
        // Lazily creates the shared ActivityStack and its stack, then appends this activity.
        if (ActivityStack.instance == null) {
            final ActivityStack instance = new ActivityStack();
            if (ActivityStack.stack == null) {
                ActivityStack.stack = new Stack();
            }
            ActivityStack.instance = instance;
        }
        ActivityStack.instance.getClass();
        if (ActivityStack.stack == null) {
            ActivityStack.stack = new Stack();
        }
        ActivityStack.stack.add(this);
        // Registered last, so only activities that passed the login check receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Drops pending posts, including the keyboard popup call, so none runs on a destroyed
            // activity.
            this.handler.removeCallbacksAndMessages((Object) null);
            this.handler=null;
        }
        // Dismisses every tracked dialog before the manager is dropped.
        this.dcDelegate.dismissAll();
        this.dcDelegate = null;
        EventBus.getDefault().unregister(this);
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        if (this.mUtil != null) {
            this.mUtil.dismissPopup();
            mUtil = null;
        }
        final KeyboardPopup mKeyboardHeightProvider = this.mKeyboardHeightProvider;
        // The listener is cleared before dismiss, so no further height callbacks reach this
        // activity.
        mKeyboardHeightProvider.keyboardListener = null;
        mKeyboardHeightProvider.dismiss();
        // Runs after handler, dcDelegate and mUtil are null, so an override must not use them.
        this.actionOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onKeyboardHeightChanged(final int n, final int n2) {
        String s;
        // n2 picks one of two key prefixes; the height n is stored in UserSession under that
        // prefix plus a fixed suffix, so each case keeps its own last height, and the result is
        // then logged.
        if (n2 == 1) {
            s = CipherUtil.decodeXorUtf8(new byte[]{});
        } else {
            s = CipherUtil.decodeXorUtf8(new byte[]{});
        }
        UserSession.putInt2(s.concat(CipherUtil.decodeXorUtf8(new byte[]{})), n);
        String logTag = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder builder = new StringBuilder();
        ActionHandler.appendDecoded(new byte[]{}, builder, String.valueOf(n));
        LogHelper.logDebug(logTag, builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(s).toString());
    }

    /**
     * MAIN mode runs the redirect on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalid(LoginInvalidEvent event) {
        redirectToLogin();
    }

    @Override
    public void onPause() {
        // Pauses the Glide image requests tied to this activity.
        com.bumptech.glide.Glide.with(this).pauseRequests();
        super.onPause();
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Detached while paused; onResume attaches it again.
        this.mKeyboardHeightProvider.keyboardListener = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the user is missing or has an empty employeeGuid or employeeName, the app opens
        // LoginPage and finishes this activity; the return skips re-attaching the keyboard
        // listener.
        if (isNeedCheckRecoverMode()) {
            UserEntity entity=UserSession.getUserOrNotify();
            if (entity == null || TextUtils.isEmpty(entity.employeeGuid)
                    || TextUtils.isEmpty(entity.employeeName)) {
                this.skipActivity(this, LoginPage.class);
                return;
            }
        }
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        this.mKeyboardHeightProvider.keyboardListener = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(this.tag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public void redirectToLogin() {
        if (redirecting) return;
        redirecting = true;
        Intent intent = new Intent(this, SplashPage.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the splash page
        // becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void setOnclick(final int[] array) {
        // Each id must exist in the current layout, or findViewById returns null and this throws;
        // every view shares this activity's onClick.
        for (int i = 0; i < array.length; ++i) {
            this.findViewById(array[i]).setOnClickListener(this);
        }
    }

    public <T> void setTag(final int n, final View view, final T t) {
        view.setTag(n, t);
    }

    /**
     * The page-name extra is added only when isSendReturnFlag is true and the page name is
     * non-empty; the given activity, which may not be this one, starts the target.
     */
    public void showActivity(final Activity activity, final Class<?> clazz) {
        final Intent intent = new Intent();
        if (isSendReturnFlag() && !TextUtils.isEmpty(this.getPageName())) {
            intent.putExtra(ReturnFlag, this.getPageName());
        }
        intent.setClass((Context) activity, (Class) clazz);
        activity.startActivity(intent);
    }

    public void showActivity(final Activity activity, final Class<?> clazz, final Bundle extras) {
        final Intent intent = new Intent();
        if (isSendReturnFlag() && !TextUtils.isEmpty(this.getPageName())) {
            intent.putExtra(ReturnFlag, this.getPageName());
        }
        // Extras are merged after the flag, so a ReturnFlag entry in extras overwrites this page's
        // name.
        intent.putExtras(extras);
        intent.setClass((Context) activity, (Class) clazz);
        activity.startActivity(intent);
    }

    /**
     * Writes the extra into the caller's own intent object.
     */
    public void showActivity(final Activity activity, final Intent intent) {
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            intent.putExtra(ReturnFlag, this.getPageName());
        }
        activity.startActivity(intent);
    }

    public void showActivityForResult(final Activity activity, final Class<?> clazz, final Bundle bundle) {
    }

    /**
     * The result comes back to this activity's onActivityResult with request code n.
     */
    public void showActivityForResult(final Intent intent, final int n) {
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            intent.putExtra(ReturnFlag, this.getPageName());
        }
        startActivityForResult(intent, n);
    }

    /**
     * Never adds the ReturnFlag extra, whatever isSendReturnFlag returns.
     */
    public void showActivityWithoutSendReturnFlag(final Activity activity, final Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void showLoading(String title, String message) {
        if (dcDelegate != null) {
            dcDelegate.showLoading(title, message);
        }
    }

    public void showLongMessage(final Exception ex) {
        // When offline, a fixed string resource replaces the exception text, shown at the same
        // level 1 as the String variant.
        if (!isNetworkAvailable(this.getcontext())) {
            MessageHelper.showMessage(1, this.getString(2131952657), this);
            return;
        }
        MessageHelper.showMessage(1, ex.getMessage(), this);
    }

    @Override
    public void showLongMessage(final String s) {
        // Shows the message, then logs it as a warning prefixed with the page name.
        MessageHelper.showMessage(1, s, this);
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), this.getPageName() + CipherUtil.decodeXorUtf8(new byte[]{}) + s);
    }

    @Override
    public void showMessage(final int n) {
        MessageHelper.showMessage(0, this.getResources().getString(n), this);
    }

    @Override
    public void showMessage(final Exception ex) {
        // A null exception falls back to showMessage(String), which also logs it.
        if (ex == null) {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        if (!isNetworkAvailable(this.getcontext())) {
            MessageHelper.showMessage(0, this.getString(2131952657), this);
            return;
        }
        MessageHelper.showMessage(0, ex.getMessage(), this);
    }

    @Override
    public void showMessage(final String s) {
        MessageHelper.showMessage(0, s, this);
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), this.getPageName() + CipherUtil.decodeXorUtf8(new byte[]{}) + s);
    }

    public void showTestMessage(String text) {}

    public void showPopupMenu(View anchorView, int menuRes) {
        // Must be called before onDestroy, which sets mUtil to null.
        mUtil.showPopupAt(anchorView, menuRes);
    }

    public void skipActivity(final Activity activity, final Class<?> clazz) {
        // Starts the target, then finishes the given activity, so it leaves the back stack.
        this.showActivity(activity, clazz);
        activity.finish();
    }

    public void skipActivity(final Activity activity, final Class<?> clazz, final Bundle bundle) {
        this.showActivity(activity, clazz, bundle);
        activity.finish();
    }

    public void skipActivity(final Activity activity, final Intent intent) {
        this.showActivity(activity, intent);
        activity.finish();
    }

    @Override
    public void updateLoadingText(String title, String message) {
        if (dcDelegate != null) {
            dcDelegate.updateLoadingText(title, message);
        }
    }


    /**
     * Catch-all subscriber: with Object as the event type and the default POSTING mode, EventBus
     * delivers every posted event here on the posting thread, and nothing is done with it.
     */
    @Subscribe
    public void onEvent(Object event) {
    }
}
