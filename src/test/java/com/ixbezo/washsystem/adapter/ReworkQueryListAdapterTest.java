/*
 * Checks how ReworkQueryListAdapter binds a header-type row. A stub Tablizable with item type 1
 * supplies three column titles and a null fourth column. Each test adds the stub, attaches the
 * adapter through ListRows and binds position 0. One test reads the titles from textH1 to textH3;
 * the other checks that textH3 is shown and textH4 is hidden.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReworkQueryListAdapterTest {

    /**
     * Item type 1 is the type this test binds as a header row. The fourth column returns null,
     * standing for an unused cell.
     */
    private static Tablizable headerRow() {
        return new Tablizable() {
            public String getColumn1() { return "Date"; }
            public String getColumn2() { return "Department"; }
            public String getColumn3() { return "Reason"; }
            // Returning null rather than text makes the adapter handle a missing value for the
            // fourth column.
            public String getColumn4() { return null; }
            public int getItemType() { return 1; }
        };
    }

    @Test
    public void aHeaderRowShowsItsColumnTitles() {
        ReworkQueryListAdapter adapter = new ReworkQueryListAdapter();
        adapter.addData(headerRow());
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, 0);

        assertEquals("Date", ((TextView) row.getView(R.id.textH1)).getText().toString());
        assertEquals("Department", ((TextView) row.getView(R.id.textH2)).getText().toString());
        assertEquals("Reason", ((TextView) row.getView(R.id.textH3)).getText().toString());
    }

    @Test
    public void aHeaderRowKeepsItsUnusedFourthCellHidden() {
        ReworkQueryListAdapter adapter = new ReworkQueryListAdapter();
        adapter.addData(headerRow());
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, 0);

        assertEquals(View.VISIBLE, row.getView(R.id.textH3).getVisibility());
        // The third cell holds text and is VISIBLE, while the fourth, whose column is null, must
        // stay GONE.
        assertEquals(View.GONE, row.getView(R.id.textH4).getVisibility());
    }
}
