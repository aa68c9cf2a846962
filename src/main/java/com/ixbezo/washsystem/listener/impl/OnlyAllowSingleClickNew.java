/*
 * Per-item click listener for single selection over the adapter's own data. onClick scans
 * adapter.getData() for the first selected entry and, when a different item was clicked, deselects
 * that entry and selects the bound item. It then refreshes the whole list and passes the item to
 * the optional callback. Clicking the already-selected item flips it off, so a state with nothing
 * selected is reachable.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.List;

/*
* 用于实现仅单选的点击逻辑,点击后会将之前选中项的选中状态置为false
* */
public class OnlyAllowSingleClickNew<T extends BaseSeletable> implements View.OnClickListener {

    public final BaseQuickAdapter<T, BaseViewHolder> adapter;
    public T item;

    /**
     * Optional: when it is null, clicks still update selection but nothing is reported.
     */
    public OnClickCallBack callback;

    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, T rawItem);
    }

    public void setCallback(OnClickCallBack callback) {
        this.callback = callback;
    }

    /*
    * @param item 被点击的项
    * */
    public OnlyAllowSingleClickNew(BaseQuickAdapter<T, BaseViewHolder> adapter, T item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        List<T> data = adapter.getData();

        T beforeSelected = null;
        for (int i = 0; i < data.size(); i++) {
            T cacheItem = data.get(i);
            if(cacheItem.isSelected()) {
                beforeSelected = cacheItem;
                break;
            }
        }

        // Identity comparison, not equals: only the exact object bound to this listener counts as
        // the previous selection. When nothing was selected, beforeSelected stays null and the
        // bound item becomes selected.
        if(item != beforeSelected) {
            if(beforeSelected != null) {
                beforeSelected.setSelected(false);
            }
            item.setSelected(true);
            adapter.notifyDataSetChanged();
            if(this.callback != null) {
                callback.onSimpleItemClickCallback(adapter, v, item);
            }
        } else {
            item.setSelected(!item.isSelected());
            adapter.notifyDataSetChanged();
            if(this.callback != null) {
                callback.onSimpleItemClickCallback(adapter, v, item);
            }
        }

    }
}
