package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SearchRuleQtyListener implements BrickLinearLayout.ValueListener {
    public final SearchRuleTable2 data;

    public SearchRuleQtyListener(SearchRuleTable2 data) {
        this.data = data;
    }

    @Override
    public final void onChanged(Object value) {
        data.codeQty = (Integer) value;
    }

    @Override
    public final void onCleared() {
        data.codeQty = 0;
    }
}
