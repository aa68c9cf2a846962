/*
 * Works like MultiClick, but it flips the temporary selection flag of BaseSeletable instead of the
 * selected flag, so several items can be marked. Each click refreshes the whole adapter, then
 * passes the flipped item to an optional callback.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.List;

//点击选择,可以选择多个
public class MultiTempClick<T extends BaseSeletable> extends OnItemClickListener {

    public OnClickCallBack clickCallBack;


    public MultiTempClick() {
    }

    /**
     * @param clickCallBack 点击切换临时选中状态后的回调
     */
    public MultiTempClick(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<T> data = adapter.getData();


        BaseSeletable selected = data.get(position);
        selected.setTempSelected(!selected.isTempSelected());

        adapter.notifyDataSetChanged();
        // Without a callback the toggle and refresh still take effect; with one, it receives the
        // item just flipped.
        if (clickCallBack == null) return;

        clickCallBack.onSimpleItemClickCallback(adapter, view, position, selected);


    }

    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, T item);
    }

}
