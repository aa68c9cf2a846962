/*
 * Keeps a rule's small usage in step with an input row: each change stores the new value, and
 * clearing sets it to zero.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SmallUsageListener implements BrickLinearLayout.ValueListener {
    public final SearchRuleTable2 table;

    public SmallUsageListener(SearchRuleTable2 table) {
        this.table = table;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a Double; any other type, or null, throws.
        table.smallUsage = (double) value;
    }

    @Override
    public void onCleared() {
        table.smallUsage = 0;
    }
}
