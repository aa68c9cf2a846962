/*
 * Provides the shared base for the app's full-screen activities. onCreate inflates the subclass
 * layout, checks that a user is stored, then runs initData and bindViews and fills the title bar
 * from intent extras and subclass hooks. Loading dialogs go through a LoadingDialogControllerImpl
 * delegate and menus and popups through a UIUtil. onDestroy releases both, along with the handler,
 * the EventBus registration and the keyboard popup. Navigation helpers attach this page's name
 * under ReturnFlag when the subclass asks for it, and the skip variants finish the caller
 * afterwards. With no stored user, or on a LoginInvalidEvent, the app restarts at the splash page
 * in a fresh task.
 */
package com.ixbezo.washsystem.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;
import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.listener.DateChooseControllerable;
import com.ixbezo.washsystem.listener.DialogController;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.I_Activity;
import com.ixbezo.washsystem.listener.I_SkipActivity;
import com.ixbezo.washsystem.listener.Toastable;
import com.ixbezo.washsystem.listener.impl.LoadingDialogControllerImpl;
import com.ixbezo.washsystem.ui.SplashPage;
import com.ixbezo.washsystem.ui.UIInteract;
import com.ixbezo.washsystem.ui.login.LoginPage;
import app.security.util.ActivityStack;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.RanDebug;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.UIUtil;
import app.keyboard2.KeyboardHeightListener;
import app.keyboard2.KeyboardPopup;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动基类
 * 各种纯跳转到其他界面的通用方法可以在这里定义
 */
