/*
 * Flips an SdqEntity's selected flag when its row is clicked and refreshes only that row. The item
 * is looked up in the adapter's data, and if it is no longer there, nothing changes.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.entity.SdqEntity;

public final class ItemSelectToggleListener implements View.OnClickListener {
    public final Adapter adapter;
    public final SdqEntity item;

    public ItemSelectToggleListener(Adapter adapter2, SdqEntity sdqEntity) {
        this.adapter = adapter2;
        this.item = sdqEntity;
    }

    @Override
    public final void onClick(View view) {
        int indexOf = this.adapter.getData().indexOf(this.item);
        if (indexOf >= 0) {
            this.item.setSelected(!this.item.isSelected());
            this.adapter.notifyItemChanged(indexOf);
        }
    }
}
