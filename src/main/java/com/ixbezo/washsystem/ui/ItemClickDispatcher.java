/*
 * Routes list-item clicks by a mode fixed at construction. Mode 0 builds a PartRuleDialogHelper
 * for the page and opens the rule dialog for the clicked SearchRuleTable2. Mode 1 hands the
 * clicked WorkFlowEntity and its keyId, as text, to the control's openFlowDetail. target holds the
 * page or the control that matches the mode.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.fragment.ManufactureQueryNewTimeControl;

public final class ItemClickDispatcher
        extends OnItemClickListener {

    public final int mode;
    public final Object target;

    /**
     * This constructor selects mode 0, with the page as target.
     */
    public ItemClickDispatcher(PartRulePage page, NewSearchRuleTable2 table) {
        super();
        this.mode = 0;
        this.target = page;
    }

    /**
     * This constructor selects mode 1, with the control as target.
     */
    public ItemClickDispatcher(ManufactureQueryNewTimeControl control) {
        super();
        this.mode = 1;
        this.target = control;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = this.target;
        switch (mode) {
            case 0:
                PartRulePage p = (PartRulePage) o;
                // In mode 0 the adapter's data must hold SearchRuleTable2 items, or the cast
                // fails.
                SearchRuleTable2 ruleItem = (SearchRuleTable2) adapter.getData().get(position);
                // A fresh helper is built on each click.
                PartRuleDialogHelper h = new PartRuleDialogHelper(p);
                h.showRuleDialog(ruleItem, adapter);
                break;
            case 1:
                ManufactureQueryNewTimeControl c = (ManufactureQueryNewTimeControl) o;
                WorkFlowEntity ruleItem2 = (WorkFlowEntity) adapter.getData().get(position);
                int taskNo = ruleItem2.keyId;
                // keyId is turned into its decimal text, so 1024 becomes "1024".
                String no = "" + taskNo;
                c.openFlowDetail(ruleItem2, no);
                break;
        }
    }
}
