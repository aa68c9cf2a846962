/*
 * Copies the large, medium and small usage values from a source rule into a target rule, marks the
 * target selected, refreshes the adapter and closes the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

public final class SearchRuleCopyClickListener implements View.OnClickListener {
  public final SearchRuleTable2 target;
  public final SearchRuleTable2 source;
  public final BaseQuickAdapter adapter;
  public final DialogBuilder dialog;

  public SearchRuleCopyClickListener(SearchRuleTable2 target, SearchRuleTable2 source,
                                     BaseQuickAdapter adapter, DialogBuilder dialog) {
    this.target = target;
    this.source = source;
    this.adapter = adapter;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // For example, if the source holds 2.0, 1.5 and 1.0, the target ends with the same three
    // values, and its other fields are left unchanged.
    SearchRuleTable2 rule = this.target;
    double d = this.source.largeUsage;
    rule.largeUsage = d;
    double mediumUsage = this.source.mediumUsage;
    rule.mediumUsage = mediumUsage;
    double smallUsage = this.source.smallUsage;
    rule.smallUsage = smallUsage;
    rule.setSelected(true);
    // The whole adapter is refreshed, because the position of the changed row is not known here.
    adapter.notifyDataSetChanged();
    dialog.dismissDialog();
  }
}
