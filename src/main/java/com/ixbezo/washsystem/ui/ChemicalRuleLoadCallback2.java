/*
 * Builds the request parameters for a load of chemical rules and, on success, hands the returned
 * rules, the stored flag and the raw item to the page's submitRaw. The page's scanCode and the raw
 * item's outNumber are read when fillParams runs, not when the callback is built.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;

import java.util.HashMap;
import java.util.List;

public final class ChemicalRuleLoadCallback2 implements BaseDataFragment.ListCallback<ChemicalRuleEntity> {
    public final ChemicalMakePage page;
    public final boolean enabled;
    public final ChemicalRaw rawItem;

    public ChemicalRuleLoadCallback2(ChemicalMakePage chemicalMakePage, boolean z, ChemicalRaw chemicalRaw) {
        this.page = chemicalMakePage;
        this.enabled = z;
        this.rawItem = chemicalRaw;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.page.scanCode);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.rawItem.outNumber);
    }

    @Override
    public final void onSuccess(List<ChemicalRuleEntity> list) {
        // The page decides what to do with the rules; the enabled flag and raw item are passed
        // through unchanged.
        this.page.submitRaw(list, this.enabled, this.rawItem);
    }

    @Override
    public final void onError(Exception exc) {

    }

    @Override
    public final void onComplete() {

    }
}
