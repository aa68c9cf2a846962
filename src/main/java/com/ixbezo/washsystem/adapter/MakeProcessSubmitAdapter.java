/*
 * Binds one row per craft entity in a draggable list and shows only the second column, hiding the
 * other three. Deleted entities are struck through, the text color follows the entity's state, and
 * every row is fixed at 38.76dp high.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

public class MakeProcessSubmitAdapter extends BaseItemDraggableAdapter<TaskCraftInfo.DataEntity.CraftInfoEntity, BaseViewHolder> {
    public MakeProcessSubmitAdapter(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> data) {
        super(2131558677, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskCraftInfo.DataEntity.CraftInfoEntity item) {
        TextView tv_column2 = helper.<TextView>getView(2131363394);

        // 隐藏其他column
        TextView column3 = helper.getView(2131363397);
        TextView column4 = helper.getView(2131363401);
        TextView column5 = helper.getView(2131363402);
        
        // Hidden on every bind so a recycled row never shows the other columns.
        column3.setVisibility(View.GONE);
        column4.setVisibility(View.GONE);
        column5.setVisibility(View.GONE);

        // 设置内容
        tv_column2.setText(item.getString());
        tv_column2.getPaint().setFlags(item.isDeleted ?
            Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG :
            Paint.ANTI_ALIAS_FLAG);
        // Color priority: isDeleted first, then isDeletable, otherwise the default color.
        tv_column2.setTextColor(AppUpdater.getContext().getResources().getColor(item.isDeleted ? 2131099805 : item.isDeletable ? 2131100670 : 2131099808));
        tv_column2.setTextSize(17);

        // 计算高度
        int originalHeight = DeviceInfo2.dpToPx(38.76f);
        // Height, max height and layout params all get the same value, so the text view neither
        // grows nor shrinks with its text.
        int newHeight = originalHeight ;

        // 设置TextView的最大高度和最小高度
        tv_column2.setMaxHeight(newHeight);
        tv_column2.setHeight(newHeight);

        // 获取LayoutParams并设置新的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                tv_column2.getLayoutParams();
        // The cast assumes the view's parent is a LinearLayout.
        params.height = newHeight;
        tv_column2.setLayoutParams(params);
    }
}
