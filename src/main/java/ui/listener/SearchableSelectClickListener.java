/*
 * Single-choice click handler for a BaseSearchableOriginalAdapter, whose displayed rows may be a
 * filtered subset of the full original list. The clicked row is mapped back to its index in
 * getOriginalData() by equals, and selection flags are changed on the original items so they
 * survive a change of filter. After the adapter is notified, the listener receives the affected
 * original item. Clicks on any other adapter type are ignored.
 */
package ui.listener;

import android.view.View;

import selection.SelectableItem2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

import java.util.List;

public class SearchableSelectClickListener<T extends SelectableItem2> extends OnItemClickListener {

    public final OnSearchItemSelectedListener listener;

    public SearchableSelectClickListener(OnSearchItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter ada, View view, int i) {
        if (!(ada instanceof BaseSearchableOriginalAdapter)) {
            return;
        }
        BaseSearchableOriginalAdapter adapter = (BaseSearchableOriginalAdapter) ada;
        List<T> moreThanOne = adapter.getOriginalData();

        // 找到之前被选中的索引
        int previousSelectedIndex = -1;

        for (int ii = 0; ii < moreThanOne.size(); ii++) {
            T t = moreThanOne.get(ii);
            if (t.isSelected()) {
                previousSelectedIndex = ii;
                break;
            }
        }

        // The position indexes the displayed data, not the original list. With a filter showing
        // only original items 4 and 7, a click at position 1 picks item 7, and the loop below
        // finds realIndex 7.
        T clickT = (T) adapter.getData().get(i);
        int realIndex = -1;
        for (int ii = 0; ii < moreThanOne.size(); ii ++) {
            T origin = moreThanOne.get(ii);
            if (origin.equals(clickT)) {
                realIndex = ii;
                break;
            }
        }
        // 处理单选逻辑
        if (realIndex != previousSelectedIndex) {
            // 单选：取消先前选择的项（如果存在）
            if (previousSelectedIndex != -1) {
                moreThanOne.get(previousSelectedIndex).setSelected(false);
            }
            // 选择当前项
            (moreThanOne.get(realIndex)).setSelected(true);
            // 通知适配器数据已更新
            adapter.notifyDataSetChanged();
            // 触发回调
            if (listener == null) return;
            listener.onItemSelected(moreThanOne.get(realIndex));
        } else {
            if (realIndex == -1) {
                //未找到原始数据，不处理，防止越界
                return;
            }
            // 再次点击同一项：切换选择状态
            T clickItem = moreThanOne.get(realIndex);
            // Toggling the same item off still fires the callback, now with an item whose
            // isSelected() returns false.
            clickItem.setSelected(!clickItem.isSelected());
            // 通知适配器数据已更新
            adapter.notifyDataSetChanged();
            // 触发回调
            if (listener == null) return;
            listener.onItemSelected(clickItem);
        }

    }

    public interface  OnSearchItemSelectedListener<T> {
        void onItemSelected(SelectableItem2 item);
    }
}
