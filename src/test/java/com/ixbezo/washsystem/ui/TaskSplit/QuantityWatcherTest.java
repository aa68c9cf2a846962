/*
 * Attaches the quantity watcher to the split count field of a task of 120 and checks the text
 * showing what remains after each entry.
 */
package com.ixbezo.washsystem.ui.TaskSplit;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.entity.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuantityWatcherTest {

    @Test
    public void splittingOffPartOfATaskShowsWhatRemainsAndRefusesTheWholeQuantity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskSplitFragment fragment = new TaskSplitFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.taskInfo = new TaskInfo();
        fragment.taskInfo.setQuantity(120);
        fragment.splitCountInput.addTextChangedListener(new QuantityWatcher(fragment));
        // The label is read from this resource id as it stands, so the assertions do not depend on
        // the label's text.
        String label = fragment.getString(2131953132);

        fragment.splitCountInput.setText("45");

        // 120 minus 45 leaves 75, shown after the label.
        assertEquals(label + 75, fragment.remainingText.getText().toString());

        fragment.splitCountInput.setText("120");

        // Entering the whole 120 is refused: the field is cleared and the remaining count goes
        // back to 120.
        assertEquals("", fragment.splitCountInput.getText().toString());
        assertEquals(label + 120, fragment.remainingText.getText().toString());
    }
}
