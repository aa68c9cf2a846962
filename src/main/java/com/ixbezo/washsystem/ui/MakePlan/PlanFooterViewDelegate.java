/*
 * Supplies a footer for a HeaderedListHelper list, using the fragment's llFooter frame as the
 * footer view. ensureHeader inflates the footer layout into that frame, and getHeaderView returns
 * the frame. bindHeader shows or hides the footer according to the first Plan in the list.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.util.ArrayList;

public final class PlanFooterViewDelegate implements HeaderedListHelper.HeaderHost {
    public final MakePlanFragment fragment;
    public final ArrayList<Plan> list;

    public PlanFooterViewDelegate(MakePlanFragment fragment, ArrayList<Plan> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void ensureHeader() {
        MakePlanFragment fragmentData = fragment;
        // Passing llFooter as the root attaches the inflated views to it, so the footer content
        // ends up inside the frame that getHeaderView returns.
        LayoutInflater
                .from(fragmentData.llFooter.getContext())
                .inflate(2131558763, fragmentData.llFooter);
    }

    @Override
    public FrameLayout getHeaderView() {
        return fragment.llFooter;
    }

    @Override
    public void bindHeader(BaseViewHolder holder) {
        // When StringUtils.isListEmpty judges the list empty, the footer is hidden and its text is
        // left untouched.
        if (StringUtils.isListEmpty(list)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Only the first plan decides: if it is finished, its footer string is shown; otherwise
        // the text is cleared and the view is hidden.
        Plan item = list.get(0);
        TextView tv = holder.getView(R.id.textView);
        tv.setText(item.isFinished() ? item.getFooterString() : "");
        tv.setTextColor(ThemeValues.smallTextSize);
        holder.itemView.setVisibility(item.isFinished() ? View.VISIBLE : View.GONE);
    }
}
