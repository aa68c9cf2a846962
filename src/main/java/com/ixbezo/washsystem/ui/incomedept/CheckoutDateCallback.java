/*
 * When the period picker returns a time, formats it as year and month (no day), puts that text in
 * the row's value view and stores the same string in entity.checkoutDate. The text shown and the
 * value sent therefore always match after a pick.
 */
package com.ixbezo.washsystem.ui.incomedept;

import app.util3.DateUtils;

import app.date.DateFormatType;

import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import picker.DatePickListener;

public final class CheckoutDateCallback implements DatePickListener {
    public final BrickLinearLayout.TitleValueViews row;
    public final IncomeDeptEntity entity;

    public CheckoutDateCallback(BrickLinearLayout.TitleValueViews row, IncomeDeptEntity entity) {
        this.row = row;
        this.entity = entity;
    }

    @Override
    public final void onDatePicked(long time) {
        String datePicked = DateUtils.formatDate(time, DateFormatType.YEAR_MONTH);
        row.value.setText(datePicked);
        entity.checkoutDate = datePicked;
    }
}
