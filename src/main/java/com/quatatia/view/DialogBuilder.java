/*
 * Holds a Dialog, the context it was shown in and a caller-supplied contentView, and puts that
 * view into a dimmed window sized from DialogParams. showDialog, showFullScreen and
 * showInScrollView each store the context and return early when params is null. Otherwise they
 * build a fresh Dialog, register it with a DialogHost context through a weak reference, set soft
 * input, animation and dim, then call setupWindow and show. showLoading reuses an existing dialog
 * and ignores params. contentView and params must be set before showing, and dismissDialog closes
 * whichever dialog was created last.
 */
package com.quatatia.view;

import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util2.ScreenUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import listener.WindowShowListener;
import listener.SystemUiListener;
import compat.WindowParamsHelper;
import base.DialogHost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.lang.ref.WeakReference;

/**
 * 这个类管理Dialog的显示状态
 * 这个类不管理对话框的内容
 */
public class DialogBuilder {

    /**
     * Replaced by every showDialog, showFullScreen and showInScrollView call; showLoading and
     * ChooseDialog.show keep an existing one.
     */
    public Dialog dialog;
    public Context context;
    /**
     * Must be set before any show method, since each one adds it to the window or to a wrapping
     * ScrollView.
     */
    public View contentView;

    public static final class DialogParams {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT; // 对话框宽度
        public int height = ViewGroup.LayoutParams.MATCH_PARENT; // 对话框高度
        /**
         * Passed unchanged to Window.setWindowAnimations.
         */
        public int windowAnimations = 2132018660; // 动画编号
        /**
         * Read only by showDialog's non-full-screen path, where BOTTOM places the window at the
         * lowest y and any other value centers it.
         */
        public int gravity = Gravity.CENTER; // 对话框位置，BOTTOM时贴底显示
        /**
         * Selects pan rather than resize for the keyboard, and in showDialog the display-width,
         * content-height layout.
         */
        public boolean fullScreen = false;

        public DialogParams(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Resets both sizes to MATCH_PARENT as well as setting the flag, so an earlier explicit
         * size is lost.
         */
        public final void makeFullScreen() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullScreen = true;
        }

        public DialogParams() {
        }
    }

    public DialogParams params;

