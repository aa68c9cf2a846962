/*
 * Checks that a user with position 1 keeps the rlHead employee picker hidden after PieceSearchPage
 * switches to tab 0. The static current user is set before the page is built and cleared after the
 * test. The page is not created, so the views switchMode touches are made by hand.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.entity.UserEntity;

import app.loadmore.HeaderedListHelper;
import app.util3.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PieceSearchPageTest {

    @After
    public void tearDown() {
        UserSession.currentUser = null;
    }

    @Test
    public void aWorkerStillCannotPickAnotherEmployeeAfterSwitchingToTheCompletedPiecesTab() {
        UserEntity worker = new UserEntity();
        worker.position = 1;
        UserSession.currentUser = worker;
        PieceSearchPage page = Robolectric.buildActivity(PieceSearchPage.class).get();
        page.flEmpty = new FrameLayout(page);
        page.recyclerView = new RecyclerView(page);
        page.llStyles = new LinearLayout(page);
        page.rlHead = new RelativeLayout(page);
        page.rlHead.setVisibility(View.GONE); // as bindViews leaves it for a worker
        // no list request: it reads the server address under a preference name that is hidden here
        page.pieceHelper = new HeaderedListHelper<>(page.flEmpty, null, new PieceSearchAdapter(page, page), page.recyclerView);

        // Switching to mode 0 is expected to leave the picker as it was.
        page.switchMode(0);

        // rlHead stays GONE for this user.
        assertEquals(View.GONE, page.rlHead.getVisibility());
    }
}
