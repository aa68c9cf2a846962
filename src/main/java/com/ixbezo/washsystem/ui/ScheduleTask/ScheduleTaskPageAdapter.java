/*
 * RecyclerView adapter that renders each ScheduleTaskModel as a nine-column table row and fills a
 * matching header row. bindRow fills the columns from the model and applies the row's text color,
 * size and per-column weight. It gives the first column a bordered background in the row's
 * fillColor and the last a gradient of elapsed time against the limit. Stable ids are enabled and
 * computed from the data position. ScheduleTaskPage fills the header through HeaderIndependent
 * when its first row arrives.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.util3.DeviceInfo2;

import app.util3.DrawableUtils;

import app.util3.ThemeValues;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import header.HeaderInflater;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapterWithMoreColumn;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskModel;
import com.ixbezo.washsystem.entity.ScheduleTask.view.ColorGradientDrawable;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

public class ScheduleTaskPageAdapter
        extends BaseSimpleListAdapterWithMoreColumn<ScheduleTaskModel>
        implements HeaderIndependent {
    /**
     * Produces the ids getItemId returns, which are needed because the constructor switches stable
     * ids on.
     */
    public final StableIdGenerator helper = StableIdGenerator.create();

    public ScheduleTaskPageAdapter(Activity context) {
        super(R.layout.item_schedule_task, null, context);
        setHasStableIds(true); // 启用稳定 ID
    }

    @Override
    public final void convert(BaseViewHolder holder, ScheduleTaskModel data) {
        super.convert(holder, data);
        LinearLayout layoutTitle = holder.getView(R.id.layoutTitle);
        // Each row's title area is at least 30 dp tall, converted to pixels for the device.
        layoutTitle.setMinimumHeight(DeviceInfo2.dpToPx(30.0f));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final void bindRow(com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskModel data, TextView text50weight, TextView text49weight, TextView text50weight2, TextView text49weight2, TextView text132weight, TextView text85weight, TextView text62weight, TextView text120weight, TextView text44weight) {
        // Appending "" turns id and quantity into strings, so setText gets text rather than a
        // number it could treat as a resource id.
        text50weight.setText(data.id + "");
        text49weight.setText(data.taskNo);
        text50weight2.setText(data.acceptTime);
        text49weight2.setText(data.flagName);
        text132weight.setText(data.ClientName);
        text85weight.setText(data.ClientNo);
        text62weight.setText(data.quantity+"");
        // craftCodeName is parsed as HTML, so tags in it become styled text.
        text120weight.setText(Html.fromHtml(data.craftCodeName));
        text44weight.setText(data.getTimeEd());

        text50weight.setPadding(0, 0, 0, 0);
        text49weight.setPadding(0, 0, 0, 0);
        text50weight2.setPadding(0, 0, 0, 0);
        text49weight2.setPadding(0, 0, 0, 0);
        text132weight.setPadding(0, 0, 0, 0);
        text85weight.setPadding(0, 0, 0, 0);
        text62weight.setPadding(0, 0, 0, 0);
        text120weight.setPadding(0, 0, 0, 0);
        text44weight.setPadding(0, 0, 0, 0);

        // Only a non-empty fColor recolors the first eight columns; Color.parseColor throws
        // IllegalArgumentException for text it cannot read.
        if(!TextUtils.isEmpty(data.fColor)) {
            int systemColor = Color.parseColor(data.fColor);
            text50weight.setTextColor(systemColor);
            text49weight.setTextColor(systemColor);
            text50weight2.setTextColor(systemColor);
            text49weight2.setTextColor(systemColor);
            text132weight.setTextColor(systemColor);
            text85weight.setTextColor(systemColor);
            text62weight.setTextColor(systemColor);
            text120weight.setTextColor(systemColor);
        }
        // The status column always takes the theme color, whatever fColor holds.
        text44weight.setTextColor(ThemeValues.smallTextSize);

        // All nine columns use 15 sp text, the same size setHeaderPart gives the header cells.
        float trTextSize = 15;
        text50weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text49weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text50weight2.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text49weight2.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text132weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text85weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text62weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text120weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);
        text44weight.setTextSize(TypedValue.COMPLEX_UNIT_SP, trTextSize);

        TextView[] columns = new TextView[]{
                text50weight,
                text49weight,
                text50weight2,
                text49weight2,
                text132weight,
                text85weight,
                text62weight,
                text120weight,
                text44weight
        };
        // 自定义每列的权重
        int[] weights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Each column is made visible and given its weight from the array; a column whose layout
        // params are null keeps its current layout.
        for (int cIndex = 0; cIndex < 9; cIndex++) {
            final TextView tv = columns[cIndex];
            int weight = weights[cIndex];

            tv.setVisibility(View.VISIBLE);

            // 调整权重
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            if (lp != null) {
                lp.weight = weight;
                tv.setLayoutParams(lp);
            }
        }
        // The first column fills with the row's fillColor from applyTask, inside a border in
        // R.color.strokeWidth; the seven middle columns get the default drawable.
        text50weight.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(data.fillColor, AppUpdater.getContext().getResources().getColor(R.color.strokeWidth)));
        text49weight.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        text50weight2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        text49weight2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        text132weight.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        text85weight.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        text62weight.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        text120weight.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        // The status gradient's two end colors come from decoded strings parsed on every bind.
        int startColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
        int endColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Fill level is elapsed seconds over the full limit, capped at 1: 30 of 60 gives 0.5 and
        // 90 of 60 gives 1.0. A limit of 0 makes the float division yield Infinity, capped to 1,
        // or NaN when seconds is also 0.
        float level = Math.min(1.0f, data.getSecondsForGriedant() * 1.0f / data.getSecondLimitFull());
        ColorGradientDrawable colorGradientDrawable = new ColorGradientDrawable(level, new int[]{startColor, endColor});
        text44weight.setBackgroundDrawable(colorGradientDrawable);
    }

    @Override
    public final long getItemId(int position) {
        // Header rows are subtracted so the first task maps to 0; header positions give negative
        // values.
        int adjustedPosition = position - getHeaderLayoutCount();
        return helper.getStableId(adjustedPosition, mData);
    }

    @Override
    public final void initHeaderPart(FrameLayout layout) {
        // A null layout is ignored; otherwise the row layout is used for the header, so its cells
        // line up with the row columns.
        if (layout == null) return;
        HeaderInflater.inflate(layout, R.layout.item_schedule_task, layout);
    }

    /**
     * Created on the first setHeaderPart call and reused afterwards, even if a different layout is
     * passed later.
     */
    public BaseViewHolder headerHolder;

    @Override
    public final void setHeaderPart(Tablizable listItem, FrameLayout layout) {
        if (layout == null) return;
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(layout);
        }

        TextView[] columns = new TextView[]{
                headerHolder.getView(R.id.r1c1),
                headerHolder.getView(R.id.r1c2),
                headerHolder.getView(R.id.r1c3),
                headerHolder.getView(R.id.r1c4),
                headerHolder.getView(R.id.r1c5),
                headerHolder.getView(R.id.r1c6),
                headerHolder.getView(R.id.r1c7),
                headerHolder.getView(R.id.r1c8),
                headerHolder.getView(R.id.r1c9)
        };

        ArrayList<String> headers = new ArrayList<>();
        headers.add(AppUpdater.getContext().getString(R.string.string_srg1));
        headers.add(AppUpdater.getContext().getString(R.string.string_1ype));
        headers.add(AppUpdater.getContext().getString(R.string.name4));
        headers.add(AppUpdater.getContext().getString(R.string.string_planGoData1));
        headers.add(AppUpdater.getContext().getString(R.string.client_name));
        headers.add(AppUpdater.getContext().getString(R.string.est2));
        headers.add(AppUpdater.getContext().getString(R.string.g2eres3));
        headers.add(AppUpdater.getContext().getString(R.string.string_ordercard));
        headers.add(AppUpdater.getContext().getString(R.string.taskStatus));

        // The loop runs over headers, so headers must not outnumber the nine cells, or columns[i]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < headers.size(); i++) {
            TextView textView = columns[i];
            textView.setText(headers.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        // 自定义每列的权重
        int[] weights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Weights and the stroke and padding color resources go to the inherited helper for all
        // nine header cells.
        applyColumnWeightsWithBackground(
                columns,
                weights,
                R.color.strokeWidth,
                R.color.paddingMedium);
    }
}
