/*
 * Renders each employee entry as one outlined label. The label joins the name and quantity with a
 * constant separator string. Text colour, size, fill and stroke are fixed, so selection does not
 * change how a row looks here.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;

import java.util.ArrayList;

public final class LiaodanEmpAdapter extends BaseQuickAdapter<LiaodanEmpEntity, BaseViewHolder> {
    public final ChemicalInputPage page;

    public LiaodanEmpAdapter(ChemicalInputPage page, ArrayList<LiaodanEmpEntity> poietList) {
        super(2131558761, poietList);
        this.page = page;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, LiaodanEmpEntity e) {
        TextView m = baseViewHolder.getView(2131363688);
        // The quantity is appended even when it is zero, unlike LiaodanEmpListAdapter, which drops
        // it in that case.
        m.setText(e.eName + CipherUtil.decodeXorUtf8(new byte[]{}) + e.quantity);

        m.setTextColor(page.getResources().getColor(2131099706));
        m.setTextSize(18.0F);
        // The stroke colour is read from the application context's resources rather than the
        // page's, so every row gets the same value.
        final int strokeColor = AppUpdater.getContext().getResources().getColor(2131100731);

        ViewHelper.setStrokedBackground(m, 2131099703, strokeColor, 1, 50);
    }

}
