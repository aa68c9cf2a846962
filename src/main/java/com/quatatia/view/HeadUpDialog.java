/*
 * Wraps a caller-supplied view in a Dialog whose size, position, animation, keyboard behaviour and
 * outside-touch cancelling come from a ShowWay settings object. A caller sets customView and
 * showWay through the chaining setters and then calls a show method. That method builds a Dialog
 * with the TransparentFullScreen theme, registers it weakly with a DialogController context,
 * writes soft-input mode, animation, dim and size into the window attributes, hides the navigation
 * bar and shows the dialog. The dialog field holds the last dialog built, and dismiss and
 * getDialog act on it. showDialog and the SmartChoose variant reuse an existing dialog rather than
 * building a new one.
 */
package com.quatatia.view;

import android.annotation.SuppressLint;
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

import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.DialogController;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.Logger;

import java.lang.ref.WeakReference;

import compat.WindowParamsHelper;

public class HeadUpDialog {
    protected Context mContext;
    protected View customView;
    /**
     * Last dialog built by a show method. It stays null until one runs, and while it is null
     * dismiss does nothing and getDialog returns null.
     */
    protected Dialog dialog;
    /**
     * Settings read by every show method except showDialog. While this is null those methods
     * return at once without building or showing anything.
     */
    protected ShowWay showWay;
    protected String tag = "HeadUpDialog";

    /**
     * The window starts non-focusable and gets focus back only in the show listener, so it is not
     * focusable at the moment it appears. Setting this listener replaces any show listener set
     * earlier. The system-UI listener hides the navigation bar again whenever its visibility
     * changes. The show methods call this after assigning lp.flags, because that assignment would
     * otherwise erase the FLAG_NOT_FOCUSABLE added here.
     */
    public static void hideBottomNav(final Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setOnShowListener(di -> window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
        hideBottomNavInner(dialog);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> hideBottomNavInner(dialog));
    }

