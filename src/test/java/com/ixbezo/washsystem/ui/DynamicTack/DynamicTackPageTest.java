/*
 * Checks two DynamicTackPage actions. uploadLorneNix, with no user signed in, runs on until its
 * request. Once initData has bound the views, the qrcode button starts
 * CustomViewFinderScannerActivity.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.ixbezo.washsystem.R;

import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DynamicTackPageTest {

    @Test
    public void aTaskLookupWithNoUserSignedInGoesOnToItsRequest() {
        DynamicTackPage page = Robolectric.buildActivity(DynamicTackPage.class).get();
        // The activity is built without create, so it has no views and submitButton is supplied by
        // hand.
        page.submitButton = new Button(page);
        GetLorneNixListItem item = new GetLorneNixListItem();
        item.taskNo = "T1";

        // Any other exception fails the test, so reaching the request counts as success.
        try {
            DynamicTackPage.uploadLorneNix(page, item);
        } catch (ClassCastException stop) {
            // the request itself stops here at the hidden server-setting key
        }
    }

    @Test
    public void theScanButtonOpensTheScanner() {
        DynamicTackPage page = Robolectric.buildActivity(DynamicTackPage.class).get();
        page.setContentView(page.setRootView());
        page.initData(null);

        page.findViewById(R.id.qrcode_button).performClick();

        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        // If no activity was started, the assertion compares with null and fails cleanly rather
        // than with a NullPointerException.
        assertEquals(CustomViewFinderScannerActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
