/*
 * Callback for loading a rework detail. fillParams adds request values taken from the page's
 * launch intent and from the logged-in user, onResult binds the returned ReworkSetDetail to the
 * page, and exceptions are shown as messages. When finishIfNoneChecked is set, a result in which
 * no craft detail shows a checkbox closes the page with RESULT_OK.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.app.Activity;

import app.crypto.CipherUtil;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraftDetail;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class ReworkDetailLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final ReworkSubmitDetailPage page;
    /**
     * When true, a loaded detail with nothing left to check ends the page instead of showing it.
     */
    public final boolean finishIfNoneChecked;

    public ReworkDetailLoadCallback(ReworkSubmitDetailPage page, boolean finishIfNoneChecked) {
        this.page = page;
        this.finishIfNoneChecked = finishIfNoneChecked;
    }

    @Override
    public final void onException(Exception e) {
        page.showMessage(e);
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        final UserEntity userEntity = UserSession.getCurrentUser();
        // With no current user, the craft code is left out of the request.
        if (userEntity != null) {
            map.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity.craftCode);
        }
    }

    @Override
    public final void onResult(Object obj) {
        ReworkSetDetail rawDetail = (ReworkSetDetail) obj;
        // Binding comes first, because the check below reads page.craftDetails after it.
        page.bindDetail(rawDetail);
        if (finishIfNoneChecked) {
            // Stays true when craftDetails is empty, so an empty list also finishes the page.
            boolean noneShowCheckbox = true;
            for (ReworkSetCraftDetail d : page.craftDetails) {
                if (d.isShowCheckbox()) {
                    noneShowCheckbox = false;
                    break;
                }
            }
            if (noneShowCheckbox) {
                page.setResult(Activity.RESULT_OK);
                page.finish();
            }
        }
    }

    /**
     * Nothing is shown on failure; only onException reports an error to the user.
     */
    @Override
    public final void onFailed() {

    }
}
