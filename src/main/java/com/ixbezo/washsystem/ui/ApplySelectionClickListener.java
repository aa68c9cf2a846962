/*
 * Replaces a RawUsageAdapter's rows with only the selected entries of a candidate list, then
 * closes the dialog. This happens on click, and only when the listener was built enabled.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

 public final class ApplySelectionClickListener implements View.OnClickListener {
     public final boolean enabled;
     public final RawUsageAdapter adapter;
     public final ArrayList selectedItems;
     public final DialogBuilder dialog;
 
     public ApplySelectionClickListener(boolean enabled, RawUsageAdapter adapter, ArrayList selectedItems, DialogBuilder dialog) {
         this.enabled = enabled;
         this.adapter = adapter;
         this.selectedItems = selectedItems;
         this.dialog = dialog;
     }
 
     @Override
     public void onClick(View v) {
         // When built disabled, a click does nothing: the adapter keeps its rows and the dialog
         // stays open.
         if (enabled) {
             List data = adapter.getData();
             // The list returned by getData is cleared and refilled rather than swapped for a new
             // list, then handed back through setNewData before the redraw.
             data.clear();
             data.addAll(StringUtils.filterSelected(selectedItems));
             adapter.setNewData(data);
             adapter.notifyDataSetChanged();
             dialog.dismissDialog();
         }
     }
 }
