/*
 * Holds the MakePlanFragment and the list of Plan objects that a footer works with;
 * MakePlanRefreshClickListener reads its fragment to forward clicks.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.util.ArrayList;

public final class PlanFooterData {
    public final MakePlanFragment fragment;
    public final ArrayList<Plan> list;

    public PlanFooterData(MakePlanFragment fragment, ArrayList<Plan> list) {
        this.fragment = fragment;
        this.list = list;
    }
}
