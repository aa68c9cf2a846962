/*
 * Binds the first of two repair rows to a view holder, types into its quantity and price fields,
 * and checks that the text reaches that row's entity. The second test rebinds the same holder to
 * row 1, as the list does when it recycles a view. It then checks that typing goes only to row 1,
 * so row 0 keeps what was typed for it.
 */
package com.ixbezo.washsystem.ui.RepairInput.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairInputAdapterTest {

    private final ArrayList<ChangeColorInputItem> rows = new ArrayList<>();
    private RepairInputAdapter adapter;
    private BaseViewHolder holder;

    @Before
    public void showRepairRows() {
        rows.add(new ChangeColorInputItem());
        rows.add(new ChangeColorInputItem());
        adapter = new RepairInputAdapter(rows, new ImageLoader());
        // The adapter's handler is set to one on the main looper before any row is bound.
        adapter.handler = new Handler(Looper.getMainLooper());
        RecyclerView list = ListRows.listOf(adapter);
        holder = ListRows.bind(adapter, list, 0);
    }

    private EditText field(int id) {
        return holder.itemView.findViewById(id);
    }

    @Test
    public void quantityAndUnitPriceTypedIntoARowAreKeptOnThatRow() {
        field(R.id.et_quantity).setText("4");
        field(R.id.et_price).setText("2.5");

        assertEquals(4, rows.get(0).getQuantity());
        assertEquals(2.5, rows.get(0).getUnitPrice(), 0);

        // An empty quantity is read as 0, while the price typed before stays 2.5.
        field(R.id.et_quantity).setText("");

        assertEquals(0, rows.get(0).getQuantity());
        assertEquals(2.5, rows.get(0).getUnitPrice(), 0);
    }

    @Test
    public void aRecycledRowWritesOnlyToTheRowItNowShows() {
        field(R.id.et_quantity).setText("4");

        // Rebinding the holder to position 1 stands for recycling, so the field must now show row
        // 1's empty quantity.
        adapter.bindViewHolder(holder, 1);

        assertEquals("", field(R.id.et_quantity).getText().toString());
        field(R.id.et_quantity).setText("7");
        field(R.id.et_price).setText("3");

        assertEquals(4, rows.get(0).getQuantity());
        // Row 0 keeps its 4 and its untouched price of 0.0, which shows the typing after the
        // rebind reached row 1 only.
        assertEquals(0.0, rows.get(0).getUnitPrice(), 0);
        assertEquals(7, rows.get(1).getQuantity());
        assertEquals(3.0, rows.get(1).getUnitPrice(), 0);
    }
}
