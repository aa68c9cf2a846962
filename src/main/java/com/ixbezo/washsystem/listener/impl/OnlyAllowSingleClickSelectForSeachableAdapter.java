/*
 * Item-click listener for single selection in a filtered list. Selection state lives on the
 * entries of the adapter's original, unfiltered data, so the clicked visible row is first mapped
 * back to its index there. It does nothing unless the adapter is a BaseSearchableOriginalAdapter.
 * Otherwise it clears the previously selected original entry and selects the clicked one, or
 * toggles the clicked one if it was already selected. It then refreshes the adapter and gives the
 * optional callback both the original index and the visible position.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.listener.StringSelectable;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

import java.util.List;

/**
 * 实现单选, 若点击同一项则取消选择
 * */
public class OnlyAllowSingleClickSelectForSeachableAdapter<T extends StringSelectable> extends OnItemClickListener {

    /**
     * Stays null when the no-argument constructor is used; the click then changes selection
     * without reporting it.
     */
    private OnClickCallBackForSelect clickCallBack;

    public OnlyAllowSingleClickSelectForSeachableAdapter(OnClickCallBackForSelect clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public OnlyAllowSingleClickSelectForSeachableAdapter() {
    }

    public interface OnClickCallBackForSelect<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int rawPosition, int position, T rawItem);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter instanceof BaseSearchableOriginalAdapter) {
            BaseSearchableOriginalAdapter instance = (BaseSearchableOriginalAdapter) adapter;
            List rawList = instance.getOriginalData();

            //获取原始数据集选中项
            int originSelectedIndex = -1;
            // Stops at the first selected entry, so if several are selected only that one is
            // cleared below.
            for (int i = 0; i < rawList.size(); i++) {
                T temp = (T) rawList.get(i);
                if(temp.isSelected()) {
                    originSelectedIndex = i;
                    break;
                }
            }

            //找出当前显示数据集的点击项
            T clickedItem = (T) adapter.getData().get(position);
            //定位出原始数据集中的点击项
            int clickedItemIndexInOriginDataSet = -1;
            // Matched with equals. For example, visible position 0 whose entry equals original
            // index 3 gives 3. If no original entry matches, the index stays -1.
            for (int i = 0; i < rawList.size(); i++) {
                T temp = (T) rawList.get(i);
                if(temp.equals(clickedItem)) {
                    clickedItemIndexInOriginDataSet = i;
                    break;
                }
            }


            //判断是否点击同一项 若是则切换选中状态
            if(clickedItemIndexInOriginDataSet != originSelectedIndex) {
                //将旧项的选中状态移除
                if(originSelectedIndex != -1) {
                    T beforeItem = (T) rawList.get(originSelectedIndex);
                    beforeItem.setSelected(false);
                }
                //将新项目置为选中
                T afterItemInOriginDataSet = (T) rawList.get(clickedItemIndexInOriginDataSet);
                afterItemInOriginDataSet.setSelected(true);
                //刷新
                instance.notifyDataSetChanged();
                if(clickCallBack == null) {
                    return;
                }
                clickCallBack.onSimpleItemClickCallback(instance, view, clickedItemIndexInOriginDataSet, position, afterItemInOriginDataSet);
            } else {
                // Equal indices mean the clicked entry is the one found selected, so flipping its
                // flag deselects it and leaves nothing selected.
                T afterItemInOriginDataSet = (T) rawList.get(clickedItemIndexInOriginDataSet);
                afterItemInOriginDataSet.setSelected(!afterItemInOriginDataSet.isSelected());
                instance.notifyDataSetChanged();
                if(clickCallBack == null) {
                    return;
                }
                clickCallBack.onSimpleItemClickCallback(instance, view, clickedItemIndexInOriginDataSet, position, afterItemInOriginDataSet);
            }
        }
    }
}
