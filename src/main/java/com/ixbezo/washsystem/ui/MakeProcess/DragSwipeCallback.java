/*
 * Drag-and-swipe touch callback for a draggable list adapter; it adds nothing to the library base
 * class behaviour.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

public final class DragSwipeCallback extends ItemDragAndSwipeCallback {
  public DragSwipeCallback(BaseItemDraggableAdapter<?,
      ?> adapter) {
    super(adapter);
  }
}
