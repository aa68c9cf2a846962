/*
 * Handles a date chosen in a picker for a borrow record. It formats the date as year-month-day,
 * shows it in the row's value view and stores it on the BorrowItem, falling back to the current
 * date-time when the chosen value lies in the future.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DateUtils;
import app.util3.DateUtils2;
import app.date.DateFormatType;
import picker.DatePickListener;

 public final class BorrowDateListener implements DatePickListener {
     public final BorrowListPage page;
     public final BrickLinearLayout.TitleValueViews views;
     public final BorrowItem item;
     public BorrowDateListener(BorrowListPage page, BrickLinearLayout.TitleValueViews views, BorrowItem item) {
         this.page = page;
         this.views = views;
         this.item = item;
     }
 
     @Override
     public void onDatePicked(long date) {
         String value = DateUtils.formatDate(date, DateFormatType.YEAR_MONTH_DAY);
         views.value.setText(value);
         // The item takes the picked value first, and the future-date check below may overwrite
         // it.
         item.addTime = value;
         if(DateUtils2.isFutureDateTime(value)) {
             // Only item.addTime is reset here; the text in views.value still holds the picked
             // date.
             page.showMessage(page.getResources().getString(R.string.time_can_not_greater_than_now));
             item.addTime = DateUtils2.nowDateTimeString();
         }
     }
 }
