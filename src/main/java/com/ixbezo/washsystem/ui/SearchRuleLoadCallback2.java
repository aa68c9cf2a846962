/*
 * List callback that appends every loaded SearchRuleTable2 to the fragment's usageRules. It adds
 * no request parameters and does nothing on error or completion.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;

public final class SearchRuleLoadCallback2 implements BaseDataFragment.ListCallback<SearchRuleTable2> {

    public final ChemicalTakeFragment page;
    public SearchRuleLoadCallback2(ChemicalTakeFragment page) {
        this.page = page;
        }

    @Override
    public void fillParams(HashMap params) {

    }

    @Override
    public void onSuccess(List<SearchRuleTable2> list) {
        // Appends rather than replaces, so a second load adds to the entries from earlier loads.
        page.usageRules.addAll(list);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onComplete() {

        }
    }
