/*
 * Provides screen, bar and keyboard measurements and uses them to move an XPopup so its focused
 * input stays above the keyboard. getKeyboardHeight reads the gap under the decor view and records
 * a navigation-bar-sized baseline in a shared static field. It subtracts that baseline once the
 * keyboard opens. adjustPopupPosition finds the focused EditText by recursive search and picks a
 * shift rule by popup type. It then animates the popup's content view (or, for part-shadow popups,
 * its implementation view) upward.
 */
package app.keyboard;

import app.popup.CenterPopupView;
import com.lxj.xpopup.core.FullScreenPopupView;
import app.popup.NoKeyboardAdjustPopupView;
import app.popup.SkipAdjustPopupView;
import app.popup.TranslatePopupView;

import app.popup2.BottomAwarePopupView;
import app.popup2.PartShadowPopupView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

public final class PopupKeyboardUtils {
    /**
     * Shared baseline gap recorded by getKeyboardHeight. The keyboardHeight parameter of
     * adjustPopupPosition shadows it.
     */
    public static int keyboardHeight = 0;

    public static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Depth-first in child order. Visibility is checked only on EditTexts, so the search still
     * descends into hidden ViewGroups.
     */
    public static void collectVisibleEditTexts(ArrayList<EditText> editTexts, ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if ((child instanceof EditText) && child.getVisibility() == View.VISIBLE) {
                editTexts.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                collectVisibleEditTexts(editTexts, (ViewGroup) child);
            }
        }
    }

    /**
     * Example: decor bottom 2400, visible bottom 2274, nav bar 126 gives a gap of 126, stored as
     * the baseline, and 0 is returned. With the keyboard open and visible bottom 1500, the gap is
     * 900 and 900 − 126 = 774 is returned. Until a small gap has been seen, the baseline is 0 and
     * the full gap is returned.
     */
    public static int getKeyboardHeight(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int h1 = Math.abs(view.getBottom() - r.bottom);
        // a gap no taller than the navigation bar is kept as the baseline, not counted as keyboard
        if (h1 <= getNavigationBarHeight()) {
            keyboardHeight = h1;
            return 0;
        }
        return h1 - keyboardHeight;
    }

    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Yields 0 when the system has no such dimension.
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resId);
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static boolean isPointInRect(float x, float y, Rect rect) {
        // All four edges count as inside.
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /**
     * The context must be an Activity or the cast fails. It returns true only when a visible decor
     * child with entry name navigationBarBackground exists and the window has not requested the
     * navigation bar be hidden.
     */
    public static boolean isNavigationBarVisible(Context context) {
        Activity activity = (Activity) context;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        boolean haveNavigationBar = false;
        for (int i = 0, count = decorView.getChildCount(); i < count; i++) {
            View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resourceName = context.getResources().getResourceEntryName(id);
                if ("navigationBarBackground".equals(resourceName) && child.getVisibility() == View.VISIBLE) {
                    haveNavigationBar = true;
                    break;
                }
            }
        }

        if (haveNavigationBar) {
            boolean nav = (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
            return nav;
        }
        return haveNavigationBar;
    }

    /*
     * Moves the popup up so that the focused input field stays above the keyboard.
     */
    public static void adjustPopupPosition(int keyboardHeight, BasePopupView popup) {
        if (popup instanceof NoKeyboardAdjustPopupView) return;
        // find the focused input field
        ArrayList<EditText> list = new ArrayList<>();
        // The whole popup tree is searched, and the first focused field in child order is used.
        collectVisibleEditTexts(list, popup);
        EditText focusView = null;
        for (EditText editText : list) {
            if (editText.isFocused()) {
                focusView = editText;
                break;
            }
        }
        int contentHeight = popup.getPopupContentView().getHeight();
        int contentWidth = popup.getPopupContentView().getWidth();
        if (popup.getPopupImplView() != null) {
            // The reported size is clamped to the measured size of the implementation view when
            // one exists.
            contentHeight = Math.min(contentHeight, popup.getPopupImplView().getMeasuredHeight());
            contentWidth = Math.min(contentWidth, popup.getPopupImplView().getMeasuredWidth());
        }
        // popup会像上滑动多少距离（而不被遮挡住）

        int screenHeight = PopupKeyboardUtils.getScreenHeight(popup.getContext());
        int shiftY = 0;
        int focusViewTop = 0;
        int focusViewBottom = 0;
        // With no focused field, top and bottom stay 0, so the field counts as clear of the
        // keyboard unless the keyboard alone reaches the screen height.
        if (focusView != null) {
            int[] location = new int[2];
            focusView.getLocationInWindow(location);
            // top of the focused field
            focusViewTop = location[1];
            // bottom of the focused field
            focusViewBottom = focusView.getMeasuredHeight() + focusViewTop;
        }

        if (popup instanceof PartShadowPopupView) {
            // part-shadow popups are never skipped here
        } else if (popup instanceof SkipAdjustPopupView) {
            return;
        }

        if (popup instanceof BottomAwarePopupView == false) {
            // A non-bottom-aware popup is left alone only when its content fills the full screen
            // width and the screen height plus the status bar, and the field already clears the
            // keyboard.
            boolean skip = (contentWidth == PopupKeyboardUtils.getScreenWidth(popup.getContext()) && (contentHeight == PopupKeyboardUtils.getScreenHeight(popup.getContext()) + PopupKeyboardUtils.getStatusBarHeight()) && (focusViewBottom + keyboardHeight < screenHeight));
            // 如果popup没有遮挡输入框，则不轮到它。
            if (skip) return;
        } else if (focusViewBottom + keyboardHeight < screenHeight) {
            return;
        }

        // 之前是被遮挡的，则开始偏移它
        if (popup instanceof BottomAwarePopupView) {
            // Example: field bottom 1800, keyboard 800, screen 2400 gives a shift of 200.
            shiftY = focusViewBottom + keyboardHeight - screenHeight;
            if (focusView == null || shiftY <= 0) shiftY = 0;
        } else if (popup instanceof CenterPopupView) {
            // Example: screen 2400, content 1000, status bar 100, keyboard 800: (2400 − 1000 +
            // 100) / 2 = 750, so the shift is 50.
            shiftY = keyboardHeight - (screenHeight - contentHeight + getStatusBarHeight()) / 2;
            if (focusView != null) {
                // keep the focused field below the status bar
                int code = focusViewTop - shiftY;
                if (code < 0) {
                    shiftY += code;
                    shiftY -= getStatusBarHeight();
                }
            }
            shiftY = Math.max(0, shiftY);
        } else if (popup instanceof TranslatePopupView) {
            // The shift starts at the full keyboard height; unlike the center case, no clamp to
            // zero follows.
            shiftY = keyboardHeight;
            if (focusView != null) {
                int code = focusViewTop - keyboardHeight;
                if (code < 0) {
                    shiftY += code;
                    shiftY -= getStatusBarHeight();
                }
            }
        } else if ((popup instanceof PartShadowPopupView == false || !((PartShadowPopupView) popup).showFromBottom)
                && (!(popup instanceof FullScreenPopupView))) {
            if (popup instanceof PartShadowPopupView && !((PartShadowPopupView) popup).showFromBottom) {
                shiftY = focusViewBottom + keyboardHeight - screenHeight;
                if (focusView == null || shiftY <= 0) shiftY = 0;
                if (shiftY != 0) {
                    popup.getPopupImplView()
                            .animate()
                            .translationY(-shiftY)
                            .setDuration(200)
                            .setInterpolator(new OvershootInterpolator(0))
                            .start();
                    return;
                }
                return;
            }
        } else {
            // Reached by FullScreenPopupView and by part-shadow popups shown from the bottom.
            shiftY = focusViewBottom + keyboardHeight - screenHeight;
            if (focusView == null || shiftY <= 0) shiftY = 0;
        }
        // With a zero shift and an existing offset, nothing is animated, so the earlier offset
        // stays in place.
        if (shiftY == 0 && popup.getPopupContentView().getTranslationY() != 0) {
        } else {
            popup.getPopupContentView()
                    .animate()
                    .translationY(-shiftY)
                    .setDuration(200)
                    .setInterpolator(new OvershootInterpolator(0))
                    .start();
        }
    }
}
