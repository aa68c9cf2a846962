/*
 * Deferred setup for a searchable list. When run, it installs the adapter on the RecyclerView and
 * then ties the adapter's search to the given EditText, in that order.
 */
package com.ixbezo.washsystem.ui;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

 public final class SearchAttachRunnable implements Runnable {
     public final RecyclerView recyclerView;
     public final SelectableItemAdapter adapter;
     public final EditText searchInput;
 
     public SearchAttachRunnable(RecyclerView recyclerView, SelectableItemAdapter adapter, EditText searchInput) {
         this.recyclerView = recyclerView;
         this.adapter = adapter;
         this.searchInput = searchInput;
     }
 
     @Override
     public void run() {
         this.recyclerView.setAdapter(this.adapter);
         this.adapter.attachSearch(this.searchInput);
     }
 }
