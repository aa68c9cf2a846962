/*
 * Toggles a delivery row's selection on tap, but refuses with a message naming SendName when the
 * delivery already has a driver.
 */
package com.ixbezo.washsystem.ui.claimsend;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.ClaimSendEntity;

/** 送货行点击：已有司机时提示；否则切换选中。 */
public final class SendItemClickListener implements View.OnClickListener {
    public final ClaimSendAdapter adapter;
    public final ClaimSendEntity item;
    public final BaseViewHolder holder;

    public SendItemClickListener(ClaimSendAdapter adapter, ClaimSendEntity item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (item.hasDriver()) {
            adapter.page.showMessage(adapter.page.getString(2131951986, item.SendName));
            return;
        }
        item.setSelected(!item.isSelected());
        // The position is read at tap time, so only that row is rebound even if rows have moved
        // since binding.
        adapter.notifyItemChanged(holder.getLayoutPosition());
    }
}
