/*
 * Process-list screen on ManufactureQueryNewTimeControlV1. It supplies the request key and a
 * ProcessListAdapter for the rows, and a row tap opens MockPage for the WorkFlowEntity that was
 * tapped.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ProcessListAdapter;

public class ProcessListFragment extends ManufactureQueryNewTimeControlV1 {
    public static final int defaultIndex = 0;

    @Override
    public final String getRequestKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entity is taken from the adapter's own data list, so setting
                // hasPingji to 0 changes that shared object before the page opens.
                WorkFlowEntity wfe = (WorkFlowEntity) adapter.getData().get(position);
                wfe.hasPingji = 0;

                Intent intent = new Intent(hostActivity, MockPage.class);
                // The data extra joins a decoded joiner, the entity's keyId and two zeros through
                // StringUtils.joinNonEmptyWith; -44 and true go under further decoded keys, where
                // ProcessSendFragment uses -46.
                intent.putExtra(EXTRA_DATA_KEY, StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), wfe.keyId, 0, 0));
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -44);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                startActivityWithExtras(hostActivity, intent);
            }
        };
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new ProcessListAdapter();
    }
}
