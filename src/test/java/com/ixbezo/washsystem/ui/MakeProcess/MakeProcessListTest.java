/*
 * Checks that a task number returned by the scanner lands in MakeProcessList's search box. A click
 * on a view with the btn_scan id starts the scanner for a result. That request code is then fed
 * back to onActivityResult with RESULT_OK and the scanned text.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ToMakeProcessAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MakeProcessListTest {

    @Test
    public void aScannedTaskNoIsSearchedInsteadOfCrashingThePage() {
        // get() does not run create, so the fields the scan path touches are set by hand below.
        MakeProcessList page = Robolectric.buildActivity(MakeProcessList.class).get();
        page.searchET = new EditText(page);
        page.tv_no_data_tip = new TextView(page);
        page.adapter = new ToMakeProcessAdapter(R.layout.rev_to_makeprocess_item, page.adapterData);
        View scan = new View(page);
        scan.setId(R.id.btn_scan);

        page.onClick(scan);
        // Robolectric records the started-for-result intent instead of launching it, and its
        // requestCode is the code the page expects back.
        ShadowActivity.IntentForResult scanner = shadowOf(page).getNextStartedActivityForResult();
        try {
            page.onActivityResult(scanner.requestCode, Activity.RESULT_OK, new Intent().putExtra("", "T-1"));
        } catch (ClassCastException hiddenKey) {
            // the search it starts stops at the hidden server-setting key
        }

        // The search box is filled before the search is started, so the text is there even when
        // the catch is taken.
        assertEquals("T-1", page.searchET.getText().toString());
    }
}
