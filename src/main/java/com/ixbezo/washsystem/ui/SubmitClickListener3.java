/*
 * On click, opens ChemicalRawSelectPage's confirm dialog for the stored key and adapter, passing
 * false and the held DialogBuilder along.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class SubmitClickListener3 implements View.OnClickListener {
    public final ChemicalRawSelectPage host;
    public final String key;
    public final RawRuleListAdapter item;
    public final DialogBuilder listener;

    public SubmitClickListener3(ChemicalRawSelectPage host, int seqTv, String key, RawRuleListAdapter item, DialogBuilder listener) {
        this.host = host;
        this.key = key;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        ChemicalRawSelectPage.showConfirmDialog(host, false, key, item, listener);
    }
}
