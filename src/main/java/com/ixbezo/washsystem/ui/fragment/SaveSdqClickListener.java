/*
 * Save handler for a SuperSdqEntity edit dialog in SearchSdqQuery. A click first checks the given
 * text view with StringUtils.firstEmptyViewHint; if that returns a non-empty hint, the hint is
 * shown and nothing is sent. Otherwise it sends a request whose parameters are read from the
 * entity, including the flag fields that the Ac, Steam and group listeners update. The server
 * message is always shown, and on success the dialog is dismissed and the fragment's search button
 * is clicked to reload results.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.HashMap;

public final class SaveSdqClickListener implements View.OnClickListener {
    public final SearchSdqQuery fragment;
    public final TextView textView;
    public final DialogBuilder dialog;
    public final SuperSdqEntity entity;

    public SaveSdqClickListener(SearchSdqQuery searchSdqQuery, TextView textView, DialogBuilder dialogBuilder, SuperSdqEntity superSdqEntity) {
        this.fragment = searchSdqQuery;
        this.textView = textView;
        this.dialog = dialogBuilder;
        this.entity = superSdqEntity;
    }

    @Override
    public final void onClick(View view) {
        // The single view is wrapped in an array because the helper takes several; an empty result
        // lets the save go ahead.
        String firstEmptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{this.textView});
        if (!TextUtils.isEmpty(firstEmptyViewHint)) {
            this.fragment.showMessage(firstEmptyViewHint);
        } else {
            this.fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[0]), new BaseDataFragment.ObjectCallback() {
                @Override
                public final void fillParams(HashMap hashMap) {
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.InputDay);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.groupFlag);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Water_0);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Water_0F);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Water_1);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Water_1F);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Water_2);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Water_2F);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Steam_0);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Steam_0F);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Ac_0);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Ac_0F);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Ac_1);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Ac_1F);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Ac_2);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[0]), SaveSdqClickListener.this.entity.Ac_2F);
                }

                @Override
                public final void onSuccess(Object obj) {
                    BaseResult baseResult = (BaseResult) obj;
                    SaveSdqClickListener.this.fragment.showMessage(baseResult.result.message);
                    if (baseResult.result.isSuccess()) {
                        SaveSdqClickListener.this.dialog.dismissDialog();
                        SaveSdqClickListener.this.fragment.searchButton.performClick();
                    }
                }
            });
        }
    }
}
