/*
 * Checks that StorageAdapterNew renders a SumInfo totals row as one joined cell. The rows go to
 * the constructor, and ListRows attaches the adapter and binds position 0. tvColumn1 must stay
 * VISIBLE and show the total count and the received count separated by a slash. tvColumn2 to
 * tvColumn4 must be GONE.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SumInfo;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageAdapterNewTest {

    @Test
    public void aTotalsRowShowsOnlyItsJoinedCell() {
        SumInfo totals = new SumInfo();
        // With AllTotalCount 12 and totalReceive 5, the joined text is "12/5": total count first,
        // then received.
        totals.AllTotalCount = 12;
        totals.totalReceive = 5;
        ArrayList<Tablizable> rows = new ArrayList<>();
        rows.add(totals);
        StorageAdapterNew adapter = new StorageAdapterNew(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = ListRows.bind(adapter, list, 0);

        assertEquals("12/5", ((TextView) row.getView(R.id.tvColumn1)).getText().toString());
        assertEquals(View.VISIBLE, row.getView(R.id.tvColumn1).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tvColumn2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tvColumn3).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tvColumn4).getVisibility());
    }
}
