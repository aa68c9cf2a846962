package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class RetryClickListener implements View.OnClickListener {
    public final ButtonClickListener host;
    public final String key;
    public final FormItem item;
    public final DialogBuilder listener;

    public RetryClickListener(ButtonClickListener host, int seqTv, String key, FormItem item, DialogBuilder listener) {
        this.host = host;
        this.key = key;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        ButtonClickListener.handleClick(host, false, key, item, listener);
    }
}