    /**
     * Returns without changes when the dialog has no window or decor view yet.
     */
    public static void setupWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null || window.getDecorView() == null) {
            return;
        }
        // 基础设置
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // 监听show
        dialog.setOnShowListener(new WindowShowListener(window));
        // 设置沉浸式，隐藏导航栏
        View decorView = dialog.getWindow().getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();

        // ORs into the current visibility so flags already set on the decor view are kept.
        uiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(uiVisibility);

        // 监听系统UI可见性变化
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(dialog));
    }

    
    /**
     * Sets full dim just before dismissing; does nothing when no dialog was ever created.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 1.0f;
            dialog.getWindow().setAttributes(lp);
            dialog.dismiss();
        }
    }

    public DialogBuilder setParams(DialogParams params) {
        this.params = params;
        return this;
    }

    public DialogBuilder() {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Shows with no dismiss listener and without asking for the keyboard.
     */
    public DialogBuilder showInContext(Context context) {
        showDialog(context, null, false);
        return this;
    }

    // 显示dialog，保存显示的上下文
    public final void showDialog(Context context, DialogInterface.OnDismissListener listener,
                            boolean isAutoAdjustHeightForIME) {
        this.context = context;
        // The context is stored even when nothing is shown.
        if (params == null) return; // 如果没有设置dialog的布局，那么无需显示dialog
        dialog = new Dialog(context, 2132018131);
        if (context instanceof DialogHost) {
            ((DialogHost)context).addDialogReferences(new WeakReference<>(dialog));
        }
        contentView.setBackgroundColor(ThemeValues.largeTextSize);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(params.width, params.height));

        Window window = dialog.getWindow();

        // When true, STATE_VISIBLE is added to ask for the keyboard as the window appears;
        // otherwise a non-full-screen window keeps it hidden.
        if (isAutoAdjustHeightForIME) {
            window.setSoftInputMode(params.fullScreen ?
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            window.setSoftInputMode(params.fullScreen ?
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setWindowAnimations(params.windowAnimations);
        WindowManager.LayoutParams lp = window.getAttributes();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.adjustAttributes(lp);
        }

        lp.dimAmount = 0.5f;
        // Replaces all flags with the dim flag alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        // A null listener leaves the dialog with no dismiss listener.
        if (listener != null) dialog.setOnDismissListener(listener);
        if (params.fullScreen) {
            int height = ScreenUtils.getContentHeight(this.context);
            lp.width = AppUpdater.getContext().getResources().getDisplayMetrics().widthPixels;// 使用全屏宽度
            lp.height = height;// 使用全屏高度
        } else {
            // Top-left gravity makes lp.x and lp.y absolute offsets from the screen corner, which
            // the centering math below relies on.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            boolean isDialogWidthWrap = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean isDialogHeightWrap = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;

            // 为了满足wrap的测量，手动创建MeasureSpec
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, isDialogWidthWrap ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, isDialogWidthWrap ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
            // Measuring first gives real pixel sizes for WRAP_CONTENT dimensions, which the window
            // attributes cannot use as-is.
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = contentView.getMeasuredWidth();
            int measuredHeight = contentView.getMeasuredHeight();
            // Example: a WRAP_CONTENT (-2) width takes the measured width; 600 stays 600.
            lp.width = isDialogWidthWrap ? measuredWidth : params.width;
            lp.height = isDialogHeightWrap ? measuredHeight : params.height;

            // A height equal to the screen height pins the window to the top.
            if (params.height == ScreenUtils.getScreenHeight()) {
                lp.y = 0;
            } else {
                int windowHeight = ScreenUtils.getScreenHeight();
                int identifier = AppUpdater.getContext().getResources().getIdentifier(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                // resourceHeight is 0 when getIdentifier returns 0, so then only the window height
                // is subtracted.
                int resourceHeight = identifier > 0 ? AppUpdater.getContext().getResources().getDimensionPixelSize(identifier) : 0;
                // Math.max keeps a MATCH_PARENT (-1) height from adding space. Example: screen
                // 2000, height 800, resource 0 gives 1200, so BOTTOM sets y to 1200 and centering
                // sets it to 600.
                windowHeight = windowHeight - Math.max(lp.height, 0) - resourceHeight;
                lp.y = (params.gravity == Gravity.BOTTOM) ? windowHeight : (windowHeight / 2);
            }

            if (params.width == ScreenUtils.getScreenWidth()) {
                lp.x = 0;
            } else {
                // Centers horizontally. Example: screen 1080, width 900 gives x of 90.
                lp.x = (ScreenUtils.getScreenWidth() - lp.width) / 2;
            }
        }

        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + lp.x + CipherUtil.decodeXorUtf8(new byte[]{}) + lp.y);

        // Pushes the updated lp, since lp was changed after the earlier setAttributes call.
        dialog.onWindowAttributesChanged(lp);
        this.dialog.setCanceledOnTouchOutside(true);
        setupWindow(dialog);
        dialog.show();
    }

    // 全屏显示对话框
    public final void showFullScreen(Context context, DialogInterface.OnDismissListener listener) {
        this.context = context;
        if (params == null) return; // 如果没有设置dialog的布局，那么无需显示dialog
        dialog = new Dialog(context, 2132018131);
        if (context instanceof DialogHost) {
            ((DialogHost)context).addDialogReferences(new WeakReference<>(dialog));
        }
        contentView.setBackgroundColor(ThemeValues.largeTextSize);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(params.width, params.height));

        Window window = dialog.getWindow();
        window.setSoftInputMode(params.fullScreen ?
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN :
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setWindowAnimations(params.windowAnimations);
        WindowManager.LayoutParams lp = window.getAttributes();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.adjustAttributes(lp);
        }

        lp.dimAmount = 0.5f;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        if (listener != null) dialog.setOnDismissListener(listener);
        int height = ScreenUtils.getContentHeight(this.context);
        lp.width = AppUpdater.getContext().getResources().getDisplayMetrics().widthPixels;// 使用全屏宽度
        lp.height = height;// 使用全屏高度

        dialog.onWindowAttributesChanged(lp);
        this.dialog.setCanceledOnTouchOutside(true);
        setupWindow(dialog);
        dialog.show();
    }


    /**
     * Wraps contentView in a ScrollView that fills the window, so content taller than the screen
     * can scroll. Width and height from params are not used, and no dismiss listener is set.
     */
    @Deprecated // 此方法已被新的方法替代
    public final void showInScrollView(Activity activity) {
        this.context = activity;
        if (params == null) return; // 如果没有设置dialog的布局，那么无需显示dialog
        dialog = new Dialog(activity, 2132018131);
        if (activity instanceof DialogHost) {
            ((DialogHost)activity).addDialogReferences(new WeakReference<>(dialog));
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setBackgroundColor(ThemeValues.largeTextSize);
        // The content matches the ScrollView's width and wraps its own height, which is what lets
        // it grow past the viewport and scroll.
        scrollView.addView(contentView, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        dialog.setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = dialog.getWindow();
        // The window neither pans nor resizes for the keyboard; the ScrollView is left to handle
        // overflow.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setWindowAnimations(params.windowAnimations);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom-left gravity applies only when params.fullScreen is set.
        if (params.fullScreen)
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.adjustAttributes(lp);
        }
        lp.dimAmount = 0.5f;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);

        dialog.onWindowAttributesChanged(lp);
        this.dialog.setCanceledOnTouchOutside(true);
        setupWindow(dialog);
        dialog.show();
    }

    /**
     * Creates the dialog only when none exists, needs no params, and does not register with a
     * DialogHost.
     */
    @Deprecated // 此方法已被新的方法替代
    public final void showLoading(BaseLoadingEnjectActivity activity) {
        this.context = activity;
        if (dialog == null) {
            dialog = new Dialog(activity, 2132018131);
            contentView.setBackgroundColor(ThemeValues.largeTextSize);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 使用这个值，将界面挤上去，不被输入法遮挡
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity with zero offsets and MATCH_PARENT in both directions makes the
            // window cover the screen.
            lp.gravity = Gravity.BOTTOM;
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(true);
        }
        setupWindow(dialog);
        dialog.show();
    }

}
