/*
 * Item click listener for multi-choice lists. Each click flips the selected flag of the tapped
 * item, refreshes the whole adapter, and then passes the item to an optional callback. Other items
 * keep their state, so any number can be selected.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.listener.StringSelectable;

import java.util.List;

public class MultiClick<T extends StringSelectable> extends OnItemClickListener {

    private OnClickCallBack clickCallBack;


    public MultiClick() {
    }

    /**
     * @param clickCallBack 点击切换选中状态后的回调
     */
    public MultiClick(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<T> data = adapter.getData();


        T selected = data.get(position);
        selected.setSelected(!selected.isSelected());

        adapter.notifyDataSetChanged();
        // The no-argument constructor leaves the callback null, so in that case only the toggle
        // and the refresh happen.
        if (clickCallBack == null) return;

        clickCallBack.onSimpleItemClickCallback(adapter, view, position, selected);


    }

    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, T item);
    }

}
