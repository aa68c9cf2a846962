/*
 * Loads a client's factory list into the page. fillParams sends the guid under a decoded key.
 * onListLoaded replaces page.factoryList, flags the entries whose factoryGuid equals selectedGuid
 * and shows the name in factorySelectView. It then refreshes factoryAdapter and makes the selector
 * open the pick dialog.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class FactoryLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity> {
    public final SendSavePageImpl page;
    public final String selectedGuid;
    public final String guid;

    public FactoryLoadCallback(SendSavePageImpl page, String selectedGuid, String guid) {
        this.page = page;
        this.selectedGuid = selectedGuid;
        this.guid = guid;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), guid);
    }

    @Override
    public final void onListLoaded(java.util.List<FactoryEntity> list) {
        SendSavePageImpl page = this.page;
        page.factoryList.clear();
        page.factoryList.addAll(list);
        // With an empty selectedGuid the entities keep the flags they arrived with. Otherwise
        // every entry is reset, and if several match, all are flagged and the last match's name is
        // shown.
        if (!TextUtils.isEmpty(selectedGuid)) {
            for (int i = 0; i < page.factoryList.size(); i++) {
                FactoryEntity fac = page.factoryList.get(i);
                boolean match = TextUtils.equals(fac.factoryGuid, selectedGuid);
                fac.setSelected(match);
                if (match) {
                    page.factorySelectView.setText(fac.factoryName);
                }
            }
        }
        // factoryAdapter must already exist here; TaskInfoCallback creates it before it calls
        // loadFactories.
        page.factoryAdapter.notifyDataSetChanged();
        page.factorySelectView.setOnClickListener(new ShowSelectDialogClickListener(page, list));
    }
}
