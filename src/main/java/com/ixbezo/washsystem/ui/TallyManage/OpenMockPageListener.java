/*
 * Click listener for the tally screen's title-bar input. It builds an intent for MockPage carrying
 * one integer extra and starts it through the owning fragment's startActivityWithExtras helper,
 * using the host activity.
 */
package com.ixbezo.washsystem.ui.TallyManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.MockPage;

public final class OpenMockPageListener implements View.OnClickListener {
    public final TallyManageFragment owner;

    public OpenMockPageListener(TallyManageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int defaultValue = TallyManageFragment.DEFAULT_VALUE;
        TallyManageFragment owner = this.owner;
        Activity hostActivity = owner.hostActivity;
        Intent intent = new Intent(hostActivity, MockPage.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -133);
        owner.startActivityWithExtras(owner.getHostActivity(), intent);
    }
}
