/*
 * Shows two scanned crafts in a ScanToAdapter under a RecyclerView: Rinse, with colorFlag 0 and no
 * worker, and Bleach, with colorFlag 1, done by Wang. The tests bind rows and check that only the
 * open craft can be selected, that the other one hides its quantity field, and that typing a
 * quantity writes it back into startQuantity. selectionChanges counts calls of the adapter's
 * selectionListener, so each test also checks how many times a selection was reported.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.ProcessDetailEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanToAdapterTest {

    private final ProcessDetailAllEntity open = craft("Rinse", 0, 30, null);
    private final ProcessDetailAllEntity byOther = craft("Bleach", 1, 30, "Wang");
    private ScanToAdapter adapter;
    private RecyclerView list;
    /**
     * Starts at 0 in each test, since JUnit makes a fresh instance per test method.
     */
    private int selectionChanges;

    private static ProcessDetailAllEntity craft(String name, int colorFlag, int quantity, String worker) {
        ProcessDetailEntity major = new ProcessDetailEntity();
        major.craftName = name;
        major.colorFlag = colorFlag;
        major.startQuantity = quantity;
        major.employeeName = worker;
        ProcessDetailAllEntity craft = new ProcessDetailAllEntity();
        craft.itemMajorInfo = major;
        return craft;
    }

    @Before
    public void showScannedCrafts() {
        // A new adapter and list are made per test, so selections made in one test do not carry
        // over.
        adapter = new ScanToAdapter(new ArrayList<>(Arrays.asList(open, byOther)));
        adapter.selectionListener = () -> selectionChanges++;
        list = ListRows.listOf(adapter);
    }

    private BaseViewHolder row(int position) {
        return ListRows.bind(adapter, list, position);
    }

    @Test
    public void aCraftStillOpenCanBePickedButOneSubmittedByAnotherWorkerCannot() {
        BaseViewHolder openRow = row(0), otherRow = row(1);

        assertEquals("Bleach", ((TextView) otherRow.itemView.findViewById(R.id.tv_craft_name)).getText().toString());
        assertEquals("Wang", ((TextView) otherRow.itemView.findViewById(R.id.tv_employee_name)).getText().toString());
        assertEquals(View.GONE, otherRow.itemView.findViewById(R.id.et_final_quantity).getVisibility());

        openRow.itemView.findViewById(R.id.iv_select).performClick();
        // Tapping the other worker's craft name must not select it.
        otherRow.itemView.findViewById(R.id.tv_craft_name).performClick();

        assertTrue(open.isSelected());
        assertFalse(byOther.isSelected());
        // One report in all: only the pick of the open craft reached the listener.
        assertEquals(1, selectionChanges);
    }

    @Test
    public void theQuantityTypedForACraftBecomesItsQuantityToSubmit() {
        EditText quantity = row(0).itemView.findViewById(R.id.et_final_quantity);
        // The field starts from startQuantity, which is 30.
        assertEquals("30", quantity.getText().toString());

        quantity.setText("24");

        assertEquals(24, open.itemMajorInfo.startQuantity);
        // Typing the quantity reports a selection change once.
        assertEquals(1, selectionChanges);
    }
}
