/*
 * Deletes a son list item from the manager repair list. On click it removes the item from the
 * adapter data. When an edit page with a main item exists, it removes the item from the main
 * item's sub list as well, and then refreshes the list.
 */
package velnedor;

import android.view.View;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemAdapter;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorManagerEditPage;

import java.util.ArrayList;
import java.util.List;

public final class RemoveRepairItemListener implements View.OnClickListener {
    public final VelnedorRepairItemAdapter adapter;
    public final VelnedorManagerSonListItem item;

     public RemoveRepairItemListener(VelnedorRepairItemAdapter adapter, VelnedorManagerSonListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VelnedorRepairItemAdapter adapter = this.adapter;
        List<?> data = VelnedorRepairItemAdapter.dataOf(adapter);
        VelnedorManagerSonListItem item = this.item;

        // This removes only the first equal element; if the item is not found, the call has no
        // effect.
        data.remove(item);

        VelnedorManagerEditPage page = adapter.editPage;
        if (page != null) {
            VelnedorManagerMainlistItem main = page.mainItem;
            if (main != null) {
                ArrayList<VelnedorManagerSonListItem> sonList = main.getSubList();
                sonList.remove(item);
                // When the sub list becomes empty, one new item from maker() is added to it and to
                // page.sonItems. For example, removing the last row leaves exactly one new row.
                if (sonList.isEmpty()) {
                    VelnedorManagerSonListItem blankItem = VelnedorManagerSonListItem.maker();
                    sonList.add(blankItem);
                    page.sonItems.add(blankItem);
                }
            }
        }

        // The refresh comes after all removals and additions, so the list shows the final state.
        adapter.notifyDataSetChanged();
    }
}
