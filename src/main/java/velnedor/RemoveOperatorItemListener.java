/*
 * Deletes a son list item from the operator repair list. On click it removes the item from the
 * adapter data. When an edit page with a main item is attached, it also removes the item from that
 * main item's sub list, and then redraws the whole list.
 */
package velnedor;

import android.view.View;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemOperatorAdapter;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorOperatorEditPage;

import java.util.ArrayList;
import java.util.List;

public final class RemoveOperatorItemListener implements View.OnClickListener {
    public final VelnedorRepairItemOperatorAdapter adapter;
    public final VelnedorManagerSonListItem item;

     public RemoveOperatorItemListener(VelnedorRepairItemOperatorAdapter adapter, VelnedorManagerSonListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VelnedorRepairItemOperatorAdapter adapter = this.adapter;
        List<?> data = VelnedorRepairItemOperatorAdapter.dataOf(adapter);
        VelnedorManagerSonListItem item = this.item;

        // remove(Object) drops the first equal element and does nothing if there is none.
        data.remove(item);

        VelnedorOperatorEditPage page = adapter.editPage;
        if (page != null) {
            VelnedorManagerMainlistItem main = page.mainItem;
            if (main != null) {
                ArrayList<VelnedorManagerSonListItem> sonList = main.getSubList();
                sonList.remove(item);
                // If the removal empties the sub list, a new item from maker() goes into both the
                // sub list and the page's sonItems. For example, deleting the only row leaves
                // sonList with size 1 again.
                if (sonList.isEmpty()) {
                    VelnedorManagerSonListItem blankItem = VelnedorManagerSonListItem.maker();
                    sonList.add(blankItem);
                    page.sonItems.add(blankItem);
                }
            }
        }

        // This runs after every list change, so the view redraws from the final data.
        adapter.notifyDataSetChanged();
    }
}
