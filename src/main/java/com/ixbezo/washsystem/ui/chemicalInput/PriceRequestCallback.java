/*
 * Completes the price lookup that ChemicalPickCallback starts. fillParams sends the guid of the
 * row's chemical, and onSuccess stores the returned string as the row's UnitPrice and redraws the
 * rows.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ChemicalInputItem;

import java.util.HashMap;

public final class PriceRequestCallback implements BaseDataFragment.ObjectCallback {
    public final ChemicalInputFragment fragment;
    public final ChemicalInputItem chemicalItem;

    public PriceRequestCallback(ChemicalInputFragment fragment, ChemicalInputItem chemicalItem) {
        this.fragment = fragment;
        this.chemicalItem = chemicalItem;
    }

    @Override
    public final void fillParams(HashMap params) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        // The chemical is read when the parameters are filled. ChemicalPickCallback only starts
        // this request after it has set a chemical on the row.
        String codeGuid = chemicalItem.chemical.rawGuid;
        params.put(key, codeGuid);
    }

    @Override
    public final void onSuccess(Object object) {
        String result = (String) object;
        // The returned string is stored as it is, with no parsing.
        chemicalItem.UnitPrice = result;
        fragment.inputAdapter.notifyDataSetChanged();
    }
}
