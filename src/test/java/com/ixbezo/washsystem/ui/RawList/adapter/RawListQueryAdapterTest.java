/*
 * Checks RawListQueryAdapter's header and rows. The header built by the constructor has weight 1
 * on its col4 column, and a ChemicalItem's quantity appears in col2 of its row. The row is bound
 * at getHeaderLayoutCount, the first data position after the header rows.
 */
package com.ixbezo.washsystem.ui.RawList.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RawListQueryAdapterTest {

    @Test
    public void theChemicalListShowsItsHeaderAndRowsInTheColumnsOfItsRowLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RawListQueryAdapter adapter = new RawListQueryAdapter(activity, false);
        // The weight is read through LinearLayout.LayoutParams, so col4's parent must be a
        // LinearLayout.
        assertEquals(1f, ((LinearLayout.LayoutParams) adapter.headerView.findViewById(R.id.col4).getLayoutParams()).weight, 0f);

        ChemicalItem soda = new ChemicalItem();
        soda.quantity = "25";
        ArrayList rows = new ArrayList();
        rows.add(soda);
        adapter.setNewData(rows);
        BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(activity), adapter.getHeaderLayoutCount());

        // The quantity "25" appears unchanged as text in col2.
        assertEquals("25", ((TextView) row.getView(R.id.col2)).getText().toString());
    }
}
