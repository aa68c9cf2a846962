// Stand-in for the unserved library com.chad.library: a RecyclerView touch listener that turns taps and long presses on a quick adapter's rows and registered child views into item callbacks.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * Feeds each touch event to a gesture detector, rebuilt whenever the RecyclerView changes, and
 * never claims the events itself. On a tap or long press while the list is idle, it finds the row
 * under the finger and skips adapter-made header, footer, empty and loading rows. It then reports
 * a registered child view hit within that child's screen bounds, or else the row, with the header
 * count taken off the position.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    /** A tap on a row (outside its registered child views). */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || mGestureDetector == null) {
            recyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new ItemGestureListener(rv));
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static boolean isFixedViewType(int type) {
        return type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.HEADER_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    private static boolean inRangeOfView(View view, MotionEvent ev) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return !(ev.getRawX() < x || ev.getRawX() > x + view.getWidth() || ev.getRawY() < y || ev.getRawY() > y + view.getHeight());
    }

    private final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final RecyclerView rv;

        ItemGestureListener(RecyclerView rv) {
            this.rv = rv;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return false;
            }
            View pressed = rv.findChildViewUnder(e.getX(), e.getY());
            if (pressed == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(pressed);
            if (!(viewHolder instanceof BaseViewHolder) || isFixedViewType(viewHolder.getItemViewType())) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            Set<Integer> childIds = holder.getChildClickViewIds();
            Set<Integer> nestViews = holder.getNestViews();
            for (Integer childId : childIds) {
                View child = pressed.findViewById(childId);
                if (child != null && inRangeOfView(child, e) && child.isEnabled()) {
                    if (nestViews.contains(childId)) {
                        return false;
                    }
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
            onItemClick(adapter, pressed, position);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            View pressed = rv.findChildViewUnder(e.getX(), e.getY());
            if (pressed == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
                return;
            }
            RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(pressed);
            if (!(viewHolder instanceof BaseViewHolder) || isFixedViewType(viewHolder.getItemViewType())) {
                return;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            Set<Integer> childIds = holder.getItemChildLongClickViewIds();
            Set<Integer> nestViews = holder.getNestViews();
            for (Integer childId : childIds) {
                View child = pressed.findViewById(childId);
                if (child != null && inRangeOfView(child, e) && child.isEnabled()) {
                    if (nestViews.contains(childId)) {
                        return;
                    }
                    onItemChildLongClick(adapter, child, position);
                    return;
                }
            }
            onItemLongClick(adapter, pressed, position);
        }
    }
}
