/*
 * Handles a tap on a chemical row. It records the tapped raw's codeGuid on the fragment as
 * scannedCode, then requests that raw's rule rows. The result goes to a ChemicalRuleLoadCallback,
 * which also receives the shared rule list so it can build the rule dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.ChemicalRaw;

import java.util.ArrayList;

import app.crypto.CipherUtil;

public final class ChemicalItemClickListener extends OnItemClickListener {
    public final ChemicalTakeFragment page;
    public final ArrayList rawList;
    public final ArrayList ruleList;

    public ChemicalItemClickListener(ChemicalTakeFragment page, ArrayList rawList, ArrayList ruleList) {
        this.page = page;
        this.rawList = rawList;
        this.ruleList = ruleList;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes rawList directly, so rawList must hold the same rows, in the same
        // order, as the adapter showing them.
        ChemicalRaw chemicalRaw = (ChemicalRaw) rawList.get(position);
        page.scannedCode = chemicalRaw.codeGuid;
        ChemicalRuleLoadCallback callback = new ChemicalRuleLoadCallback(page, ruleList, chemicalRaw);
        page.requestList(true, new RuleEntityListType().getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}), callback, true, null);
    }
}
