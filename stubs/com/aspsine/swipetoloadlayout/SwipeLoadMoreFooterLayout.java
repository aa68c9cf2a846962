// Stand-in for the unserved library com.aspsine.swipetoloadlayout: the footer shown under the list while it loads more; the layout tells it each step.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {
    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loading has started. */
    public void a() {
    }

    /** A pull has started. */
    public void b() {
    }

    /** The pull was released. */
    public void c() {
    }

    /** Loading has finished. */
    public void d() {
    }

    /** The footer is hidden again. */
    public void e() {
    }

    /** The list is pulled by yScrolled pixels (negative when pulled up). */
    public void a(int yScrolled, boolean automatic, boolean loadMoreEnabled) {
    }
}
