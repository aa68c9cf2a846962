/*
 * Row adapter for entering chemical dosing amounts, built on BaseSearchableListAdapter with
 * SearchRuleTable2 items. It switches to the item_simpletext_noneborder layout after the super
 * constructor. It then restyles tv1 after the parent's binding: text, selection color, size,
 * centring, a fixed 50 dp height and a stroked background.
 */
package com.ixbezo.washsystem.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.ArrayList;

/**
 * 配药量填入
 */
public class ChemicalInputAdapter extends BaseSearchableListAdapter<SearchRuleTable2> {
    /**
     * Colors and height are resolved once per adapter rather than on every bind.
     */
    public final int borderColor = ColorResolver.resolve(2131100731);
    public final int backgroundColor = ColorResolver.resolve(2131099703);
    public final int height = DeviceInfo2.dpToPx(50.0F);

    public ChemicalInputAdapter(ArrayList data) {
        super(data);
        this.mLayoutResId = R.layout.item_simpletext_noneborder;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, SearchRuleTable2 measuredTank) {
        // The parent binding runs first, so the styling below overrides whatever it set on tv1.
        super.convert(baseViewHolder, measuredTank);
        TextView main  = baseViewHolder.getView(R.id.tv1);
        String showtext = "";
        // The text is rawName alone when codeQty is 0. Otherwise it is rawName, then
        // CipherUtil-decoded text, then codeQty; for example, codeQty 3 appends the decoded text
        // followed by "3".
        showtext+=(measuredTank.rawName + (measuredTank.codeQty == 0?"":CipherUtil.decodeXorUtf8(new byte[]{}) +measuredTank.codeQty));
        main.setText(showtext);
        main.setTextColor(measuredTank.isSelected() ? ThemeValues.selectedTextColor : ThemeValues.normalTextColor);
        main.setTextSize(19.0F);
        main.setGravity(Gravity.CENTER);
        main.setPadding(0, 0, 0, 0);

        main.setHeight(height);
        // The background is set once per view: a recycled tv1 that already has one keeps it, and
        // every row would get the same border and fill anyway.
        if (main.getBackground() == null) {
            int radius = DeviceInfo2.dpToPx(0.0F);
            main.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(
                    borderColor,
                    1,
                    radius,
                    backgroundColor
            ));
        }
    }
}
