/*
 * Checks that EmpSubmitByCraft.fillData turns a list of details into the craft's sub-items,
 * keeping their count and order and storing the detail objects themselves.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmpSubmitByCraftTest {

    @Test
    public void fillDataAddsEachGivenDetailAsASubItem() {
        EmpSubmitByCraftDetail first = new EmpSubmitByCraftDetail();
        first.taskNo = "T-1";
        EmpSubmitByCraftDetail second = new EmpSubmitByCraftDetail();
        second.taskNo = "T-2";
        ArrayList<EmpSubmitByCraftDetail> details = new ArrayList<>();
        details.add(first);
        details.add(second);
        EmpSubmitByCraft craft = new EmpSubmitByCraft();

        craft.fillData(details);

        assertEquals(2, craft.getSubItems().size());
        // assertSame compares identity, so a copy with the same task number would fail here.
        assertSame(second, craft.getSubItems().get(1));
    }
}
