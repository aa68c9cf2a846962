/*
 * Keeps one SelectableText entry of a shared list in step with a BrickLinearLayout input: each
 * change writes the new text into the entry at the fixed position, and clearing writes an empty
 * string there.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import ui.listener.SelectableText;

public final class BrickInputCallback implements BrickLinearLayout.ValueListener {

    public final ArrayList items;

    public final int position;

    public BrickInputCallback(int position, ArrayList items) {
        this.items = items;
        this.position = position;
    }

    @Override
    public void onChanged(Object t) {
        // The value is cast to String, so a listener that reports any other type fails here with a
        // ClassCastException.
        String text = (String) t;
        ((SelectableText) items.get(position)).text = text;
    }

    @Override
    public void onCleared() {
        ((SelectableText) items.get(position)).text = "";
    }
}
