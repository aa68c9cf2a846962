/*
 * Forces exactly one selection. On each click every item is set selected only if it sits at the
 * tapped position, so tapping the selected item again keeps it selected. The callback, if present,
 * runs inside the loop before notifyDataSetChanged, so it sees the new flags before the list is
 * redrawn.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.listener.Selectable;

import java.util.List;

// click选择的item.单选的强制。每次点一个之后之前的就取消，就定死了这一个
public class MustAndOnlyAllowSingleClick<T extends Selectable> extends OnItemClickListener {

    public OnClickCallBack clickCallBack;


    public MustAndOnlyAllowSingleClick() {
    }


    /**
     * @param clickCallBack 不仅限定单个选择,还可以处理点击事件
     */
    public MustAndOnlyAllowSingleClick(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<T> data = adapter.getData();


        for (int i = 0; i < data.size(); i++) {
            Selectable item = data.get(i);
            // Example: three items with 0 selected; tapping 2 sets 0 and 1 to false and 2 to true.
            item.setSelected(i == position);

            //有回掉的情况下,回掉给调用者
            if (i == position) {
                if (null != clickCallBack) {
                    clickCallBack.onSimpleItemClickCallback(adapter, view, position, item);
                }
            }
        }


        adapter.notifyDataSetChanged();



    }


    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, T item);
    }

}
