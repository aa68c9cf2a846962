/*
 * Load logic for the main-list helper: it clears the detail list on reset and checks the hour
 * input before starting a request. The request uses ItemListTypeToken for parsing and a new
 * LoadResultCallback that carries the helper and the checked hour string.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import app.dialog.ActionHandler;

import app.loadmore.LoadCallback;
import app.loadmore.CraftOverListHelper;

import android.text.TextUtils;

import app.crypto.CipherUtil;

public final class PagingCallback implements LoadCallback {
    public final EveryDayDoneManage owner;

    public PagingCallback(EveryDayDoneManage owner) {
        this.owner = owner;
    }

    @Override
    public final void onReset() {
        // Empties the shared detail list before a reload, so entries of the previous date are
        // never shown next to new main items.
        this.owner.subItems.clear();
        this.owner.subAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoad(boolean reload, final CraftOverListHelper helper) {
        String dateText = owner.dateText.getText().toString();
        // An empty hour, or one outside 0 to 23, shows the input's hint as the message and sends
        // no request; text that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        final String time = ActionHandler.getTrimmedText(owner.hourInput);
        if (TextUtils.isEmpty(time)) {
            owner.showMessage(owner.hourInput.getHint().toString().trim());
            return;
        }
        int h = Integer.parseInt(time);
        if(h<0 || h>23){
            owner.showMessage(owner.hourInput.getHint().toString().trim());
            return;
        }
        // Skips any cached response, so each refresh reflects the latest server data.
        owner.requestTypedObjectNoCache(reload,new ItemListTypeToken().getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new LoadResultCallback(this,helper,time)
        );

    }

}
