/*
 * Keeps one ClearSubmitEntity's selected flag as the source of truth for its checkbox row.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.ClearSubmitEntity;

/**
 * onClick 时取反 entity.selected，并同步到 checkBox。
 */
public final class ClearSubmitCheckClick implements View.OnClickListener {
    public final ClearSubmitEntity entity;
    public final UnClickCheckBox checkBox;

    public ClearSubmitCheckClick(ClearSubmitEntity entity, UnClickCheckBox checkBox) {
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        entity.setSelected(!entity.isSelected());
        // Re-reads the flag after the write, so the box always matches what the entity stored.
        checkBox.setChecked(entity.isSelected());
    }
}
