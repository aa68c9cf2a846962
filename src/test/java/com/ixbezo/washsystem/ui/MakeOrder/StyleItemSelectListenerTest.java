/*
 * Checks StyleItemSelectListener on a MakeOrderImplPage when the chosen style has exactly one
 * sub-style. One select event fills both the order row's category and its sub-category and writes
 * the row's text into the label. An event for a style that is not marked selected leaves the row
 * untouched, so the item's own selected flag gates the update.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.quatatia.view.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleItemSelectListenerTest {

    @Test
    public void pickingAStyleWithASingleSubStyleFillsBothAtOnce() {
        MakeOrderImplPage page = Robolectric.buildActivity(MakeOrderImplPage.class).get();
        GetStyleItem only = new GetStyleItem(7, "Slim", 2);
        // The page's sub-style list holds a single entry, the case where the listener takes it
        // without further choice.
        page.subCateItems.add(only);
        GetStyleItem jeans = new GetStyleItem(3, "Jeans", 1);
        DriverInputItem row = new DriverInputItem();
        TextView label = new TextView(page);
        StyleItemSelectListener listener = new StyleItemSelectListener(page, new DialogBuilder(), row, label);

        // jeans is not selected yet, so this event sets no category on the row.
        listener.onSelectChanged(null, 0, jeans);

        assertNull(row.getCate());

        jeans.setSelected(true);
        listener.onSelectChanged(null, 0, jeans);

        assertSame(jeans, row.getCate());
        // The row's sub-category is named Slim and selected while the list entry stays unselected,
        // so the row holds a different object from the list's entry.
        assertEquals("Slim", row.getCateSub().className);
        assertTrue(row.getCateSub().isSelected());
        assertFalse(only.isSelected());
        // The label shows exactly getCatString, and that text begins with the style name.
        assertEquals(row.getCatString(), label.getText().toString());
        assertTrue(label.getText().toString().startsWith("Jeans"));
    }
}
