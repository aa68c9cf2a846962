/*
 * Checks that a MakeOrderHistoryListAdapter row shows only its first two columns. A default
 * MakeOrderModel is added with addData and attached through ListRows. Position 0 is bound, and the
 * test expects tv_col1 and tv_col2 to be VISIBLE and tv_col3 and tv_col4 to be GONE.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeOrderHistoryListAdapterTest {

    @Test
    public void aMakeOrderRowShowsOnlyItsTwoColumns() {
        MakeOrderHistoryListAdapter adapter = new MakeOrderHistoryListAdapter();
        // A freshly built model with no fields set is enough, because only visibility is asserted,
        // not text.
        adapter.addData(new MakeOrderModel());
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = ListRows.bind(adapter, list, 0);

        assertEquals(View.VISIBLE, row.getView(R.id.tv_col1).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.tv_col2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv_col3).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv_col4).getVisibility());
    }
}
