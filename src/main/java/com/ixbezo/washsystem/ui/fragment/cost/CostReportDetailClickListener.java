/*
 * Opens CostReportDetail for one row of CostReportQueryAdapter. A click builds an Intent that
 * carries the row's report and a boolean flag set to false. It then starts that Intent through the
 * adapter's query fragment, so the result returns to that fragment under request code 4399.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.ui.CostReportDetail;

public final class CostReportDetailClickListener implements View.OnClickListener {
    public final CostReportQueryAdapter owner;
    public final CostReportEntity report;

    public CostReportDetailClickListener(CostReportQueryAdapter owner, CostReportEntity report) {
        this.owner = owner;
        this.report = report;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.query.getContext(), CostReportDetail.class);
        CostReportQueryAdapter owner = this.owner;
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), this.report);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseActivityFragment fragment = owner.query;
        // CostReportQueryNewDetailClickListener puts true under this same key, while this listener
        // sends false on every click.
        intent.putExtra(key, false);
        Activity activity = (Activity) owner.query.getActivity();
        fragment.startActivityForResultWithExtras(4399, intent);
    }
}
