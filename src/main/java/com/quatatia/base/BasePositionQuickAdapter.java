/*
 * Base adapter that gives each data row's view holder, its item and its zero-based index in mData
 * to subclasses through convertPositioned. Header, footer, empty and loading rows are left to
 * BaseQuickAdapter alone. onBindViewHolder is final, so every subclass binds through this one
 * path, and convert is empty, so the superclass's own per-item hook adds nothing.
 */
package com.quatatia.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BasePositionQuickAdapter<T> extends BaseQuickAdapter {
    public BasePositionQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Called once for each data-row bind. The position already has header rows subtracted, so it
     * can be used directly as an index into mData.
     */
    public abstract void convertPositioned(BaseViewHolder helper, Object item, int position);

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);

        int viewType = holder.getItemViewType();

        // Non-data rows are skipped, so convertPositioned only ever sees rows backed by an mData
        // entry.
        switch (viewType) {
            case BaseQuickAdapter.EMPTY_VIEW:
            case BaseQuickAdapter.HEADER_VIEW:
            case BaseQuickAdapter.LOADING_VIEW:
            case BaseQuickAdapter.FOOTER_VIEW:
                break;
            default:
                // The layout position counts header rows, so subtracting the header count gives
                // the data index. For example, with one header, layout position 3 maps to mData
                // item 2.
                int position = holder.getLayoutPosition() - this.getHeaderLayoutCount();
                Object item = mData.get(position);
                convertPositioned(holder, item, position);
                break;
        }
    }

    /**
     * Left empty, so any binding the superclass routes through convert does nothing; rows are
     * filled in convertPositioned instead.
     */
    @Override
    public void convert(final BaseViewHolder helper, final Object item) {
    }

    /**
     * Final with an empty body and no super call, so the superclass's attach handling never runs
     * and subclasses cannot restore it.
     */
    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    }

    @Override
    public final void onViewAttachedToWindow(final BaseViewHolder holder) {
    }
}
