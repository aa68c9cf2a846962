/*
 * Inflates the footer layout into the host fragment's llFooter container and fills it from the
 * first entry of the shared plans list. As a HeaderedListHelper.HeaderHost it supplies the inflate
 * step, the container and the bind step. The list is read only at bind time, so changes made to it
 * by the caller show on the next bind.
 */
package com.ixbezo.washsystem.ui.ViewPlan;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.util.ArrayList;

/**
 * Footer manager for plan pages.
 */
public final class PlanFooterBinder implements HeaderedListHelper.HeaderHost {
    public final ViewPlanFragment host;
    /**
     * Raw list shared with the caller; only element 0 is read, and it is cast to Plan.
     */
    public final ArrayList plans;

    public PlanFooterBinder(ViewPlanFragment host, ArrayList plans) {
        this.host = host;
        this.plans = plans;
    }

    @Override
    public void ensureHeader() {
        LayoutInflater.from(host.llFooter.getContext()).inflate(R.layout.footer, host.llFooter);
    }

    @Override
    public FrameLayout getHeaderView() {
        return host.llFooter;
    }

    @Override
    public void bindHeader(BaseViewHolder holder) {
        // An empty list hides the footer row before element 0 is read.
        if (StringUtils.isListEmpty(plans)) {
            holder.itemView.setVisibility(android.view.View.GONE);
            return;
        }
        Plan plan = (Plan) plans.get(0);
        TextView view2 = holder.getView(R.id.txtFooterInfo);
        // An unfinished plan gets blank text and its row is hidden below, so text from an earlier
        // bind is not left showing.
        view2.setText(plan.isFinished() ? plan.getFooterString() : "");
        view2.setTextColor(ThemeValues.smallTextSize);
        holder.itemView.setVisibility(plan.isFinished() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
