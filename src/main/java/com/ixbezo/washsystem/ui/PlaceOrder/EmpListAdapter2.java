/*
 * Binds each PlaceOrderEmp to a two-cell row in the employee list. The first cell shows the
 * employee name, prefixed by a colorized user id when one exists. The second shows the name list
 * followed by the add time, or just the add time. The header has four titles from string
 * resources, with weights 0,1,1,1 so the first title takes no width. Row cells use the theme text
 * color, 17sp and no padding, the two extra cells are hidden, and the row background depends on
 * whether the employee is available.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.PlaceOrderEmp;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.ArrayList;

public final class EmpListAdapter2 extends BaseSimpleListAdapter {
    @Override
    public String[] getTitles() {
        return new String[]{ AppUpdater.getContext().getString(R.string.bian_hao),
                AppUpdater.getContext().getString(R.string.cp_msg_likou_det),
                AppUpdater.getContext().getString(R.string.style_msg_ysid),
                AppUpdater.getContext().getString(R.string.text_process)
        };
    }
    public EmpListAdapter2(ArrayList data, Context context,
                          ViewGroup viewGroup) {
        super(data, context, viewGroup);
    }

    @Override
    public boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public void bindRow(Object item, TextView first, TextView second, TextView onfirst, TextView onsecond, TextView third) {
        PlaceOrderEmp emp = (PlaceOrderEmp) item;
        String userId = emp.userId;
        // An empty userId yields the bare name; otherwise the builder returned by colorizeId is
        // extended with the name and flattened to a String, which drops any spans it carried.
        CharSequence s = TextUtils.isEmpty(userId) ? emp.employeeName : ColorResolver.colorizeId(userId).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(emp.employeeName).toString();
        first.setText(s);
        // With no nameList only addTime is shown, so a row never starts with the separator.
        second.setText(TextUtils.isEmpty(emp.nameList) ? emp.addTime : emp.nameList + CipherUtil.decodeXorUtf8(new byte[]{}) + emp.addTime);
        first.setPadding(0, 0, 0, 0);
        second.setPadding(0, 0, 0, 0);
        int color = ThemeValues.textColor;
        first.setTextColor(color);
        second.setTextColor(color);
        first.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        second.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        onfirst.setVisibility(View.GONE);
        onsecond.setVisibility(View.GONE);
        // Weights 4,4,0 split the row evenly between the two visible cells and give the hidden
        // cell no share; available employees get the view_bg_hui color resource and all others
        // colorPrimaryDark.
        applyColumnWeightsWithBackground(new View[]{first, second, onfirst}, new int[]{4, 4, 0}, getItemBackgroundColor(emp), emp.isAvail() ? R.color.view_bg_hui : R.color.colorPrimaryDark);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // After the base class binds the row, the image container is held at a 30dp minimum height
        // so rows don't shrink below it.
        super.convert(helper, (PlaceOrderEmp) item);
        ((LinearLayout)helper.getView(R.id.img_ll)).setMinimumHeight(DeviceInfo2.dpToPx(30));
    }

    @Override
    public void onHeaderViewsCreated(TextView first, TextView second, TextView third, TextView forth, TextView fifth) {
        // Weight 0 collapses the first title, leaving the other three equal thirds.
        applyColumnWeights(
                new View[]{first, second, third, forth},
                new int[]{0, 1, 1, 1});
    }

    @Override
    public int getTitleTextColor() {
        return R.color.view_bg_hui;
    }


}
