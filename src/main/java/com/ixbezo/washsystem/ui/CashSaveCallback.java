/*
 * Sends one cash entry to the server and handles the reply: fillParams copies the entry's date,
 * jiedai, expense, item ID and summary into the request map, and onResult shows the server's
 * message. Only when the reply reports success does it close the edit dialog and click the page's
 * search button, so the list is reloaded with the saved entry.
 */
package com.ixbezo.washsystem.ui;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.crypto.CipherUtil;

public final class CashSaveCallback implements BaseLoadingEnjectActivity.ObjectCallback {
  public final CashListPage page;
  public final DialogBuilder dialog;
  public final CashItem cashItem;

  public CashSaveCallback(CashListPage page, DialogBuilder dialog, CashItem cashItem) {
    this.page = page;
    this.dialog = dialog;
    this.cashItem = cashItem;
  }

  @Override
  public final void fillParams(HashMap params) {
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), cashItem.cashDate);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), cashItem.jiedai);
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), cashItem.expense);
    // When the entry has no ClassItem, an empty string is sent in place of the ID, so the request
    // still carries this key.
    String itemKey = CipherUtil.decodeXorUtf8(new byte[]{});
    ClassItem classItem = cashItem.item;
    params.put(itemKey, classItem == null ? "" : Integer.valueOf(classItem.ID));
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), cashItem.cashSummary);
  }

  @Override
  public final void onResult(Object data) {
    BaseResult result = (BaseResult) data;
    String message = result.result.message;
    page.showMessage(message);
    boolean isSuccess = result.result.isSuccess();
    if (isSuccess) {
      dialog.dismissDialog();
      page.searchButton.performClick();
    }
  }
}
