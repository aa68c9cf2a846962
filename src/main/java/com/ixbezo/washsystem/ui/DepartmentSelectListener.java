/*
 * Confirms the department choice on a RegisterPage. The first selected DepartmentModel in the
 * page's list becomes the page's model and its craft name fills the text view, then the dialog
 * closes.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DepartmentModel;

import app.util2.StringUtils;

import java.util.ArrayList;

 public final class DepartmentSelectListener implements View.OnClickListener {
     public final RegisterPage page;
     public final TextView textView;
     public final DialogBuilder dialog;
 
     public DepartmentSelectListener(RegisterPage page, TextView textView, DialogBuilder dialog) {
         this.page = page;
         this.textView = textView;
         this.dialog = dialog;
     }
 
     @Override
     public void onClick(View v) {
         ArrayList<DepartmentModel> list = StringUtils.filterSelected(page.list);
         // With no selection the model becomes null and the text is emptied, so an earlier choice
         // is cleared rather than kept.
         page.model = list.size() == 0 ? null : list.get(0);
         textView.setText(page.model == null ? "" : page.model.craftName);
         dialog.dismissDialog();
     }
 }
