/*
 * Clears the employee chosen on a DefectivePage when clicked: the page's selected employee becomes
 * null, its picker text is emptied and the dialog is dismissed.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

 public final class ClearSelectionClickListener implements View.OnClickListener {
     public final DefectivePage page;
     public final DialogBuilder dialog;
 
     public ClearSelectionClickListener(DefectivePage page, DialogBuilder dialog) {
         this.page = page;
         this.dialog = dialog;
     }
 
     @Override
     public void onClick(View v) {
         page.selectedEmployee = null;
         page.pickerText.setText("");
         dialog.dismissDialog();
     }
 }
