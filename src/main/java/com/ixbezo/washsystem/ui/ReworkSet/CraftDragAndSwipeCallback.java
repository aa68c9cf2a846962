/*
 * Drag-and-swipe callback for a draggable list adapter. It adds nothing of its own and only passes
 * the adapter to ItemDragAndSwipeCallback.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

public class CraftDragAndSwipeCallback extends ItemDragAndSwipeCallback {
    public CraftDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }
}
