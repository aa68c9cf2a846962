/*
 * Submits the dialog text for one rework set from the fragment screen. If the edit text fails the
 * hint check, its hint is shown and the submit stops. Otherwise the fragment sends a base-result
 * request with the set's reID and taskNo, one fixed value and the field text. On success the
 * dialog closes and the fragment's loader refreshes the list. On failure only the server message
 * is shown and the dialog stays open.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.error.ViewHelper;

import java.util.HashMap;

public final class SubmitFragmentClickListener implements View.OnClickListener {

    public final ReworkSetFragment fragment;
    public final EditText editText;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;

    public SubmitFragmentClickListener(
            ReworkSetFragment fragment,
            EditText editText,
            DialogBuilder dialog,
            ReworkSet reworkSet) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View v) {
        ReworkSetFragment fragment = this.fragment;
        EditText editText = this.editText;
        String firstEmptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{editText});
        // A non-empty hint is taken as the sign that the field is blank, so no request is sent.
        if (!TextUtils.isEmpty(firstEmptyViewHint)) {
            fragment.showMessage(firstEmptyViewHint);
            return;
        }

        fragment.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap map) {
                String key = CipherUtil.decodeXorUtf8(new byte[]{});
                SubmitFragmentClickListener outer = SubmitFragmentClickListener.this;
                ReworkSet reworkSet = outer.reworkSet;
                map.put(key, reworkSet.reID);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.taskNo);
                // The third parameter is the same on every submit, unlike the others, which come
                // from the set or the field.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
                ViewHelper.putTrimmedText(outer.editText, map, key2);
            }

            @Override
            public final void onResult(Object obj) {
                BaseResult baseResult = (BaseResult) obj;
                SubmitFragmentClickListener outer = SubmitFragmentClickListener.this;
                // The server's message is shown before the success check, so every outcome is
                // reported.
                outer.fragment.showMessage(baseResult.result.message);
                if (baseResult.result.isSuccess()) {
                    outer.dialog.dismissDialog();
                    // The list is reloaded through the fragment's loader rather than by changing
                    // the row here.
                    outer.fragment.loader.refresh();
                }
            }
        });
    }
}
