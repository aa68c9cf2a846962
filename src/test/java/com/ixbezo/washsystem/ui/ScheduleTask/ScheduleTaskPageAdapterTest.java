/*
 * Builds the schedule task adapter's header in a plain frame layout and checks that filling it
 * puts column titles from string resources into the first and last header cells, r1c1 and r1c9.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTaskPageAdapterTest {

    @Test
    public void theTaskListHeaderShowsItsColumnTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleTaskPageAdapter adapter = new ScheduleTaskPageAdapter(activity);
        FrameLayout header = new FrameLayout(activity);
        adapter.initHeaderPart(header);

        // initHeaderPart has to run first to build the header views; setHeaderPart then fills
        // them, here with a null first argument.
        adapter.setHeaderPart(null, header);

        assertEquals(activity.getString(R.string.string_srg1), ((TextView) header.findViewById(R.id.r1c1)).getText().toString());
        assertEquals(activity.getString(R.string.taskStatus), ((TextView) header.findViewById(R.id.r1c9)).getText().toString());
    }
}
