/*
 * Binds each DanInfo into a single text cell whose text colour, fill and border follow its
 * selected state, and attaches a click listener that toggles the item.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.TextView;

import app.core.AppUpdater;
import app.imageupload.ColorResolver;
import app.util3.DrawableUtils;
import com.ixbezo.washsystem.entity.DanInfo;

import java.util.ArrayList;

public final class DanInfoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final ReceiptInputPage page;

    public DanInfoAdapter(ReceiptInputPage page, ArrayList arrayList) {
        super(2131558757, arrayList);
        this.page = page;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, Object o) {
        DanInfo danInfo = (DanInfo) o;
        TextView textView = baseViewHolder.getView(2131363688);
        textView.setText(danInfo.getDesc1());
        textView.setTextSize(15);
        textView.setTextColor(page.getResources().getColor(danInfo.isSelected() ? 2131100731 : 2131099706));
        // The fill has three cases: an item whose state cannot change uses one fixed colour, and
        // changeable items switch colour on selection.
        int bg1 = danInfo.selectStateChangeEnable ? danInfo.isSelected() ? 2131100691 : 2131100731 : 2131099884;
        int bg2 = !danInfo.isSelected() ? 2131099703 : 2131100691;

        textView.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ColorResolver.resolve(bg1), 1, 50, AppUpdater.getContext().getResources().getColor(bg2)));
        // A fresh listener on each bind ties the click to the item this recycled view currently
        // shows.
        textView.setOnClickListener(new DanInfoClickListener(danInfo));
    }
}
