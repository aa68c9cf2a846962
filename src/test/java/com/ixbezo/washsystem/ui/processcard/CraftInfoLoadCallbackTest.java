/*
 * Checks CraftInfoLoadCallback.onSuccess on a craft-info reply. Entries of type 1 go to dataList
 * and entries of type 2 go to craftInfoEntities. A craft whose code matches a CraftCode in the
 * task's craft list is ticked and takes that entry's SerialNumber as its index. The helper,
 * adapter and work layout are set by hand on a built-only activity, and llWork starts hidden so
 * the test can see the callback show it.
 */
package com.ixbezo.washsystem.ui.processcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.adapter.MakeProcessAdapterInProcessCard;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.TaskCraftInfoEntity;
import com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CraftInfoLoadCallbackTest {

    private static CraftInfoEntity entry(int type, String code, String name, String typeName) {
        CraftInfoEntity entry = new CraftInfoEntity();
        entry.type = type;
        entry.code = code;
        entry.name = name;
        entry.typeName = typeName;
        return entry;
    }

    @Test
    public void theCardsCraftsAreLoadedWithThoseOfTheTaskTickedInTheirOrder() {
        MakeProcessInProcessCard card = Robolectric.buildActivity(MakeProcessInProcessCard.class).get();
        card.makeProcessHelper = new CraftSelectionManager();
        card.makeProcessAdapter = new MakeProcessAdapterInProcessCard(card.taskCraftInfo);
        card.llWork = new LinearLayout(card);
        card.llWork.setVisibility(View.GONE);
        // The department has type 1 and no typeName, while both crafts are type 2 with typeName
        // "9". Only bleach's code 202 matches the task entry.
        CraftInfoEntity department = entry(1, "2", "Washing", null);
        CraftInfoEntity rinse = entry(2, "201", "Rinse", "9");
        CraftInfoEntity bleach = entry(2, "202", "Bleach", "9");
        TaskCraftInfoEntity onTask = new TaskCraftInfoEntity();
        onTask.CraftCode = "202";
        onTask.SerialNumber = 4;
        TaskCraftInfo info = new TaskCraftInfo();
        info.data = new TaskCraftInfo.DataEntity();
        info.data.CraftInfo = new ArrayList<>(Arrays.asList(department, rinse, bleach));
        info.data.TaskCraftInfo = new ArrayList<>(Arrays.asList(onTask));

        new CraftInfoLoadCallback(card).onSuccess(info);

        // Both lists keep input order. Bleach is ticked with index 4 from the task's SerialNumber,
        // and rinse, which has no task entry, stays unticked.
        assertEquals(Arrays.asList(department), card.dataList);
        assertEquals(Arrays.asList(rinse, bleach), card.craftInfoEntities);
        assertTrue(bleach.isSelected());
        assertEquals(4, bleach.index);
        assertFalse(rinse.isSelected());
        // staticIndex is a static field, so this value of 4 belongs to the class rather than to
        // any single entry.
        assertEquals(4, CraftInfoEntity.staticIndex);
        assertEquals(View.VISIBLE, card.llWork.getVisibility());
    }
}
