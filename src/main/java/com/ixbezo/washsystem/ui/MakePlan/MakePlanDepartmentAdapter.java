/*
 * Binds the department rows of a spinner-style picker from CraftInfoEntity items. Each row shows
 * the department name in a fixed-height, centred text view over a stroked background, and a
 * selected entry is drawn bold and in a different color.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

public class MakePlanDepartmentAdapter extends BaseQuickAdapter {

    /**
     * The colors and the height are resolved once in the constructor and reused on every bind;
     * itemHeight is 30dp converted to pixels.
     */
    public final int selectedTextColor;
    public final int borderColor;
    public final int itemHeight;

    public MakePlanDepartmentAdapter(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> list) {
        super(list);
        this.mLayoutResId = R.layout.my_spinner_deparment_item;
        selectedTextColor = ColorResolver.getColor(R.color.theme_color);
        borderColor = ColorResolver.getColor(R.color.windowBackground);
        itemHeight = DeviceInfo2.dpToPx(30);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        TaskCraftInfo.DataEntity.CraftInfoEntity craft = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;

        TextView txt = holder.getView(R.id.txtcolumn2);
        LinearLayout root = holder.getView(R.id.mSpinner);

        // 设置文字
        txt.setText(craft.getDepartName());

        // 设置文字颜色
        if (craft.isSelected()) {
            txt.setTextColor(ThemeValues.paddingMedium);
        } else {
            txt.setTextColor(ThemeValues.paddingLarge);
        }

        // 设置加粗
        txt.getPaint().setFakeBoldText(craft.isSelected());
        // setTextSize with a single argument uses scaled pixels, so the size follows the user's
        // font scale.
        txt.setTextSize(19);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(0, 0, 0, 0);       // 去除 TextView padding，确保文字紧贴
        int height = itemHeight;
        txt.setHeight(height);             // 设置 TextView 高度
        root.setMinimumHeight(height);     // 设置外层布局高度

        // 设置 TextView 背景
        if (txt.getBackground() == null) {
            // The background is built only when the view has none, so a recycled view keeps its
            // first drawable instead of getting a new one on each bind.
            int paddingPx = DeviceInfo2.dpToPx(0);
            txt.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(selectedTextColor, 1, paddingPx, borderColor));
        }
    }
}
