/*
 * Validates and submits the rework dialog text for one rework set through the activity. If the
 * single edit text fails the hint check, its hint is shown and no request starts. Otherwise the
 * request carries reID, taskNo, one fixed value and the field text. A successful reply closes the
 * dialog and reloads the activity's records using the query box.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.error.ViewHelper;

import java.util.HashMap;

/**
 * Captures the activity, the input field, the dialog and the selected set when the dialog is
 * built, so the later click can use all four.
 */
public final class ActivitySubmitListener implements View.OnClickListener {

    public final ReworkSetActivity activity;
    public final EditText editText;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;

    public ActivitySubmitListener(
            ReworkSetActivity activity,
            EditText editText,
            DialogBuilder dialog,
            ReworkSet reworkSet) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View v) {
        ReworkSetActivity activity = this.activity;
        EditText editText = this.editText;
        String firstEmptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{editText});
        // Any hint returned by the check means the field is not filled. The click stops here with
        // that hint as the message.
        if (!TextUtils.isEmpty(firstEmptyViewHint)) {
            activity.showMessage(firstEmptyViewHint);
            return;
        }

        activity.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {
            @Override
            public final void fillParams(HashMap map) {
                String key = CipherUtil.decodeXorUtf8(new byte[]{});
                ActivitySubmitListener outer = ActivitySubmitListener.this;
                ReworkSet reworkSet = outer.reworkSet;
                // Each parameter is taken from the set held by this listener, which is the set the
                // dialog was opened for.
                map.put(key, reworkSet.reID);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.taskNo);
                // This entry pairs one fixed key with one fixed value on every submit, unlike the
                // entries read from the set or the field.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
                ViewHelper.putTrimmedText(outer.editText, map, key2);
            }

            @Override
            public final void onSuccess(Object obj) {
                BaseResult baseResult = (BaseResult) obj;
                ActivitySubmitListener outer = ActivitySubmitListener.this;
                // The reply message appears in every case, before the success check.
                outer.activity.showMessage(baseResult.result.message);
                if (baseResult.result.isSuccess()) {
                    // Closing the dialog and reloading happen only together, and only when
                    // isSuccess is true.
                    outer.dialog.dismissDialog();
                    ReworkSetActivity act = outer.activity;
                    // The query box is read again here, so the reloaded records follow what it
                    // holds at the moment of the reply.
                    String trim = act.etQuery.getText().toString().trim();
                    act.loadRecord(trim);
                }
            }
        });
    }
}
