/*
 * LinearLayoutManager that wraps its RecyclerView around its items: onMeasure fetches and measures
 * every item's view on each pass and sets the size from their totals. With no items, it keeps the
 * default measurement.
 */
package com.ixbezo.washsystem.ui.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = state.getItemCount();
        if (count == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Horizontal: width is the sum of item widths capped at the spec size, and height is the
        // tallest item, or the spec height when that is 0 or larger. For example, widths 100, 120,
        // 80 and heights 40, 60, 50 under a 250x200 spec give 250x60.
        if (HORIZONTAL == getOrientation()) {// 横向滑动时进行高度适配
            int tWidth = 0;
            int tHeight = 0;
            for (int i = count-1; i>=0; --i) {
                View child = recycler.getViewForPosition(i);
                if (child != null) {
                    measureChild(child, widthSpec, heightSpec);
                    tWidth += child.getMeasuredWidth();
                    if(tHeight<child.getMeasuredHeight()){
                        tHeight = child.getMeasuredHeight();
                    }
                }
            }
            if(tWidth > View.MeasureSpec.getSize(widthSpec)){
                tWidth = View.MeasureSpec.getSize(widthSpec);
            }
            // 添加适配高度
            int specHeight = View.MeasureSpec.getSize(heightSpec);
            if (tHeight == 0 || tHeight >= specHeight) {
                tHeight = specHeight;
            }

            setMeasuredDimension(tWidth, tHeight);
        } else  if (1 == getOrientation()) {
            int tHeight = 0;
            // 纵向滑动时进行高度适配
            int tWidth = 0;
            for (int i = count-1; i>=0; --i) {
                View child = recycler.getViewForPosition(i);
                if (child != null) {
                    measureChild(child, widthSpec, heightSpec);
                    tHeight += child.getMeasuredHeight();
                }
            }

            tWidth = View.MeasureSpec.getSize(widthSpec);
            setMeasuredDimension(tWidth, tHeight);
        }



    }

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }
}
