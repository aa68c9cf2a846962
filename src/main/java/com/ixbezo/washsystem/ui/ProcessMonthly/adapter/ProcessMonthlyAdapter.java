/*
 * Binds two-column list rows from selectable entities and keeps one footer row inside a container
 * that the caller supplies. convert fills each row from Tablizable items and gives both cells a
 * filled background whose amount comes from the item when it is a Percentize. It also gives both
 * columns equal weight. bindFooter stores the total and inflates the footer into container on its
 * first call with a container set. It then shows the container only when a total was given.
 * container must be set before bindFooter does more than record the selection.
 */
package com.ixbezo.washsystem.ui.ProcessMonthly.adapter;

import com.ixbezo.washsystem.ui.receiveview.listener.Percentize;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.List;

public class ProcessMonthlyAdapter extends BaseQuickAdapter<BaseSeletable, BaseViewHolder> {

    /**
     * Host view for the footer, assigned by the caller; while it is null, bindFooter only stores
     * the selection.
     */
    public FrameLayout container;

    /**
     * Created on the first bindFooter call that has a container, then reused on every later call.
     */
    public BaseViewHolder footerHolder;
    /**
     * Last value passed to bindFooter, which may be null.
     */
    public BaseSeletable selected;

    public ProcessMonthlyAdapter(int layoutId, List<BaseSeletable> datas) {
        super(layoutId, datas);
    }

    // Not meant to be used: this constructor always throws.
    public ProcessMonthlyAdapter() {
        super(0);
        throw null;
    }
    @Override
    public final void convert(@NonNull BaseViewHolder holder, BaseSeletable baseSeletable) {
        TextView tvColumn1 = holder.getView(R.id.tv_column1);
        TextView tvColumn2 = holder.getView(R.id.tv_column2);

        // Items that are not Percentize keep this theme value as the fill amount.
        int percent = ThemeValues.largeTextSize;
        if (baseSeletable instanceof Percentize) {
            percent = ((Percentize) baseSeletable).getPercent();
        }
        // Rows whose item is not Tablizable are left as the holder already had them, so a recycled
        // holder keeps its earlier text.
        if (baseSeletable instanceof Tablizable) {
            Tablizable bean = (Tablizable) baseSeletable;
            tvColumn1.setText(bean.getColumn1());
            tvColumn2.setText(bean.getColumn2());

            tvColumn1.setBackgroundDrawable(DrawableUtils.createFilledDrawable(percent));
            tvColumn2.setBackgroundDrawable(DrawableUtils.createFilledDrawable(percent));

            // Both weights are 1, so each column is made visible and takes half the row; a weight
            // of 0 would hide that column instead.
            View[] cols = new View[]{tvColumn1,tvColumn2};
            int[] weights = new int[]{1,1};
            for (int i = 0; i < 2; i++) {
                View col = cols[i];
                int weight = weights[i];
                if (weight != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) col.getLayoutParams();
                    // The cast expects a LinearLayout parent; if params is null the weight is not
                    // changed, but the column is still made visible.
                    if (params != null) {
                        params.weight = weight;
                        col.setLayoutParams(params);
                    }
                    col.setVisibility(View.VISIBLE);
                } else {
                    col.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void bindFooter(BaseSeletable total) {
        selected = total;
        if (container == null) {
            return;
        }

        // inflate with a root attaches the layout to container and returns container itself, so
        // footerHolder wraps container and finds the footer views inside it. Doing this only once
        // keeps the layout from being added again.
        if (footerHolder == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = inflater.inflate(R.layout.item_make_order_column3, container);
            footerHolder = new BaseViewHolder(view);
            footerHolder.getView(R.id.tv_column2).setVisibility(View.GONE);
        }

        TextView textView = footerHolder.getView(R.id.tv_column1);

        // A null selection clears the text rather than leaving the old total on screen.
        textView.setText(this.selected == null ? "" : this.selected.getString());

        container.setVisibility(selected == null ? View.GONE : View.VISIBLE);
    }
}
