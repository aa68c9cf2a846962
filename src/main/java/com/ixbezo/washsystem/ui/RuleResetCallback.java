/*
 * A confirm-dialog action that resets one rule. It deselects the SearchRuleTable2, sets its three
 * usages to zero and replaces its keyId, then removes the entry at position from the page's
 * selectedTable2List. Finally it submits entity through PartRulePage.submitRule with a
 * TaskRunnable that holds this callback and the dialog, so the stored adapter and position stay
 * reachable through this object.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class RuleResetCallback implements ConfirmDialog.ConfirmDialogListener {

    public final PartRulePage page;
    public final SearchRuleTable2 rule;
    public final int position;
    public final BaseQuickAdapter adapter;
    public final NewSearchRuleTable2 entity;

    public RuleResetCallback(PartRulePage partRulePage, SearchRuleTable2 ruleTable, int position, BaseQuickAdapter adapter, NewSearchRuleTable2 entity) {
        this.page = partRulePage;
        this.rule = ruleTable;
        this.position = position;
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(@NonNull final ConfirmDialog confirmDialog) {
        rule.setSelected(false);
        rule.smallUsage = 0.0;
        rule.mediumUsage = 0.0;
        rule.largeUsage = 0.0;
        rule.keyId = CipherUtil.decodeXorUtf8(new byte[]{});
        // position must be a valid index into selectedTable2List when the dialog is confirmed;
        // remove(int) shifts every later entry down by one.
        page.selectedTable2List.remove(position);

        PartRulePage.submitRule(page, new TaskRunnable(0, this, confirmDialog), entity);
    }


}
