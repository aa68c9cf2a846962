/*
 * Checks that tapping a row in PrintProcessPage's process list starts PrintProcessDetailPage.
 * create runs far enough to wire the row click. A task is then added to the adapter's data by hand
 * and bound at position 0, so the click reaches the adapter's item listener. The static current
 * user is set before create and cleared after the test.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.process.ProcessPrintModel;

import app.util3.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrintProcessPageTest {

    @After
    public void signOut() {
        UserSession.currentUser = null;
    }

    @Test
    public void tappingAProcessRowOpensItsDetail() {
        UserSession.currentUser = new UserEntity();
        ActivityController<PrintProcessPage> screen = Robolectric.buildActivity(PrintProcessPage.class);
        try {
            screen.create();
        } catch (RuntimeException hiddenKey) {
            // the first page load stops at the hidden server-setting key, after the row click is set up
        }
        PrintProcessPage page = screen.get();
        ProcessPrintModel task = new ProcessPrintModel();
        task.taskNo = "T-17";
        // The task goes straight into the adapter's data list, so the row exists without any list
        // request.
        page.processAdapter.getData().add(task);

        BaseViewHolder row = ListRows.bind(page.processAdapter, page.recyclerView, 0);
        row.itemView.performClick();

        // Robolectric records the intent instead of starting it. Only the intent's target class is
        // checked here.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PrintProcessDetailPage.class.getName(), opened.getComponent().getClassName());
    }
}
