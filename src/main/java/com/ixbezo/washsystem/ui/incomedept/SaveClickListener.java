/*
 * On save, first rejects an income date that lies in the future, then checks the client, date and
 * amount views for an empty entry. On the first failure it shows a message and stops. Only when
 * both checks pass does it ask the page to send the request, with SaveRequestCallback supplying
 * the parameters and handling the reply.
 */
package com.ixbezo.washsystem.ui.incomedept;

import app.util2.StringUtils;

import app.util3.DateUtils2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SaveClickListener implements View.OnClickListener {
    public final IncomeDeptInputPage page;
    public final BrickLinearLayout.TitleValueViews incomeDateRow;
    public final BrickLinearLayout.TitleValueViews clientRow;
    public final BrickLinearLayout.RowViews amountRow;
    public final IncomeDeptEntity entity;

    public SaveClickListener(IncomeDeptInputPage page, BrickLinearLayout.TitleValueViews incomeDateRow, BrickLinearLayout.TitleValueViews clientRow, BrickLinearLayout.RowViews amountRow, IncomeDeptEntity entity) {
        this.page = page;
        this.incomeDateRow = incomeDateRow;
        this.clientRow = clientRow;
        this.amountRow = amountRow;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        BrickLinearLayout.TitleValueViews row = incomeDateRow;
        // Validates the date text shown in the row, not entity.incomeDate.
        boolean isFuture = DateUtils2.isFutureDateTime(row.value.getText().toString());
        IncomeDeptInputPage page = this.page;
        if (isFuture) {
            page.showMessage(page.getResources().getString(R.string.txt_query_datetoolate));
            return;
        }
        // A non-empty result is shown to the user as the error; an empty result lets the save go
        // ahead.
        String vLog = StringUtils.firstEmptyViewHint(new TextView[]{clientRow.value, row.value, amountRow.input});
        if (!TextUtils.isEmpty(vLog)) {
            page.showMessage(vLog);
        } else {
            page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SaveRequestCallback(this));
        }
    }
}
