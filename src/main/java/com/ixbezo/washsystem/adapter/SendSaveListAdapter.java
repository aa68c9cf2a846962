/*
 * Binds a table-style list with three row kinds and a floating header that mirrors a row. Type 2
 * and type 3 rows fill three text columns through bindRow, which also sets the shared column
 * weights. Type 2 rows hide their extra widgets and take a row click, and type 3 rows are bold on
 * a tinted background. The header layout is inflated into a supplied frame, wrapped in a holder
 * created lazily, and rebound with bindRow on each setHeaderPart call. Span setup goes to
 * GridSpanHelper when the adapter attaches and again as each holder attaches.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePage;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import app.util3.ThemeValues;

public class SendSaveListAdapter extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements HeaderIndependent {
    /**
     * Created on the first setHeaderPart call from the frame passed then, and reused afterwards
     * even if a later call passes a different frame.
     */
    public BaseViewHolder headerHolder;
    public SendSavePage page;

    public SendSaveListAdapter() {
        super(null);
        // Types 1 and 3 share the plain row layout and type 2 uses the check layout; every one
        // must contain the four item_s3 columns that bindRow and applyColumnWeights look up.
        addItemType(2, R.layout.items_listview_g_check);
        addItemType(3, R.layout.items_listview);
        addItemType(1, R.layout.items_listview);
    }

    /**
     * Makes all four columns visible and gives the first three weight 3 and the fourth weight 0.
     * Each column's params must be LinearLayout params or the cast throws; a column with null
     * params keeps its size.
     */
    public static void applyColumnWeights(@NonNull BaseViewHolder baseViewHolder) {
        View[] columns = new View[]{
                baseViewHolder.getView(R.id.item_s3_tv1),
                baseViewHolder.getView(R.id.item_s3_tv2),
                baseViewHolder.getView(R.id.item_s3_tv3),
                baseViewHolder.getView(R.id.item_s3_tv4),
        };
        int[] weights = new int[]{3, 3, 3, 0};
        for (int i = 0; i < columns.length; i++) {
            View column = columns[i];
            int weight = weights[i];
            column.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) column.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                column.setLayoutParams(params);
            }
        }
    }

    /**
     * The nested ColorResolver calls apply backgroundColor to tv1, tv2 and tv3 in turn, each
     * returning a view for the next call. Column 3 is forced visible and the weights are applied
     * last so they hold after binding.
     */
    public static void bindRow(BaseViewHolder baseViewHolder, Tablizable tablizable, int backgroundColor, int textColor) {
        ViewHelper.bindTableRow(tablizable, baseViewHolder, R.id.item_s3_tv1, R.id.item_s3_tv2, R.id.item_s3_tv3);
        baseViewHolder.setTextColor(R.id.item_s3_tv1, textColor);
        baseViewHolder.setTextColor(R.id.item_s3_tv2, textColor);
        baseViewHolder.setTextColor(R.id.item_s3_tv3, textColor);
        androidx.appcompat.graphics.drawable.a_2.j(backgroundColor,
                ColorResolver.setBackgroundAndGetView(backgroundColor, ColorResolver.setBackgroundAndGetView(backgroundColor, baseViewHolder.getView(R.id.item_s3_tv1), baseViewHolder, R.id.item_s3_tv2), baseViewHolder, R.id.item_s3_tv3),
                baseViewHolder, R.id.item_s3_tv2, 0);
        baseViewHolder.getView(R.id.item_s3_tv3).setVisibility(View.VISIBLE);
        applyColumnWeights(baseViewHolder);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Tablizable tablizable) {
        int itemType = baseViewHolder.getItemViewType();
        // Type 3 rows get the color_f5cb86 tint; types 1 and 2 use white, so the color is unused
        // for type 1.
        int color = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.color_f5cb86 : R.color.white);
        switch (itemType) {
            case 1:
                // Type 1 rows bind no item data; they only get the column weights, so their text
                // comes from the layout itself.
                applyColumnWeights(baseViewHolder);
                break;
            case 2:
                bindRow(baseViewHolder, tablizable, color, ThemeValues.smallTextSize);

                LinearLayout sampleLayout = baseViewHolder.getView(R.id.list_rl);
                TextView sampleCheckBox = baseViewHolder.getView(R.id.label1);
                // Hiding these check-layout extras makes a type 2 row look like a plain
                // three-column row.
                sampleLayout.setVisibility(View.GONE);
                sampleCheckBox.setVisibility(View.GONE);
                // Each bind replaces the row listener with one holding this adapter and the
                // current item.
                baseViewHolder.itemView.setOnClickListener(new SendItemClickListener(this, tablizable));

                break;
            case 3:
                bindRow(baseViewHolder, tablizable, color, ThemeValues.smallTextSize);
                // boldTextAndGetView is chained over tv1, tv2 and tv3, the view it returns being
                // passed into the next call, and the last returned view is then made fake-bold
                // directly.
                TextView textView = (TextView) ActionHandler.boldTextAndGetView((TextView) baseViewHolder.getView(R.id.item_s3_tv1), true, baseViewHolder, R.id.item_s3_tv2);
                textView = (TextView) ActionHandler.boldTextAndGetView(textView, true, baseViewHolder, R.id.item_s3_tv3);
                textView.getPaint().setFakeBoldText(true);
                applyColumnWeights(baseViewHolder);
                break;
        }
    }

    @Override
    public final void initHeaderPart(FrameLayout frameLayout) {
        if (frameLayout == null) return;
        // The header uses the same plain row layout as type 1 and 3 rows, so bindRow finds the
        // same column ids in it.
        HeaderInflater.inflateInto(frameLayout, R.layout.items_listview, frameLayout);
    }

    @Override
    public final void setHeaderPart(Tablizable data, FrameLayout frameLayout) {
        if (frameLayout == null) return;
        int itemType = data.getItemType();

        // Same tint rule as the rows, so a type 3 item gives a tinted header.
        int backgroundColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.color_f5cb86 : R.color.white);
        if(headerHolder==null) {
            headerHolder = new BaseViewHolder(frameLayout);
        }

        bindRow(headerHolder, data, backgroundColor, ThemeValues.smallTextSize);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs after super so the base adapter's own attach setup is done first.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

}
