/*
 * Renders a multi-type list of Tablizable rows in which types 2 and 6 share one layout but are
 * styled apart. Type 2 rows go through applyPrimaryStyle, get a minimum height and an
 * expand-toggle click listener. Type 6 rows go through bindSecondaryRow, which fills three columns
 * and hides the three sub-column views. Both paths end in applyWeights, giving the three main
 * columns equal weight. Attaching to a RecyclerView and attaching each holder to the window both
 * call GridSpanHelper with this adapter.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.List;

import app.core.AppUpdater;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

public class HomeSubMultiItemAdapter extends BaseMultiItemQuickAdapter {
    public HomeSubMultiItemAdapter(List list) {
        super(list);
        // Both view types map to the same layout resource, so a row's look is decided only by the
        // branch in convert; an item of any other type is left unbound there.
        addItemType(2, 2131558778);
        addItemType(6, 2131558778);
    }

    // Gives outside helpers access to the adapter's backing list.
    public static List dataOf(HomeSubMultiItemAdapter adapter) {
        return adapter.mData;
    }

    /**
     * Binds the row through ViewHelper and ColorResolver with color i, hides sub-column 3, then
     * sets the three main columns to 15sp text in ThemeValues.textColor with equal weights.
     */
    public void applyPrimaryStyle(@NonNull BaseViewHolder baseViewHolder, Tablizable tablizable, int i) {
        ViewHelper.bindTableRow(tablizable, baseViewHolder, 2131363394, 2131363397, 2131363401);
        androidx.appcompat.graphics.drawable.a_2.j(i,
                ColorResolver.applyColor(i, ColorResolver.applyColor(i, baseViewHolder.getView(2131363394), baseViewHolder, 2131363397), baseViewHolder, 2131363401), baseViewHolder,
                2131363394, 0);
        android.support.v4.media.session.c_2.g(baseViewHolder, 2131363397, 0, R.id.item_table_column3, 0);
        android.support.v4.media.session.c_2.g(baseViewHolder, R.id.item_table_subColumn1, 8, R.id.item_table_subColumn2, 8);
        baseViewHolder.getView(R.id.item_table_subColumn3).setVisibility(View.GONE);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.item_table_column1);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.item_table_column2);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        TextView textView4 = (TextView) baseViewHolder.getView(R.id.item_table_column3);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        // The theme color is read once and applied to all three columns, so they always match.
        int i2 = ThemeValues.textColor;
        baseViewHolder.setTextColor(R.id.item_table_column1, i2);
        baseViewHolder.setTextColor(R.id.item_table_column2, i2);
        baseViewHolder.setTextColor(R.id.item_table_column3, i2);
        applyWeights(new View[]{textView2, textView3, textView4}, new int[]{1, 1, 1});
    }

    /**
     * Makes each view visible and sets its LinearLayout weight to iArr[i], so iArr must be at
     * least as long as viewArr. A view without layout params stays visible but gets no weight, and
     * params of any other type throw ClassCastException. Weights {1,1,1} give the three columns
     * equal shares of the row's spare width.
     */
    public final void applyWeights(View[] viewArr, int[] iArr) {
        for (int i = 0; i < viewArr.length; i++) {
            View view = viewArr[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = (float) iArr[i];
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Fills the three main columns from getColumn1 to getColumn3, centers them vertically, gives
     * them one resource color and equal weights, then hides the other three views.
     */
    public void bindSecondaryRow(Tablizable tablizable, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        textView.setText(tablizable.getColumn1());
        textView2.setText(tablizable.getColumn2());
        textView3.setText(tablizable.getColumn3());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView2.setGravity(Gravity.CENTER_VERTICAL);
        textView3.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
        textView2.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
        textView3.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
        // Only the first column's background is checked. If it already has one, all three keep
        // their current backgrounds, so a recycled holder does not get fresh drawables on every
        // bind.
        if (textView.getBackground() == null) {
            textView.setBackground(DrawableUtils.createDefaultDrawable());
            textView2.setBackground(DrawableUtils.createDefaultDrawable());
            textView3.setBackground(DrawableUtils.createDefaultDrawable());
        }
        // applyWeights also makes these three views visible.
        applyWeights(new View[]{textView, textView2, textView3}, new int[]{1, 1, 1});
        textView.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
    }

    @Override
    public final void convert(@NonNull final BaseViewHolder baseViewHolder, Object obj) {
        final Tablizable tablizable = (Tablizable) obj;
        int itemViewType = baseViewHolder.getItemViewType();
        AppUpdater.getContext().getResources().getColor(2131100672);
        baseViewHolder.getLayoutPosition();
        if (itemViewType == 2) {
            // Type 2 passes a resource color into applyPrimaryStyle, then sets a 35dp minimum
            // height, converted to pixels, on the row container.
            applyPrimaryStyle(baseViewHolder, tablizable, AppUpdater.getContext().getResources().getColor(2131100714));
            ((LinearLayout) baseViewHolder.getView(R.id.item_table_l)).setMinimumHeight(DeviceInfo2.dpToPx(35.0f));
            // A new listener is made on each bind so it holds this bind's item, not the item a
            // recycled holder showed before.
            baseViewHolder.itemView.setOnClickListener(new ExpandToggleClickListener(this, tablizable));
        } else if (itemViewType == 6) {
            // Six views are gathered: the first three receive the item's columns and the last
            // three are hidden.
            TextView textView = (TextView) baseViewHolder.getView(2131363394);
            TextView textView2 = (TextView) baseViewHolder.getView(2131363397);
            TextView textView3 = (TextView) baseViewHolder.getView(2131363401);
            TextView textView4 = (TextView) baseViewHolder.getView(2131363402);
            TextView textView5 = (TextView) baseViewHolder.getView(R.id.item_table_subColumn2);
            TextView textView6 = (TextView) baseViewHolder.getView(R.id.item_table_subColumn3);
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
            textView6.setVisibility(View.GONE);
            bindSecondaryRow(tablizable, textView, textView2, textView3, textView4, textView5, textView6);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // GridSpanHelper is hooked in after the base class has done its own attach work.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        super.onViewAttachedToWindow(baseViewHolder);
        // Runs for each holder as it comes on screen, after the base class's handling.
        GridSpanHelper.applyFullSpan(baseViewHolder, this);
    }
}
