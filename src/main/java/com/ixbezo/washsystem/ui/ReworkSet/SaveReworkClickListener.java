/*
 * Validates and saves the value typed into a rework dialog's field. The click first asks
 * StringUtils.firstEmptyViewHint about the field; a non-empty answer is shown as a message and
 * ends the click. Otherwise it sends a request through the fragment with the row's reID and
 * taskNo, a fixed value and the trimmed field text as parameters. The reply's message is shown,
 * and on success the dialog is closed and the list reloaded.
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
import app.error.ViewHelper;
import app.util2.StringUtils;

import java.util.HashMap;

public final class SaveReworkClickListener implements View.OnClickListener {
    public final ReworkSetFragment fragment;
    public final EditText editText;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;

    public SaveReworkClickListener(ReworkSetFragment reworkSetFragment, EditText editText, DialogBuilder dialogBuilder, ReworkSet reworkSet) {
        this.fragment = reworkSetFragment;
        this.editText = editText;
        this.dialog = dialogBuilder;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View view) {
        String strFirstEmptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{this.editText});
        // TextUtils.isEmpty is true for null or an empty string, and either one means the field
        // passed the check.
        boolean empty = TextUtils.isEmpty(strFirstEmptyViewHint);
        ReworkSetFragment fragment = this.fragment;
        if (!empty) {
            fragment.showMessage(strFirstEmptyViewHint);
            return;
        }
        fragment.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap map) {
                String key = CipherUtil.decodeXorUtf8(new byte[]{});
                SaveReworkClickListener listener = SaveReworkClickListener.this;
                ReworkSet reworkSet = listener.reworkSet;
                map.put(key, reworkSet.reID);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.taskNo);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                String textKey = CipherUtil.decodeXorUtf8(new byte[]{});
                // The field's text is added to the parameters under its key after ViewHelper trims
                // it.
                ViewHelper.putTrimmedText(listener.editText, map, textKey);
            }

            @Override
            public final void onResult(Object o) {
                BaseResult baseResultResult = (BaseResult) o;
                SaveReworkClickListener listener = SaveReworkClickListener.this;
                // The reply's message is shown whether or not the request succeeded.
                listener.fragment.showMessage(baseResultResult.result.message);
                if (baseResultResult.result.isSuccess()) {
                    // The dialog closes and the list reloads only on success, so after a failure
                    // the value stays in the field and can be corrected and sent again.
                    listener.dialog.dismissDialog();
                    listener.fragment.loader.refresh();
                }
            }
        });
    }
}
