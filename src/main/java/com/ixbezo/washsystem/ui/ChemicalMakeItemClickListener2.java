/*
 * Opens the usage dialog for a tapped SearchRuleTable2 row on ChemicalMakePage, but only when the
 * listener was built with enabled set; otherwise taps are ignored.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

public final class ChemicalMakeItemClickListener2 extends OnItemClickListener {
    public final ChemicalMakePage page;
    public final boolean enabled;

    public ChemicalMakeItemClickListener2(ChemicalMakePage page, boolean enabled) {
        this.page = page;
        this.enabled = enabled;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (enabled) {
            // The row is read from the adapter's own data at the tapped position, and the adapter
            // is passed along with it.
            SearchRuleTable2 table2 = (SearchRuleTable2) adapter.getData().get(position);
            ChemicalMakePage.showUsageDialog(page, table2, adapter);
        } else {
            return;
        }
    }
}
