/*
 * Handles one grid data request for NewMonthViewFragment. It sends the index of the grid model it
 * was built with, and on success passes the returned grid models, tagged with gridKey, to the
 * fragment's horizontal chart. Errors go to the fragment's message display.
 */
package com.ixbezo.washsystem.ui.MonthView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RawGridModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class GridListCallback implements BaseDataFragment.ObjectErrorCallback {
    public final NewMonthViewFragment fragment;
    public final String gridKey;

    public final RawGridModel gridModel;

    public GridListCallback(NewMonthViewFragment fragment, String gridKey, RawGridModel gridModel) {
        this.fragment = fragment;
        this.gridKey = gridKey;
        this.gridModel = gridModel;
    }

    @Override
    public void onError(Exception e) {
        fragment.showMessage(e);
    }

    @Override
    public void fillParams(HashMap params) {
        // The index comes from the gridModel fixed at construction, so each instance requests data
        // for exactly one grid.
        params.put(CipherUtil.decodeXorUtf8(
                new byte[]{}), gridModel.index);
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<RawGridModel> gridModels = (ArrayList<RawGridModel>) obj;
        // An empty result returns before the fragment is called, so no chart is drawn for it.
        if (StringUtils.isListEmpty(gridModels)) {
            return;
        }

        fragment.showHorizontalChart(gridKey, gridModels);
    }

    @Override
    public void onComplete() {
        fragment.showMessage(fragment.getString(R.string.detail_error));
    }
}
