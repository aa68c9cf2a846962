/*
 * Checks StorageAdapterExpandable's two row layouts, which are chosen by Tablizable item type. A
 * stub row returns fixed text for all four columns and the type it was built with. Type 3 must
 * show each text in column1 to column4. Type 1 must show only column1 and hide the other three,
 * even though the stub supplies text for them. Each test adds one row, attaches the adapter
 * through ListRows and binds position 0.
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
public class StorageAdapterExpandableTest {

    /**
     * All four columns always carry text, so any hidden cell in the type-1 case must come from the
     * row type, not from missing data.
     */
    private static Tablizable row(final int type) {
        return new Tablizable() {
            public String getColumn1() { return "Order"; }
            public String getColumn2() { return "Quantity"; }
            public String getColumn3() { return "Remark"; }
            public String getColumn4() { return "Comment"; }
            public int getItemType() { return type; }
        };
    }

    @Test
    public void aTitleRowShowsItsFourColumns() {
        StorageAdapterExpandable adapter = new StorageAdapterExpandable();
        // Type 3 is the title row, which shows all four columns.
        adapter.addData(row(3));
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder holder = ListRows.bind(adapter, list, 0);

        assertEquals("Order", ((TextView) holder.getView(R.id.column1)).getText().toString());
        assertEquals("Quantity", ((TextView) holder.getView(R.id.column2)).getText().toString());
        assertEquals("Remark", ((TextView) holder.getView(R.id.column3)).getText().toString());
        assertEquals("Comment", ((TextView) holder.getView(R.id.column4)).getText().toString());
    }

    @Test
    public void aSingleCellRowShowsOnlyItsFirstColumn() {
        StorageAdapterExpandable adapter = new StorageAdapterExpandable();
        // Type 1 is the single-cell row; its other three values are present but must not be shown.
        adapter.addData(row(1));
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder holder = ListRows.bind(adapter, list, 0);

        assertEquals(View.VISIBLE, holder.getView(R.id.column1).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.column2).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.column3).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.column4).getVisibility());
    }
}
