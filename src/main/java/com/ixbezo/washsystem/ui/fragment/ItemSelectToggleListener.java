package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.entity.SdqEntity;

public final class ItemSelectToggleListener implements View.OnClickListener {
    public final SearchSdqQuery.Adapter adapter;
    public final SdqEntity item;

    public ItemSelectToggleListener(SearchSdqQuery.Adapter adapter2, SdqEntity sdqEntity) {
        this.adapter = adapter2;
        this.item = sdqEntity;
    }

    @Override
    public final void onClick(View view) {
        int indexOf = SearchSdqQuery.Adapter.getItems(this.adapter).indexOf(this.item);
        if (indexOf >= 0) {
            this.item.setSelected(!this.item.isSelected());
            this.adapter.notifyItemChanged(indexOf);
        }
    }
}
