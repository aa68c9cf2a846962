/*
 * Sets up the stock preview detail page with its layout, adds one process to its process list and
 * binds the first row of the process adapter. It then checks that the craft name appears in the
 * row's first text view.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StocksPreviewDetailTest {

    @Test
    public void theProcessTabShowsAProcessRow() {
        StocksPreviewDetail page = Robolectric.buildActivity(StocksPreviewDetail.class).get();
        // The layout is set by hand before initData, because the activity is only built and never
        // created.
        page.setContentView(R.layout.activity_stockspreview_detail);
        page.initData(null);
        StocksPreviewProcess washing = new StocksPreviewProcess();
        washing.CraftCodeName = "Stone wash";
        washing.quantity = 40;
        washing.totalQuantity = 100;
        washing.percent = 40;
        // Quantity 40 of 100 at 40 percent; only the name is asserted.
        page.processList.add(washing);

        RecyclerView.ViewHolder row = ListRows.bind(page.processAdapter, page.recyclerView, 0);

        assertEquals("Stone wash", ((TextView) row.itemView.findViewById(R.id.tv1)).getText().toString());
    }
}
