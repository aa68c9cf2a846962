/*
 * Binds a single day of submissions into NewEmpSubmitByDateListAdapter in both modes and compares
 * the second cell. The piece screen shows only the quantity, while the wage screen shows the
 * quantity followed by the amount.
 */
package com.ixbezo.washsystem.ui.craftover.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitReportByDateLizeData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewEmpSubmitByDateListAdapterTest {

    /**
     * Builds one day with 12 pieces and 37.5 pay, binds it under a RecyclerView from
     * ListRows.listOf, checks that c1 holds the date and returns c2's text; the flag goes straight
     * to the adapter constructor.
     */
    private static String dayTotalShownBy(boolean wageScreen) {
        EmpSubmitReportByDateLizeData day = new EmpSubmitReportByDateLizeData();
        day.startTime = "2026-12-01";
        day.submitQty = 12;
        day.amount = 37.5;
        NewEmpSubmitByDateListAdapter adapter = new NewEmpSubmitByDateListAdapter(wageScreen);
        adapter.setNewData(new ArrayList<>(Arrays.asList(day)));
        RecyclerView list = ListRows.listOf(adapter);
        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, 0);
        assertEquals("2026-12-01", ((TextView) row.itemView.findViewById(R.id.c1)).getText().toString());
        return ((TextView) row.itemView.findViewById(R.id.c2)).getText().toString();
    }

    @Test
    public void aDaysTotalShowsItsPiecesOnThePieceScreenAndAlsoItsPayOnTheWageScreen() {
        assertEquals("12", dayTotalShownBy(false));

        String wage = dayTotalShownBy(true);
        // Only the two ends are fixed, so any separator between 12 and 37.5 passes; the text
        // itself is the failure message.
        assertTrue(wage, wage.startsWith("12") && wage.endsWith("37.5"));
    }
}
