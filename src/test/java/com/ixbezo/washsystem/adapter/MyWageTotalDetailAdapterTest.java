/*
 * Checks that MyWageTotalDetailAdapter binds a default MyWageModel row with boldContent2 VISIBLE
 * and boldContent3 GONE. The rows go in through the constructor, ListRows attaches the adapter to
 * a RecyclerView, and position 0 is bound so its views can be inspected.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWageTotalDetailAdapterTest {

    @Test
    public void aWageDetailRowIsShown() {
        List<MyWageModel> rows = new ArrayList<>();
        // A model with no fields set is enough, because only visibility is asserted.
        rows.add(new MyWageModel());
        MyWageTotalDetailAdapter adapter = new MyWageTotalDetailAdapter(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, 0);

        assertEquals(View.VISIBLE, row.getView(R.id.boldContent2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.boldContent3).getVisibility());
    }
}
