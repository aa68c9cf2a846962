/*
 * Binds each craft entry to a draggable row that shows only the craft's text in the first of four
 * columns, at a fixed height.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

public class SimpleMakeProcessSubmitAdapter extends BaseItemDraggableAdapter<TaskCraftInfo.DataEntity.CraftInfoEntity,BaseViewHolder> {
    /**
     * Protected, so only this package or a subclass can create it; it starts with no data.
     */
    protected SimpleMakeProcessSubmitAdapter() {
        super(null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
        TextView s1= (TextView) baseViewHolder.getView(R.id.item_s3_tv1);
        TextView s2=(TextView) baseViewHolder.getView(R.id.item_s3_tv2);
        TextView s3=(TextView) baseViewHolder.getView(R.id.item_s3_tv3);
        TextView s4=(TextView) baseViewHolder.getView(R.id.item_s3_tv4);

        // Hiding columns 2 to 4 leaves column 1 as the only visible cell in the row.
        s2.setVisibility(View.GONE);
        s3.setVisibility(View.GONE);
        s4.setVisibility(View.GONE);

        s1.setText(craftInfoEntity.getString());
        s1.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.text_black6));
        s1.setTextSize(17);
        // 38.76dp is converted once and used as max height, view height and layout height, so the
        // row cannot grow past it; the params must be LinearLayout params or the cast throws.
        int dTallHeight= DeviceInfo2.dpToPx(38.76f);
        s1.setMaxHeight(dTallHeight);
        s1.setHeight(dTallHeight);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) s1.getLayoutParams();
        layoutParams.height=dTallHeight;
        s1.setLayoutParams(layoutParams);

    }
}
