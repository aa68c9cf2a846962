/*
 * Process-level variant of the V1 query screen. It uses ProcessLevalAdapter and its own request
 * key. Its row tap opens the detail with hasPingji set to 1 and flag 1 where the base class uses
 * 0. The list is also reloaded when a matching IdTagEntity event arrives.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessLevalAdapter;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public class ProcessLevelQueryControl extends ManufactureQueryNewTimeControlV1{
    /**
     * Last value joined into the detail string after keyId and the flag 1.
     */
    public static final int DEFAULT_LEVEL = 0;
    /**
     * Being final, this adapter choice cannot be changed further down; initViews calls it once.
     */
    @Override
    public final BaseQuickAdapter createAdapter(){
        return new ProcessLevalAdapter();
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position){
            // The row comes from the adapter's current data at the tapped position.
            WorkFlowEntity flow = (WorkFlowEntity) adapter.getData().get(position);
            flow.hasPingji = 1;
            String data = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), flow.keyId, 1, DEFAULT_LEVEL);
            Intent intent = new Intent(hostActivity, MockPage.class);
            intent.putExtra(EXTRA_DATA_KEY, data);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -44);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
            startActivityWithExtras(hostActivity, intent);
            }
        };
    }

    /**
     * Replaces the base key, so PagingCallbackV1 requests this screen's data instead.
     */
    @Override
    public final String getRequestKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * super.onEvent runs first; an IdTagEntity whose Id equals the decoded tag then reloads the
     * list, and any other event only reaches the base class.
     */
    @Override
    public final void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof IdTagEntity) {
            IdTagEntity eventTag = (IdTagEntity) event;
            if (TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}), eventTag.Id)) {
                pagingHelper.refresh();
            }
        }
    }

}
