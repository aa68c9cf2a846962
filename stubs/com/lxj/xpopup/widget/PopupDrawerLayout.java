// Stand-in for the unserved library com.lxj.xpopup: the layout that slides a drawer in from the left or the right.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupDrawerLayout extends FrameLayout {
    /** Moves the drawer. */
    public ViewDragHelper c;
    /** The drawer. */
    public View e;
    /** The side the drawer opens from. */
    public PopupPosition f = PopupPosition.Left;

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drag helper is created but no touch events are ever passed to it, so the user cannot
        // drag this drawer. In XPopup, the user can drag the drawer to close it.
        c = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == e;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }
        });
    }

    public void setDrawer(View drawer, PopupPosition position) {
        e = drawer;
        f = position == PopupPosition.Right ? PopupPosition.Right : PopupPosition.Left;
        LayoutParams params = new LayoutParams(drawer.getLayoutParams() != null ? drawer.getLayoutParams().width : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, f == PopupPosition.Right ? Gravity.END : Gravity.START);
        addView(drawer, params);
    }

    public void open() {
        if (e == null) return;
        e.post(new Runnable() {
            @Override
            public void run() {
                int width = e.getMeasuredWidth();
                e.setTranslationX(f == PopupPosition.Left ? -width : width);
                e.animate().translationX(0).setDuration(300).start();
            }
        });
    }

    public void close(final Runnable after) {
        if (e == null) {
            if (after != null) after.run();
            return;
        }
        int width = e.getMeasuredWidth();
        e.animate().translationX(f == PopupPosition.Left ? -width : width).setDuration(300).withEndAction(after).start();
    }

    @Override
    public void computeScroll() {
        if (c != null && c.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
