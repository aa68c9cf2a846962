/*
 * Handles the response of a client-list request by filling a StringIdTagPicker. A successful
 * result turns each ClientModel into a StringIdTag and marks it selected when its id appears in
 * the picker's sIds. If the picker's autoSyncIdAndName flag is on, each tag's name is also synced
 * to its id. The tags are then appended to the picker's sizes list and the adapter is refreshed. A
 * failed request or an unsuccessful result only shows a message, and a request failure also
 * reports loadMoreFail to the adapter.
 */
package com.ixbezo.washsystem.ui.base.picker;

import app.util2.StringUtils;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StringIdTag;

import callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the client list into a StringIdTagPicker, preselecting the clients listed in sIds.
 */
public final class StringIdTagPickerClientCallback extends ResponseCallback
{
    public final StringIdTagPicker picker;

    public StringIdTagPickerClientCallback(StringIdTagPicker picker, Type type)
    {
        super(type);
        this.picker = picker;
    }

    @Override
    public final void onFailure(Exception exception)
    {
        picker.showMessage(exception.getMessage());
        picker.adapter.loadMoreFail();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        AllClientEntity allcliententity = (AllClientEntity)obj;
        // An unsuccessful result skips the list work entirely and only shows the result's message.
        if(allcliententity.result.isSuccess())
        {
            AllClientEntity.AllClientData allclientdata = allcliententity.data;
            ArrayList arraylist = new ArrayList();
            // Null data or an empty client list leaves arraylist empty, so the adapter is still
            // notified but no items are added.
            if(allclientdata != null)
            {
                List list = allclientdata.clientList;
                if(!StringUtils.isListEmpty(list)) {
                    for (ClientModel clientModel : allclientdata.clientList) {
                        arraylist.add(clientModel.toStringIdTag());
                    }
                }
            }
            for(Iterator iterator = arraylist.iterator(); iterator.hasNext();)
            {
                StringIdTag stringidtag = (StringIdTag)iterator.next();
                // With empty sIds, setSelected is never called, so each tag keeps whatever
                // selection toStringIdTag gave it.
                if(!TextUtils.isEmpty(picker.sIds))
                {
                    StringBuilder stringbuilder = new StringBuilder();
                    byte  encBytes[] = new byte[0];
                    String decoded = CipherUtil.decodeXorUtf8(encBytes);
                    StringBuilder sb = stringbuilder.append(decoded).append(picker.sIds);
                    byte  bytesre[] = new byte[]{86};
                    // The searched string s depends only on sIds, not on the current tag, so it
                    // comes out the same on every pass of the loop.
                    String s = androidx.appcompat.graphics.drawable.a_2.g(bytesre, sb);
                    byte  bytes[] = new byte[0];
                    String startStr = CipherUtil.decodeXorUtf8(bytes);
                    byte  bytes2[] = new byte[0];
                    String endStr = CipherUtil.decodeXorUtf8(bytes2);
                    // A tag is selected only if s contains its idString wrapped in the decoded
                    // start and end markers.
                    stringidtag.setSelected(s.contains((new StringBuilder(startStr)).append(stringidtag.idString).append(endStr).toString()));
                }
                if(picker.autoSyncIdAndName)
                {
                    stringidtag.autoSyncNameToId();
                }
            }

            // addAll appends, so any tags already in sizes stay and a repeated load adds
            // duplicates; the adapter must be notified after the list has changed.
            picker.sizes.addAll(arraylist);
            picker.adapter.notifyDataSetChanged();
        } else
        {
            picker.showMessage(allcliententity.result.message);
        }
    }
}
