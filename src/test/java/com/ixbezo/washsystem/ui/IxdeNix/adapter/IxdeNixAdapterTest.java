/*
 * Binds one receipt row through IxdeNixAdapter under Robolectric and checks the text the row
 * shows. ListRows.listOf puts the adapter in a RecyclerView, and ListRows.bind creates and binds
 * the holder at a position.
 */
package com.ixbezo.washsystem.ui.IxdeNix.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxdeNixAdapterTest {

    @Test
    public void aReceiptRowShowsItsStyleAndQuantity() {
        IxdeNixModel receipt = new IxdeNixModel();
        receipt.taskNo = "T100";
        receipt.StyleName = "Denim";
        receipt.quantity = 30;
        ArrayList<IxdeNixModel> rows = new ArrayList<>();
        rows.add(receipt);
        IxdeNixAdapter adapter = new IxdeNixAdapter(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = ListRows.bind(adapter, list, 0);

        // The style name and the quantity are joined with no separator, so "Denim" and 30 read
        // "Denim30". The task number T100 is not part of this text.
        assertEquals("Denim30", ((TextView) row.getView(R.id.address)).getText().toString());
    }
}
