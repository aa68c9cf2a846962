/*
 * Drag-and-swipe callback for a draggable quick adapter that adds no behaviour to the library base
 * class.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

public final class CraftDragCallback extends ItemDragAndSwipeCallback {
  public CraftDragCallback(BaseItemDraggableAdapter adapter) {
    super(adapter);
  }
}
