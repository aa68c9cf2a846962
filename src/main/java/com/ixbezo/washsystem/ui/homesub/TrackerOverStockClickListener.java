/*
 * Click handler for a tracker row. It flips the bean's toggle state and asks the page's adapter to
 * rebind just that row, so the hidden rows show or hide.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.newhome.TrackerOverStockBean;

/**
 * 点击切换 toggle，刷新当前项。
 */
public final class TrackerOverStockClickListener implements View.OnClickListener {
    public final TrackerOverStockAdapter adapter;
    public final TrackerOverStockBean bean;
    public final BaseViewHolder holder;

    public TrackerOverStockClickListener(TrackerOverStockAdapter adapter,
                                          TrackerOverStockBean bean,
                                          BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        bean.toggleState();
        // The position is read from the holder when the click happens, so it follows the row even
        // if items have moved since binding.
        adapter.container.page.adapter.notifyItemChanged(holder.getLayoutPosition());
    }
}
