/*
 * Checks TypeLoadCallback.onListLoaded, which splits one loaded list of process types into the
 * page's card, style and fabric lists. Each type is placed by matching its typeValue against the
 * group keys passed alongside the three fields. The page's lists, group map and card field are
 * created by hand, because the activity is only built, not created.
 */
package com.ixbezo.washsystem.ui.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ProcessTypeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeLoadCallbackTest {

    /**
     * Group keys, given to the callback in the same order as its three fields.
     */
    private static final String CARD = "card", STYLE = "style", FABRIC = "fabric";

    private static ProcessTypeEntity type(int keyId, String group, String name) {
        ProcessTypeEntity type = new ProcessTypeEntity();
        type.keyId = keyId;
        type.typeValue = group;
        type.typeName = name;
        return type;
    }

    @Test
    public void loadedTypesAreSortedIntoTheirFieldsAndTheStandardCardIsPreselected() {
        ProcessCardInputPage page = Robolectric.buildActivity(ProcessCardInputPage.class).get();
        page.cardTypes = new ArrayList<>();
        page.styleTypes = new ArrayList<>();
        page.fabricTypes = new ArrayList<>();
        page.typeGroups = new HashMap<>();
        page.cardTypeView = new TextView(page);
        TextView[] fields = {page.cardTypeView, new TextView(page), new TextView(page)};
        // The urgent card with keyId 2 comes before the standard card with keyId 1 in the input.
        // The stray type's group matches none of the keys.
        ProcessTypeEntity urgent = type(2, CARD, "Urgent card");
        ProcessTypeEntity standard = type(1, CARD, "Standard card");
        ProcessTypeEntity jeans = type(1, STYLE, "Jeans");
        ProcessTypeEntity denim = type(1, FABRIC, "Denim");
        ProcessTypeEntity stray = type(1, "other", "Stray");

        new TypeLoadCallback(page, new String[]{CARD, STYLE, FABRIC}, fields)
                .onListLoaded(Arrays.asList(urgent, jeans, standard, denim, stray));

        // Each list keeps input order, so urgent stays ahead of standard, and the stray type lands
        // in no list.
        assertEquals(Arrays.asList(urgent, standard), page.cardTypes);
        assertEquals(Arrays.asList(jeans), page.styleTypes);
        assertEquals(Arrays.asList(denim), page.fabricTypes);
        // The standard card is selected and its name is written into the card field, even though
        // the urgent card came first. The third field, for fabric, gets a click listener.
        assertTrue(standard.isSelected());
        assertFalse(urgent.isSelected());
        assertEquals("Standard card", page.cardTypeView.getText().toString());
        assertTrue(fields[2].hasOnClickListeners());
    }
}
