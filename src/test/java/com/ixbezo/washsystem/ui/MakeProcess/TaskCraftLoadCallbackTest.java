/*
 * Feeds TaskCraftLoadCallback a TaskCraftInfo built in memory and checks how MakeProcess is
 * filled. The type 1 entry ends up in singleCrafts and the type 2 entries in allCrafts. The craft
 * whose code appears in the task's TaskCraftInfo is ticked, marked as originally selected and
 * given the task's SerialNumber and ColorFlag. The empty view is then swapped for the result view.
 * The page is not created, so every field the callback touches is set by hand first.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.adapter.MakeProcessAdapter;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.TaskCraftInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCraftLoadCallbackTest {

    private static CraftInfoEntity entry(int type, String code, String name, String typeName) {
        CraftInfoEntity entry = new CraftInfoEntity();
        entry.type = type;
        entry.code = code;
        entry.name = name;
        entry.typeName = typeName;
        return entry;
    }

    @Test
    public void loadedCraftsAreSortedAndThoseAlreadyOnTheTaskAreTickedInTheirOrder() {
        MakeProcess page = Robolectric.buildActivity(MakeProcess.class).get();
        page.craftSelector = new CraftSelectionManager();
        page.emptyContainer = new LinearLayout(page);
        page.resultContainer = new LinearLayout(page);
        page.resultContainer.setVisibility(View.GONE);
        // The adapter sits over page.mockCrafts with layout id 0, and no row is bound in this
        // test.
        page.adapter = new MakeProcessAdapter(0, page.mockCrafts);
        CraftInfoEntity department = entry(1, "2", "Washing", null);
        CraftInfoEntity rinse = entry(2, "201", "Rinse", "9");
        CraftInfoEntity bleach = entry(2, "202", "Bleach", "9");
        TaskCraftInfoEntity onTask = new TaskCraftInfoEntity();
        onTask.CraftCode = "202";
        // Serial number 3 and colour flag 1 are expected to be copied onto bleach, whose code 202
        // matches.
        onTask.SerialNumber = 3;
        onTask.ColorFlag = 1;
        TaskCraftInfo task = new TaskCraftInfo();
        task.data = new TaskCraftInfo.DataEntity();
        task.data.CraftInfo = new ArrayList<>(Arrays.asList(department, rinse, bleach));
        task.data.TaskCraftInfo = new ArrayList<>(Arrays.asList(onTask));

        // The response passed in is null. What the page shows comes from the task given to the
        // constructor.
        new TaskCraftLoadCallback(page, null, task, "T-1").onSuccess(null);

        assertEquals(Arrays.asList(department), page.singleCrafts);
        assertEquals(Arrays.asList(rinse, bleach), page.allCrafts);
        assertTrue(bleach.isSelected());
        assertTrue(bleach.isOriginalSelected);
        assertEquals(3, bleach.index);
        assertEquals(1, bleach.ColorFlag);
        assertFalse(rinse.isSelected());
        // The static counter ends at 3, the serial number of the only ticked craft.
        assertEquals(3, CraftInfoEntity.staticIndex);
        assertEquals(View.GONE, page.emptyContainer.getVisibility());
        // The empty view is hidden and the result view, GONE before the call, is shown.
        assertEquals(View.VISIBLE, page.resultContainer.getVisibility());
    }
}
