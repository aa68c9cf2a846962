/*
 * Checks that building EmpListAdapter2 puts exactly one header row into the container passed in.
 * It also checks that the header's tv1 column has layout weight 1, as the row layout's columns do.
 * The first constructor argument is null, because no data is needed.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmpListAdapter2Test {

    @Test
    public void thePlaceOrderListShowsItsHeaderWithTheColumnsOfItsRowLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout header = new FrameLayout(activity);

        new EmpListAdapter2(null, activity, header);

        assertEquals(1, header.getChildCount());
        View row = header.getChildAt(0);
        // The weight is read through LinearLayout.LayoutParams, which holds only while tv1's
        // parent is a LinearLayout.
        assertEquals(1f, ((LinearLayout.LayoutParams) row.findViewById(R.id.tv1).getLayoutParams()).weight, 0f);
    }
}
