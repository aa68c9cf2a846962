/*
 * Opens MockPage for a tapped record in ManualFactureFragment's list. Under
 * BaseActivityFragment.EXTRA_DATA_KEY the intent carries the record's keyId, passed through
 * StringUtils.joinNonEmptyWith with the arguments 0 and 1. It also carries an int extra of -44 and
 * a boolean extra of true, and is started through the fragment's startActivityWithExtras.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.MockPage;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class WorkFlowItemClickListener implements BaseQuickAdapter.OnItemClickListener {


    public final ManualFactureFragment fragment;


    public WorkFlowItemClickListener(ManualFactureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entity comes from the adapter's own data at the tapped position, so it is the row
        // that was shown.
        WorkFlowEntity entity = (WorkFlowEntity) adapter.getData().get(position);
        int mode = ManualFactureFragment.DEFAULT_MODE;
        BaseActivityFragment host = fragment;
        Activity activity = host.hostActivity;
        Intent intent = new Intent(activity, MockPage.class);
        intent.putExtra(BaseActivityFragment.EXTRA_DATA_KEY,
                StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), entity.keyId, 0, 1));
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -44);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        host.startActivityWithExtras(host.hostActivity, intent);
    }
}
