package com.ixbezo.washsystem.ui.fragment.cost;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.ui.CostReportDetail;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQuery.CostReportQueryItemOwner;

public final class CostReportDetailClickListener implements View.OnClickListener {
    public final CostReportQueryItemOwner owner;
    public final CostReportEntity report;

    public CostReportDetailClickListener(CostReportQueryItemOwner owner, CostReportEntity report) {
        this.owner = owner;
        this.report = report;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(CostReportQueryItemOwner.getContext(this.owner), CostReportDetail.class);
        CostReportQueryItemOwner owner = this.owner;
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), this.report);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseActivityFragment fragment = owner.outer;
        intent.putExtra(key, false);
        Activity activity = (Activity)CostReportQueryItemOwner.getActivity(owner);
        fragment.startActivityForResultWithExtras(4399, intent);
    }
}
