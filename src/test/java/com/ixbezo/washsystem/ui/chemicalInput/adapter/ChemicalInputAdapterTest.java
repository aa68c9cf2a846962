/*
 * Binds chemical input rows into a plain frame layout. It checks that price times dosage gives a
 * row cost, and that the total over all rows appears in the fragment's supplier view. The fragment
 * is never attached; its items and supplier view are set up by hand, and the adapter is given that
 * same items list.
 */
package com.ixbezo.washsystem.ui.chemicalInput.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChemicalInputAdapterTest {

    private static BaseViewHolder bind(ChemicalInputAdapter adapter, int position) {
        return (BaseViewHolder) ListRows.bind(adapter, new FrameLayout(RuntimeEnvironment.getApplication()), position);
    }

    @Test
    public void typedPriceAndDosageGiveTheRowCostAndTheReceiptTotal() {
        Context context = RuntimeEnvironment.getApplication();
        ChemicalInputFragment fragment = new ChemicalInputFragment();
        fragment.supplierView = new TextView(context);
        ChemicalInputItem first = new ChemicalInputItem();
        first.UnitPrice = "1.2";
        first.Quantity = "5";
        ChemicalInputItem second = new ChemicalInputItem();
        fragment.items.add(first);
        fragment.items.add(second);
        ChemicalInputAdapter adapter = new ChemicalInputAdapter(R.layout.item_chemical_input, fragment.items);
        adapter.handler = new Handler(Looper.getMainLooper());
        adapter.supplierListener = new ChemicalInputFragment.SupplierListener(fragment);

        // Row 0 starts at 1.2 times 5, so its cost shows as 6, with no trailing decimals.
        assertEquals("6", ((TextView) bind(adapter, 0).getView(R.id.tvCostResult)).getText().toString());

        BaseViewHolder row = bind(adapter, 1);
        ((EditText) row.getView(R.id.etUnitPrice)).setText("2.50");
        ((EditText) row.getView(R.id.etDosage)).setText(" 4 ");
        ((EditText) row.getView(R.id.etRemark)).setText("tank 2");

        assertEquals("2.50", second.UnitPrice);
        // The dosage is stored trimmed, so the typed " 4 " becomes 4.
        assertEquals("4", second.Quantity);
        assertEquals("tank 2", second.getDesc());
        // 2.50 times 4 gives a cost of 10 for row 1.
        assertEquals("10", ((TextView) row.getView(R.id.tvCostResult)).getText().toString());
        // The total is row 0's 6 plus row 1's 10, so 16.
        assertEquals("16", fragment.supplierView.getText().toString());

        // Clearing the dosage takes the row out of the total.
        ((EditText) row.getView(R.id.etDosage)).setText("");
        // With no dosage, row 1 adds nothing and the total falls back to row 0's 6.
        assertEquals("6", fragment.supplierView.getText().toString());
    }
}
