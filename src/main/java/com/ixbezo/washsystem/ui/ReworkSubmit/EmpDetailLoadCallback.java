/*
 * Callback for the detail request that starts when an employee summary row is picked. fillParams
 * builds the query, and onSuccess adds the returned rows to the fragment's detail list and
 * refreshes its adapter. It reaches the fragment through the EmpSearchItemClickListener that
 * created it. It keeps the selected row's model for the request parameters.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import header.HeaderInflater;

import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpModel;

import java.util.HashMap;
import java.util.List;

public final class EmpDetailLoadCallback implements BaseDataFragment.ListCallback<ReworkSubmitSearchByEmpDetailModel> {
    public final EmpSearchItemClickListener outer;
    public final ReworkSubmitSearchByEmpModel model;

    public EmpDetailLoadCallback(EmpSearchItemClickListener outer, ReworkSubmitSearchByEmpModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public final void onError(Exception e) {

    }

    /**
     * Rows are appended, not swapped in. The click listener clears detailModels before each
     * request, so one selection's results do not mix with the previous one's.
     */
    @Override
    public final void onSuccess(List<ReworkSubmitSearchByEmpDetailModel> reworkSubmitSearchByEmpDetailModels) {
        outer.fragment.detailModels.addAll(reworkSubmitSearchByEmpDetailModels);
        outer.fragment.detailAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onComplete() {

    }

    /**
     * The employee guid and craft id come from the picked summary row. The search text is read
     * live from the edit box, not from the searchText saved at the last search, so editing the box
     * after a search changes this query. The range is whatever the two date views currently show.
     */
    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.eGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.craftID);
        ViewHelper.putTrimmedText(outer.fragment.searchEditText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putTextValue(outer.fragment.dateFromView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putTextValue(outer.fragment.dateToView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
