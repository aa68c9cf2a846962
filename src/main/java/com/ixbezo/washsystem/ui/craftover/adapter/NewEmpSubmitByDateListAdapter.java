/*
 * Binds date-based employee submission rows into a six-cell table layout in which only the first
 * two cells carry a weight. Two item kinds share one layout. Type 1 rows are EmpSubmitByDate
 * entries, drawn plain on a background that depends on whether they were clicked. Type 3 rows are
 * EmpSubmitReportByDateLizeData summaries, drawn bold on the accent color. convert fills the text,
 * then applyHighlight styles the weighted cells and applyWeights sets the weights. The
 * HeaderIndependent methods inflate and fill a separate header frame whose titles follow
 * columnMode and whose weights use the same 4,4,0,0,0,0 pattern, so header and rows line up.
 */
package com.ixbezo.washsystem.ui.craftover.adapter;

import app.util2.ScreenUtils;

import app.imageupload.ColorResolver;

import app.core.AppUpdater;

import app.error.ViewHelper;

import app.util3.DrawableUtils;

import header.HeaderInflater;

import app.crypto.CipherUtil;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitByDate;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitReportByDateLizeData;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * 新的员工提交数据日期列表适配器
 */
public class NewEmpSubmitByDateListAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Wraps the header frame. It is created on the first setHeaderPart call and reused afterwards,
     * even if a different frame is passed later.
     */
    public BaseViewHolder headerHolder;
    /**
     * Fixed at construction; it selects which entity columns type 1 and type 3 rows show and which
     * set of titles the header builds.
     */
    public final boolean columnMode;
    /** The page's click bookkeeping and main-thread handler, kept for the rows' clicks. */
    public com.ixbezo.washsystem.ui.craftover.clickcomponent.SingleClickControl clickControl;
    public android.os.Handler handler;

    public void setClickControl(com.ixbezo.washsystem.ui.craftover.clickcomponent.SingleClickControl clickControl) {
        this.clickControl = clickControl;
    }

    public void setHandler(android.os.Handler handler) {
        this.handler = handler;
    }

    public NewEmpSubmitByDateListAdapter(boolean isColumnMode) {
        super(null);
        // Types 1 and 3 both map to cell_sumdate, so both row kinds share the six-cell layout and
        // convert tells them apart only by view type.
        addItemType(1, R.layout.cell_sumdate);
        addItemType(3, R.layout.cell_sumdate);
        columnMode = isColumnMode;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder viewholder, Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        int viewType = viewholder.getItemViewType();
        // Any view type other than 1 or 3 matches no case, so the holder's views are left as they
        // were.
        switch (viewType) {
            case 1:
                //普通数据
                TextView c1 = viewholder.getView(R.id.c1);
                TextView c2 = viewholder.getView(R.id.c2);
                TextView c3 = viewholder.getView(R.id.c3);
                TextView c4 = viewholder.getView(R.id.c4);
                TextView c5 = viewholder.getView(R.id.c5);
                TextView c6 = viewholder.getView(R.id.c6);
                viewholder.getView(R.id.mainCell);

                // Type 1 items must be EmpSubmitByDate; any other class here makes the cast throw
                // ClassCastException.
                EmpSubmitByDate tablizable = (EmpSubmitByDate) item;
                c1.setGravity(Gravity.CENTER);
                c2.setGravity(Gravity.CENTER);
                c3.setGravity(Gravity.CENTER);

                // 设置文本内容
                c1.getPaint().setFakeBoldText(false);
                c2.getPaint().setFakeBoldText(false);
                c3.getPaint().setFakeBoldText(false);
                //下面根据不同情况，传入不同数据
                if (columnMode) {
                    c1.setText(tablizable.getColumn3());
                    c2.setText(tablizable.getColumn4());
                } else {
                    c1.setText(tablizable.getColumn1());
                    c2.setText(tablizable.getColumn2());
                }

                // 已点击的项使用不同背景色
                int bgcolor = tablizable.hasClicked() ? R.color.colorPrimary : R.color.coloreeeeff;
                // With weights 4,4,0,0,0,0 only c1 and c2 get the highlight background and 15sp
                // text; c3 to c6 keep their current background.
                applyHighlight(new View[]{c1, c2, c3, c4, c5, c6}, new int[]{4, 4, 0, 0, 0, 0}, bgcolor);
                applyWeights(new View[]{c1, c2, c3, c4, c5, c6}, new int[]{4, 4, 0, 0, 0, 0});
                break;

            case 3:
                TextView c1_2 = viewholder.getView(R.id.c1);
                TextView c2_2 = viewholder.getView(R.id.c2);
                TextView c3_2 = viewholder.getView(R.id.c3);
                TextView c4_2 = viewholder.getView(R.id.c4);
                TextView c5_2 = viewholder.getView(R.id.c5);
                TextView c6_2 = viewholder.getView(R.id.c6);
                viewholder.getView(R.id.mainCell);

                // Type 3 items must be EmpSubmitReportByDateLizeData, or the cast throws
                // ClassCastException.
                EmpSubmitReportByDateLizeData data_2 = (EmpSubmitReportByDateLizeData) item;
                // 设置文本内容
                c1_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                c2_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                c3_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                c1_2.setGravity(Gravity.CENTER);
                c2_2.setGravity(Gravity.CENTER);
                c3_2.setGravity(Gravity.CENTER);

                c1_2.setText(data_2.getColumn1());

                // Column mode shows column 2; otherwise the cell shows submitQty, turned into text
                // by ViewHelper.appendIntAndString.
                if (columnMode) {
                    c2_2.setText(data_2.getColumn2());
                } else {
                    c2_2.setText(ViewHelper.appendIntAndString(new StringBuilder(), "", data_2.submitQty));
                }

                c3_2.setText(data_2.getColumn3());
                c1_2.getPaint().setFakeBoldText(true);
                c2_2.getPaint().setFakeBoldText(true);
                c3_2.getPaint().setFakeBoldText(true);

                // 使用统一方法应用高亮
                applyHighlight(new View[]{c1_2, c2_2, c3_2, c4_2, c5_2, c6_2}, new int[]{4, 4, 0, 0, 0, 0}, R.color.colorAccent);
                // 使用统一方法应用权重
                applyWeights(new View[]{c1_2, c2_2, c3_2, c4_2, c5_2, c6_2}, new int[]{4, 4, 0, 0, 0, 0});
                break;
        }
    }

    /**
     * 将weights数组设置到指定的views对应的LinearLayout.LayoutParams权重
     *
     * @param views   要处理的视图数组
     * @param weights 对应的权重数组
     */
    public final void applyWeights(View[] views, int[] weights) {
        // views and weights are read at the same index, so weights must be at least as long as
        // views. Each view's layout params must be LinearLayout.LayoutParams, because they are
        // cast to that type.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            // 确保视图可见
            view.setVisibility(View.VISIBLE);

            // 获取并设置LayoutParams
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view with null layout params is still made visible, but its weight is left unset.
            if (params != null) {
                params.weight = weight;
                // Setting the params back makes the view lay out again with the new weight.
                view.setLayoutParams(params);
            }
        }
    }


    /***
     *为权重不为0的视图设置背景和文字大小
     */
    public final void applyHighlight(View[] views, int[] weights, int highlightColor) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (weights[i] != 0) { // 权重不为0时才高亮
                // highlightColor is a color resource id that ColorResolver resolves; the second
                // color passed is fixed to colorPrimary.
                view.setBackground(
                        DrawableUtils.createStrokedDrawable(
                                ColorResolver.getColor(highlightColor),
                                1,
                                ScreenUtils.dpToPx(0.0F),
                                AppUpdater.getContext().getResources().getColor(R.color.colorPrimary)
                        )
                );

                // 如果是TextView，可以设置文字大小
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
        }
    }

    @Override
    public final void initHeaderPart(FrameLayout headerPartView) {
        // A null frame is ignored; otherwise the header layout is inflated into it.
        if (headerPartView == null) return;
        HeaderInflater.inflate(headerPartView, 2131558626, headerPartView);
    }

    @Override
    public final void setHeaderPart(Tablizable data, FrameLayout headerPartView) {
        // A null frame is ignored, and headerHolder is then not created.
        if (headerPartView == null) return;

        // 初始化表头ViewHolder
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerPartView);
        }

        // 获取表头TextView
        TextView c1 = headerHolder.getView(R.id.c1);
        TextView c2 = headerHolder.getView(R.id.c2);
        TextView c3 = headerHolder.getView(R.id.c3);
        TextView c4 = headerHolder.getView(R.id.c4);
        TextView c5 = headerHolder.getView(R.id.c5);
        TextView c6 = headerHolder.getView(R.id.c6);

        // 设置文字大小和对齐
        c1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        c2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        c1.setGravity(Gravity.CENTER);
        c2.setGravity(Gravity.CENTER);
        c3.setGravity(Gravity.CENTER);

        // 设置表头标题
        if (columnMode) {
            StringBuilder builder1 = new StringBuilder();
            HeaderInflater.appendString(R.string.quality_inspection_daily_公斤, builder1);
            ViewHelper.appendBytesAndResource(new byte[]{112}, builder1, R.string.qty);
            ViewHelper.appendBytesAndResource(new byte[]{112}, builder1, R.string.submit_day);
            c1.setText(builder1.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(R.string.viewdetail)).toString());
            StringBuilder builder2 = new StringBuilder();
            HeaderInflater.appendString(R.string.daySubmitSum, builder2);
            ViewHelper.appendBytesAndResource(new byte[]{112}, builder2, R.string.imgsDesc);
            ViewHelper.appendBytesAndResource(new byte[]{112}, builder2, R.string.img);
            c2.setText(builder2.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(R.string.viewmore)).toString());
        } else {
            // 普通模式
            StringBuilder builder1 = new StringBuilder();
            HeaderInflater.appendString(R.string.quality_inspection_daily_公斤, builder1);
            ViewHelper.appendBytesAndResource(new byte[]{112}, builder1, R.string.submit_day);
            c1.setText(builder1.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(R.string.submit_day)).toString());
            StringBuilder builder2 = new StringBuilder();
            HeaderInflater.appendString(R.string.qty, builder2);
            ViewHelper.appendBytesAndResource(new byte[]{112}, builder2, R.string.daySubmitSum);
            c2.setText(builder2.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(R.string.imgsDesc)).toString());
        }
        c1.getPaint().setFakeBoldText(true);
        c2.getPaint().setFakeBoldText(true);

        // These weights match the 4,4,0,0,0,0 that applyWeights gives row cells, so header cells
        // sit over the matching row cells.
        DrawableUtils.setWeights(new View[]{c1, c2, c3, c4, c5, c6}, new int[]{4, 4, 0, 0, 0, 0});
        // 设置背景
        c1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        c2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }
}
