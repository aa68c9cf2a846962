/*
 * Submits a tally for TallyManageFragment. fillParams adds the trimmed code and the string given
 * at construction to the request. onSuccess shows the server message in every case, and only on
 * success clears the task text, code and quantity and hides the result row, leaving a blank form
 * for the next code.
 */
package com.ixbezo.washsystem.ui.TallyManage;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class TallyCallback implements BaseDataFragment.ObjectCallback {
    public final TallyManageFragment owner;
    /**
     * Sent as the second request parameter; TallyManageFragment passes the confirmed quantity text
     * here.
     */
    public final String taskCode;

    public TallyCallback(TallyManageFragment owner, String taskCode) {
        this.owner = owner;
        this.taskCode = taskCode;
    }

    @Override
    public final void fillParams(HashMap map) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        // codeInput is read when fillParams runs, so the code sent is whatever the field holds at
        // request time.
        ViewHelper.putTrimmedText(owner.codeInput, map, key);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskCode);
    }

    @Override
    public final void onSuccess(Object o) {
        BaseResult result = (BaseResult) o;
        owner.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            owner.taskText.setText("");
            owner.codeInput.setText("");
            owner.quantityInput.setText("");
            owner.quantityInput.setHint("");
            owner.resultLayout.setVisibility(View.GONE);
        }
    }
}
