/*
 * Checks the static filter that picks which crafts to send. Crafts with ColorFlag 1 are dropped,
 * crafts with 0 or -1 are kept in their order, and a null list gives an empty one. The test needs
 * no Android runtime.
 */
package com.ixbezo.washsystem.ui.SelfSubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SelfSubmitFragmentTest {

    private static CraftInfoEntity craft(String name, int colorFlag) {
        CraftInfoEntity craft = new CraftInfoEntity();
        craft.name = name;
        craft.ColorFlag = colorFlag;
        return craft;
    }

    @Test
    public void onlyCraftsNotYetSubmittedAreSentForPieceWork() {
        CraftInfoEntity fresh = craft("Rinse", 0);
        CraftInfoEntity done = craft("Bleach", 1);
        CraftInfoEntity reset = craft("Dry", -1);

        // Of the flags 0, 1 and -1, only the craft with 1 is left out.
        ArrayList sent = SelfSubmitFragment.filterByColorFlag(null, new ArrayList<>(Arrays.asList(fresh, done, reset)));

        assertEquals(Arrays.asList(fresh, reset), sent);
        // A null input gives an empty list, not null.
        assertTrue(SelfSubmitFragment.filterByColorFlag(null, null).isEmpty());
    }
}
