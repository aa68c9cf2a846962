/*
 * Abstract base for the app's screens: onCreate inflates the layout from setRootView, checks for a
 * stored user, runs initData then bindViews, and fills a CellTitleBar from the intent extras
 * "pageName", "pageNamePrePage" and "showLoginInfo", or from getPageName. The showActivity helpers
 * put getPageName under ReturnFlag when isSendReturnFlag allows it, and the skipActivity variants
 * also finish the given activity. Loading dialogs go through a LoadingDialogControllerImpl
 * delegate that exists only between onCreate and onDestroy. Keyboard height comes from a
 * KeyboardPopup whose listener is attached in onResume, cleared in onPause, and saved per
 * orientation.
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

import androidx.appcompat.app.AppCompatActivity;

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

public abstract class BaseEnjectActivity extends AppCompatActivity implements I_Activity, I_SkipActivity, View.OnClickListener, UIInteract, DialogControllerable, DateChooseControllerable, Toastable, DialogController, KeyboardHeightListener
{

	/**
	 * Static, so all instances share it. It is set when a SplashPage launch starts and cleared
	 * only in onCreate once a stored user is found, so repeated login-invalid events start just
	 * one launch.
	 */
	private static   boolean redirecting    = false;
	/**
	 * Extra key under which the navigation helpers put this page's name for the next screen.
	 */
	public static    String  ReturnFlag     = "QuatatiaReturnFlag";
	protected        Handler handler;
	/**
	 * Built during field initialisation with this activity and nulled in onDestroy after its
	 * dialogs and popups are closed; dismissMenu checks it for null, showPopupMenu does not.
	 */
	protected UIUtil mUtil                  = new UIUtil(this);
	protected String tag                    = BaseEnjectActivity.class.getSimpleName();

	private KeyboardPopup mKeyboardHeightProvider;

	/**
	 * Created in onCreate before the layout is built and nulled in onDestroy; addDialogReferences
	 * calls it without a null check.
	 */
	LoadingDialogControllerImpl dcDelegate;

	public static int getColorWithResId(int res)
	{
		return ContextKeeper.getContext().getResources().getColor(res);
	}

	/**
	 * Builds a filled shape with rounded corners and a border. For example, getDrawable(8, red, 2,
	 * white) gives a white shape with 8px corners and a 2px red stroke; the values are in pixels,
	 * as GradientDrawable takes them.
	 */
	public static GradientDrawable getDrawable(int cornerRadius, int strokeColor, int strokeWidth, int bkgColor)
	{
		GradientDrawable drawable = new GradientDrawable();//创建drawable
		drawable.setColor(bkgColor);
		drawable.setCornerRadius(cornerRadius);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}


	public static String getStringWithResId(int res)
	{
		return ContextKeeper.getContext().getResources().getString(res);
	}

	/**
	 * Returns false when the connectivity service is missing or no active network is reported.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivity == null)
		{
			return false;
		}
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	/**
	 * Hook run in onCreate right after setContentView and handler creation, before the login
	 * check.
	 */
	public void actionAfterSetContentView()
	{

	}

	/**
	 * Hook run once the loading delegate exists, before the root view is inflated.
	 */
	public void actionBeforeSetContentView()
	{

	}

	@Override
	public void actionOnDestroy()
	{

	}

	@Override
	public void addDialogReferences(WeakReference<Dialog> dialogReferences)
	{
		dcDelegate.addDialogReferences(dialogReferences);
	}

	/**
	 * When true, onCreate paints the root view bg_white after bindViews.
	 */
	public boolean autoChangeBackground()
	{
		return true;
	}

	@Override
	public void dismissLoading(String id)
	{
		if(dcDelegate!=null) {
			dcDelegate.dismissLoading(id);
		}
	}

	@Override
	public void dismissMenu()
	{
		if (mUtil != null)
			mUtil.dismissMenu();
	}

	public boolean enableChangeScanDevice()
	{
		return false;
	}

	/**
	 * When true, onCreate sends a screen with no stored user to SplashPage and finishes it before
	 * initData runs.
	 */
	public boolean enableCheckReLogin()
	{
		return true;
	}

	public abstract String getPageName();

	/**
	 * Inflates the layout id from setRootView with no parent view.
	 */
	public View getContentView()
	{
		return LayoutInflater.from(this).inflate(setRootView(), null);
	}

	public abstract CellTitleBar getReturnFlagPosition();

	/**
	 * Unchecked cast: T must match what setTag stored under the same id, or a ClassCastException
	 * occurs where the result is used.
	 */
	public <T> T getObject(int viewid, View v)
	{
		return (T) v.getTag(viewid);
	}

	@Override
	public Activity getcontext()
	{

		return this;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftInput()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null)
		{
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * When true, onResume requires a stored user with a non-empty employeeGuid and employeeName
	 * and otherwise skips to LoginPage.
	 */
	public boolean isNeedCheckRecoverMode()
	{
		return true;
	}

	public boolean isShowReturnButton()
	{
		return false;
	}

	public boolean isShowReturnFlag()
	{
		return true;
	}

	public abstract boolean isSendReturnFlag();

	/**
	 * Index 0 of getRunningTasks is the most recent task, and its top activity's class name is
	 * compared with this class.
	 */
	public boolean isVisibleForUser()
	{
		List<ActivityManager.RunningTaskInfo> runningTasks;
		ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		runningTasks = activityManager.getRunningTasks(2);
		ComponentName cn = runningTasks.get(0).topActivity;// 获得最上层的Activity
		return cn != null && TextUtils.equals(getClass().getName(), cn.getClassName());
	}

	/**
	 * Its Object parameter makes it receive every event posted to the default bus while this
	 * activity is registered.
	 */
	@Subscribe
	public void onEvent(Object event)
	{
	}

	/**
	 * 重生现象的再生点
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this precedes it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dcDelegate=new LoadingDialogControllerImpl(this);
		actionBeforeSetContentView();
		View view = getContentView();
		// The AppCompat feature request also has to come before setContentView.
		this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);

		handler = new Handler();
		actionAfterSetContentView();

		if (enableCheckReLogin())
		{
			UserEntity user = SPUtil.getUserSafely();
			if (user == null)
			{
				// After the redirect the screen finishes and returns, so initData, bindViews, the
				// title bar, the keyboard popup, ActivityStack and EventBus registration are all
				// skipped.
				redirectToLogin("onCreate");
				finish();
				return;
			}
			// A user exists again, so later login-invalid events may redirect.
			redirecting = false;
		}
		initData(savedInstanceState);
		bindViews(savedInstanceState);
		if (autoChangeBackground())
		{

			view.setBackgroundColor(getResources().getColor(R.color.bg_white));
		}
		Intent item = getIntent();
		CellTitleBar titleBar = getReturnFlagPosition();
		String pageName = item.getStringExtra("pageName");
		String lastPage = item.getStringExtra("pageNamePrePage");
		if (item.getBooleanExtra("showLoginInfo", false))
		{
			if (titleBar != null)
				titleBar.showLoginInfo();
		}

		// A passed "pageName" wins over the local name. For example, an extra "Orders" sets the
		// title to Orders even if getPageName returns "Home"; with no extra, an empty getPageName
		// leaves the title untouched.
		if (TextUtils.isEmpty(pageName))
		{
			//没有传值过来
			if (!TextUtils.isEmpty(getPageName()))
			{
				//本地值存在
				if (titleBar != null)
					titleBar.setCenterText(getPageName());
			}
		} else
		{
			//传值存在
			if (titleBar != null)
				titleBar.setCenterText(pageName);
		}
		// With the return flag the back icon and left text are shown, and the text becomes
		// "pageNamePrePage" when supplied. Otherwise the back icon shows only if
		// isShowReturnButton, and the left text is hidden.
		if (isShowReturnFlag())
		{
			if(titleBar!=null) {
				titleBar.ivBack.setVisibility(View.VISIBLE);
				titleBar.tvLeft.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(lastPage)) {
					titleBar.tvLeft.setText(lastPage);
				}
			}
		}
		else
		{
			if (isShowReturnButton() && titleBar!=null)
			{
				//只显示ReturnFlagPosition, 不显示PreActivityPosition
				titleBar.ivBack.setVisibility(View.VISIBLE);
			}
			if(titleBar!=null) titleBar.tvLeft.setVisibility(View.GONE);
		}

		mKeyboardHeightProvider = new KeyboardPopup(this);
		// Start is posted, so it runs after onCreate returns instead of during it.
		handler.post(() -> mKeyboardHeightProvider.start());
		ActivityStack.getInstance().addActivity(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy()
	{
		if (handler != null)
		{
			// Drops every pending callback, including the posted keyboard start if it has not run
			// yet.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// Releases the delegate's dialogs; the loading methods check for null after this.
		dcDelegate.actionOnDestroy();
		dcDelegate=null;
		EventBus.getDefault().unregister(this);
		if (mUtil != null)
		{
			mUtil.closeAllDialogAndPopupWindow();
			mUtil = null;
		}
		if(mKeyboardHeightProvider!=null) {
			mKeyboardHeightProvider.dismiss();
		}
		actionOnDestroy();
		super.onDestroy();
	}

	@Override
	public void onKeyboardHeightChanged(int height, int orientation) {
		String name;
		// Anything other than portrait is stored as landscape. For example, 800 px in portrait is
		// saved under key "portraitheight".
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			name = "portrait";
		} else {
			name = "landscape";
		}
		SPUtil.putInt(name + "height", height);
		Logger.d("BaseEnjectActivity", "onKeyboardHeightChanged in pixels: " + height + " " + name);
	}

	/**
	 * Delivered on the main thread because redirectToLogin starts an activity; every registered
	 * screen receives it, and the redirecting flag lets only the first one launch.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginInvalid(LoginInvalidEvent event)
	{
		redirectToLogin(event.source);
	}

	@Override
	public void onPause()
	{
		Glide.with(this).pauseRequests();
		super.onPause();
		// Heights stop being reported while paused; onResume sets the listener again.
		mKeyboardHeightProvider.keyboardListener = null;
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Glide.with(this).resumeRequests();
		if (isNeedCheckRecoverMode())
		{
			UserEntity user = SPUtil.getUserOrNotify();

			if (user == null || TextUtils.isEmpty(user.employeeGuid) || TextUtils.isEmpty(user.employeeName))
			{
				// Returns before the keyboard listener is reattached, since this screen is
				// finishing.
				skipActivity(this, LoginPage.class);
				return;
			}
		}
		mKeyboardHeightProvider.keyboardListener = this;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	public void redirectToLogin(String source)
	{
		// Guard shared by all instances, so concurrent callers start SplashPage at most once until
		// onCreate clears the flag.
		if(!redirecting) {
			redirecting=true;
			Intent intent = new Intent(this, SplashPage.class);
			// NEW_TASK with CLEAR_TASK finishes every activity in the task and makes SplashPage
			// its root.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			Logger.w("redirectToLogin", source);
			startActivity(intent);
		}
	}

	/**
	 * 设置监听
	 */
	public void setOnclick(int[] ids)
	{
		// Each id must exist in the current layout, or findViewById returns null and setting the
		// listener throws.
		for (int i = 0; i < ids.length; i++)
		{
			findViewById(ids[i]).setOnClickListener(this);
		}
	}

	public <T> void setTag(int viewid, View v, T t)
	{
		v.setTag(viewid, t);
	}

	@Override
	public void showActivity(Activity act, Class<?> cls)
	{
		Intent intent = new Intent();
		// The flag is added only when this page opts in and has a non-empty name.
		if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName()))
		{
			intent.putExtra(ReturnFlag, getPageName());
		}
		intent.setClass(act, cls);
		act.startActivity(intent);
	}

	@Override
	public void showActivity(Activity act, Class<?> cls, Bundle bundle)
	{
		Intent intent = new Intent();
		if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName()))
		{
			intent.putExtra(ReturnFlag, getPageName());
		}
		// Extras are added after the flag, so a bundle holding the ReturnFlag key overrides it.
		intent.putExtras(bundle);
		intent.setClass(act, cls);
		act.startActivity(intent);
	}

	@Override
	public void showActivity(Activity act, Intent intent)
	{
		// Adds the flag to the caller's own intent object.
		if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName()))
		{
			intent.putExtra(ReturnFlag, getPageName());
		}
		act.startActivity(intent);
	}

	@Override
	public void showActivityForResult(Activity act, Class<?> cls, Bundle bundle)
	{

	}

	public void showActivityForResult(Intent intent, int RequestCode)
	{
		if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName()))
		{
			intent.putExtra(ReturnFlag, getPageName());
		}
		// The result comes back to this activity's onActivityResult with the given request code.
		startActivityForResult(intent, RequestCode);
	}

	public void showActivityWithoutSendReturnFlag(Activity act, Intent intent)
	{
		act.startActivity(intent);
	}

	@Override
	public void showLoading(String id, String msg)
	{
		if(dcDelegate!=null) {
			dcDelegate.showLoading(id, msg);
		}
	}

	@Override
	public void showLongMessage(String str)
	{
		CommonToast.showToast(this, str, Toast.LENGTH_LONG);
		Logger.w("showMessage", getPageName()+": "+str);
	}

	@Override
	public void showLongMessage(Exception e)
	{
		// Offline, the generic network_not_available text is shown instead of the exception
		// message.
		if (!isNetworkAvailable(this.getcontext()))
		{
			CommonToast.showToast(this, getString(R.string.network_not_available), Toast.LENGTH_LONG);
		} else
		{
			CommonToast.showToast(this, e.getMessage(), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void showMessage(String str)
	{
		CommonToast.showToast(this, str, Toast.LENGTH_SHORT);
		Logger.w("showMessage", getPageName()+": "+str);

	}

	/**
	 * 弹出菜单
	 */
	@Override
	public void showPopupMenu(View v, int menuRes)
	{
		mUtil.showPopupMenu(v, menuRes);
	}

	public void showTestMessage(String msg)
	{
		// Shown only while RanDebug.mIsDebug is true, with a plain Toast instead of CommonToast.
		if (RanDebug.mIsDebug)
		{
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showMessage(int strId)
	{
		CommonToast.showToast(this, getResources().getString(strId), Toast.LENGTH_SHORT);
	}

	@Override
	public void showMessage(Exception e)
	{
		if (!isNetworkAvailable(this.getcontext()))
		{
			CommonToast.showToast(this, getString(R.string.network_not_available), Toast.LENGTH_SHORT);
		} else
		{
			CommonToast.showToast(this, e.getMessage(), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void skipActivity(Activity act, Class<?> cls)
	{
		// Finishes the given activity, which need not be this one, after starting the next screen.
		showActivity(act, cls);
		act.finish();
	}

	@Override
	public void skipActivity(Activity act, Intent intent)
	{
		showActivity(act, intent);
		act.finish();
	}

	@Override
	public void skipActivity(Activity act, Class<?> cls, Bundle bundle)
	{
		showActivity(act, cls, bundle);
		act.finish();
	}

	@Override
	public void updateLoadingText(String id, String msg)
	{
		if(dcDelegate!=null) {
			dcDelegate.updateLoadingText(id, msg);

		}
	}

}
