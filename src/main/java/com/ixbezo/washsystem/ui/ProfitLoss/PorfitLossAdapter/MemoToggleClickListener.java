/*
 * Flips the row's isShow flag and redraws just that row, offset by the adapter's header count.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.PorfitLossAdapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossUtilList;

/** A tap on a profit/loss row with a memo shows or hides the memo line. */
public final class MemoToggleClickListener implements View.OnClickListener {
    public final ProfitLossPageAdapter adapter;
    public final ProfitLossUtilList item;

    public MemoToggleClickListener(ProfitLossPageAdapter adapter, ProfitLossUtilList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.isShow = !item.isShow;
        int index = adapter.getData().indexOf(item);
        // For example, data index 2 with one header notifies position 3. An item no longer in the
        // data redraws the whole list.
        if (index >= 0) {
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
