/*
 * Single-choice item click listener that also allows deselecting. Tapping a new item moves the
 * selection to it, and tapping the selected item turns it off. After the adapter refresh it calls
 * each callback that was supplied. One callback gets the tapped item; the other gets the item now
 * selected, or null, plus the item that was selected before.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.listener.Selectable;

import java.util.List;

// click选择的item.单选的
public class OnlyAllowSingleClick<T extends Selectable> extends OnItemClickListener {

    public OnClickCallBack clickCallBack;
    public OnClickCallBackWithTwoOptions clickCallBackWithTwoOptions;


    public OnlyAllowSingleClick() {
    }


    /**
     * @param clickCallBack 不仅限定单个选择,还可以处理点击事件
     */
    public OnlyAllowSingleClick(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public OnlyAllowSingleClick(OnClickCallBackWithTwoOptions callBackWithTwoOptions) {
        this.clickCallBackWithTwoOptions = callBackWithTwoOptions;
    }


    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<T> data = adapter.getData();

        // Stops at the first selected item, so if several are selected only that first one is
        // cleared below.
        int alreadyClickedIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                alreadyClickedIndex = i;
                break;
            }
        }

        // Captured before any change, so it is the previous selection even when it is also the
        // tapped item.
        T itemUNClick = null;
        if (alreadyClickedIndex != -1) {
            itemUNClick = data.get(alreadyClickedIndex);
        }

        //非重复点击
        if (position != alreadyClickedIndex) {
            if (alreadyClickedIndex != -1) {
                data.get(alreadyClickedIndex).setSelected(false);
            }

            data.get(position).setSelected(true);
        } else {
            //重复点击,切换选中状态
            T item = data.get(position);
            item.setSelected(!item.isSelected());
        }

        // Null when the tap turned the item off, as on a repeat tap of the selected item.
        T itemClick = position==-1||!data.get(position).isSelected()?null:data.get(position);//重复点击被取消情况
        // Unlike itemClick, this is the tapped item whether or not it ended up selected.
        T clickedItem = null;
        if(position!=-1){
            clickedItem = data.get(position);
        }

        adapter.notifyDataSetChanged();


        if (null != clickCallBack) {
            clickCallBack.onSimpleItemClickCallback(adapter, view, position, clickedItem);
        }

        if (null != clickCallBackWithTwoOptions) {
            clickCallBackWithTwoOptions.onSimpleItemClickCallback(adapter, view, position, itemClick, itemUNClick);
        }


    }


    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, T item);
    }

    public interface OnClickCallBackWithTwoOptions<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, T item,
                                       T itemUNClick);
    }

}
