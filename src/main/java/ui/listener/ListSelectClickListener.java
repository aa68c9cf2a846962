/*
 * Handles item clicks on a BaseQuickAdapter whose rows are SelectableItem. A click on an
 * unselected row deselects the first previously selected row and selects the clicked one; a click
 * on the selected row toggles it off. After the adapter is notified, SelectChangeListener gets the
 * position and the clicked item. SelectPairListener gets the newly selected item, which is null
 * when the click cleared it, together with the item selected before. Each constructor fills at
 * most one listener field.
 */
package ui.listener;

import android.view.View;

import selectable.SelectableItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class ListSelectClickListener<T extends SelectableItem> extends OnItemClickListener {

    public  SelectChangeListener listener;
    public  SelectPairListener pairListener;

    public ListSelectClickListener(SelectChangeListener listener) {
        this.listener = listener;
    }

    public ListSelectClickListener(SelectPairListener listener) {
        this.pairListener = listener;
    }

    public ListSelectClickListener() {
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // This guard also means position is never -1 afterwards, so the later position != -1
        // checks always pass.
        if (position < 0 || position >= baseQuickAdapter.getData().size()) return;

        // 获取当前列表数据
        List<SelectableItem> differentItems = baseQuickAdapter.getData();

        // 找到之前被选中的项目的索引
        int previousSelectedIndex = -1;
        for (int i = 0; i < differentItems.size(); i++) {
            if (differentItems.get(i).isSelected()) {
                previousSelectedIndex = i;
                break;
            }
        }

        // 保存之前的选中项（用于回调）
        SelectableItem previousSelectedItem = (previousSelectedIndex != -1) ?
                differentItems.get(previousSelectedIndex) : null;

        // 进行单选处理
        if (position != previousSelectedIndex) {
            // 单选：取消先前选择的项（如果存在）
            if (previousSelectedIndex != -1) {
                differentItems.get(previousSelectedIndex).setSelected(false);
            }
            // 选择当前项
            differentItems.get(position).setSelected(true);
        } else {
            // 再次点击同一项：切换选择状态
            differentItems.get(position).setSelected(!differentItems.get(position).isSelected());
        }

        // 准备传递给监听器的参数
        SelectableItem currentSelectedItem = null;
        // currentSelectedItem stays null when the click toggled a row off. For example, clicking
        // the already selected row 2 leaves it unselected, and the pair listener receives null as
        // current and row 2 as previous.
        if (position != -1 && differentItems.get(position).isSelected()) {
            currentSelectedItem = differentItems.get(position);
        }

        SelectableItem clickedItem = null;
        if (position != -1) {
            clickedItem = differentItems.get(position);
        }

        // 通知适配器数据变化
        baseQuickAdapter.notifyDataSetChanged();

        // 调用监听器方法
        if (listener != null) {
            listener.onSelectChanged(baseQuickAdapter, position, clickedItem);
        }

        // 调用选中变化监听器
        if (pairListener != null) {
            pairListener.onPairSelected(baseQuickAdapter, currentSelectedItem, previousSelectedItem);
        }
    }



    public interface SelectChangeListener<T> {
        public void onSelectChanged(BaseQuickAdapter adapter, int index,SelectableItem data);
    }
    public interface SelectPairListener<T> {
        public void onPairSelected(BaseQuickAdapter adapter, SelectableItem currentSelectedItem, SelectableItem previousSelectedItem);
    }
}
