/*
 * Drives one MakeOrderAdapter row under Robolectric. Text typed into the row's edit fields must
 * land in the backing DriverInputItem, and the row's duplicate and delete controls must change the
 * shared items list. The @Before binds position 0 once and both tests act on that same holder.
 */
package com.ixbezo.washsystem.ui.MakeOrder.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeOrderAdapterTest {

    /**
     * This is the very list given to the adapter, so the asserts can see what the adapter inserts
     * or removes.
     */
    private final ArrayList<DriverInputItem> items = new ArrayList<>();
    private MakeOrderAdapter adapter;
    private BaseViewHolder row;

    @Before
    public void showOneOrderRow() {
        items.add(new DriverInputItem());
        adapter = new MakeOrderAdapter(R.layout.make_order_item, items);
        // A handler on the main looper is supplied before binding. Robolectric runs main-looper
        // work on the test thread.
        adapter.handler = new Handler(Looper.getMainLooper());
        RecyclerView list = ListRows.listOf(adapter);
        row = ListRows.bind(adapter, list, 0);
    }

    private EditText field(int id) {
        return row.itemView.findViewById(id);
    }

    @Test
    public void whatIsTypedIntoAnOrderRowFillsTheOrderItem() {
        field(R.id.et_makeOrderItem_craftCode).setText("C-204");
        field(R.id.et_makeOrderItem_bed).setText("3");
        // Quantity is typed as the text "150" and read back as the int 150. Bed stays the string
        // "3".
        field(R.id.et_makeOrderItem_quantity).setText("150");
        field(R.id.et_makeOrderItem_desc).setText("soft wash");

        DriverInputItem item = items.get(0);
        assertEquals("C-204", item.getCraftCode());
        assertEquals("3", item.getBed());
        assertEquals(150, item.getQuantity());
        assertEquals("soft wash", item.getDesc());
    }

    @Test
    public void duplicatingARowInsertsACopyWithNoQuantityAndDeletingRemovesOnlyThatRow() {
        DriverInputItem first = items.get(0);
        field(R.id.et_makeOrderItem_craftCode).setText("C-204");
        field(R.id.et_makeOrderItem_quantity).setText("150");

        // Duplicate inserts a copy right after this row. The copy keeps the craft code C-204, has
        // quantity 0 and has requestFocus set, while the original stays at index 0 with 150.
        row.itemView.findViewById(R.id.iv_makeOrderItem_duplicate).performClick();

        assertEquals(2, items.size());
        assertSame(first, items.get(0));
        assertEquals("C-204", items.get(1).getCraftCode());
        assertEquals(0, items.get(1).getQuantity());
        assertTrue(items.get(1).requestFocus);
        assertEquals(150, first.getQuantity());

        // row still holds the holder of position 0, so delete removes the first item. The survivor
        // has quantity 0, which shows it is the copy.
        row.itemView.findViewById(R.id.tv_makeOrderItem_del).performClick();

        assertEquals(1, items.size());
        assertEquals(0, items.get(0).getQuantity());
    }
}
