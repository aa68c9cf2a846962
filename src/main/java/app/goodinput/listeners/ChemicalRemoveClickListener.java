/*
 * Removes one chemical row from the good-input adapter when its delete control is clicked.
 */
package app.goodinput.listeners;

import android.view.View;

import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

public final class ChemicalRemoveClickListener
implements View.OnClickListener {
    public final GoodInputAdapter adapter;
    public final ChemicalInputItem item;

    public ChemicalRemoveClickListener(GoodInputAdapter goodInputAdapter, ChemicalInputItem chemicalInputItem) {
        this.adapter = goodInputAdapter;
        this.item = chemicalInputItem;
    }

    @Override
    public final void onClick(View view) {
        GoodInputAdapter goodInputAdapter = this.adapter;
        // List.remove(Object) drops only the first element equal to this item;
        // notifyDataSetChanged then redraws every row, since no position is known.
        GoodInputAdapter.getItems(goodInputAdapter).remove(this.item);
        goodInputAdapter.notifyDataSetChanged();
    }
}
