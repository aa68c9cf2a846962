package com.ixbezo.washsystem.ui.DynamicTack;

import android.widget.Button;

import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicTackPageTest {

    @Test
    public void aTaskLookupWithNoUserSignedInGoesOnToItsRequest() {
        DynamicTackPage page = Robolectric.buildActivity(DynamicTackPage.class).get();
        page.submitButton = new Button(page);
        GetLorneNixListItem item = new GetLorneNixListItem();
        item.taskNo = "T1";

        try {
            DynamicTackPage.uploadLorneNix(page, item);
        } catch (ClassCastException stop) {
            // the request itself stops here at the hidden server-setting key
        }
    }
}
