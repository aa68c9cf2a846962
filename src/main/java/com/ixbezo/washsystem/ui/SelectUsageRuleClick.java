/*
 * Copies the source rule's small usage into the target rule, marks the target selected, refreshes
 * the adapter so the list shows the change, and closes the dialog. Only smallUsage is copied; the
 * target's other fields keep their values.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

public final class SelectUsageRuleClick implements View.OnClickListener {
    public final SearchRuleTable2 target;
    public final SearchRuleTable2 source;
    public final BaseQuickAdapter adapter;
    public final DialogBuilder dialog;

    public SelectUsageRuleClick(SearchRuleTable2 target, SearchRuleTable2 source, BaseQuickAdapter adapter, DialogBuilder dialog) {
        this.target = target;
        this.source = source;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        target.smallUsage = source.smallUsage;
        target.setSelected(true);
        adapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }
}
