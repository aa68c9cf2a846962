/*
 * Submits the employees chosen for a craft list item. A click checks that at least one employee is
 * selected, then asks for confirmation. Only the confirm button builds the request text and sends
 * it through the page with a CraftListSubmitRequest. Cancel closes just the confirmation dialog
 * through ConfirmDismissListener, leaving the selection dialog open.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import dialog.ConfirmDialog;

import java.util.ArrayList;

 public final class EmployeeSubmitClickListener implements View.OnClickListener {
     public final CraftListQuery page;
     public final ArrayList<SearchEmployeeEntity> selectedItems;
     public final DialogBuilder dialog;
     public final TodoCraftListItem item;
 
     public EmployeeSubmitClickListener(DialogBuilder dialog, TodoCraftListItem item, CraftListQuery page, ArrayList<SearchEmployeeEntity> selectedItems) {
         this.page = page;
         this.selectedItems = selectedItems;
         this.dialog = dialog;
         this.item = item;
     }
 
     @Override
     public void onClick(View v) {
         // With nothing selected a prompt is shown and no confirmation opens.
         final ArrayList<SearchEmployeeEntity> selectedList = StringUtils.filterSelected(this.selectedItems);
         if (StringUtils.isListEmpty(selectedList)) {
             page.showMessage(R.string.select_employee_first);
             return;
         }
 
         int quantity = CraftListQuery.NO_FLAG;
         ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.hostActivity);
 
         builder.setTitle(R.string.warning);
         builder.setMessage(R.string.tip_submit_craft);
         // Back presses and touches outside are ignored, so the confirmation can only be closed
         // through its two buttons.
         builder.cancelable = false;
         builder.canceledOnTouchOutside = false;
         builder.setPositiveText(R.string.submit);
         builder.setNegativeText(R.string.cancel);
         builder.onNegative = new ConfirmDismissListener();
         builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                     @Override
                     public void onClick(@NonNull ConfirmDialog dialog) {
                         // Each employee becomes one segment of guid, name and quantity joined by
                         // a decoded separator, with empty parts skipped by joinNonEmptyWith.
                         // Segments are joined by a second decoded separator, with none after the
                         // last. For example, three employees give three segments and two
                         // separators.
                         StringBuffer sb = new StringBuffer();
                         for (int i = 0; i < selectedList.size(); i++) {
                             SearchEmployeeEntity employeeEntity = selectedList.get(i);
                             String str = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), employeeEntity.employeeGuid, employeeEntity.employeeName,
                                             employeeEntity.quantity);
                             sb.append(str);
                             if (i != selectedList.size() - 1) {
                                 sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                             }
                         }
                         // CraftListSubmitRequest receives this listener, from which it can reach
                         // the page, item and selection dialog, plus the confirmation dialog and
                         // the built text.
                         page.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new CraftListSubmitRequest(EmployeeSubmitClickListener.this, dialog, sb));
                     }
                 };
         builder.show();
     }
 }
