/*
 * Holds a fixed fragment reference that plan button click handling reaches through.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

public final class PlanOwnerRef {

    public final CheckPlanFragment owner;

    public PlanOwnerRef(CheckPlanFragment owner) {
        this.owner = owner;
    }
}
