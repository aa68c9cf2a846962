/*
 * Covers PieceMoneyPreAdapter's rows and its quick search. A bound row must show the order's
 * getString() text as its title, and a checked order must show the choice_selected drawable in
 * iv_select. Text typed into an EditText wired to adapter.searchWatcher narrows the adapter data
 * to matching orders once the main looper advances, and a blank query restores the full list. An
 * adapter built from null finds nothing.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PieceMoneyPreAdapterTest {

    /**
     * Builds an order whose client number, style and start time are fixed, so only task number,
     * client, craft and quantity differ between orders.
     */
    private static AverageEntity order(String taskNo, String client, String craft, int quantity) {
        AverageEntity order = new AverageEntity();
        order.TaskNo = taskNo;
        order.ClientName = client;
        order.ClientNo = "C1";
        order.StyleName = "Jeans";
        order.CraftCodeName = craft;
        order.EndQuantity = quantity;
        order.StartTime = "2026-12-01";
        return order;
    }

    @Test
    public void ordersAreListedWithTheirTickAndNarrowedByTheQuickSearch() {
        AverageEntity first = order("T100", "Acme", "Rinse", 100);
        AverageEntity second = order("T200", "Bolt", "Bleach", 80);
        second.setChecked(true);
        ArrayList<AverageEntity> orders = new ArrayList<>(Arrays.asList(first, second));
        PieceMoneyPreAdapter adapter = new PieceMoneyPreAdapter(orders);
        RecyclerView list = ListRows.listOf(adapter);
        // Position 1 holds the checked order, so its tick drawable can be compared.
        BaseViewHolder row = ListRows.bind(adapter, list, 1);

        assertEquals(second.getString(), ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        ImageView tick = row.itemView.findViewById(R.id.iv_select);
        // Robolectric's shadow records which resource id the drawable came from, so the tick is
        // identified by resource rather than by pixels.
        assertEquals(R.drawable.choice_selected, shadowOf(tick.getDrawable()).getCreatedFromResId());

        EditText quickSearch = new EditText(list.getContext());
        quickSearch.addTextChangedListener(adapter.searchWatcher);
        quickSearch.setText("Bleach");
        // Advancing the looper by 200 ms runs any work the watcher has posted to the main looper
        // before getData is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Only the order whose craft text matches the query remains.
        assertEquals(Arrays.asList(second), adapter.getData());

        // A single space counts as blank. The data returns to the full original list straight
        // away, with no looper idle before the assertion.
        quickSearch.setText(" ");

        assertEquals(orders, adapter.getData());
    }

    @Test
    public void quickSearchOnAListBuiltWithoutOrdersFindsNothing() {
        // With a null order list, a search must not fail, and the data stays empty.
        PieceMoneyPreAdapter adapter = new PieceMoneyPreAdapter(null);
        EditText quickSearch = new EditText(ListRows.listOf(adapter).getContext());
        quickSearch.addTextChangedListener(adapter.searchWatcher);
        quickSearch.setText("Bleach");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(0, adapter.getData().size());
    }
}
