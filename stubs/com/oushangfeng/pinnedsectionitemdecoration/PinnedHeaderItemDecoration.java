// Stand-in for the unserved library com.oushangfeng.pinnedsectionitemdecoration: keeps the section header row (rows of the given view types) above a RecyclerView's first visible row, pushed up by the next header.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int[] mPinnedTypes;
    /**
     * This flag is stored but never read: this stub only draws the pinned header and never handles
     * touches on it. The library handles clicks on the pinned header unless disableHeaderClick is
     * set.
     */
    private final boolean mDisableHeaderClick;
    private int mDataPositionOffset;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        mPinnedTypes = builder.types;
        mDisableHeaderClick = builder.disableHeaderClick;
    }

    /** Adapter positions before the data (e.g. a quick adapter's header) that are never pinned. */
    public void setDataPositionOffset(int offset) {
        mDataPositionOffset = offset;
    }

    private boolean isPinnedType(int type) {
        for (int t : mPinnedTypes) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** The nearest header position at or before position, or NO_POSITION. */
    private int findPinnedPosition(RecyclerView.Adapter adapter, int position) {
        for (int i = Math.min(position, adapter.getItemCount() - 1); i >= mDataPositionOffset; i--) {
            if (isPinnedType(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            mPinnedPosition = RecyclerView.NO_POSITION;
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int pinnedPosition = findPinnedPosition(adapter, firstPosition);
        if (pinnedPosition == RecyclerView.NO_POSITION) {
            mPinnedPosition = RecyclerView.NO_POSITION;
            return;
        }
        int type = adapter.getItemViewType(pinnedPosition);
        if (mAdapter != adapter || mPinnedHolder == null || mPinnedHolder.getItemViewType() != type) {
            mAdapter = adapter;
            mPinnedHolder = adapter.createViewHolder(parent, type);
            mPinnedPosition = RecyclerView.NO_POSITION;
        }
        if (mPinnedPosition != pinnedPosition) {
            adapter.bindViewHolder(mPinnedHolder, pinnedPosition);
            mPinnedPosition = pinnedPosition;
        }
        View header = mPinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > pinnedPosition && isPinnedType(adapter.getItemViewType(position))) {
                int nextTop = child.getTop();
                if (nextTop < top + header.getHeight()) {
                    top = nextTop - header.getHeight();
                }
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {
        private final int[] types;
        private boolean disableHeaderClick;

        /** The view types of the rows that pin. */
        public Builder(int... types) {
            this.types = types == null ? new int[0] : types;
        }

        /** The pinned header is only drawn: it takes no clicks of its own. */
        public Builder disableHeaderClick(boolean disable) {
            disableHeaderClick = disable;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
