/*
 * List-load callback for PartRulePage that adds no request parameters and appends every loaded
 * rule table entry to the page's allTable2List.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class PartRuleLoadCallback3 implements BaseLoadingEnjectActivity.ListWithParamsCallback<SearchRuleTable2> {
    public final PartRulePage page;

    @Override
    public final void fillParams(HashMap hashMap) {
    }

    public PartRuleLoadCallback3(PartRulePage partRulePage, EmptyRunnable emptyRunnable) {
        this.page = partRulePage;
    }

    @Override
    public final void onListLoaded(List<SearchRuleTable2> list) {
        // addAll appends without clearing, so a second load adds its entries after those already
        // held.
        this.page.allTable2List.addAll(list);
    }
}
