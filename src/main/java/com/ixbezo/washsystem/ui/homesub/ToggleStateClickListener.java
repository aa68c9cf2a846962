/*
 * Flips a TrackerSendReceiveBean's state on a tap and asks the owning adapter to rebind that row.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.newhome.TrackerSendReceiveBean;

public final class ToggleStateClickListener implements View.OnClickListener {
    public final BaseQuickAdapter owner;
    public final TrackerSendReceiveBean bean;
    public final BaseViewHolder holder;

    public ToggleStateClickListener(BaseQuickAdapter owner, TrackerSendReceiveBean bean, BaseViewHolder holder) {
        this.owner = owner;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        bean.toggleState();
        // The position is read with getLayoutPosition at click time, so it reflects where the
        // holder sits now, not where it sat when the listener was created.
        owner.notifyItemChanged(holder.getLayoutPosition());
    }
}
