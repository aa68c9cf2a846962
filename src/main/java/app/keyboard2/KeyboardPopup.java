/*
 * Zero-width, full-height popup whose window resizes with the soft keyboard, so
 * KeyboardLayoutListener can read the keyboard height from its visible frame. After construction
 * the caller assigns keyboardListener and calls start() once the activity's content view is
 * attached.
 */
package app.keyboard2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import app.crypto.CipherUtil;

/**
 * 用于检测键盘高度的弹窗
 */
public final class KeyboardPopup extends PopupWindow {
    static {
        byte[] b = new byte[]{};
        CipherUtil.decodeXorUtf8(b);
    }

    /**
     * Stays null until a caller assigns it, and while it is null every measurement is dropped.
     */
    public FragmentActivity keyboardListener = null;

    public KeyboardPopup(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // 创建弹出窗口的内容视图
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        popupView = inflater.inflate(2131559097, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE shrinks the popup's window when the keyboard opens, which is what moves
        // its visible frame bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering anything, while full height keeps it useful for
        // measuring.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置全局监听器监听键盘高度变化
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /** Shows the invisible measuring popup once the content view is attached to a window. */
    public void start() {
        // The call does nothing while the content view has no window token and must then be
        // repeated later; the isShowing check makes extra calls harmless.
        if (!isShowing() && contentView.getWindowToken() != null) {
            setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public final FragmentActivity activity;
    public final View popupView;
    public final View contentView;
}
