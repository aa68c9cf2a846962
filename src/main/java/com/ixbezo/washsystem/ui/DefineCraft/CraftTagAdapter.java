/*
 * List adapter over IdTagEntityCommon rows that displays only each row's desc text: 17sp, centred,
 * on selector_background. The type field selects a branch in each method, but every branch does
 * the same thing. As a result, selection, editing and display are identical for any type value.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;

import java.util.ArrayList;

public final class CraftTagAdapter extends BaseRawObjectListAdapterOld {
    public final int type;

    public CraftTagAdapter(int type, ArrayList items) {
        super(items);
        this.type = type;
    }

    /**
     * Returns true for every type value.
     */
    @Override
    public final boolean isSelectable() {
        switch (type) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    /**
     * Returns true for every type value.
     */
    public final boolean canEdit() {
        switch (type) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    /**
     * The model is cast to IdTagEntityCommon, so a row of any other class throws
     * ClassCastException here.
     */
    @Override
    public final void bindDescription(Object model, TextView tvItemValue, View container) {
        switch (this.type) {
            case 0: {
                IdTagEntityCommon item = (IdTagEntityCommon) model;
                tvItemValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvItemValue.setText(item.desc);
                tvItemValue.setGravity(Gravity.CENTER);
                container.setBackgroundResource(R.drawable.selector_background);
                return;
            }
            default: {
                IdTagEntityCommon item = (IdTagEntityCommon) model;
                tvItemValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvItemValue.setText(item.desc);
                tvItemValue.setGravity(Gravity.CENTER);
                container.setBackgroundResource(R.drawable.selector_background);
                return;
            }
        }
    }

    /**
     * The cast still runs, so a wrong model class fails here as well, even though no view is
     * touched.
     */
    @Override
    public final void convertItem(Object model, TextView tvItem2, TextView tvItem3, TextView tvItem4, TextView tvItem5, TextView tvItem6, TextView tvItem7) {
        // This adapter shows no extra columns
        switch (this.type) {
            case 0: {
                IdTagEntityCommon item = (IdTagEntityCommon) model;
                return;
            }
            default: {
                IdTagEntityCommon item = (IdTagEntityCommon) model;
                return;
            }
        }
    }
}
