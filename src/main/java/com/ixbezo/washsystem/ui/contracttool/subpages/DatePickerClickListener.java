/*
 * Opens a date picker when a date text view is tapped. The view's trimmed text is parsed as a
 * year-month-day date to seed the picker, and a CallbackBinder around the same view is passed in.
 * The dialog is shown through the host page's fragment manager.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.dialog.ActionHandler;

import ui.spinner.CallbackBinder;

import app.util3.DateUtils;

import app.crypto.CipherUtil;
import app.date.DateFormatType;

import android.view.View;
import android.widget.TextView;

public final class DatePickerClickListener implements View.OnClickListener{

    public final SalaryEmpCallback host;

    public DatePickerClickListener(SalaryEmpCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        TextView v = (TextView) view;
        DateUtils.bindDatePicker(DateUtils.parseDate(ActionHandler.getTrimmedLabel(v), DateFormatType.YEAR_MONTH_DAY), v, new CallbackBinder(view)).show(host.page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
