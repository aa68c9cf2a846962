/*
 * Binds LiaodanEmpEntity rows for the people grid. Each title shows the name, adding the separator
 * and quantity only when the quantity is non-zero. Selection is shown through bold text and a
 * theme colour value.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.crypto.CipherUtil;
import app.util3.ThemeValues;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;

import java.util.List;

public final class LiaodanEmpListAdapter extends BaseRawObjectListAdapterExt {
    @Override
    public final boolean isClassItem() {
        return true;
    }

    @Override
    public final void bindItem(int position, Object rawItem, TextView title, TextView t2, TextView v1, TextView v2, TextView v3, TextView v4, View row) {
        final LiaodanEmpEntity bean = (LiaodanEmpEntity) rawItem;
        title.getPaint().setFakeBoldText(bean.isSelected());
        // Example: with quantity 0 the row shows only eName; with quantity 3 it shows eName, then
        // the separator, then 3.
        String text = bean.quantity == 0 ? bean.eName : bean.eName + CipherUtil.decodeXorUtf8(new byte[]{}) + bean.quantity;
        title.setText(text);
        title.setTextSize(19.0F);
        // Selected rows use ThemeValues.paddingSmall as the text colour value, and all other rows
        // use paddingLarge.
        title.setTextColor( (bean.isSelected())? ThemeValues.paddingSmall:ThemeValues.paddingLarge);
    }

    public LiaodanEmpListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
}