    /**
     * ORs the immersive-sticky and hide-navigation bits into the current flags, so flags already
     * set are kept. It reads getWindow() without a null check, which relies on hideBottomNav
     * having checked it first.
     */
    private static void hideBottomNavInner(Dialog dialog) {
        View decorView = dialog.getWindow().getDecorView();
        decorView.setSystemUiVisibility((decorView.getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    /**
     * Mutable display settings, where each chaining method returns this. Later calls overwrite the
     * fields they share with earlier ones. For example, fullScreen().wrapContent() ends with
     * WRAP_CONTENT sizes while isFullScreen stays true.
     */
    public static class ShowWay {
        public int animRes;
        public int gravity;
        public boolean isFullScreen;
        public View bindView;
        public int width;
        public int height;
        public boolean outCancel;

        {
            // This initializer runs before either constructor body, so ShowWay(width, height)
            // overrides only the size and keeps these defaults.
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            animRes = R.style.main_menu_animstyle;
            gravity = Gravity.CENTER;
            bindView = null;
            isFullScreen = false;
            outCancel = true;
        }

        public ShowWay() {
        }

        /**
         * Picks the same animation style as the default.
         */
        public ShowWay pushUp() {
            animRes = R.style.main_menu_animstyle;
            return this;
        }

        public ShowWay leftIn() {
            animRes = R.style.anim_left_in_out_left;
            return this;
        }

        public ShowWay rightIn() {
            animRes = R.style.anim_right_in_out_right;
            return this;
        }

        public ShowWay animNone() {
            animRes = R.style.anim_none;
            return this;
        }

        public ShowWay centerIn() {
            animRes = R.style.anim_center_in_out_center;
            return this;
        }

        /**
         * Apart from WRAP_CONTENT, a size given here becomes the AT_MOST cap when show measures
         * the view, and is also used directly as the window size.
         */
        public ShowWay(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * In show, full-screen sizing ignores gravity and the measured size. The window takes the
         * display width and the usable screen height.
         */
        public ShowWay fullScreen() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            isFullScreen = true;
            return this;
        }

        /**
         * Passed to setCanceledOnTouchOutside by every show method that reads showWay.
         */
        public ShowWay outCancel(boolean cancelIt) {
            outCancel = cancelIt;
            return this;
        }

        public ShowWay wrapContent() {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        public ShowWay wrapContentHeight() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        public ShowWay wrapContentWidth() {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * Sets full width with a caller-chosen height, which show treats as pixels unless it
         * equals WRAP_CONTENT.
         */
        public ShowWay clientChooseStyle(int height) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.height = height;
            return this;
        }

        public ShowWay clientChooseStyle() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        /**
         * Gravity is read only by show and only vertically. BOTTOM puts the window at the bottom
         * and any other value centres it.
         */
        public ShowWay center() {
            this.gravity = Gravity.CENTER;
            return this;
        }

        public ShowWay bottom() {
            this.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * show always centres horizontally, so this places the window the same way center() does.
         */
        public ShowWay right() {
            this.gravity = Gravity.RIGHT;
            return this;
        }

        public ShowWay bindView(View view) {
            this.bindView = view;
            return this;
        }

    }

    public HeadUpDialog() {
    }

    /**
     * Must be set before any show method, because each one dereferences it.
     */
    public HeadUpDialog customView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * Resets dimAmount to 1 before dismissing. The field is not cleared, so showDialog and the
     * SmartChoose variant later re-show this same dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 1f;
            dialog.getWindow().setAttributes(params);
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Puts customView in a ScrollView of full width and wrapped height that fills the dialog, so
     * content taller than the window scrolls. From showWay only animRes, isFullScreen and
     * outCancel are read, and the width and height are ignored.
     */
    @Deprecated
    public HeadUpDialog showWithScrollView(Context context, DialogInterface.OnDismissListener mDismissListener,
                                           final boolean hasSoftSetMode) {
        this.mContext = context;
        if (showWay == null)
            return this;
        dialog = new Dialog(mContext, R.style.TransparentFullScreen);
        if (context instanceof DialogController)
            ((DialogController) context).addDialogReferences(new WeakReference<>(dialog));
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(AppColors.se_bai);
        scrollView.addView(customView, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        dialog.setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        // Both branches use ADJUST_NOTHING, so the keyboard neither resizes nor pans the window.
        // hasSoftSetMode only chooses whether the keyboard is asked to appear.
        if (hasSoftSetMode)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        else
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(showWay.animRes);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only full-screen mode anchors the window bottom-left. Otherwise the gravity stays as the
        // theme gives it.
        if (showWay.isFullScreen) {
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        }
        // The compat helper is applied only on Android P (API 28) and later, before the dim values
        // are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.adjustAttributes(lp);
        }
        lp.dimAmount = 0.5f;
        // This is an assignment, not an OR, so every window flag except FLAG_DIM_BEHIND is dropped
        // here.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        if (mDismissListener != null) {
            dialog.setOnDismissListener(mDismissListener);
        }
        // lp came from getAttributes. Handing it over here, before show, applies the gravity and
        // dim changes to the dialog.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(showWay.outCancel);
        hideBottomNav(dialog);
        dialog.show();
        return this;
    }//showWithScrollView

    /**
     * Same as the three-argument show with no dismiss listener and hasSoftSetMode false.
     */
    public HeadUpDialog show(Context context) {
        return show(context, null, false);
    }

    public HeadUpDialog show(Context context, DialogInterface.OnDismissListener mDismissListener) {
        return show(context, mDismissListener, false);
    }

    /**
     * Always sizes the window to the display width by the usable screen height, whatever
     * isFullScreen says. The content inside is laid out at the ShowWay width and height. With
     * hasSoftSetMode true, full-screen uses unspecified plus adjust-nothing and other modes use
     * visible plus resize. With it false, full-screen uses unspecified plus pan and other modes
     * use always-hidden plus resize.
     */
    @SuppressLint("WrongConstant")
    public HeadUpDialog showAsFullscreenAndInputMethodAlwaysPanNew(Context context, DialogInterface.OnDismissListener mDismissListener,
                                                                   final boolean hasSoftSetMode) {
        this.mContext = context;
        if (showWay == null)
            return this;
        dialog = new Dialog(mContext, R.style.TransparentFullScreen);
        if (context instanceof DialogController)
            ((DialogController) context).addDialogReferences(new WeakReference<>(dialog));
        customView.setBackgroundColor(AppColors.se_bai);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(showWay.width, showWay.height));


        Window window = dialog.getWindow();
        if (hasSoftSetMode)
            window.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        else
            window.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(showWay.animRes);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.adjustAttributes(lp);
        }
        lp.dimAmount = 0.5f;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        if (mDismissListener != null) {
            dialog.setOnDismissListener(mDismissListener);
        }

        // The height comes from DeviceUtil for the given context, while the width comes from the
        // display metrics of ContextKeeper's context.
        final int delta = DeviceUtil.getScreenHeightCanUse(mContext);
        lp.width = ContextKeeper.getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = delta;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(showWay.outCancel);
        hideBottomNav(dialog);
        dialog.show();
        return this;
    }//showAsFullscreenAndInputMethodAlwaysPanNew

    /**
     * Works like showAsFullscreenAndInputMethodAlwaysPanNew but builds the dialog only on the
     * first call. Later calls skip all setup and just hide the navigation bar and show again, so a
     * new listener, hasSoftSetMode value or ShowWay change has no effect. A null showWay still
     * returns before the reuse check.
     */
    @SuppressLint("WrongConstant")
    public HeadUpDialog showAsFullscreenAndInputMethodAlwaysPanNewInSmartChooseDialog(Context context, DialogInterface.OnDismissListener mDismissListener,
                                                                   final boolean hasSoftSetMode) {
        this.mContext = context;
        if (showWay == null)
            return this;
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.TransparentFullScreen);
            if (context instanceof DialogController)
                ((DialogController) context).addDialogReferences(new WeakReference<>(dialog));
            customView.setBackgroundColor(AppColors.se_bai);
            dialog.setContentView(customView, new ViewGroup.LayoutParams(showWay.width, showWay.height));


            Window window = dialog.getWindow();
            if (hasSoftSetMode)
                window.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            else
                window.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(showWay.animRes);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowParamsHelper.adjustAttributes(lp);
            }
            lp.dimAmount = 0.5f;
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(lp);
            if (mDismissListener != null) {
                dialog.setOnDismissListener(mDismissListener);
            }

            final int delta = DeviceUtil.getScreenHeightCanUse(mContext);
            lp.width = ContextKeeper.getContext().getResources().getDisplayMetrics().widthPixels;
            lp.height = delta;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(showWay.outCancel);
        }

