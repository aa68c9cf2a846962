/*
 * Keeps one progress dialog, one input dialog and one bottom popup per Activity in fields, so
 * later calls can update or dismiss them. Showing a popup dims the Activity window to alpha 0.6
 * and calls OnShowListener.onShow. The popup's own dismiss listener restores alpha 1, but only
 * dismissMenu also calls onDismiss and clears the field. Each show method overwrites its field
 * without dismissing what it held, and dismiss calls clear a field only when its window is still
 * showing.
 */
package com.ixbezo.washsystem.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.InputDialog;

import app.util3.DeviceInfo2;

/**
 * Instances are tied to one Activity, whose window alpha the popup methods change.
 */
public class UIUtil {
    public final Activity activity;
    /**
     * Null until a progress dialog is shown. It is set back to null only through a dismissal while
     * it is still showing.
     */
    public MaterialDialog progressDialog = null;
    public InputDialog inputDialog;
    public PopupWindow popupWindow = null;

    public OnShowListener onShowListener;

    public UIUtil(Activity mActivity) {
        this.activity = mActivity;
    }

    public void closeAllDialogAndPopupWindow() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Does nothing if the dialog is not showing, in which case the field keeps its old reference.
     */
    public void dismissIndeterminateProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Restores the window alpha and calls onDismiss even when no popup is open.
     */
    public void dismissMenu() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (onShowListener != null) {
            onShowListener.onDismiss();
        }
    }

    public Activity getmActivity() {
        return activity;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * isNeedCancel controls both the style and whether back or outside taps may cancel. Because
     * autoDismiss is false, closing the dialog is left to dismissIndeterminateProgressDialog or
     * closeAllDialogAndPopupWindow.
     */
    public void showIndeterminateProgressDialog(boolean isNeedCancel, String title, String content) {
        progressDialog = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(isNeedCancel)
                .cancelable(isNeedCancel)
                .autoDismiss(false).show();
    }

    /**
     * Full-width, wrap-height, focusable popup placed at the bottom of the view found by id in the
     * Activity. onShow fires here, before the dismiss listener is attached.
     */
    public void showPopupMenu(View view, int id) {
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popuStyle);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation((View) activity.findViewById(id), Gravity.BOTTOM, 0, 0);
        }
        if (onShowListener != null) {
            onShowListener.onShow();
        }
        // Back or outside-tap dismissal ends up here, which only restores alpha; it neither clears
        // popupWindow nor calls onDismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivityOf(UIUtil.this).getWindow().getAttributes();
                lp.alpha = 1f;
                getActivityOf(UIUtil.this).getWindow().setAttributes(lp);
            }
        });

        //popupwindow 外部灰色
        ColorDrawable cd = new ColorDrawable(0x00000000);
        // A transparent background is set; the grey look comes from lowering the window alpha to
        // 0.6 just below.
        popupWindow.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Static accessor used by the anonymous dismiss listeners to reach the owning Activity.
     */
    public static Activity getActivityOf(UIUtil uiUtil) {
        return uiUtil.activity;
    }

    /**
     * No-op once the dialog has been dismissed through this class, since the field is then null.
     */
    public void updateLoadingText(String content) {
        if (progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * Same as the two-argument version, except outside-touch dismissal is configurable and the
     * dismiss listener is attached before onShow fires.
     */
    public void showPopupMenu(View view, int id, boolean outSideTouchable) {
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(outSideTouchable);
        popupWindow.setAnimationStyle(R.style.popuStyle);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation((View) activity.findViewById(id), Gravity.BOTTOM, 0, 0);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivityOf(UIUtil.this).getWindow().getAttributes();
                lp.alpha = 1f;
                getActivityOf(UIUtil.this).getWindow().setAttributes(lp);
            }
        });
        if (onShowListener != null) {
            onShowListener.onShow();
        }

        //popupwindow 外部灰色
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
    }

    public void showInputDialog(String title, String hint, int inputType, ButtonActionListener listener) {
        // Delegates with empty prefilled text.
        showInputDialogWithText(title, hint, "", inputType, listener);
    }

    /**
     * One-field input dialog held in inputDialog. Either button closes it before the listener is
     * told the text that was typed.
     */
    public void showInputDialogWithText(String title, String hint, String text, int inputType,
                                        final ButtonActionListener listener) {
        // 16 dp is converted to pixels so the padding scales with screen density.
        int padding = DeviceInfo2.dpToPx(16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        content.addView(titleView);
        final EditText input = new EditText(activity);
        input.setHint(hint);
        input.setInputType(inputType);
        input.setText(text);
        // Places the cursor after any prefilled text.
        input.setSelection(input.getText().length());
        content.addView(input);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel);
        Button sure = new Button(activity);
        sure.setText(R.string.submit);
        buttons.addView(cancel);
        buttons.addView(sure);
        content.addView(buttons);
        final InputDialog dialog = new InputDialog.Builder(activity).customView(content).show();
        // The field is replaced without dismissing an older input dialog, and the button handlers
        // do not clear it.
        inputDialog = dialog;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, then the listener receives the live EditText
                // contents; listener must not be null.
                listener.onCancel(input.getText());
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onSure(input.getText());
            }
        });
    }

    /**
     * Both callbacks receive whatever text is in the field at the moment the button is pressed.
     */
    public interface ButtonActionListener {
        void onCancel(CharSequence text);

        void onSure(CharSequence text);
    }

    /**
     * onShow is called by both popup methods, while onDismiss is called only from dismissMenu.
     */
    public interface OnShowListener {
        void onShow();

        void onDismiss();
    }
}
