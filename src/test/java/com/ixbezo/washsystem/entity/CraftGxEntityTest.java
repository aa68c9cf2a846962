/*
 * Checks that Gson, through the shared instance from GsonHolder, maps a reply whose keys start
 * with capitals onto CraftGxEntity, and that the parsed end quantity lands in its field and also
 * appears in the entity's text form.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.json.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CraftGxEntityTest {

    @Test
    public void craftRowFromPascalCaseReplyShowsItsEndQuantity() {
        // The quantity arrives as a JSON string, so the field is compared with the string "37",
        // not with a number.
        CraftGxEntity craft = GsonHolder.getGson().fromJson(
                "{\"CraftCodeName\":\"Stone wash\",\"EndQuantity\":\"37\",\"EndTime\":\"09:15\"}",
                CraftGxEntity.class);

        assertEquals("37", craft.endQuantity);
        // The whole toString output is the failure message, so a miss shows what was actually
        // printed.
        assertTrue(craft.toString(), craft.toString().contains("37"));
    }
}
