/*
 * Handles taps on the part rule list. When the first table in the page's table1List reports
 * isAllZero, loading the tapped rule is wrapped in PartRuleItemRunnable and handed to
 * PartRulePage.showQuantityDialog; otherwise PartRulePage.loadRuleData runs straight away.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;

public final class PartRuleItemClickListener2 extends
    OnItemClickListener
{
    /**
     * Captures the tapped row and the outer listener, so loadRuleData can be called whenever
     * showQuantityDialog runs it.
     */
    public final class PartRuleItemRunnable implements Runnable
    {

        @Override
        public final void run()
        {
            PartRuleItemClickListener2 partruleitemclicklistener2 = parent;
            PartRulePage partrulepage = partruleitemclicklistener2.owner;
            NewSearchRuleTable2 newsearchruletable2 = item;
            PartRulePage.loadRuleData(partrulepage, newsearchruletable2);
        }

        public final NewSearchRuleTable2 item;
        public final PartRuleItemClickListener2 parent;

        public PartRuleItemRunnable(NewSearchRuleTable2 newsearchruletable2)
        {
            super();
            parent = PartRuleItemClickListener2.this;
            item = newsearchruletable2;
        }
    }


    public PartRuleItemClickListener2(PartRulePage partrulepage)
    {
        super();
        owner = partrulepage;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
    {
        NewSearchRuleTable2 newsearchruletable2 = (NewSearchRuleTable2)baseQuickAdapter.getItem(i);
        PartRulePage partrulepage = owner;
        // Only the first entry of table1List is checked, and the list must not be empty or get(0)
        // throws.
        boolean flag = partrulepage.table1List.get(0).isAllZero();
        if(flag)
        {
            PartRuleItemRunnable partruleitemrunnable = new PartRuleItemRunnable(newsearchruletable2);
            PartRulePage.showQuantityDialog(partrulepage, partruleitemrunnable);
        } else
        {
            PartRulePage.loadRuleData(partrulepage, newsearchruletable2);
        }
    }

    public final PartRulePage owner;
}
