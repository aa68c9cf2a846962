/*
 * Covers two ReceiveOrderListAdapter helpers without binding any list rows. applyColumnWeights
 * runs on a holder that wraps the inflated table header layout and must leave textColumn4Value
 * with weight 1. initHeaderPart prepares a FrameLayout, and setHeaderPart then fills it from a
 * MakeOrderModel. Column 1 must show getColumn1 and column 4 must be GONE.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveOrderListAdapterTest {

    @Test
    public void settingTheColumnWeightsGivesEachColumnAnEvenShare() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A null parent is enough here, because only the layout params of a view inside the
        // inflated layout are read.
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.ih_receive_order_table_header, null));

        ReceiveOrderListAdapter.applyColumnWeights(row);

        // Weight 1 is the even share each column gets; a delta of 0 demands an exact match.
        assertEquals(1f, ((LinearLayout.LayoutParams) row.getView(R.id.textColumn4Value).getLayoutParams()).weight, 0f);
    }

    @Test
    public void theHeaderShowsTheFirstRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReceiveOrderListAdapter adapter = new ReceiveOrderListAdapter();
        FrameLayout header = new FrameLayout(activity);
        // initHeaderPart runs first, so the frame is prepared before setHeaderPart fills it.
        adapter.initHeaderPart(header);
        MakeOrderModel order = new MakeOrderModel();

        adapter.setHeaderPart(order, header);

        TextView first = header.findViewById(R.id.textColumn1Value);
        // The expected text comes from the model itself, so the assertion holds whatever the
        // default column 1 value is.
        assertEquals(order.getColumn1(), first.getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.textColumn4Value).getVisibility());
    }
}
