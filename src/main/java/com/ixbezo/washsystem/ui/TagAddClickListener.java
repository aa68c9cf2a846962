/*
 * Handles the confirm button of an add-tag dialog opened from the brand tag picker. A non-empty
 * trimmed name is posted to the server, which returns a StringIdTag. On success, the add dialog
 * closes, a cached entry is removed, every existing tag is deselected and the new tag is inserted
 * first as the only selected one. Finally the list adapter is notified to redraw.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

public final class TagAddClickListener implements View.OnClickListener {
    public final DriverSingleInputPage page;
    public final BrickLinearLayout.RowViews rowViews;
    public final DialogBuilder dialog;
    public final ArrayList tags;
    public final SelectableItemAdapter adapter;

    public TagAddClickListener(DriverSingleInputPage page, BrickLinearLayout.RowViews rowViews, DialogBuilder dialog,
            ArrayList tags, SelectableItemAdapter adapter) {
        this.page = page;
        this.rowViews = rowViews;
        this.dialog = dialog;
        this.tags = tags;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Trimmed text is used, so whitespace-only input shows a message and sends nothing.
        String name = ActionHandler.getTrimmedText(rowViews.input);
        boolean empty = TextUtils.isEmpty(name);
        DriverSingleInputPage page = this.page;
        if (empty) {
            page.showMessage(2131952022);
            return;
        }
        page.loadObjectData(true, new TypeToken<BaseObjectDataResult<StringIdTag>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap map) {
                // The typed name is the only parameter sent.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), name);
            }

            @Override
            public final void onResult(Object o) {
                StringIdTag tag = (StringIdTag) o;
                TagAddClickListener listener = TagAddClickListener.this;
                listener.dialog.dismissDialog();
                // Removes a cached entry by its decoded key before the list is changed.
                RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                ArrayList tags = listener.tags;
                // An empty list gets a plain add. Otherwise every existing tag is deselected
                // before the new one goes to index 0, so the new tag ends up as the only selected
                // entry.
                if (StringUtils.isListEmpty(tags)) {
                    tags.add(tag);
                } else {
                    for (StringIdTag item : (ArrayList<StringIdTag>) tags) {
                        item.setSelected(false);
                    }
                    tags.add(0, tag);
                }
                tag.setSelected(true);
                listener.adapter.notifyDataSetChanged();
            }
        });
    }
}
