/*
 * Checks that PureReceiveAdapter shows a ReceiptDataNew as one joined cell. The rows and a true
 * flag go to the constructor, ListRows binds position 0, and tv1 must hold td and tq separated by
 * a slash. tv2 to tv4 must be GONE.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReceiptDataNew;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PureReceiveAdapterTest {

    @Test
    public void aReceiptHeaderRowShowsOnlyItsJoinedCell() {
        ReceiptDataNew receipt = new ReceiptDataNew();
        // With td 3 and tq 40, the expected tv1 text is "3/40".
        receipt.td = 3;
        receipt.tq = 40;
        ArrayList<Tablizable> rows = new ArrayList<>();
        rows.add(receipt);
        PureReceiveAdapter adapter = new PureReceiveAdapter(rows, true);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = ListRows.bind(adapter, list, 0);

        assertEquals("3/40", ((TextView) row.getView(R.id.tv1)).getText().toString());
        assertEquals(View.GONE, row.getView(R.id.tv2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv3).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv4).getVisibility());
    }
}
