/*
 * Binds StringIdTag items into list rows, showing each tag's name in a text view. The text colour,
 * fill and border switch on the tag's selected flag. A row shows a change in selection only when
 * it is bound again.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util3.DrawableUtils;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

// 把所有传参内容塞进来
public final class TagListAdapter extends BaseQuickAdapter {

    public final PhoneInitActivity activity;

    public TagListAdapter(PhoneInitActivity activity, ArrayList list) {
        super(2131558758, list);
        this.activity = activity;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        StringIdTag tag = (StringIdTag) item;
        TextView tv = holder.getView(2131363688);
        tv.setText(tag.name);

        boolean selected = tag.isSelected();
        // 设置文字颜色
        tv.setTextColor(activity.getResources().getColor(selected ? 2131100731 : 2131099706));
        // 设置背景和边框
        int color = selected ? 2131100691 : 2131100731;
        // When selected, the first and last colour arguments resolve to the same resource; when
        // not selected they differ. The width and radius values 1 and 50 are the same for every
        // row.
        tv.setBackground(DrawableUtils.createStrokedDrawable(
                ThemeValues.getColor(selected ? 2131100691 : 2131099703),
                1,
                50,
                ThemeValues.getColor(color)));
    }
}
