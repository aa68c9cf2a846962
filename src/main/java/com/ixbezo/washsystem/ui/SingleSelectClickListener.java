/*
 * Confirms a single choice from a StringIdTag list. On click it closes the dialog, then writes the
 * name of the first selected item into the TextView, or empties the text when nothing is selected.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.StringIdTag;

import app.util2.StringUtils;

import java.util.ArrayList;

 public final class SingleSelectClickListener implements View.OnClickListener {
     public final DialogBuilder dialog;
     public final ArrayList<StringIdTag> selectedItems;
     public final TextView textView;
 
     public SingleSelectClickListener(TextView textView, DialogBuilder dialog, ArrayList<StringIdTag> selectedItems) {
         this.dialog = dialog;
         this.selectedItems = selectedItems;
         this.textView = textView;
     }
 
     @Override
     public void onClick(View v) {
         dialog.dismissDialog();
         ArrayList<StringIdTag> list = StringUtils.filterSelected(selectedItems);
         // If several items are marked, only the first in list order is shown; the rest are
         // ignored.
         if (StringUtils.isListEmpty(list)) {
             textView.setText("");
         }
         else {
             textView.setText(list.get(0).name);
         }
     }
 }
