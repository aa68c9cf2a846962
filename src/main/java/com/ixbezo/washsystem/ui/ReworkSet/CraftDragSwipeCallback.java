/*
 * Drag-and-swipe callback for a draggable adapter; it adds nothing to the library base class
 * behaviour.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

public final class CraftDragSwipeCallback extends ItemDragAndSwipeCallback {
    public CraftDragSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }
}
