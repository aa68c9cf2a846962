/*
 * Checks that ResetOrderClickListener writes the order of the page's sorted copy back onto the
 * original crafts. oldCraftInfoList holds the real entities and newCraftInfoList holds clones in
 * dragged order. After the click, each original's index equals the 1-based position of its clone.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.quatatia.view.DialogBuilder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetOrderClickListenerTest {

    private static CraftInfoEntity craft(String code, int index) {
        CraftInfoEntity craft = new CraftInfoEntity();
        craft.code = code;
        craft.index = index;
        return craft;
    }

    @Test
    public void leavingTheSortDialogKeepsTheDraggedOrder() {
        MakeProcessInDriverInput page = Robolectric.buildActivity(MakeProcessInDriverInput.class).get();
        CraftInfoEntity rinse = craft("201", 1);
        CraftInfoEntity bleach = craft("202", 2);
        CraftInfoEntity dry = craft("203", 3);
        page.oldCraftInfoList.addAll(Arrays.asList(rinse, bleach, dry));
        // dry dragged from the bottom to the top
        page.newCraftInfoList.addAll(Arrays.asList(dry.clone(), rinse.clone(), bleach.clone()));

        // A null view is passed, and the listener's work here does not need one.
        new ResetOrderClickListener(page, new DialogBuilder()).onClick(null);

        // dry's clone comes first, so dry goes from 3 to 1 and the other two move down one place:
        // rinse from 1 to 2, bleach from 2 to 3.
        assertEquals(1, dry.index);
        assertEquals(2, rinse.index);
        assertEquals(3, bleach.index);
    }
}
