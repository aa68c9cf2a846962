/*
 * Handles a click that sends the text typed into a dialog row as a tag, then puts the returned
 * StringIdTag at the top of a shared tag list. Blank input logs a warning and shows a message
 * instead of sending. On a result, the loading dialog is dismissed and a cached key is removed
 * through RequestHelper. The existing tags are then deselected and the new one is inserted first
 * and selected. Finally the tag adapter is refreshed.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.qr.demo.BaseBTPPage;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.ActionHandler;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class TagClickListener implements View.OnClickListener {
    public final BrickLinearLayout.RowViews brickHolder;
    public final MultiTypeItemAdapter2 tagAdapter;
    /**
     * A raw list shared with the caller; the result callback treats its elements as StringIdTag
     * and changes it in place.
     */
    public final ArrayList tags;
    public final DialogBuilder loadingDialog;
    public final BaseBTPPage page;

    public TagClickListener(BaseBTPPage page, BrickLinearLayout.RowViews holder, DialogBuilder loadingDialog, ArrayList tags, MultiTypeItemAdapter2 tagAdapter) {
        this.page = page;
        this.brickHolder = holder;
        this.loadingDialog = loadingDialog;
        this.tags = tags;
        this.tagAdapter = tagAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The trimmed text is read at click time and captured as final for fillParams.
        final String text = ActionHandler.getTrimmedText(brickHolder.input);
        if (TextUtils.isEmpty(text)) {
            Log.w(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            page.showMessage(2131952022);
        } else {
            String method = CipherUtil.decodeXorUtf8(new byte[]{});
            page.loadObjectData(true, new StringIdTagTypeToken().getType(), method, new BaseLoadingEnjectActivity.ObjectCallback() {
                @Override
                public void onResult(Object obj) {
                    StringIdTag tag = (StringIdTag) obj;
                    loadingDialog.dismissDialog();
                    Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + (tag == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : tag.name));
                    // The cached key is removed before the list changes.
                    RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // An empty list simply gets the tag. Otherwise existing tags are deselected
                    // first and the new one goes to the front, so [x*, y] becomes [new*, x, y].
                    if (StringUtils.isListEmpty(tags)) {
                        tags.add(tag);
                    } else {
                        for (StringIdTag item : (ArrayList<StringIdTag>) tags) {
                            item.setSelected(false);
                        }
                        tags.add(0, tag);
                    }
                    tag.setSelected(true);
                    tagAdapter.notifyDataSetChanged();
                }

                @Override
                public void fillParams(HashMap params) {
                    // The typed text is the only parameter sent.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
                    Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + text);
                }
            });
        }
    }
}