abstract public class BaseEnjectNonCompactActivity extends FragmentActivity implements I_Activity,
        I_SkipActivity, View.OnClickListener, UIInteract, DialogControllerable, DateChooseControllerable, Toastable,
        DialogController, KeyboardHeightListener {

    /**
     * Intent extra key under which the showActivity helpers and showActivityForResult pass this
     * page's name when isSendReturnFlag is true.
     */
    public static String ReturnFlag = "PageReturnFlag";

    /**
     * Static, so it is shared by every activity that extends this class. It is set back to false
     * in onCreate once an activity gets past the login check, so redirectToLogin starts the
     * splash page at most once per expired session.
     */
    private static boolean redirecting = false;

    /**
     * Created in onCreate before any subclass hook runs and set to null in onDestroy; the show,
     * dismiss and update loading calls check it for null first.
     */
    LoadingDialogControllerImpl dcDelegate;


    /**
     * Hook: when true, onCreate paints the inflated root view with R.color.bg_white after
     * bindViews has run.
     */
    public boolean autoChangeBackground()
    {
        return true;
    }

    public boolean enableChangeScanDevice()
    {
        return false;
    }

    /**
     * Hook: returning false lets a page open without a stored user, skipping the redirect branch
     * in onCreate.
     */
    public boolean enableCheckReLogin()
    {
        return true;
    }

    /**
     * Resolves the colour through ContextKeeper's context rather than an activity, so it can be
     * called statically.
     */
    public static int getColorWithResId(int resid)
    {
        return ContextKeeper.getContext().getResources().getColor(resid);
    }

    /**
     * Builds a rectangle drawable with fill, corner radius and border in pixels; for example
     * getDrawable(8, red, 2, white) gives a white box with 8px corners and a 2px red border.
     */
    public static GradientDrawable getDrawable(int radius,int strokColor,int strokWidth,int fillColor)
    {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(radius);//设置圆角
        gd.setStroke(strokWidth, strokColor);//设置边框粗细/颜色
        return gd;
    }
    /**
     * Looks at the most recent task only and compares class names, so this returns true whenever
     * any instance of this activity class is on top of that task.
     */
    public boolean isVisibleForUser()
    {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = manager.getRunningTasks(2);
        ComponentName topActivity = info.get(0).topActivity;
        if (topActivity != null && TextUtils.equals(getClass().getName(), topActivity.getClassName())) return true;
        return false;
    }
    /**
     * Holds the base class's simple name, not the subclass's.
     */
    protected  String tag = BaseEnjectNonCompactActivity.class.getSimpleName();
    @Override
    public void addDialogReferences(WeakReference<Dialog> dialogRef) {
        dcDelegate.addDialogReferences(dialogRef);
    }

    @Override
    public void dismissLoading(String tag) {
        if(dcDelegate != null)
            dcDelegate.dismissLoading(tag);

    }

    @Override
    public void dismissMenu() {
        if(mUtil != null)
            mUtil.dismissMenu();
    }

    /**
     * Inflates the layout id from setRootView with no parent, so the root element's layout_
     * attributes are not turned into LayoutParams.
     */
    public View getContentView() {
        return LayoutInflater.from(this).inflate(
                setRootView(),
                null);
    }

    /**
     * Returns false when there is no connectivity service or no active network; otherwise it
     * returns whether the active network reports itself available.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            return false;
        }
        NetworkInfo activeNetInfo=connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isAvailable();
    }

    /**
     * Unchecked cast of the tag stored under key; a wrong T fails with ClassCastException where
     * the caller assigns the result, not inside this method.
     */
    public  <T> T getObject(int key,View v)
    {
        return (T)v.getTag(key);
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    /**
     * Created in onCreate on the main thread and cleared in onDestroy after all pending callbacks
     * and messages are removed, so posted work cannot run after destruction.
     */
    protected Handler handler;

    /**
     * Hides the keyboard only when a view holds focus and has a window token; otherwise it does
     * nothing.
     */
    public void hideSoftInput()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(getCurrentFocus()!=null&&getCurrentFocus().getApplicationWindowToken()!=null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }




    /**
     * Built at field initialization, before onCreate, with this activity as argument; onDestroy
     * closes its dialogs and popup windows and then nulls it.
     */
    protected UIUtil mUtil = new UIUtil(this);

    /**
     * Order matters: the loading delegate exists before actionBeforeSetContentView, and the
     * content view is set before actionAfterSetContentView and the login check, so subclass hooks
     * can find their views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dcDelegate = new LoadingDialogControllerImpl(this);
        actionBeforeSetContentView();
        View view =  getContentView();
        setContentView(view);
        handler = new Handler();
        actionAfterSetContentView();
        // Without a stored user, the splash page is started and this activity finishes. The return
        // below also skips initData, bindViews, title setup, the keyboard popup, the ActivityStack
        // entry and the EventBus registration.
        if (enableCheckReLogin() && SPUtil.getUserSafely()==null)
        {
            redirectToLogin();
            finish();
            return;
        }
        else
        {
            redirecting = false;
            initData(savedInstanceState);
            bindViews(savedInstanceState);

            if (autoChangeBackground())
                view.setBackgroundColor(getResources().getColor(R.color.bg_white));
            /**
             * 通用控制部分
             */
            Intent intent = getIntent();
            // The subclass may return null, and every title bar use below checks for it.
            CellTitleBar bottomBar = getReturnFlagPosition();
            String pageName = intent.getStringExtra("pageName");
            String prePageName = intent.getStringExtra("pageNamePrePage");
            if (intent.getBooleanExtra("showLoginInfo",false))
            {
                if (bottomBar != null)
                {
                    bottomBar.showLoginInfo();
                }
            }
            // Title precedence: a non-empty pageName extra wins, otherwise getPageName() if it is
            // non-empty. When both are empty, the title keeps whatever the layout set.
            if (TextUtils.isEmpty(pageName))
            {
                if (!TextUtils.isEmpty(getPageName()))
                {
                    if (bottomBar != null) bottomBar.setCenterText(getPageName());
                }
            }
            else
            {
                if (bottomBar != null) bottomBar.setCenterText(pageName);
            }
            // With the return flag on, the back arrow and left text are shown, and the left text
            // becomes pageNamePrePage when that extra is given. Otherwise the left text is hidden
            // and the arrow is shown only if isShowReturnButton is true.
            if (isShowReturnFlag())
            {
                if (bottomBar != null)
                {
                    bottomBar.ivBack.setVisibility(View.VISIBLE);
                    bottomBar.tvLeft.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(prePageName))
                    {
                        bottomBar.tvLeft.setText(prePageName);
                    }
                }
            }
            else
            {
                if (isShowReturnButton() && bottomBar != null)
                    bottomBar.ivBack.setVisibility(View.VISIBLE);
                if (bottomBar != null) bottomBar.tvLeft.setVisibility(View.GONE);
            }

            mKeyboardHeightProvider = new KeyboardPopup(this);
            // Posted to the handler so start runs after onCreate has finished rather than during
            // it.
            handler.post(() -> mKeyboardHeightProvider.start());

        }


        ActivityStack.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    private KeyboardPopup mKeyboardHeightProvider ;


    /**
     * Tears down in this order: pending handler work, loading dialogs, EventBus, UIUtil dialogs
     * and popups, the keyboard popup, then the subclass hook before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        {
            dcDelegate.actionOnDestroy();
            dcDelegate = null;
        }
        EventBus.getDefault().unregister(this);
        if(mUtil != null)
        {
            mUtil.closeAllDialogAndPopupWindow();
            mUtil = null;
        }
        //KeyboardPopup
        if (mKeyboardHeightProvider != null)
            mKeyboardHeightProvider.dismiss();

        actionOnDestroy();
        super.onDestroy();
    }

    /**
     * Stores the last height per orientation; for example, a 780 px keyboard in portrait is saved
     * as portraitheight = 780.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        String orientationStr = orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
        SPUtil.putInt(orientationStr+"height",height);
        Logger.d("BaseEnjectActivity", "onKeyboardHeightChanged in pixels: " + height + " " + orientationStr);
    }

    @Subscribe
    public void onEvent(Object object){

    }

    /**
     * Delivered on the main thread, where redirectToLogin starts an activity; the static
     * redirecting flag keeps several open pages from each launching the splash page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalid(LoginInvalidEvent e)
    {
        redirectToLogin();
    }

    /**
     * Glide loads are paused and the keyboard listener is detached, so height changes while paused
     * are not stored; onResume attaches the listener again.
     */
    @Override
    public void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
        mKeyboardHeightProvider.keyboardListener = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
        // Each resume re-reads the user unless the subclass opts out. A missing user, or a blank
        // employeeGuid or employeeName, sends the page to LoginPage and finishes it, and the
        // keyboard listener stays detached.
        if(isNeedCheckRecoverMode())
        {
            UserEntity entity = SPUtil.getUserOrNotify();
            if(entity==null || TextUtils.isEmpty(entity.employeeGuid) || TextUtils.isEmpty(entity.employeeName))
            {
                skipActivity(this, LoginPage.class);
                return;
            }
        }
        mKeyboardHeightProvider.keyboardListener = this;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 两处需要从新登陆到功能点，所以此处单列出来
     */
    public void redirectToLogin()
    {
        if (redirecting)
        {
            return;
        }
        // Set before starting the activity, so a second call arriving meanwhile returns at the
        // check above.
        redirecting = true;
        Intent intent = new Intent(this, SplashPage.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task before SplashPage
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Every id must exist in the current layout, because findViewById's result is used without a
     * check; each matched view reports clicks to this activity's onClick.
     */
    public void setOnclick(int[] ids)
    {
        for(int i = 0;i<ids.length;i++)
        {
            findViewById(ids[i]).setOnClickListener(this);
        }
    }

    public  <T> void setTag(int key,View v,T tag)
    {
        v.setTag(key,tag);
    }

    /**
     * The page name added under ReturnFlag is always this activity's getPageName, even when from
     * is another activity; it is added only if that name is non-empty.
     */
    @Override
    public void showActivity(Activity from, Class<?> to)
    {
        Intent intent = new Intent();
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName()))
        {
            intent.putExtra(ReturnFlag, getPageName());
        }
        intent.setClass(from, to);
        from.startActivity(intent);
    }

    /**
     * Adds the extra to the caller's intent object itself before starting it from from.
     */
    @Override
    public void showActivity(Activity from, Intent intent)
    {
        if (isSendReturnFlag()&& !TextUtils.isEmpty(getPageName()))
        {
            intent.putExtra(ReturnFlag, getPageName());
        }
        from.startActivity(intent);
    }

    /**
     * ReturnFlag is put before putExtras, so a bundle carrying the same key replaces it.
     */
    @Override
    public void showActivity(Activity from, Class<?> to, Bundle bundle)
    {
        Intent intent = new Intent();
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName()))
        {
            intent.putExtra(ReturnFlag, getPageName());
        }
        intent.putExtras(bundle);
        intent.setClass(from, to);
        from.startActivity(intent);
    }
    /**
     * 预留方法
     */
    @Override
    public void showActivityForResult(Activity from, Class<?> to, Bundle bundle)
    {

    }

    /**
     * Starts from this activity, so the result comes back to this activity's onActivityResult with
     * the given code.
     */
    public void showActivityForResult(Intent intent, int code)
    {
        if (isSendReturnFlag()&& !TextUtils.isEmpty(getPageName()))
        {
            intent.putExtra(ReturnFlag, getPageName());
        }
        startActivityForResult(intent, code);
    }

    /**
     * Starts the intent unchanged, even when isSendReturnFlag is true.
     */
    public void showActivityWithoutSendReturnFlag(Activity from, Intent intent)
    {
        from.startActivity(intent);
    }


    @Override
    public void showLoading(final String tag, final String text) {
        if (dcDelegate!=null){
            dcDelegate.showLoading(tag,text);
        }

    }

    /**
     * Shows a long toast and also logs the text at warn level, prefixed with the page name.
     */
    @Override
    public void showLongMessage(String text) {
        CommonToast.showToast(this,text , Toast.LENGTH_LONG);
        Logger.w("showMessage",getPageName()+": "+text);
    }

    /**
     * When offline, the network-unavailable string replaces the exception text; when online,
     * e.getMessage() is shown.
     */
    @Override
    public void showLongMessage(Exception e) {
        if(!BaseEnjectNonCompactActivity.isNetworkAvailable(getcontext()))
        {
            CommonToast.showToast(this,getString(R.string.network_not_available) , Toast.LENGTH_LONG);
        }
        else
        {
            CommonToast.showToast(this,e.getMessage() , Toast.LENGTH_LONG);
        }
    }

    @Override
    public void showMessage(String text) {
        CommonToast.showToast(this,text , Toast.LENGTH_SHORT);
        Logger.w("showMessage",getPageName()+": "+text);
    }

    @Override
    public void showMessage(Exception e) {
        if(!BaseEnjectNonCompactActivity.isNetworkAvailable(getcontext()))
        {
            CommonToast.showToast(this,getString(R.string.network_not_available) , Toast.LENGTH_SHORT);
        }
        else
        {
            CommonToast.showToast(this,e.getMessage() , Toast.LENGTH_SHORT);
        }
    }

    /**
     * source is a string resource id, resolved before showing a short toast.
     */
    @Override
    public void showMessage(int source) {
        CommonToast.showToast(this,getResources().getString(source), Toast.LENGTH_SHORT);
    }





    @Override
    public void showPopupMenu(View view, int menuId) {
        mUtil.showPopupMenu(view, menuId);
    }

    /**
     * Shows a toast only when RanDebug.mIsDebug is set; nothing is logged.
     */
    public void showTestMessage(String text) {
        if (RanDebug.mIsDebug)
        {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the target through showActivity, so the ReturnFlag rule applies, then finishes from,
     * which need not be this activity.
     */
    @Override
    public void skipActivity(Activity from, Class<?> to)
    {
        showActivity(from, to);
        from.finish();
    }

    @Override
    public void skipActivity(Activity from, Intent intent)
    {
        showActivity(from, intent);
        from.finish();
    }

    @Override
    public void skipActivity(Activity from, Class<?> to, Bundle bundle)
    {
        showActivity(from, to, bundle);
        from.finish();
    }

    @Override
    public void updateLoadingText(String tag, String text) {
        if(dcDelegate != null)
            dcDelegate.updateLoadingText(tag,text);

    }

    /**
     * Hook run after the loading delegate exists but before the layout is inflated.
     */
    public void actionBeforeSetContentView() {

    }

    /**
     * Hook run after setContentView and before the login check, so it also runs on pages that are
     * then redirected.
     */
    public void actionAfterSetContentView() {

    }
    /**
     * Called from onDestroy after the base resources are released and before super.onDestroy.
     */
    @Override
    public void actionOnDestroy() {

    }

    /**
     * Serves as the title fallback, the ReturnFlag value and the prefix in message logs.
     */
    public abstract String getPageName();
    public static String getStringWithResId(int resId)
    {
        return ContextKeeper.getContext().getResources().getString(resId);
    }
    /**
     * Title bar that onCreate fills in; returning null skips all title handling.
     */
    public abstract CellTitleBar getReturnFlagPosition();

    /**
     * When true, onResume checks the stored user and may send the page to LoginPage.
     */
    public boolean isNeedCheckRecoverMode()
    {
        return true;
    }

    /**
     * Decides whether the navigation helpers attach ReturnFlag.
     */
    public abstract boolean isSendReturnFlag();

    /**
     * Consulted only when isShowReturnFlag is false.
     */
    public boolean isShowReturnButton()
    {
        return false;
    }

    /**
     * Default true shows the back arrow and the left text in onCreate.
     */
    public boolean isShowReturnFlag()
    {
        return true;
    }
}
