/*
 * Checks that confirming the rework task list loads the selected task. The page's loadData and
 * loadRecord are overridden so that each only records the task number it is given, and the
 * listener is called with a null view.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.entity.ReworkSetDan;
import com.quatatia.view.DialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReworkSetQueryClickListenerTest {

    private static ReworkSetDan task(String taskNo) {
        ReworkSetDan task = new ReworkSetDan();
        task.taskNo = taskNo;
        return task;
    }

    @Test
    public void theTaskChosenInTheListIsTheOneLoaded() {
        final ArrayList<String> loaded = new ArrayList<>();
        ReworkSetActivity page = new ReworkSetActivity() {
            @Override
            public void loadData(String code) {
                loaded.add(code);
            }

            @Override
            public void loadRecord(String codeN) {
                loaded.add(codeN);
            }
        };
        ReworkSetDan first = task("1001"), second = task("1002");
        second.setSelected(true);

        new ReworkSetQueryClickListener(page, new ArrayList<>(Arrays.asList(first, second)), new DialogBuilder()).onClick(null);

        // Both calls must get 1002, the selected task, and not 1001, which comes first in the
        // list.
        assertEquals(Arrays.asList("1002", "1002"), loaded);
    }
}
