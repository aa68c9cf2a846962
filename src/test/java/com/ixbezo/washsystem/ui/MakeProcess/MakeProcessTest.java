/*
 * Checks that tapping the layCellF1 cell finishes MakeProcess. The static UserSession.currentUser
 * is set before create and cleared after each test, because every test in the run shares it.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;

import app.util3.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MakeProcessTest {

    @After
    public void signOut() {
        UserSession.currentUser = null;
    }

    @Test
    public void theCloseCellClosesThePage() {
        UserSession.currentUser = new UserEntity();
        ActivityController<MakeProcess> screen = Robolectric.buildActivity(MakeProcess.class);
        try {
            screen.create();
        } catch (RuntimeException noInflater) {
            // the screen's set-up ends after initData, at a keyboard popup with no inflater here
        }
        MakeProcess page = screen.get();

        // The click goes through the listener wired during create. isFinishing turns true once
        // finish() has been called.
        page.findViewById(R.id.layCellF1).performClick();

        assertTrue(page.isFinishing());
    }
}
