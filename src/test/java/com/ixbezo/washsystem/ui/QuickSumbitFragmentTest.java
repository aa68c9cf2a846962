/*
 * Checks that QuickSumbitFragment starts nothing when it is removed right after being added,
 * before it would open the scanner by itself. After the removal, the main looper is advanced 400
 * ms so that any delayed work posted while the fragment was attached comes due. No started
 * activity may then be recorded.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickSumbitFragmentTest {

    @Test
    public void leavingBeforeTheScannerOpensByItselfOpensNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickSumbitFragment fragment = new QuickSumbitFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // idleFor runs every main-looper task that falls due within 400 ms of Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
