/*
 * Binds each DelPeiceEntity row: the entity's text at 17sp, a fixed label on the check box and a
 * default drawable background.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import app.util3.DrawableUtils;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.adapter.DelPieceListAdapter;
import com.ixbezo.washsystem.entity.DelPeiceEntity;

import java.util.List;

public final class DelPieceTextAdapter extends DelPieceListAdapter {
    public DelPieceTextAdapter(int resId, List<DelPeiceEntity> data) {
        super(resId, data);
    }

    @Override
    public void bindRow(DelPeiceEntity item, TextView tv, UnClickCheckBox cb) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setText(item.getString());
        cb.setText(2131952177);
        // Rows are recycled, so a drawable is created only for a view that has no background yet;
        // a reused view keeps its existing one.
        if (tv.getBackground() == null) {
            Drawable drawable = DrawableUtils.createDefaultDrawable();
            tv.setBackground(drawable);
        }

    }
}
