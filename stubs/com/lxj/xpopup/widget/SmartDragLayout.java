// Stand-in for the unserved library com.lxj.xpopup: the layout of a bottom popup, scrolled up and down by its scroller.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

public class SmartDragLayout extends FrameLayout {
    /** Scrolls the content. */
    public OverScroller c;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new OverScroller(context);
    }

    @Override
    public void computeScroll() {
        if (c.computeScrollOffset()) {
            scrollTo(c.getCurrX(), c.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
