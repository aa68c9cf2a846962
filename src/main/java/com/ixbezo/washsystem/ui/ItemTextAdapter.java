/*
 * Binds one text view per row for two kinds of item, chosen by the mode fixed at construction.
 * Mode 0 shows an EmpJijianItem's employee name with its quantity; any other mode shows a
 * SearchRuleTable2's name with its three usage amounts. In both modes a selected item marks the
 * view selected, is styled in the selected color at size 17 and is bolded.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextPaint;
import android.widget.TextView;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpJijianItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.List;

public final class ItemTextAdapter extends BaseQuickAdapter {
    // 0：员工计件项；其他：用料规则项
    public final int mode;

    public ItemTextAdapter(int layoutResId, int mode, List data) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Each item is cast to the class that matches the mode, so a list whose items don't match
        // the mode fails with ClassCastException.
        switch (mode) {
            case 0:
                EmpJijianItem m = (EmpJijianItem) item;
                TextView t1 = (TextView) baseViewHolder.getView(R.id.tv);
                t1.setText(m.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + m.quantity);
                t1.setSelected(m.isSelected());
                // The TextPaint returned by styleText is the one that receives the bold flag
                // below.
                TextPaint paint = ColorResolver.styleText(t1, m.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17);
                paint.setFakeBoldText(m.isSelected());
                break;
            default:
                SearchRuleTable2 m2 = (SearchRuleTable2) item;
                TextView t2 = (TextView) baseViewHolder.getView(R.id.tv);
                String name = m2.rawName;
                double c = m2.smallUsage;
                double z = m2.mediumUsage;
                double d = m2.largeUsage;
                // The small, medium and large usages are joined into one string by
                // StringUtils.joinTrimmed, then appended after the name with a decoded joining
                // string between.
                String nzd = StringUtils.joinTrimmed(c, z, d);
                t2.setText(name + CipherUtil.decodeXorUtf8(new byte[]{}) + nzd);
                t2.setSelected(m2.isSelected());
                TextPaint paint2 = ColorResolver.styleText(t2, m2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17);
                paint2.setFakeBoldText(m2.isSelected());
                break;
        }
    }
}
