/*
 * Checks the quantities assigned to each employee for one craft list item and asks for
 * confirmation before sending them. The click handler tests three rules in order and stops with a
 * message at the first one that fails: the employee list is not empty, the item's total is not
 * zero, and the employee quantities add up to exactly that total. Only then does a non-cancelable
 * confirm dialog appear. Its positive button joins all employees into one string and sends it
 * through the page's requestObject with a CraftListSubmitCallback.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.util2.StringUtils;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import dialog.ConfirmDialog;

import java.util.ArrayList;

public final class CraftListSubmitListener implements View.OnClickListener {
   public final CraftListQuery page;
   public final ArrayList employees;
   public final TodoCraftListItem item;
   public final com.quatatia.view.DialogBuilder loadingDialog;
   public final com.quatatia.view.DialogBuilder resultDialog;

   public CraftListSubmitListener(CraftListQuery page, ArrayList employees, TodoCraftListItem item, com.quatatia.view.DialogBuilder loadingDialog, com.quatatia.view.DialogBuilder resultDialog) {
      this.page = page;
      this.employees = employees;
      this.item = item;
      this.loadingDialog = loadingDialog;
      this.resultDialog = resultDialog;
   }

   @Override
   public final void onClick(View v) {
      ArrayList employees = this.employees;
      boolean listEmpty = StringUtils.isListEmpty(employees);
      CraftListQuery page = this.page;
      if (listEmpty) {
         page.showMessage(R.string.please_add_employees_first);
         return;
      }
      TodoCraftListItem item = this.item;
      // Zero is checked before summing, so a total of 0 is rejected even when every employee
      // quantity is also 0.
      if (item.totalQuantity == 0) {
         page.showMessage(R.string.begin_craft_cannot_be_zero);
         return;
      }
      int totalCount = 0;
      for (int i = 0; i < employees.size(); i++) {
         totalCount += ((SearchEmployeeEntity) employees.get(i)).quantity;
      }
      // Example: quantities 3, 5 and 2 sum to 10 and pass only when totalQuantity is 10;
      // quantities 3, 5 and 1 give 9 and show the mismatch message.
      if (totalCount != item.totalQuantity) {
         page.showMessage(R.string.input_should_be_total_with_current_craft);
         return;
      }
      Activity activity = page.hostActivity;
      ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity);
      builder.setTitle(2131952707);
      builder.setMessage(2131952083);
      // Neither the back key nor a tap outside closes the dialog, so it ends only through one of
      // its two buttons.
      builder.cancelable = false;
      builder.canceledOnTouchOutside = false;
      builder.setPositiveText(2131953183);
      builder.setNegativeText(2131951879);
      builder.onNegative = new CraftListDismissListener();
      builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
         @Override
         public final void onClick(@NonNull ConfirmDialog dialog) {
            // one formatted entry per employee, joined by a separator
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            CraftListSubmitListener listener;
            while (true) {
               listener = CraftListSubmitListener.this;
               ArrayList employees = listener.employees;
               if (i >= employees.size()) {
                  break;
               }
               SearchEmployeeEntity entity = (SearchEmployeeEntity) employees.get(i);
               buffer.append(StringUtils.format(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), entity.employeeGuid, entity.employeeName,
                       Integer.valueOf(entity.quantity)));
               // The separator goes only between entries. Three employees give entry, separator,
               // entry, separator, entry, with nothing after the last one.
               if (i != employees.size() - 1) {
                  buffer.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
               }
               i++;
            }
            String requestName = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
            CraftListSubmitCallback callback = new CraftListSubmitCallback(CraftListSubmitListener.this, dialog, buffer);
            listener.page.requestObject(true, requestName, callback);
         }
      };
      builder.show();
   }
}
