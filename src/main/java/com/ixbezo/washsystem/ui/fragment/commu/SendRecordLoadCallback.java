package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.entity.SendRecordEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the send records of the page's task and shows them in its record list.
 */
public final class SendRecordLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<SendRecordEntity> {
    public final SendSavePageImpl page;
    public SendRecordLoadCallback(SendSavePageImpl page) {
        this.page = page;
    }
    @Override
    public final void onListLoaded(List<SendRecordEntity> list) {
        // New records are appended to the existing list, not swapped in, so loading again without
        // clearing sendRecords shows duplicates.
        page.sendRecords.addAll(list);
        page.recordAdapter.notifyDataSetChanged();
    }

    @Override
    public final void fillParams(HashMap params) {
        // The page's taskNo is the only request parameter put into the map.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),page.taskNo);
    }
}
