/*
 * Copies a BrickLinearLayout value into the rule's largeUsage field; clearing the input resets the
 * field to 0.0.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class LargeUsageListener implements BrickLinearLayout.ValueListener {
    public final SearchRuleTable2 rule;

    public LargeUsageListener(final SearchRuleTable2 rule) {
        this.rule = rule;
    }

    @Override
    public final void onChanged(final Object o) {
        // The value must be a Double, or the cast throws ClassCastException.
        this.rule.largeUsage = (Double)o;
    }

    @Override
    public final void onCleared() {
        this.rule.largeUsage = 0.0;
    }
}
