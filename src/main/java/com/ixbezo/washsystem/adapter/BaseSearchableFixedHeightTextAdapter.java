/*
 * Base adapter for SelectableItem2 rows whose final convert only calls bindText once per bound
 * row.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import selection.SelectableItem2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;

public abstract class BaseSearchableFixedHeightTextAdapter<T extends SelectableItem2> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected BaseSearchableFixedHeightTextAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, T item) {
        helper.getLayoutPosition();
        final TextView col = helper.getView(R.id.col1);

        bindText();

    }


    /**
     * Gets no item, position or view, so implementations must reach the row's data themselves.
     */
    public abstract void bindText();



}
