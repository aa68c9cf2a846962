package com.ixbezo.washsystem.ui.fragment.cost;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.ui.CostReportDetail;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQueryNew.CostReportQueryNewItemOwner;

public final class CostReportQueryNewDetailClickListener implements View.OnClickListener {
    public final CostReportQueryNewItemOwner owner;
    public final CostReportEntity report;

    public CostReportQueryNewDetailClickListener(CostReportQueryNewItemOwner owner, CostReportEntity report) {
        this.owner = owner;
        this.report = report;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(CostReportQueryNewItemOwner.getContext(this.owner), CostReportDetail.class);
        CostReportQueryNewItemOwner owner = this.owner;
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), this.report);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseActivityFragment fragment = owner.outer;
        intent.putExtra(key, true);
        Activity activity = (Activity)CostReportQueryNewItemOwner.getActivity(owner);
        fragment.startActivityForResultWithExtras(4399, intent);
    }
}
