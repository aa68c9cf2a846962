package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.ui.home.OnResultCallback;

/**
 * Click listener for a function sub-list entry. It reports the entry's ID and FunctionName to the
 * adapter's host context, but only when that host implements OnResultCallback.
 */
public final class FunctionItemClickListener implements View.OnClickListener {
    public final NewBossFunctionLinearAdapter adapter;
    public final FunctionSubListItemDesc item;

    public FunctionItemClickListener(NewBossFunctionLinearAdapter adapter, FunctionSubListItemDesc item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        NewBossFunctionLinearAdapter adapter = this.adapter;
        // The host context is read through NewBossFunctionLinearAdapter's static accessor. If it
        // is not an OnResultCallback, the click does nothing.
        if (NewBossFunctionLinearAdapter.getHostContext(adapter) instanceof OnResultCallback) {
            OnResultCallback callback = (OnResultCallback) NewBossFunctionLinearAdapter.getHostContext(adapter);
            FunctionSubListItemDesc item = this.item;
            // Only the ID and the name are passed on, not the entry object itself.
            callback.onResult(item.ID, item.FunctionName);
        }
    }
}
