/*
 * Puts DriverUnSendFragment in a FragmentActivity, fills its item list by hand with two unsent
 * receipts, binds the first into a row and taps its tick box twice. It checks that the receipt's
 * selected flag follows the box. It also checks that the fragment's confirm button is shown while
 * the box is ticked and hidden again once it is not.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.quatatia.view.UnClickCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverUnsendListAdapterTest {

    private static UnsendEntity receipt(int id, String receiveNo) {
        UnsendEntity entity = new UnsendEntity();
        entity.ID = id;
        entity.ReceiveNo = receiveNo;
        entity.ClientName = "Acme";
        entity.ClientNo = "C7";
        entity.StyleName = "Jeans";
        entity.quantity = 30;
        return entity;
    }

    @Test
    public void tickingUnsentReceiptsShowsTheCancelButtonOnlyWhileOneIsTicked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DriverUnSendFragment fragment = new DriverUnSendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                // Stops before onResume, which asks the hidden server for the first page.
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        // Runs whatever the fragment's start posted to the main looper before the list is filled.
        shadowOf(Looper.getMainLooper()).idle();
        UnsendEntity first = receipt(11, "R-1");
        fragment.items.add(first);
        fragment.items.add(receipt(12, "R-2"));
        // The test fills fragment.items directly and then tells the adapter the data changed,
        // before any row is bound.
        fragment.adapter.notifyDataSetChanged();

        BaseViewHolder row = fragment.adapter.createViewHolder(fragment.recyclerView9, 0);
        // Adapter positions count header rows first, so the header count is the position of the
        // first receipt, R-1.
        fragment.adapter.bindViewHolder(row, fragment.adapter.getHeaderLayoutCount());
        UnClickCheckBox tick = row.getView(R.id.tvVersion);
        assertEquals("R-1", tick.getText().toString());
        // The plan line is only checked to contain the style name.
        assertTrue(((TextView) row.getView(R.id.tvPlanId)).getText().toString().contains("Jeans"));

        tick.performClick();
        assertTrue(first.isSelected());
        assertEquals(View.VISIBLE, fragment.confirmButton.getVisibility());

        tick.performClick();
        assertFalse(first.isSelected());
        assertEquals(View.GONE, fragment.confirmButton.getVisibility());
    }
}
