/*
 * Checks that a scanner result delivered to ESendReceiptPage puts the scanned code into searchEdit
 * and reloads the list. The camera click starts a scanner for a result, and the test replays that
 * request code through onActivityResult.
 */
package com.ixbezo.washsystem.ui.ESendReceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.ESendReceipt.adapter.ESendAdapter;

import app.callback.ListCallback;
import app.loadmore.HeaderedListHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESendReceiptPageTest {

    @Test
    public void aScannedCodeIsSearchedInsteadOfCrashingThePage() {
        ESendReceiptPage page = Robolectric.buildActivity(ESendReceiptPage.class).get();
        // The page is not created, so searchEdit and pageLoader are supplied; the loader's
        // ListCallback only records that a load was asked for.
        page.searchEdit = new EditText(page);
        boolean[] loaded = {false};
        page.pageLoader = new HeaderedListHelper<>(new FrameLayout(page), new ListCallback() {
            @Override
            public void onLoad(boolean isFirst, HeaderedListHelper helper) {
                loaded[0] = true;
            }
        }, new ESendAdapter(page), new RecyclerView(page));
        page.pageLoader.setup(page, true);
        View camera = new View(page);
        // A plain view carrying the camera button's id is what onClick receives.
        camera.setId(R.id.camera_eSendReceiptActivity);

        page.onClick(camera);
        // The request code the page used is read back, so the result is matched to the request the
        // page itself made.
        int requestCode = shadowOf(page).getNextStartedActivityForResult().requestCode;
        page.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("", "R-7"));

        assertEquals("R-7", page.searchEdit.getText().toString());
        assertTrue(loaded[0]);
    }
}
