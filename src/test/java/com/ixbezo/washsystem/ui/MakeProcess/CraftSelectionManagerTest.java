/*
 * Tests CraftSelectionManager's two ways of choosing crafts. toggleCraft works on groups linked as
 * same-named across departments, and switchCraftInfo moves the choice between variants inside one
 * group. Each selection takes its order number from the static CraftInfoEntity.staticIndex, so
 * every test resets it to 0 first and the index asserts count from there.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CraftSelectionManagerTest {

    private final CraftSelectionManager manager = new CraftSelectionManager();

    private static CraftInfoEntity craft(String code, String name) {
        CraftInfoEntity entity = new CraftInfoEntity();
        entity.code = code;
        entity.name = name;
        // Every craft here has type 2; in TaskCraftLoadCallbackTest, type 2 entries land in
        // allCrafts and type 1 entries in singleCrafts.
        entity.type = 2;
        return entity;
    }

    @Before
    public void resetNumbering() {
        // The counter is static and shared by every entity and test, so without this reset the
        // expected indexes would depend on test order.
        CraftInfoEntity.staticIndex = 0;
    }

    @Test
    public void tickingACraftUnticksTheSameNamedCraftOfAnotherDepartment() {
        CraftInfoEntity washA = craft("201", "Rinse");
        CraftInfoEntity washB = craft("501", "Rinse");
        CraftStruct inFirst = new CraftStruct(CraftStruct.Type.NO_SUBITEMS, "Rinse").addCraft(washA);
        CraftStruct inSecond = new CraftStruct(CraftStruct.Type.NO_SUBITEMS, "Rinse").addCraft(washB);
        ArrayList<CraftStruct> sameName = new ArrayList<>(Arrays.asList(inFirst, inSecond));
        // Both groups share one list, so each group sees the other as related.
        inFirst.setRelatedCrafts(sameName);
        inSecond.setRelatedCrafts(sameName);

        manager.toggleCraft(inFirst);
        // Ticking inSecond unticks inFirst. washB gets index 2 because the first toggle took 1
        // from the counter and unticking did not hand it back.
        manager.toggleCraft(inSecond);

        assertFalse(inFirst.isSelected());
        assertTrue(inSecond.isSelected());
        assertEquals(2, washB.index);
    }

    @Test
    public void pickingAnotherVariantMovesTheSelectionAndPickingNoneClearsIt() {
        CraftInfoEntity light = craft("301", "Bleach light");
        CraftInfoEntity strong = craft("302", "Bleach strong");
        CraftStruct bleach = new CraftStruct(CraftStruct.Type.NO_SUBITEMS, "Bleach").addCraft(light).addCraft(strong);
        bleach.confirmType();
        // The group is registered with the manager before any switch.
        manager.allCrafts.add(bleach);

        manager.switchCraftInfo(bleach, null, light);
        // Moving from light to strong unticks light. strong gets index 2 after light's 1, and the
        // group's text becomes strong's name.
        manager.switchCraftInfo(bleach, light, strong);

        assertFalse(light.isSelected());
        assertTrue(strong.isSelected());
        assertEquals(2, strong.index);
        assertEquals("Bleach strong", bleach.getString());

        // Switching to null clears both the variant and the group.
        manager.switchCraftInfo(bleach, strong, null);

        assertFalse(strong.isSelected());
        assertFalse(bleach.isSelected());
    }
}
