/*
 * Base for three-column row adapters that share one item template and may have a styled header
 * row. The constructor calls the overridable createTitles and isRepairPage hooks. Only for
 * RepairDetailAdapter instances does it inflate a header: cells take the titles in order and are
 * styled with getBgColor, cells without a title are hidden, and the cells go to bindHeaderViews
 * before the header is registered. setWeights is a helper for sizing columns.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.MyRepair.RepairDetailAdapter;

import java.util.ArrayList;

import app.util3.DeviceInfo2;
import app.imageupload.ColorResolver;
import app.error.ViewHelper;

public abstract class Base3ColumnWithPicBtnListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public View headerView;
    public final String[] titles;

    public Base3ColumnWithPicBtnListAdapter(ArrayList<T> taskList, Context context) {
        super(R.layout.item_3col_with_pic_btn_template, taskList);
        // Called from the constructor, so an overriding createTitles runs before the subclass's
        // own fields are initialised and must not read them.
        titles = createTitles();
        headerView = null;

        if (isRepairPage()) {
            // Inflated with no parent, so the root layout_ attributes of item_3col_header are not
            // applied.
            headerView = LayoutInflater.from(context).inflate(R.layout.item_3col_header, null);
            TextView t1 = headerView.findViewById(R.id.t1);
            TextView t2 = headerView.findViewById(R.id.t2);
            TextView t3 = headerView.findViewById(R.id.t3);
            TextView[] textViews = {t1, t2, t3};

            for (int i = 0; i < 3; i++) {
                TextView tv = textViews[i];
                // findViewById returns null when the header layout lacks that id; such cells are
                // skipped.
                if (tv == null) continue;
                if (i < titles.length) {
                    GradientDrawable btnBg = ViewHelper.createStrokedDrawable(2131099703, ColorResolver.resolve(getBgColor()), 1, DeviceInfo2.dpToPx(0.0f));
                    tv.setText(titles[i]);
                    tv.setBackground(btnBg);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tv.setPadding(0, 0, 0, 0);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            // Runs after the default styling, so subclasses can override its text, size or
            // background.
            bindHeaderViews(t1, t2, t3);
            addHeaderView(headerView);
        }
    }

    /**
     * Colour resource id, resolved through ColorResolver for each header cell's background.
     * Subclasses override it to change that colour.
     */
    public int getBgColor() {
        return R.color.header;
    }
    public boolean isRepairPage() {
        return this instanceof RepairDetailAdapter;
    }
    public void bindHeaderViews(TextView t1, TextView t2, TextView t3) {}
    /**
     * weights must have at least views.length entries, matched by index. Each view is made
     * visible. The cast requires views whose parent is a LinearLayout, and a view with no params
     * gets no weight change.
     */
    public final void setWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

    public String[] createTitles() {
        return new String[0];
    }

    // Not meant to be called: always fails.
    public Base3ColumnWithPicBtnListAdapter() {
        super(0);
        throw null;
    }

}
