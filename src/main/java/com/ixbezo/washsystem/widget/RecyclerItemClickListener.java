/*
 * Watches the touch events that pass through a RecyclerView and, when a GestureDetector sees a
 * single tap over a child, finds that child's adapter position and hands the adapter, child,
 * position and item to the OnItemClick listener. It never consumes events, so scrolling and the
 * rows' own click handling keep working.
 */
package com.ixbezo.washsystem.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports a single tap on a RecyclerView row with the row's adapter position. data is the
 * adapter's item at that position when the adapter is a BaseQuickAdapter, else null.
 */
public class RecyclerItemClickListener<T> implements RecyclerView.OnItemTouchListener {

    public interface OnItemClick {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position, Object data);
    }

    public final OnItemClick listener;
    private GestureDetector detector;

    public RecyclerItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Made lazily on the first event because it needs the RecyclerView's context.
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }
            });
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Every event is fed to the detector, which returns true only on the up event of a single
        // tap, so down and move events fall through.
        if (child != null && listener != null && detector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // A row being removed or not yet bound has no adapter position, and a tap on it is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            RecyclerView.Adapter adapter = rv.getAdapter();
            Object data = null;
            if (adapter instanceof BaseQuickAdapter) {
                data = ((BaseQuickAdapter) adapter).getItem(position);
            }
            listener.onItemClick(adapter, child, position, data);
        }
        // Always false: the listener only observes, so RecyclerView never routes later events to
        // onTouchEvent.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
