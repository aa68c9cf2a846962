/*
 * Hosts the task picture page in an activity and checks that clicking its image button finishes
 * the activity.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskPicturePageTest {

    @Test
    public void backButtonClosesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskPicturePage page = new TaskPicturePage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // getView is not null here, because commitNow added the page to a container and created
        // its view at once.
        page.getView().findViewById(R.id.imageBtn).performClick();

        assertTrue(activity.isFinishing());
    }
}
