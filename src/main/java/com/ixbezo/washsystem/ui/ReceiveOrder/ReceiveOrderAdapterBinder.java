/*
 * Runnable that, when run, attaches the given SelectableItemAdapter to the given RecyclerView.
 * Both are fixed at construction, so the binding can be posted and carried out later.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.SelectableItemAdapter;

public final class ReceiveOrderAdapterBinder implements Runnable {
   public final RecyclerView recyclerView;
   public final SelectableItemAdapter adapter;

   public ReceiveOrderAdapterBinder(RecyclerView recyclerView, SelectableItemAdapter adapter) {
      this.recyclerView = recyclerView;
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      this.recyclerView.setAdapter(this.adapter);
   }
}