        hideBottomNav(dialog);
        dialog.show();
        return this;
    }//showAsFullscreenAndInputMethodAlwaysPanNewInSmartChooseDialog

    /**
     * Ignores showWay and sets no animation, dim, dismiss listener or DialogController
     * registration. It builds the dialog only once and always cancels on outside touch. isBottom
     * gives a full-size window anchored at the bottom. Otherwise the window is centred at the
     * view's natural size.
     */
    @Deprecated
    public HeadUpDialog showDialog(Context context, boolean isBottom) {
        this.mContext = context;
        final int wrap = WindowManager.LayoutParams.WRAP_CONTENT;
        final int match = WindowManager.LayoutParams.MATCH_PARENT;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.TransparentFullScreen);
            customView.setBackgroundColor(AppColors.se_bai);
            dialog.setContentView(customView, new ViewGroup.LayoutParams(isBottom ? match : wrap, isBottom ? match : wrap));
            Window window = dialog.getWindow();
            window.setSoftInputMode(isBottom ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = isBottom ? Gravity.BOTTOM : Gravity.TOP | Gravity.LEFT;
            if (isBottom) {
                lp.x = 0;
                lp.y = 0;
                lp.width = match;
                lp.height = match;
            } else {
                final int screenHeight = DeviceUtil.getScreenHeight();
                final int screenWidth = DeviceUtil.getScreenWidthPlusStatusBar();
                final int measuredHeight;
                final int measuredWidth;
                // Measuring with UNSPECIFIED in both directions gives the view's natural size.
                // With gravity TOP|LEFT, x and y are offsets from the top-left corner. For
                // example, a screen width of 1080 and a measured width of 600 give lp.x = (1080 -
                // 600) / 2 = 240.
                customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                measuredWidth = customView.getMeasuredWidth();
                measuredHeight = customView.getMeasuredHeight();
                lp.x = (screenWidth - measuredWidth) / 2;
                lp.y = (screenHeight - measuredHeight) / 2;
                lp.width = wrap;
                lp.height = wrap;
            }

            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(true);
        }
        hideBottomNav(dialog);
        dialog.show();
        return this;
    }//showDialog

    /**
     * Must be called before any show method other than showDialog, or those methods do nothing.
     */
    public HeadUpDialog showWay(ShowWay showWay) {
        this.showWay = showWay;
        return this;
    }

    /**
     * Main entry point. With hasSoftSetMode true the keyboard is requested visible, with pan in
     * full-screen mode and resize otherwise. With it false, full-screen uses unspecified plus pan,
     * and other modes keep the keyboard hidden and resize.
     */
    public HeadUpDialog show(Context context, DialogInterface.OnDismissListener mDismissListener, final boolean hasSoftSetMode) {
        this.mContext = context;
        if (showWay == null)
            return this;
        dialog = new Dialog(mContext, R.style.TransparentFullScreen);
        if (context instanceof DialogController)
            ((DialogController) context).addDialogReferences(new WeakReference<>(dialog));
        customView.setBackgroundColor(AppColors.se_bai);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(showWay.width, showWay.height));


        Window window = dialog.getWindow();
        if (hasSoftSetMode)
            window.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        else
            window.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(showWay.animRes);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowParamsHelper.adjustAttributes(lp);
        }
        lp.dimAmount = 0.5f;//设置对话框以外区域的暗度
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        if (mDismissListener != null) {//用于监听消失
            dialog.setOnDismissListener(mDismissListener);
        }
        boolean isFullScreen = showWay.isFullScreen;
        // In full-screen mode the gravity, x and y are left as they are, and only the size is set
        // from the display width and the usable height.
        if (isFullScreen) {
            final int delta = DeviceUtil.getScreenHeightCanUse(mContext);
            lp.width = ContextKeeper.getContext().getResources().getDisplayMetrics().widthPixels;
            lp.height = delta;
        } else {//not isFullscreen
            // TOP|LEFT makes lp.x and lp.y absolute offsets from the top-left corner, which the
            // code below computes.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            boolean isWidthWrap = showWay.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean isHeightWrap = showWay.height == ViewGroup.LayoutParams.WRAP_CONTENT;

            // For a wrapped dimension the spec is UNSPECIFIED, and the WRAP_CONTENT value passed
            // as its size is ignored. For a fixed pixel size the spec is AT_MOST, so the view
            // measures no larger than that size.
            int widthMode = isWidthWrap ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST;
            int heightMode = isHeightWrap ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST;
            customView.measure(View.MeasureSpec.makeMeasureSpec(showWay.width, widthMode),
                    View.MeasureSpec.makeMeasureSpec(showWay.height, heightMode));

            int measuredWidth = customView.getMeasuredWidth();
            int measuredHeight = customView.getMeasuredHeight();

            // Wrapped dimensions take the measured size, and other dimensions keep the ShowWay
            // value as it is.
            lp.width = isWidthWrap ? measuredWidth : showWay.width;
            lp.height = isHeightWrap ? measuredHeight : showWay.height;

            // A height equal to DeviceUtil's screen-height value pins the window to the top.
            // Otherwise heightCan is the free vertical space, and Math.max keeps a negative layout
            // constant from adding to it. For example, a screen height of 1920 and lp.height 800
            // give heightCan 1120, so BOTTOM gives y = 1120 and any other gravity gives y = 560.
            if (showWay.height == DeviceUtil.getScreenHeightDelegate()) {
                lp.y = 0;
            } else {
                final int screenHeight = DeviceUtil.getScreenHeight();
                int heightCan = screenHeight - Math.max(lp.height, 0);
                lp.y = showWay.gravity == Gravity.BOTTOM ? heightCan : heightCan / 2;
            }
            // A width equal to DeviceUtil's screen-width value starts the window at x = 0.
            // Otherwise it is centred, so a screen width of 1080 and lp.width 600 give x = 240.
            if (showWay.width == DeviceUtil.getScreenWidthDelegate()) {
                lp.x = 0;
            } else {
                final int screenWidth = DeviceUtil.getScreenWidthPlusStatusBar();
                lp.x = (screenWidth - lp.width) / 2;
            }
        }//not isFullscreen
        Logger.w("dialog", "wx:" + lp.x + "  wy:" + lp.y);

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(showWay.outCancel);
        // Runs after lp.flags is assigned so that its FLAG_NOT_FOCUSABLE survives until the show
        // listener clears it.
        hideBottomNav(dialog);
        dialog.show();
        return this;
    }

}
