/*
 * Drives the confirm listener of the defect reason picker directly. Ticking a reason and
 * confirming puts that reason on the repair row and its name on the label. Confirming with nothing
 * ticked clears both. The listener is called with a null view each time.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.quatatia.view.DialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefectiveClassSelectListenerTest {

    private static DefectiveClass reason(String name) {
        DefectiveClass reason = new DefectiveClass();
        reason.className = name;
        return reason;
    }

    @Test
    public void theReasonTickedInThePickerBecomesTheRepairRowsReasonAndNoneClearsIt() {
        DefectiveClass stain = reason("Stain"), tear = reason("Tear");
        ArrayList<DefectiveClass> reasons = new ArrayList<>(Arrays.asList(stain, tear));
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        ChangeColorInputItem row = new ChangeColorInputItem();
        DefectiveClassSelectListener confirm = new DefectiveClassSelectListener(reasons, label, row, new DialogBuilder());

        tear.setSelected(true);
        // Tear is the only ticked reason, so it becomes the row's reason even though Stain comes
        // first in the list.
        confirm.onClick(null);

        assertSame(tear, row.reason);
        assertEquals("Tear", label.getText().toString());

        // With nothing ticked, the second confirm sets row.reason to null and the label to an
        // empty string.
        tear.setSelected(false);
        confirm.onClick(null);

        assertNull(row.reason);
        assertEquals("", label.getText().toString());
    }
}
