/*
 * Copies a Double edited in a BrickLinearLayout row into the smallUsage field of one
 * SearchRuleTable2 rule, and sets that field back to zero when the row is cleared.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SmallUsageListener2 implements BrickLinearLayout.ValueListener {
    public final SearchRuleTable2 rule;

    public SmallUsageListener2(SearchRuleTable2 rule) {
        this.rule = rule;
    }

    @Override
    public final void onChanged(Object value) {
        Double size = (Double) value;
        SearchRuleTable2 searchRuleTable2 = this.rule;
        searchRuleTable2.smallUsage = size;
    }

    @Override
    public final void onCleared() {
        this.rule.smallUsage = ((double) (0.0f));
    }
}
