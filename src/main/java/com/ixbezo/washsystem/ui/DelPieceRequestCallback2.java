/*
 * Supplies the request parameters and the result handling for the paged list on
 * DelPieceListFragment. fillParams puts the following into the request map: the trimmed search
 * text, the department code of the first start-picker selection, the code of the first end-picker
 * selection, and the trimmed labels of the start and end date views. onParamsAdded shows the given
 * message and redraws the adapter, and onResultHandled redraws the adapter after each load.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util2.StringUtils;

public final class DelPieceRequestCallback2 extends PagedListLoader {
    public final DelPieceListFragment fragment;

    /**
     * The first fragment is the one read and updated by this class; the second is handed to
     * PagedListLoader.
     */
    public DelPieceRequestCallback2(DelPieceListFragment delPieceListFragment, DelPieceListFragment delPieceListFragment2) {
        super(delPieceListFragment2);
        this.fragment = delPieceListFragment;
    }

    @Override
    public final void onParamsAdded(String message, RequestBuilder requestBuilder) {
        PagedListLoader pagedListLoader = (PagedListLoader) requestBuilder;
        DelPieceListFragment fragment = this.fragment;
        fragment.showMessage(message);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResultHandled(RequestBuilder requestBuilder, boolean z) {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void fillParams(RequestBuilder requestBuilder, HashMap hashMap) {
        PagedListLoader pagedListLoader = (PagedListLoader) requestBuilder;
        String decodeXorUtf8 = CipherUtil.decodeXorUtf8(new byte[0]);
        DelPieceListFragment fragment = this.fragment;
        // The search text is trimmed and stored under a key decoded at runtime.
        ViewHelper.putTrimmedText(fragment.searchEdit, hashMap, decodeXorUtf8);
        ArrayList arrayList = fragment.startDatePicker.selectedItems;
        ArrayList arrayList2 = fragment.endDatePicker.selectedItems;
        // Only the first selected entry of each picker is used; an empty selection sends an empty
        // string instead of a code.
        MockTaskCraft mockTaskCraft2 = StringUtils.isListEmpty(arrayList) ? null : (MockTaskCraft) arrayList.get(0);
        TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = !StringUtils.isListEmpty(arrayList2) ? (TaskCraftInfo.DataEntity.CraftInfoEntity) arrayList2.get(0) : null;
        String trimmedLabel = ActionHandler.getTrimmedLabel(fragment.endDateView);
        String trimmedLabel2 = ActionHandler.getTrimmedLabel(fragment.startDateView);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), mockTaskCraft2 == null ? "" : mockTaskCraft2.depart.code);
        String decodeXorUtf82 = CipherUtil.decodeXorUtf8(new byte[]{});
        hashMap.put(decodeXorUtf82, craftInfoEntity == null ? "" : craftInfoEntity.code);
        // Empty date labels go in as empty strings, so all four keys are put into the map on every
        // call.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(trimmedLabel2) ? "" : trimmedLabel2);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(trimmedLabel) ? "" : trimmedLabel);
    }
}
