package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveOrderListAdapterTest {

    @Test
    public void settingTheColumnWeightsGivesEachColumnAnEvenShare() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.ih_receive_order_table_header, null));

        ReceiveOrderListAdapter.applyColumnWeights(row);

        assertEquals(1f, ((LinearLayout.LayoutParams) row.getView(R.id.textColumn4Value).getLayoutParams()).weight, 0f);
    }
}
