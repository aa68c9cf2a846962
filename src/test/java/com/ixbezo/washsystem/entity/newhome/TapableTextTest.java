/*
 * Checks that a parameter added with params to a text from unitWithSource, here with a null
 * source, can be read back from its dict by the same key.
 */
package com.ixbezo.washsystem.entity.newhome;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapableTextTest {

    @Test
    public void aParameterIsFoundByItsKey() {
        TapableText text = TapableText.unitWithSource(null, 30).params("date", "2024-05-01");

        assertEquals("2024-05-01", text.dict.getValue("date"));
    }
}
