/*
 * Requests the employees for a craft item's process and passes the returned list, together with
 * the item, to CraftListQuery.showEmployeePicker. Errors are shown as a page message.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.CipherUtil;
import app.base.BaseDataFragment;

public final class CraftListQueryCallback implements BaseDataFragment.ListCallback<SearchEmployeeEntity> {
  public final CraftListQuery listPage;
  public final TodoCraftListItem item;

  public CraftListQueryCallback(CraftListQuery employeeListPage, TodoCraftListItem craftItem) {
    this.listPage = employeeListPage;
    this.item = craftItem;
  }

  @Override
  public final void fillParams(HashMap params) {
    // The only request parameter is the item's processId.
    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.item.processId);
  }

  @Override
  public final void onSuccess(List<SearchEmployeeEntity> list) {
    // The list is passed on unchanged, whether it is null, empty or full.
    CraftListQuery.showEmployeePicker(listPage, item, list);
  }

  @Override
  public final void onError(Exception e) {
    listPage.showMessage(e);
  }

  @Override
  public final void onComplete() {
    ArrayList<SearchEmployeeEntity> employeeEntities = new ArrayList<>();
    CraftListQuery.showEmployeePicker(listPage, item, employeeEntities);
  }
}
