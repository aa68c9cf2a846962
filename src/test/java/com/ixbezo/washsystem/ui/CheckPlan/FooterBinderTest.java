/*
 * Checks FooterBinder's footer. For a plan whose planState is 1, the footer is visible and its
 * tv_col1 summary starts with finishQty then totalQty, contains finishRate and ends with explain.
 * With planState 0, or with an empty plan list, the footer view is GONE.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FooterBinderTest {

    /**
     * Inflates a new footer with no parent each time, so the visibility set in one case cannot
     * carry into the next.
     */
    private static BaseViewHolder footer() {
        return new BaseViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_checkplan_footer, null));
    }

    @Test
    public void theFooterSumsUpAFinishedPlanAndStaysHiddenOtherwise() {
        Plan plan = new Plan();
        plan.totalQty = 120;
        plan.finishQty = 90;
        plan.finishRate = "75%";
        plan.explain = "short of bleach";
        BaseViewHolder shown = footer();

        plan.planState = 1;
        new FooterBinder(null, new ArrayList<>(Arrays.asList(plan))).bindHeader(shown);

        String summary = ((TextView) shown.getView(R.id.tv_col1)).getText().toString();
        assertEquals(View.VISIBLE, shown.itemView.getVisibility());
        // The summary is passed as the message so a failure shows it; 90120 matches only when
        // finishQty and totalQty are written with nothing between them.
        assertTrue(summary, summary.startsWith("90120") && summary.contains("75%") && summary.endsWith("short of bleach"));

        BaseViewHolder open = footer();
        plan.planState = 0;
        new FooterBinder(null, new ArrayList<>(Arrays.asList(plan))).bindHeader(open);
        assertEquals(View.GONE, open.itemView.getVisibility());

        BaseViewHolder none = footer();
        new FooterBinder(null, new ArrayList<>()).bindHeader(none);
        assertEquals(View.GONE, none.itemView.getVisibility());
    }
}
