/*
 * Adapter for the chemical search page that shows each rule as a single text chip: the raw name
 * joined to the code quantity, at 18sp in gray, on a stroked background built from the bluebd and
 * f0ddc3 colors.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import java.util.ArrayList;

public final class SearchRuleTableAdapter extends BaseQuickAdapter {
    public final ChemicalSearchPage page;

    public SearchRuleTableAdapter(ChemicalSearchPage page, ArrayList data) {
        super(R.layout.item_number, data);
        this.page = page;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SearchRuleTable2 rule = (SearchRuleTable2) item;
        TextView tvRuleName = (TextView) helper.getView(R.id.number);
        // The separator between name and quantity is decoded from a constant byte array on every
        // bind.
        tvRuleName.setText(rule.rawName + CipherUtil.decodeXorUtf8(new byte[]{}) + rule.codeQty);
        tvRuleName.setTextSize(18);
        tvRuleName.setTextColor(page.getResources().getColor(R.color.color_gray47));
        ViewHelper.setStrokedBackground(tvRuleName, R.color.color_bluebd, ContextKeeper.getContext().getResources().getColor(R.color.color_f0ddc3), 1, 50);
    }
}
