/*
 * Handles a quantity typed for a repair row. It stores the parsed number in embQty, then checks it
 * against the adapter's rowIndex. When rowIndex is set and is exceeded, it clears pending handler
 * work, sets embQty to 0 and empties the input.
 */
package velnedor;

import android.widget.EditText;

import androidx.core.util.Consumer;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemAdapter;

public final class RepairQtyConsumer implements Consumer<String> {
    public final VelnedorRepairItemAdapter adapter;
    public final VelnedorManagerSonListItem item;
    public final EditText input;

    public RepairQtyConsumer(VelnedorRepairItemAdapter adapter, VelnedorManagerSonListItem item, EditText input) {
        this.adapter = adapter;
        this.item = item;
        this.input = input;
    }

    @Override
    public void accept(String value) {
        VelnedorRepairItemAdapter adapter = this.adapter;
        adapter.getClass();

        // Empty or non-numeric text throws NumberFormatException here, before embQty changes.
        int parsed = Integer.parseInt(value);
        VelnedorManagerSonListItem item = this.item;
        item.embQty = parsed;

        int max = adapter.rowIndex;
        // A rowIndex of -1 skips the check. For example, with rowIndex 5, an entry of 5 is kept,
        // while 6 is reset to 0.
        if (max == -1 || parsed <= max) {
            return;
        }

        // A null token removes every pending callback and message on this handler.
        adapter.handler.removeCallbacksAndMessages(null);

        int reset = 0;
        item.embQty = reset;

        EditText editText = input;
        String empty = "";
        editText.setText(empty);
    }
}
