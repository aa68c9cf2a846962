/*
 * Click handler bound to one ChemicalItem and the adapter showing it: each click flips the item's
 * selected flag, then has the adapter redraw its rows.
 */
package app.rawlist.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;
import com.ixbezo.washsystem.ui.RawList.adapter.RawListQueryAdapter;

public final class ChemicalItemClickListener implements View.OnClickListener {

    public final RawListQueryAdapter adapter;
    public final ChemicalItem item;

    public ChemicalItemClickListener(RawListQueryAdapter adapter, ChemicalItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        {
            final RawListQueryAdapter targetAdapter = this.adapter;
            final ChemicalItem clickedItem = this.item;

            // XOR with true negates the flag, so a second click restores the original state.
            clickedItem.setSelected(clickedItem.isSelected() ^ true);
            targetAdapter.notifyDataSetChanged();
        }
    }
}
