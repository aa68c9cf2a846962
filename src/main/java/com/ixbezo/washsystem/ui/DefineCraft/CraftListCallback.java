/*
 * Callback for the craft list request started by DefineCraftFragment.loadCrafts. It sends the
 * department code of the first selected entry in availableCrafts, appends the returned DefineCraft
 * list to craftList and refreshes the adapter, and shows the define-craft tip when the request
 * completes.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefineCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class CraftListCallback implements BaseDataFragment.ObjectErrorCallback {
    public final DefineCraftFragment fragment;

    public CraftListCallback(DefineCraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception ex) {
        fragment.showMessage(ex);
    }

    @Override
    public void fillParams(HashMap params) {
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> entitiesSelected= StringUtils.filterSelected(fragment.availableCrafts);
        // With no selected entry, an empty string is sent in place of a department code.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(entitiesSelected)?"":entitiesSelected.get(0).getDepartCode());
    }

    @Override
    public void onSuccess(Object dataObject) {
        ArrayList<DefineCraft> entities = (ArrayList<DefineCraft>) dataObject;
        fragment.craftList.addAll(entities);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
        fragment.showMessage(fragment.getString(R.string.defineCraftTip));
    }
}
