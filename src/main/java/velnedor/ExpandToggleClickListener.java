/*
 * Toggles a group row in the manager multi-item adapter. On each click it looks up the row's
 * current position in the adapter data, then collapses that position if groupItem reports
 * expanded, and expands it otherwise.
 */
package velnedor;

import android.view.View;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.EmbeliishManagerMultiItemAdapter;

import java.util.List;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final EmbeliishManagerMultiItemAdapter adapter;
    public final VelnedorManagerMainlistItem item;
    public final VelnedorManagerMainlistItem groupItem;

    public ExpandToggleClickListener(EmbeliishManagerMultiItemAdapter adapter, VelnedorManagerMainlistItem item, VelnedorManagerMainlistItem groupItem) {
        this.adapter = adapter;
        this.item = item;
        this.groupItem = groupItem;
    }

    @Override
    public void onClick(View v) {
        EmbeliishManagerMultiItemAdapter adapter = this.adapter;
        List<?> data = EmbeliishManagerMultiItemAdapter.getAdapterData(adapter);

        // The position is found on every click rather than stored, because expanding or collapsing
        // other groups shifts later rows; indexOf returns -1 when the item is gone.
        int position = data.indexOf(item);
        VelnedorManagerMainlistItem groupItem = this.groupItem;
        // The state comes from groupItem, while the position comes from item; the two may be
        // different objects.
        if (groupItem.isExpanded()) {
            adapter.collapse(position);
        } else {
            adapter.expand(position);
        }
    }
}
