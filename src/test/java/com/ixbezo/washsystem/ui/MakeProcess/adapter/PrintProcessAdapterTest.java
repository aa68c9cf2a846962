/*
 * Binds one ProcessPrintModel through PrintProcessAdapter and checks which grid cell shows which
 * field. The adapter takes a list of Tablizable, so the model goes in through that interface.
 */
package com.ixbezo.washsystem.ui.MakeProcess.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.process.ProcessPrintModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrintProcessAdapterTest {

    @Test
    public void aProcessRowShowsItsTaskClientAndQuantity() {
        ProcessPrintModel task = new ProcessPrintModel();
        task.taskNo = "T-17";
        task.clientName = "Lake Hotel";
        task.quantity = 40;
        ArrayList<Tablizable> rows = new ArrayList<>();
        rows.add(task);
        PrintProcessAdapter adapter = new PrintProcessAdapter(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = ListRows.bind(adapter, list, 0);

        // The task number goes to grid_100_200, the client name to grid_400, and the quantity 40
        // to grid_200 as the text "40".
        assertEquals("T-17", ((TextView) row.getView(R.id.grid_100_200)).getText().toString());
        assertEquals("Lake Hotel", ((TextView) row.getView(R.id.grid_400)).getText().toString());
        assertEquals("40", ((TextView) row.getView(R.id.grid_200)).getText().toString());
    }
}
