/*
 * Checks that GetClothTaskListAdapter can bind a ReworkSet row and shows the client name followed
 * by the client number in view_0642. An anonymous subclass registers a layout for item type 2 in
 * its instance initializer, which runs before any data is set. The row is then attached with
 * ListRows and bound at position 0.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetClothTaskListAdapterTest {

    @Test
    public void aReworkRowShowsItsClientInsteadOfCrashing() {
        ReworkSet rework = new ReworkSet();
        rework.clientName = "Acme";
        rework.clientNo = "7";
        ArrayList<ReworkSet> rows = new ArrayList<>();
        rows.add(rework);
        GetClothTaskListAdapter adapter = new GetClothTaskListAdapter() {
            {
                // The type-to-layout mapping is registered here, before setNewData and binding, so
                // the row this test relies on has a layout to inflate.
                addItemType(2, R.layout.get_cloth_task_list_adapter_0149);
            }
        };
        adapter.setNewData(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = (BaseViewHolder) ListRows.bind((RecyclerView.Adapter) adapter, list, 0);

        // The name and number are joined with no separator, so the client name and the number "7"
        // run straight together.
        assertEquals("Acme7", ((TextView) row.getView(R.id.view_0642)).getText().toString());
    }
}
