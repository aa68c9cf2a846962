/*
 * Item click handler for a rule list. A long press asks for delete confirmation in a dialog that
 * only its buttons can close, and confirming runs RuleResetCallback. A plain tap opens
 * PartRuleDialogHelper's dialog for the tapped rule with the same adapter.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import dialog.ConfirmDialog;

public final class PartRuleItemClickListener extends OnItemClickListener {
    public final PartRulePage page;
    public final NewSearchRuleTable2 ruleTable;

    public PartRuleItemClickListener(PartRulePage page, NewSearchRuleTable2 table) {
        super();
        this.page = page;
        this.ruleTable = table;
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemLongClick(adapter, view, position);
        // position indexes the adapter's current data and is captured with the rule for the
        // confirm callback.
        final SearchRuleTable2 rule = (SearchRuleTable2) adapter.getData().get(position);
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
        builder.setTitle(R.string.delete_rule_title);
        builder.setMessage(R.string.text_not_recoverable);
        // Back presses and outside touches do not close the dialog, so only its two buttons can.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(R.string.btn_confirm);
        builder.setNegativeText(R.string.btn_cancel);
        builder.onNegative = new DismissCallback();
        builder.onPositive = new RuleResetCallback(page, rule, position, adapter, ruleTable);
        builder.show();
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchRuleTable2 rule = (SearchRuleTable2) adapter.getData().get(position);
        new PartRuleDialogHelper(page).showRuleDialog(rule, adapter);

    }
}
