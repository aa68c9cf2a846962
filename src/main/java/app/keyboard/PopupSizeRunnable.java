/*
 * Caps the width and height of a popup container and its first child from their measured sizes,
 * then runs an optional callback. It must run after layout: before measurement the measured sizes
 * are 0, and every cap would shrink to 0.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewGroup;

public final class PopupSizeRunnable implements Runnable {
    public final ViewGroup group;
    public final int maxHeight;
    public final int maxWidth;
    public final Runnable callback;

    public PopupSizeRunnable(ViewGroup group, int maxWidth, int maxHeight, Runnable callback) {
        this.group = group;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = this.group;
        ViewGroup.LayoutParams lpMain = viewGroup.getLayoutParams();
        View contentView = viewGroup.getChildAt(0);
        ViewGroup.LayoutParams lpContent = contentView.getLayoutParams();
        int width = viewGroup.getMeasuredWidth();
        int widthUse = lpContent.width;
        // A zero limit means that dimension is not capped.
        if (this.maxWidth != 0) {
            lpMain.width = Math.min(width, this.maxWidth);
        }

        int height = viewGroup.getMeasuredHeight();
        if (lpContent.height == -1) {
            height = ((ViewGroup) viewGroup.getParent()).getMeasuredHeight();
            lpMain.height = height;
        }
        if (this.maxHeight != 0 && lpMain.height != -1) {
            // A container already at full-screen height (screen plus status bar) keeps that
            // height, and the cap moves to the child instead. For example, maxHeight 800 against a
            // measured 1200 gives 800.
            if (lpMain.height != PopupKeyboardUtils.getScreenHeight(viewGroup.getContext()) + PopupKeyboardUtils.getStatusBarHeight()) {
                lpMain.height = Math.min(height, this.maxHeight);
            } else {
                lpContent.height = Math.min(contentView.getMeasuredHeight(), this.maxHeight);
                contentView.setLayoutParams(lpContent);
            }
        } else if (this.maxHeight != 0) {
            lpContent.height = Math.min(contentView.getMeasuredHeight(), this.maxHeight);
            contentView.setLayoutParams(lpContent);
        }
        viewGroup.setLayoutParams(lpMain);
        if (callback != null) {
            callback.run();
        }
    }
}
