/*
 * Click listener tied to a CraftControlAdapterNew and one Tablizable row, keeping both in public
 * final fields for the listener's lifetime.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * 点击时不做任何处理。
 */
public final class CraftControlClick implements View.OnClickListener {
    public final CraftControlAdapterNew adapter;
    public final Tablizable item;

    public CraftControlClick(CraftControlAdapterNew adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
    }
}
