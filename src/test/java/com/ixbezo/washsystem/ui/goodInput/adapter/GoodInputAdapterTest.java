/*
 * Binds the second of two chemical input lines through GoodInputAdapter and types its quantity and
 * price. It checks the line amount and the order total, which the adapter writes into the
 * fragment's codeView through its listener.
 */
package com.ixbezo.washsystem.ui.goodInput.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodInputAdapterTest {

    @Test
    public void typedQuantityAndPriceOfGoodsGiveTheLineAmountAndTheOrderTotal() {
        GoodInputFragment fragment = new GoodInputFragment();
        fragment.codeView = new TextView(RuntimeEnvironment.getApplication());
        ChemicalInputItem done = new ChemicalInputItem();
        done.UnitPrice = "0.5";
        done.Quantity = "3";
        ChemicalInputItem typed = new ChemicalInputItem();
        // The adapter gets fragment.inputItems itself, so the total covers both lines.
        fragment.inputItems.add(done);
        fragment.inputItems.add(typed);
        GoodInputAdapter adapter = new GoodInputAdapter(R.layout.item_chemical_detail, fragment.inputItems);
        adapter.h = new Handler(Looper.getMainLooper());
        adapter.listener = () -> fragment;

        BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        ((EditText) row.getView(R.id.ed_Qty)).setText("12");
        ((EditText) row.getView(R.id.ed_CPrce)).setText("1.25");

        assertEquals("12", typed.Quantity);
        assertEquals("1.25", typed.UnitPrice);
        assertEquals("15", ((TextView) row.getView(R.id.tv_Amount)).getText().toString());
        // Worked example: the line amount is 12 × 1.25 = 15, plus the done line at 3 × 0.5 = 1.5,
        // which gives 16.5.
        assertEquals("16.5", fragment.codeView.getText().toString());

        ((EditText) row.getView(R.id.ed_Qty)).setText("");
        // An emptied quantity is stored as the empty string, not as 0.
        assertEquals("", typed.Quantity);
        // With no quantity the typed line adds nothing, which leaves the done line's 1.5.
        assertEquals("1.5", fragment.codeView.getText().toString());
    }
}
