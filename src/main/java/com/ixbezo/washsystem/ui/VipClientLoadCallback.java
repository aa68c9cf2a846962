/*
 * Callback for one VIP list request: it adds a segment flag to the request, appends each returned
 * row to the paging helper, then notifies the fragment's adapter, and shows any error on the
 * fragment.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.loadmore.CraftOverListHelper;

import com.ixbezo.washsystem.entity.VipClientModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载VIP客户数据的回调类
 */
public final class VipClientLoadCallback implements BaseDataFragment.ObjectErrorCallback {
    public final VipClientPageLoader pageLoader;
    public final CraftOverListHelper helper;

    public VipClientLoadCallback(VipClientPageLoader pageLoader, CraftOverListHelper helper) {
        this.pageLoader = pageLoader;
        this.helper = helper;
    }

    @Override
    public void onError(Exception e) {
        pageLoader.fragment.showMessage(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void fillParams(HashMap params) {
        // Segment index 0 sends 1 and index 1 sends 0 under a single parameter key.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), pageLoader.fragment.segmentIndex == 0 ? 1 : 0);
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<VipClientModel> list = (ArrayList<VipClientModel>) data;
        // A null list adds no rows and leaves the adapter unnotified.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            VipClientModel model = list.get(i);
            // Rows loaded for segment 1 are forced to isValid 1, which later pre-ticks the edit
            // dialog's checkbox.
            if (pageLoader.fragment.segmentIndex == 1) {
                model.isValid = 1;
            }
            helper.addItem(model);
        }
        pageLoader.fragment.adapter.notifyDataSetChanged();

    }
}
