/*
 * Builds an order record by hand, renders it with showPreview and reads back the text views of the
 * returned layout. Each check confirms that one field appears in the receipt preview. Some fields
 * follow a localised label and some share a view with a second field.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DanInfoTest {

    /**
     * Finds a child of the preview by its resource id and returns its text; a missing id fails
     * with a NullPointerException, and a view that is not a TextView fails with a
     * ClassCastException.
     */
    private static String text(View preview, int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    @Test
    public void receiptPreviewShowsTheOrderAsItWillBePrinted() {
        Context context = RuntimeEnvironment.getApplication();
        DanInfo dan = new DanInfo();
        dan.companyName = "Blue Wash";
        dan.clientName = "ACME Jeans";
        dan.clientNo = "C-001";
        dan.processRemarks = "stone wash";
        dan.taskNo = "T20200301";
        dan.quantity = 5;
        dan.taskQuantity = 120;
        dan.styleName = "Slim 501";
        dan.signFlag = "red tag";
        dan.receivDate = "2020-03-01";
        dan.employeeName = "Li Lei";
        dan.companyTelephone = "0755-123456";
        dan.orderGuid = "9f1c2d3e4b5a";

        // The Robolectric application serves as the Context that showPreview is given.
        View preview = dan.showPreview(context);

        assertEquals("Blue Wash", text(preview, 2131363442));
        assertEquals("ACME Jeans", text(preview, 2131363437));
        String clientNo = text(preview, 2131363604);
        // Client number and process remarks share one view: the text opens with a localised label
        // and the number, and ends with the remarks.
        assertTrue(clientNo, clientNo.startsWith(context.getString(2131952802) + "C-001"));
        assertTrue(clientNo, clientNo.endsWith("stone wash"));
        assertTrue(text(preview, 2131363621).endsWith("T20200301"));
        String quantity = text(preview, 2131363553);
        // Quantity and task quantity also share one view, 5 at the start and 120 at the end;
        // whatever stands between them is not checked.
        assertTrue(quantity, quantity.startsWith("5") && quantity.endsWith("120"));
        // Style name is the only field compared whole, as label plus name.
        assertEquals(context.getString(2131953162) + "Slim 501", text(preview, 2131363602));
        // The remaining checks use endsWith, so the label in front of each value may change
        // without failing them.
        assertTrue(text(preview, 2131363699).endsWith("red tag"));
        assertTrue(text(preview, 2131363561).endsWith("2020-03-01"));
        assertTrue(text(preview, 2131363487).endsWith("Li Lei"));
        assertTrue(text(preview, 2131363443).endsWith("0755-123456"));
    }
}
