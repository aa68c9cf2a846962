/*
 * Applies the single-choice-with-toggle rule of OnlyAllowSingleClick to RecyclerView adapters
 * whose first row is a header. The incoming position is shifted down by one to index the data, and
 * the shifted index is what the callback receives. Each of the two instanceof checks repeats the
 * same steps against that adapter's data list. An adapter of neither type is left unchanged.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.OnItemClickListenerNew;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterNew;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.List;

// click选择的item.单选的
public class OnlyAllowSingleClickCanbeUsedInNewRcvPull<T extends BaseSeletable> extends OnItemClickListenerNew {

    public OnClickCallBack clickCallBack;


    public OnlyAllowSingleClickCanbeUsedInNewRcvPull() {
    }


    /**
     * @param clickCallBack 不仅限定单个选择,还可以处理点击事件
     */
    public OnlyAllowSingleClickCanbeUsedInNewRcvPull(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    @Override
    public void onSimpleItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // 列表首行为头部,数据下标需减一
        position=position-1;
        if(adapter instanceof BaseRawObjectListAdapterNew){
            List<BaseSeletable> data = ((BaseRawObjectListAdapterNew) adapter).getData();


            // Index of the first selected item, or -1 when nothing is selected.
            int alreadyClickedIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelected()) {
                    alreadyClickedIndex = i;
                    break;
                }
            }

            //非重复点击
            BaseSeletable itemClick = null;
            // New tap: clear the old selection, select the tapped item, refresh, then report that
            // item.
            if (position != alreadyClickedIndex) {
                if (alreadyClickedIndex != -1) {
                    data.get(alreadyClickedIndex).setSelected(false);
                }

                BaseSeletable baseSeletableWithTempSelectState = data.get(position);
                baseSeletableWithTempSelectState.setSelected(true);
                itemClick = baseSeletableWithTempSelectState;

                ((BaseRawObjectListAdapterNew) adapter).notifyDataSetChanged();

                // With no callback the method returns here, so the BaseRawObjectListAdapter check
                // below is never reached.
                if (clickCallBack == null) return;

                clickCallBack.onSimpleItemClickCallback(adapter, view, position, itemClick);
            } else {
                //重复点击,切换选中状态
                BaseSeletable item = data.get(position);
                // Repeat tap on the selected item flips it off, and the callback still receives
                // that item.
                item.setSelected(!item.isSelected());


                ((BaseRawObjectListAdapterNew) adapter).notifyDataSetChanged();

                if (clickCallBack == null) return;

                clickCallBack.onSimpleItemClickCallback(adapter, view, position, item);

            }

        }

       // Repeats the same selection steps against the data list of BaseRawObjectListAdapter.
       if (adapter instanceof BaseRawObjectListAdapter){
           List<BaseSeletable> data = ((BaseRawObjectListAdapter) adapter).getData();


           int alreadyClickedIndex = -1;
           for (int i = 0; i < data.size(); i++) {
               if (data.get(i).isSelected()) {
                   alreadyClickedIndex = i;
                   break;
               }
           }

           //非重复点击
           BaseSeletable itemClick = null;
           // Example: index 0 selected, tap view position 3: index 0 is cleared and index 2
           // becomes selected.
           if (position != alreadyClickedIndex) {
               if (alreadyClickedIndex != -1) {
                   data.get(alreadyClickedIndex).setSelected(false);
               }

               BaseSeletable baseSeletableWithTempSelectState = data.get(position);
               baseSeletableWithTempSelectState.setSelected(true);
               itemClick = baseSeletableWithTempSelectState;

               ((BaseRawObjectListAdapter) adapter).notifyDataSetChanged();

               // Without a callback, the selection change and the refresh still take effect before
               // this return.
               if (clickCallBack == null) return;

               clickCallBack.onSimpleItemClickCallback(adapter, view, position, itemClick);
           } else {
               //重复点击,切换选中状态
               BaseSeletable item = data.get(position);
               // Repeat tap toggles the flag, so an item that was selected ends up unselected.
               item.setSelected(!item.isSelected());

               ((BaseRawObjectListAdapter) adapter).notifyDataSetChanged();

               if (clickCallBack == null) return;

               // Receives the toggled item even when it is no longer selected.
               clickCallBack.onSimpleItemClickCallback(adapter, view, position, item);

           }
       }


    }


    public interface OnClickCallBack<T> {
        void onSimpleItemClickCallback(RecyclerView.Adapter adapter, View view, int position, T item);
    }

}
