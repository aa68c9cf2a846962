/*
 * Lets a headered-list helper manage the check plan fragment's footer frame. ensureHeader inflates
 * the footer layout into the fragment's llFooter. bindHeader fills that footer from the first plan
 * in the list and shows it only when that plan is finished.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.util.ArrayList;

public class FooterBinder implements HeaderedListHelper.HeaderHost {

    public final CheckPlanFragment owner;
    /**
     * Only element 0 is read, and it is cast to Plan.
     */
    public final ArrayList plans;

    public FooterBinder(CheckPlanFragment owner, ArrayList plans) {

        this.owner = owner;
        this.plans = plans;
    }

    @Override
    public void bindHeader(BaseViewHolder headerVH) {

        // A list that StringUtils.isListEmpty reports as empty hides the footer entirely.
        if (StringUtils.isListEmpty(plans)) {
            headerVH.itemView.setVisibility(View.GONE);
            return;
        }

        Plan p = (Plan) plans.get(0);
        TextView view = (TextView) headerVH.getView(R.id.tv_col1);
        // An unfinished plan clears the text, so stale footer text never remains on a reused view.
        view.setText(p.isFinished() ? p.getFooterString() : "");
        view.setTextColor(ThemeValues.smallTextSize);

        // Visibility follows the same finished check as the text above.
        headerVH.itemView.setVisibility(p.isFinished() ? View.VISIBLE: View.GONE);

    }

    @Override
    public FrameLayout getHeaderView() {
        return owner.llFooter;
    }

    @Override
    public void ensureHeader() {
        // Inflates into llFooter itself, so the footer views become children of the frame returned
        // by getHeaderView.
        LayoutInflater.from(owner.llFooter.getContext())
            .inflate(R.layout.item_checkplan_footer, owner.llFooter);
    }
}
