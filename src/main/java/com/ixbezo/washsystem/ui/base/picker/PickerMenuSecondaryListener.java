/*
 * Delete action for one StringIdTag: sends a secure request to the picker's deleteMethod with the
 * item's idString under paramNameForId, bound to the picker's lifecycle, and removes the item from
 * the picker's list only after the server reports success.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.view.View;

import app.request.HttpRequest;
import callback.ResultCallback;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/** "Delete" of the picker's long-press menu: calls the delete method on the item and drops it from the list. */
public final class PickerMenuSecondaryListener implements View.OnClickListener {
    public final StringIdTagPicker picker;
    public final StringIdTag item;

    public PickerMenuSecondaryListener(StringIdTagPicker picker, StringIdTag item) {
        this.picker = picker;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        final StringIdTagPicker p = picker;
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(p.deleteMethod);
        request.bindLifecycle(p);
        request.putParam(item.idString, p.paramNameForId);
        // The response type must parse as BaseObjectDataResult, since onResult casts to it.
        request.responseType = new StringIdTagResultType().getType();
        request.callback = new ResultCallback() {
            @Override
            public void onError(Exception exception) {
                p.showMessage(exception.getMessage());
            }

            @Override
            public void onResult(Object obj) {
                BaseObjectDataResult result = (BaseObjectDataResult) obj;
                // On a failure reported by the server the item stays in the list and the server's
                // message is shown.
                if (!result.result.isSuccess()) {
                    p.showMessage(result.result.message);
                    return;
                }
                p.sizes.remove(item);
                // The whole list is redrawn after the removal.
                p.adapter.notifyDataSetChanged();
            }
        };
        request.execute();
    }
}
