/*
 * Shows a list of DeptManagerWaitFinishItem rows as table cells, plus a separate header row that
 * carries the column titles. For each row, convert looks up six cells by id and fills the first
 * three with the item's column values, centred and not bold. The header is handled by the
 * HeaderIndependent methods: initHeaderPart inflates a header layout into a FrameLayout, and
 * setHeaderPart fills that frame's cells with the static column titles in bold. The only state
 * shared across calls is headerHolder, which is created on the first setHeaderPart call and reused
 * after that.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;

import app.imageupload.ColorResolver;
import app.core.AppUpdater;
import header.HeaderInflater;
import app.util2.ScreenUtils;
import app.util3.DrawableUtils;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;

import java.util.List;

public class DeptCraftListAdapter extends BaseQuickAdapter<DeptManagerWaitFinishItem, BaseViewHolder>
        implements HeaderIndependent {
    /**
     * Wraps the FrameLayout from the first setHeaderPart call. Later calls reuse it and ignore the
     * frame they are given, so the header stays bound to that first frame.
     */
    public BaseViewHolder headerHolder;

    /**
     * The row layout id and the item list go straight to the base adapter. Each row is inflated
     * from that layout, so it must contain every cell id that convert looks up.
     */
    public DeptCraftListAdapter(int layoutResId, @Nullable List<DeptManagerWaitFinishItem> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, DeptManagerWaitFinishItem item) {
        // Rows and header use the same six cell ids. Only d1 to d3 get text in this method; d4 to
        // d6 are touched only by the view loops below.
        TextView d1 = helper.getView(2131363394);
        TextView d2 = helper.getView(2131363397);
        TextView d3 = helper.getView(2131363401);
        TextView d4 = helper.getView(2131363402);
        TextView d5 = helper.getView(2131363403);
        TextView d6 = helper.getView(2131363404);
        helper.getView(2131363733);
        
        // 设置文本内容对齐方式为居中
        d1.setGravity(android.view.Gravity.CENTER);
        d2.setGravity(android.view.Gravity.CENTER);
        d3.setGravity(android.view.Gravity.CENTER);
        //普通文本不加粗
        d1.getPaint().setFakeBoldText(false);
        d2.getPaint().setFakeBoldText(false);
        d3.getPaint().setFakeBoldText(false);
        // Each cell takes the matching column getter: column 1 goes to d1, column 2 to d2, column
        // 3 to d3.
        d1.setText(item.getColumn1());
        d2.setText(item.getColumn2());
        d3.setText(item.getColumn3());
    
        View[] allViews = {d1, d2, d3, d4, d5, d6};
        int[] allWeights = {};
        for (int i = 0; i < allViews.length; i++) {
            View view = allViews[i];
            if (allWeights[i]!=0) {
                view.setBackground(DrawableUtils.createStrokedDrawable(ColorResolver.getColor(2131100731), 1, ScreenUtils.dpToPx(0),
                        AppUpdater.getContext().getResources().getColor(2131099703)));
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
        }
        
        
        View[] views = {d1, d2, d3, d4, d5, d6};
        int[] weights = {};
    
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            
            view.setVisibility(View.VISIBLE);
        
            // 获取 LinearLayout.LayoutParams
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        
            // 设置权重值
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        
        }
    
    }
    
    @Override
    public final void initHeaderPart(FrameLayout holder) {
        // A null frame returns at once, leaving nothing inflated for setHeaderPart to find.
        if (holder == null) return;
        
        // 使用HeaderInflater工具类来加载布局
        HeaderInflater.inflate(holder, 2131558626, holder);
    }
    
    @Override
    public final void setHeaderPart(Tablizable firstItem, FrameLayout holder) {
        // firstItem is never read, so the header content does not depend on the data. The holder
        // is built only once.
        if(headerHolder == null){
            headerHolder = new BaseViewHolder(holder);
        }
        
        TextView d1 = headerHolder.getView(2131363394);
        TextView d2 = headerHolder.getView(2131363397);
        TextView d3 = headerHolder.getView(2131363401);
        TextView d4 = headerHolder.getView(2131363402);
        TextView d5 = headerHolder.getView(2131363403);
        TextView d6 = headerHolder.getView(2131363404);
        
        // Only the first two titles are set to 13sp; d3 keeps the text size defined by the header
        // layout.
        d1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        d2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 设置文本内容对齐方式为居中
        d1.setGravity(Gravity.CENTER);
        d2.setGravity(Gravity.CENTER);
        d3.setGravity(Gravity.CENTER);
        // Header titles are bold, while convert sets row cells to non-bold. This weight difference
        // is what separates the header from the rows.
        d1.getPaint().setFakeBoldText(true);
        d2.getPaint().setFakeBoldText(true);
        d3.getPaint().setFakeBoldText(true);
        
        // The titles come from static getters on the item class, so every header shows the same
        // three titles.
        d1.setText(DeptManagerWaitFinishItem.getColumnHeader1());
        d2.setText(DeptManagerWaitFinishItem.getColumnHeader2());
        d3.setText(DeptManagerWaitFinishItem.getColumnHeader3());
        
        View[] views = {d1, d2, d3, d4, d5, d6};
        int[] weights = {};
        DrawableUtils.setWeights(views, weights);
        
        // Only the first three header cells get the default drawable; d4 to d6 keep their existing
        // backgrounds.
        d1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        d2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        d3.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }
   
}
