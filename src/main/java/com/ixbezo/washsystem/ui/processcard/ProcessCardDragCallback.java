/*
 * Drag-and-swipe callback that hands the draggable adapter to ItemDragAndSwipeCallback and adds no
 * behaviour of its own.
 */
package com.ixbezo.washsystem.ui.processcard;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

public final class ProcessCardDragCallback extends ItemDragAndSwipeCallback {
   public ProcessCardDragCallback(BaseItemDraggableAdapter adapter) {
      super(adapter);
   }
}
