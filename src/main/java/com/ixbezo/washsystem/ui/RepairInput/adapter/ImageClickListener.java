/*
 * Forwards a tap on a repair row's image to the adapter's Callback along with that row's item. The
 * callback is read from the adapter at click time, so one set after binding still gets taps; while
 * it is null, a tap does nothing.
 */
package com.ixbezo.washsystem.ui.RepairInput.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixbezo.washsystem.entity.ChangeColorInputItem;

import java.util.ArrayList;

public final class ImageClickListener implements View.OnClickListener {
    public final RepairInputAdapter adapter;
    public final ChangeColorInputItem item;

    public ImageClickListener(RepairInputAdapter adapter,
                              ChangeColorInputItem item,
                              ArrayList arrayList, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object listener = adapter.listener;
        if (listener != null) {
            ((RepairInputAdapter.Callback) listener).onImageClick(item);
        }
    }
}
