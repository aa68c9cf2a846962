/*
 * Loads a rework set detail for a task and batch, then opens the rework submit detail screen with
 * it. The loader calls fillParams to add the task number, the batch number and the current user's
 * craft code, which is an empty string when no user is signed in. onResult serializes the detail
 * to JSON and passes it, with both numbers and a true flag, as intent extras. Exceptions show a
 * message on the page, and a failed load does nothing.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util3.UserSession;

import android.content.Intent;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitDetailPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class ReworkDetailLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final ScanToSumbitPage page;
    public final String taskNo;
    public final String batchNo;

    public ReworkDetailLoadCallback(ScanToSumbitPage page, String taskNo, String batchNo) {
        this.page = page;
        this.taskNo = taskNo;
        this.batchNo = batchNo;
    }

    @Override
    public final void onException(Exception ex) {
        page.showMessage(ex);
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), batchNo);
        UserEntity u = UserSession.getCurrentUser();

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), u == null ? "" : u.craftCode);
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast without a check, so the loader must deliver a ReworkSetDetail here.
        ReworkSetDetail rsDetail = (ReworkSetDetail) result;
        Intent intent = new Intent(page.getcontext(), ReworkSubmitDetailPage.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(rsDetail));
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), batchNo);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        page.showActivity(page.getcontext(), intent);
    }

    @Override
    public final void onFailed() {
    }
}
