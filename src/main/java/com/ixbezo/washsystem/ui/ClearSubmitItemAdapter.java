/*
 * List adapter for ClearSubmitEntity rows. It shows each entity's string at 17sp and labels the
 * row's check box from R.string.tiaoxun, while ClearSumitListAdapter handles the layout and the
 * binding flow.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;
import android.widget.TextView;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ClearSumitListAdapter;
import com.ixbezo.washsystem.entity.ClearSubmitEntity;

import app.util3.DrawableUtils;

import java.util.List;

public final class ClearSubmitItemAdapter extends ClearSumitListAdapter {
    @Override
    public final void convertDetail(ClearSubmitEntity item, TextView tvInfo, UnClickCheckBox checkBox) {
        // 初始化通用列表项的尺寸和文本内容
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        tvInfo.setText(item.getString());
        checkBox.setText(R.string.tiaoxun);

        // 如果背景为空，设置默认背景
        if (tvInfo.getBackground() == null) {
            tvInfo.setBackground(DrawableUtils.createDefaultDrawable());
        }
    }

    // 构造函数
    public ClearSubmitItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
