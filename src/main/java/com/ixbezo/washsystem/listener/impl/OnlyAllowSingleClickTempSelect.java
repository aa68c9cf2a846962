/*
 * Item-click listener for single selection through the temporary flag of BaseSeletable, leaving
 * the regular selected flag untouched. It finds the first entry in adapter.getData() with the temp
 * flag set and compares that index with the clicked position. If they differ, it clears the old
 * entry and sets the clicked one; if they match, it flips the clicked entry. The whole adapter is
 * then refreshed, and the optional callback gets the position and entry.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.List;

/**
 * 用于实现单选 但是是实现临时选中 与正规选中互不干扰
 * */
public class OnlyAllowSingleClickTempSelect<T extends BaseSeletable> extends OnItemClickListener {

    /**
     * Null when built with the no-argument constructor; clicks then only update the flags.
     */
    public OnClickCallBack callback;

    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, T rawItem);
    }

    public OnlyAllowSingleClickTempSelect(OnClickCallBack callback) {
        this.callback = callback;
    }

    public OnlyAllowSingleClickTempSelect() {}

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<T> data = adapter.getData();

        T afterTempSelected = null;
        //确认旧项
        int beforeTempSelectedIndex = -1;
        // Comparison is by position. With entry 2 temp-selected, clicking 4 clears 2 and sets 4,
        // while clicking 2 clears it and leaves none.
        for (int i = 0; i < data.size(); i++) {
            T cacheItem = data.get(i);
            if(cacheItem.isTempSelected()) {
                beforeTempSelectedIndex = i;
                break;
            }
        }

        //若不为同一项 则抹去旧项 并且选中新项
        if(position != beforeTempSelectedIndex) {
            if(beforeTempSelectedIndex != -1) {
                //抹去旧项
                T beRemoveItem = data.get(beforeTempSelectedIndex);
                beRemoveItem.setTempSelected(false);
            }
            //选中新项
            afterTempSelected = data.get(position);
            afterTempSelected.setTempSelected(true);
            adapter.notifyDataSetChanged();
            if(this.callback != null) {
                callback.onSimpleItemClickCallback(adapter, view, position, afterTempSelected);
            }
        } else {
            //若为同一项 则选中或取消选中 不需要抹去旧项 因为根本没有变过
            afterTempSelected = data.get(position);
            afterTempSelected.setTempSelected(!afterTempSelected.isTempSelected());
            adapter.notifyDataSetChanged();
            if(this.callback != null) {
                callback.onSimpleItemClickCallback(adapter, view, position, afterTempSelected);
            }
        }
    }
}
