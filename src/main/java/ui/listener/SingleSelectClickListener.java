/*
 * Toggles the clicked row's selected flag without touching the other rows, so several rows can be
 * selected at once. The adapter is then refreshed and the optional listener gets the position and
 * the item.
 */
package ui.listener;

import android.view.View;

import selection.SelectableItem2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class SingleSelectClickListener<T extends SelectableItem2> extends OnItemClickListener {
    public ItemSelectListener listener;

    public SingleSelectClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public SingleSelectClickListener() {

    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelectableItem2> differentItems = adapter.getData();
        SelectableItem2 currentItem = differentItems.get(position);

        // 切换当前项的选择状态
        currentItem.setSelected(!currentItem.isSelected());
        adapter.notifyDataSetChanged();
        if (listener == null) return;
        // The listener sees the item after its flag has flipped, so isSelected() gives the new
        // state.
        listener.onItemSelected(position, currentItem);
    }

    public interface ItemSelectListener<T> {
        public void onItemSelected(int position, SelectableItem2 data);
    }

}
