/*
 * Validates the cash edit dialog before saving. It stops at the first empty input, or at a cash
 * date in the future, and shows a message. Otherwise it starts a loading request whose parameters
 * and reply are handled by a CashSaveCallback that shares the same page, dialog and entry.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DateUtils2;

public final class CashSaveClickListener implements View.OnClickListener {
  public final CashListPage page;
  public final TextView dateView;
  public final TextView amountView;
  public final EditText remarkInput;
  public final CashItem cashItem;
  public final DialogBuilder dialog;

  public CashSaveClickListener(CashListPage page, TextView dateView, TextView amountView,
                               EditText remarkInput, CashItem cashItem, DialogBuilder dialog) {
    this.page = page;
    this.dateView = dateView;
    this.amountView = amountView;
    this.remarkInput = remarkInput;
    this.cashItem = cashItem;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // Hint for the first unfilled input, empty when all are filled
    String emptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{dateView, amountView, remarkInput});
    // Inputs are checked before the date, so an empty date view is reported by its hint before
    // isFutureDateTime reads the entry's date.
    if (!TextUtils.isEmpty(emptyViewHint)) {
      page.showMessage(emptyViewHint);
      return;
    }
    // The date is read from the entry, not from dateView's text, so the entry must already hold
    // the chosen date when the button is clicked.
    if (DateUtils2.isFutureDateTime(this.cashItem.cashDate)) {
      page.showMessage(page.getResources().getString(R.string.cash_date_future_invalid));
      return;
    }
    // The dialog stays open here; CashSaveCallback closes it only after a successful reply.
    page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new CashSaveCallback(page, dialog, cashItem));
  }
}
