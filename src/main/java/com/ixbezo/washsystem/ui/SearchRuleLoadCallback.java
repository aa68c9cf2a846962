/*
 * Appends loaded search rules to the owner page's ruleList. It adds no request parameters and
 * ignores both errors and completion.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;

public final class SearchRuleLoadCallback implements BaseDataFragment.ListCallback<SearchRuleTable2> {
    public final ChemicalRawSelectPage owner;

    public SearchRuleLoadCallback(ChemicalRawSelectPage owner) {
        this.owner = owner;
    }

    @Override
    public final void fillParams(HashMap requestParams) {
    }

    @Override
    public final void onSuccess(List<SearchRuleTable2> data) {
        // Rows are appended to whatever ruleList already holds; nothing is cleared here.
        owner.ruleList.addAll(data);
    }

    @Override
    public final void onError(Exception ex) {
    }

    @Override
    public final void onComplete() {
    }
}
