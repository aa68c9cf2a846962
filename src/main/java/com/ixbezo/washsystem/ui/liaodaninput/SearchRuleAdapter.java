/*
 * Renders each search rule as one outlined label combining rawName and codeQty with a constant
 * separator string. The colours, size and shape are the same for every row.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.ArrayList;

public final class SearchRuleAdapter extends BaseQuickAdapter<SearchRuleTable2, BaseViewHolder> {
    public final ChemicalInputPage page;

    public SearchRuleAdapter(ChemicalInputPage page, ArrayList<SearchRuleTable2> objs) {
        super(2131558761, objs);
        this.page = page;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, SearchRuleTable2 e) {
        TextView m = baseViewHolder.getView(2131363688);
        // codeQty is appended even when it is zero. The edit dialog opened by
        // SearchRuleItemClickListener shows an empty field in that case instead.
        m.setText(e.rawName + CipherUtil.decodeXorUtf8(new byte[]{}) + e.codeQty);
        m.setTextSize(18.0F);
        m.setTextColor(page.getResources().getColor(2131099706));
        // The stroke colour comes from the application context, so it does not depend on which
        // page owns the adapter.
        final int strokeColor = AppUpdater.getContext().getResources().getColor(2131100731);

        ViewHelper.setStrokedBackground(m, 2131099703, strokeColor, 1, 50);

    }
}
