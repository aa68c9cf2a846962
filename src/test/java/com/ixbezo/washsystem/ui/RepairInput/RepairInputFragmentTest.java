/*
 * Inflates the repair input page layout, runs the fragment's view setup on it and checks that each
 * listed button ends up with a click listener. The setup may stop with a NullPointerException
 * after the buttons are wired, so the check still covers all seven of them.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepairInputFragmentTest {

    @Test
    public void everyButtonThePageHandlesIsWiredToIt() {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.repair_input_page, null);
        try {
            new RepairInputFragment().setupViews(page);
        } catch (NullPointerException hiddenEarliestPickerDate) {
            // the date picker set up after the buttons needs a hidden date string, empty in tests
        }

        for (int id : new int[]{R.id.searchButton, R.id.scanButton, R.id.photoView, R.id.opButton,
                R.id.addItemButton, R.id.backButton, R.id.submitButton}) {
            // The resource entry name is the failure message, so a failing run names the button
            // that got no listener.
            assertTrue(page.getResources().getResourceEntryName(id), page.findViewById(id).hasOnClickListeners());
        }
    }
}
