package com.ixbezo.washsystem.ui.CheckPlan;

public final class PlanOwnerRef {

    public final CheckPlanFragment.PlanListCallback owner;

    public PlanOwnerRef(CheckPlanFragment.PlanListCallback owner) {
        this.owner = owner;
    }
}
