/*
 * Request listener that fetches rework details for one task and process and then opens
 * ReworkSubmitDetailPage with them. fillParams supplies the task number, the process code and the
 * current user's craftCode. onResult serialises the returned ReworkSetDetail to JSON with the
 * shared Gson and passes it, the task number, the process code and a true flag as intent extras.
 * Exceptions are shown as messages on the page.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.content.Intent;

import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitDetailPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class ReworkSubmitLauncher implements BaseLoadingEnjectActivity.RequestListener {
    public final ScannerPage page;
    public final String taskNo;
    /**
     * The process code is both sent in the request and forwarded to the detail page.
     */
    public final String processCode;

    public ReworkSubmitLauncher(ScannerPage page, String taskNo, String processCode) {
        this.page = page;
        this.taskNo = taskNo;
        this.processCode = processCode;
    }

    @Override
    public final void onException(Exception e) {
        page.showMessage(e);

    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), processCode);
        // getUserOrNotify can return null; in that case an empty string is sent in place of the
        // craft code and the request still goes out.
        UserEntity entity = UserSession.getUserOrNotify();
        // The value in the map is either an empty String or a boxed Integer, depending on whether
        // a user was found.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity == null ? "" : Integer.valueOf(entity.craftCode));
    }

    @Override
    public final void onResult(Object data) {
        ReworkSetDetail taskInfoAndTReErrorRepListBase = (ReworkSetDetail) data;
        Intent i = new Intent(page.getcontext(), ReworkSubmitDetailPage.class);
        // The detail object travels as JSON text built by the shared Gson instance.
        i.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(taskInfoAndTReErrorRepListBase));
        i.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
        i.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), processCode);
        // A constant true flag is passed alongside the task data on every launch.
        i.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        page.showActivity(page.getcontext(), i);

    }

    @Override
    public final void onFailed() {

    }
}
