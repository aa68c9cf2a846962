/*
 * Keeps entity.memo in step with the remark input: each change stores the new text, and clearing
 * stores an empty string rather than null.
 */
package com.ixbezo.washsystem.ui.incomedept;

import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class MemoCallback implements BrickLinearLayout.ValueListener {
    public final IncomeDeptEntity entity;

    public MemoCallback(IncomeDeptEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onChanged(Object value) {
        String memo = (String) value;
        entity.memo = memo;
    }

    @Override
    public final void onCleared() {
        entity.memo = "";
    }
}
