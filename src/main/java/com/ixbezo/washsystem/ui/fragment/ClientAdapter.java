/*
 * Binds one client record into a list row of three text views, showing the short name, full name
 * and code, and styles all three the same way. Each view's stroked background is gray for an
 * offline client and base_blue otherwise, and its text is 17dp, centered and in the theme text
 * color.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientManageEntity;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.ArrayList;
import java.util.List;

public final class ClientAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ClientManageEntity model = (ClientManageEntity) item;
        List<TextView> tvList = new ArrayList<>();
        tvList.add((TextView) helper.getView(R.id.tv1));
        tvList.add((TextView) helper.getView(R.id.tv2));
        tvList.add((TextView) helper.getView(R.id.tv3));
        List<String> content = new ArrayList<>();
        content.add(model.ClientName);
        content.add(model.FullClientName);
        content.add(model.ClientCode);
        // The two lists are parallel. Index 0 pairs tv1 with ClientName, 1 pairs tv2 with
        // FullClientName and 2 pairs tv3 with ClientCode, so a new view needs a matching content
        // entry or get(i) throws.
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setText(content.get(i));
            int strokeWidth = DeviceInfo2.dpToPx(0.0f);
            int strokeColor = ColorResolver.getColor(R.color.abc_color_highlight_material);
            // Only OnLine == 0 picks gray; 1 or any other value picks base_blue.
            int color = ContextKeeper.getContext().getResources().getColor(model.OnLine == 0 ? R.color.gray : R.color.base_blue);
            tvList.get(i).setBackgroundDrawable(DrawableUtils.createStrokedDrawable(color, 1, strokeWidth, strokeColor));
            tvList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tvList.get(i).setGravity(Gravity.CENTER);
            tvList.get(i).setTextColor(ThemeValues.textColor);
        }
    }

    public ClientAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
