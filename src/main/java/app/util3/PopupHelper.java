/*
 * Shows a full-width PopupWindow at the bottom of a FragmentActivity's window and lowers the
 * activity window's opacity while it is open. showPopupAt creates and shows the popup, then sets
 * the window alpha to 0.6. The popup's dismiss listener and restoreWindowAndDismiss both set alpha
 * back to 1.0. The popup field holds the latest popup, and both dismiss methods null it after
 * dismissing a showing popup.
 */
package app.util3;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

public final class PopupHelper {
    public final FragmentActivity activity;
    /**
     * Each showPopupAt call assigns a new popup here, replacing the previous reference.
     */
    public PopupWindow popup = null;

    public PopupHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the window alpha to the OnDismissListener that showPopupAt installed, which runs when
     * dismiss is called.
     */
    public final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Alpha is restored before the check, so the window returns to full opacity even when no popup
     * is showing.
     */
    public final void restoreWindowAndDismiss() {
        FragmentActivity fa = activity;
        Activity activity = fa;

        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float alpha = 1.0f;
        params.alpha = alpha;
        Window window2 = activity.getWindow();
        window2.setAttributes(params);

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    public final void showPopupAt(View contentView, int anchorId) {
        // Create popup window
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        boolean focusable = true;
        popup.setFocusable(focusable);
        popup.setOutsideTouchable(focusable);

        FragmentActivity fa = activity;
        Activity activity = fa;

        int animStyle = 2132018661;
        popup.setAnimationStyle(animStyle);

        if (popup != null) {
            boolean showing = popup.isShowing();
            if (!showing) {
                View anchor = activity.findViewById(anchorId);
                int gravity = Gravity.BOTTOM;
                // With Gravity.BOTTOM and zero offsets, the popup sits at the bottom of the window
                // that the anchor view belongs to.
                popup.showAtLocation(anchor, gravity, 0, 0);
            }
        }

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                FragmentActivity a = PopupHelper.this.activity;
                Activity activity = a;

                Window window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                float alpha = 1.0f;
                params.alpha = alpha;
                Window w2 = activity.getWindow();
                w2.setAttributes(params);
            }
        });

        // Colour 0 gives a fully transparent background behind the content view.
        ColorDrawable drawable = new ColorDrawable(0);
        popup.setBackgroundDrawable(drawable);

        FragmentActivity fa2 = this.activity;
        Activity activity2 = fa2;

        Window window2 = activity2.getWindow();
        WindowManager.LayoutParams params2 = window2.getAttributes();
        // The window stays at 0.6 opacity until the dismiss listener above resets it to 1.0.
        float alpha2 = 0.6f;
        params2.alpha = alpha2;

        Window window3 = activity2.getWindow();
        window3.setAttributes(params2);
    }
}
