/*
 * Grid adapter in which each craft row shows its name at the given text size and a nested
 * two-column grid of its gx entries. The nested grid is bound through a BaseNumberInputAdapter
 * that shares the handler passed in.
 */
package com.ixbezo.washsystem.ui;

import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;

import java.util.List;

public final class CraftGridAdapter extends BaseQuickAdapter {
    public final int textSize;
    public final Handler handler;

    public CraftGridAdapter(List datas, int textSize, Handler handler) {
        super(R.layout.item_craft_number_info, datas);
        this.textSize = textSize ;
        this.handler  = handler ;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        NewCraftEntity craft = (NewCraftEntity)item;
        TextView craftName = (TextView) helper.getView(R.id.craftName);
        RecyclerView sizeRecycleView = (RecyclerView) helper.getView(R.id.sizeRecycleView);
        craftName.setText(craft.craftName);
        craftName.setTextSize(textSize);
        BaseNumberInputAdapter gxAdapter = (BaseNumberInputAdapter) sizeRecycleView.getAdapter();
        // A recycled row already holds a nested adapter, so that adapter is refilled with
        // setNewData instead of being replaced; both paths set the handler again.
        if(gxAdapter == null){
            gxAdapter = new BaseNumberInputAdapter(craft.gx);
            gxAdapter.handler = handler;
        }else{
            gxAdapter.setNewData(craft.gx);
            gxAdapter.handler = handler;
        }

        // A fresh GridLayoutManager with 2 spans is set on every bind, before the adapter is
        // attached.
        sizeRecycleView.setLayoutManager(new GridLayoutManager(mContext,2));

        sizeRecycleView.setAdapter(gxAdapter);
    }
}
