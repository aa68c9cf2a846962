/*
 * Copies a BrickLinearLayout value into the rule's mediumUsage field; clearing the input sets it
 * back to 0.0.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class MediumUsageListener implements BrickLinearLayout.ValueListener {
    public final SearchRuleTable2 rule;

    public MediumUsageListener(final SearchRuleTable2 rule) {
        this.rule = rule;
    }

    @Override
    public final void onChanged(final Object o) {
        // The changed value must be a Double, or this cast throws ClassCastException.
        this.rule.mediumUsage = (Double)o;
    }

    @Override
    public final void onCleared() {
        this.rule.mediumUsage = 0.0;
    }
}
