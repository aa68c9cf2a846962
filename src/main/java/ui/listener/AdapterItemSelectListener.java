/*
 * Turns a RecyclerView item click into a single-choice selection over the adapter's item list,
 * then reports the clicked index to an OnItemSelectedListener. The incoming position is shifted
 * down by one before use, and clicks that fall outside the backing list are dropped. Two adapter
 * families are handled: BaseSeletableAdapter through its items field, and BaseRawObjectListAdapter
 * through getData(). Each goes through the same steps: find the previous selection, clear or
 * toggle it, set the new one, notify the adapter, then fire the callback.
 */
package ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.BaseClickListener;
import model.BaseSelectableItem;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseSeletableAdapter;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;
import java.util.List;

public final  class AdapterItemSelectListener<T extends BaseSeletable> extends BaseClickListener {
    public final OnItemSelectedListener listener;

    public AdapterItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // The adapter position is decremented to index the data list: position 3 becomes index 2,
        // and position 0 becomes -1, which is ignored just below.
        position--;
        if (position < 0 ) {
            return;
        }
        // These bounds checks keep an index past the end of the backing list from reaching the get
        // calls below, where it would raise an exception.
        if (adapter instanceof BaseSeletableAdapter && position >= ((BaseSeletableAdapter) adapter).items.size()) {
            return;
        }
        if (adapter instanceof BaseRawObjectListAdapter && position >= ((BaseRawObjectListAdapter) adapter).getData().size()) {
            return;
        }


        final OnItemSelectedListener myListener = listener;

        // 处理继承自BaseSeletableAdapter的适配器
        if (adapter instanceof BaseSeletableAdapter) {
            BaseSeletableAdapter baseAdapter = (BaseSeletableAdapter) adapter;
            ArrayList<?> dataList = baseAdapter.items;

            // 找到之前被选中的索引
            int previousSelectedIndex = -1;
            // The first item reporting isSelected() is taken as the previous selection and the
            // scan stops there, so any later selected items are left as they are.
            for (int i = 0; i < dataList.size(); i++) {
                if (((BaseSeletable) dataList.get(i)).isSelected()) {
                    previousSelectedIndex = i;
                    break;
                }
            }

            // 处理单选逻辑
            if (position != previousSelectedIndex) {
                // 单选：取消先前选择的项（如果存在）
                if (previousSelectedIndex != -1) {
                    ((BaseSeletable) dataList.get(previousSelectedIndex)).setSelected(false);
                }
                // 选择当前项
                ((BaseSeletable) dataList.get(position)).setSelected(true);
                // 通知适配器数据已更新
                baseAdapter.notifyDataSetChanged();
                // 触发回调
                myListener.onItemSelected(position);
            } else {
                // 再次点击同一项：切换选择状态
                BaseSelectableItem clickItem = (BaseSeletable) dataList.get(position);
                // Clicking the item that is already selected clears it, yet the callback still
                // fires for that position, so the receiver must read isSelected() to learn the new
                // state.
                clickItem.setSelected(!clickItem.isSelected());
                // 通知适配器数据已更新
                baseAdapter.notifyDataSetChanged();
                // 触发回调
                myListener.onItemSelected(position);
            }
        }
        // 处理继承自BaseRawObjectListAdapter的适配器
        if (adapter instanceof BaseRawObjectListAdapter) {
            // This block mirrors the one above for adapters whose rows come from getData(), with
            // the same single-choice rules and callback order.
            BaseRawObjectListAdapter rawAdapter = (BaseRawObjectListAdapter) adapter;
            List<?> dataList = rawAdapter.getData();

            // 找到之前被选中的索引
            int previousSelectedIndex = -1;
            for (int i = 0; i < dataList.size(); i++) {
                if (((BaseSeletable) dataList.get(i)).isSelected()) {
                    previousSelectedIndex = i;
                    break;
                }
            }

            // 处理单选逻辑
            if (position != previousSelectedIndex) {
                // 单选：取消先前选择的项（如果存在）
                if (previousSelectedIndex != -1) {
                    ((BaseSeletable) dataList.get(previousSelectedIndex)).setSelected(false);
                }
                // 选择当前项
                ((BaseSeletable) dataList.get(position)).setSelected(true);
                // 通知适配器数据已更新
                rawAdapter.notifyDataSetChanged();
                // 触发回调
                myListener.onItemSelected(position);
            } else {
                // 再次点击同一项：切换选择状态
                BaseSelectableItem clickItem = (BaseSeletable) dataList.get(position);
                clickItem.setSelected(!clickItem.isSelected());
                // 通知适配器数据已更新
                rawAdapter.notifyDataSetChanged();
                // 触发回调
                myListener.onItemSelected(position);
            }
        }
    }



    /**
     * Receives the decremented data index of the clicked item after its selection flag has
     * changed; the type parameter is not used by the method.
     */
    public interface  OnItemSelectedListener<T> {
        void onItemSelected(int position);
    }
}
