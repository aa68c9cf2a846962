/*
 * Binds rework sets for submission into a multi-type table list. Type-2 rows may expand to show a
 * picture button, a nested craft list and an arrow that tracks the row's open state. The three
 * columns gx, make_process_no and empholder get weights 3, 2.3 and 3 after every binding. The
 * header frame is inflated from the type-2 row layout and bound through one reused holder, with
 * its nested table hidden. Taps go to listener objects built from this adapter and the row's
 * rework set.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.support.v4.media.session.c_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import frame.FrameDrawer;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.error.ViewHelper;
import app.util3.ThemeValues;

public class ReworkSubmitAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Made on the first setHeaderPart call and reused, so it stays bound to the first frame given.
     */
    public BaseViewHolder headerHolder;
    public MultiTypeItemSubClick listener;

    @Override
    public final void initHeaderPart(FrameLayout frameLayout) {
        if(frameLayout == null) return;
        HeaderInflater.inflate(frameLayout, R.layout.rework_submit_list_item_4, frameLayout);
    }

    /**
     * Off by default, which leaves type-2 rework sets with text columns only and gxtable hidden.
     */
    public boolean expandable = false;
    public ReworkSubmitAdapter(){
        super(null);
        // Type 2 rows and the header share rework_submit_list_item_4; types 3 and 1 use
        // activity_make_tab.
        addItemType(2, R.layout.rework_submit_list_item_4);
        addItemType(3, R.layout.activity_make_tab);
        addItemType(1, R.layout.activity_make_tab);
    }

    /**
     * Static route to the adapter's inherited mContext, for code that holds the adapter but not
     * its context.
     */
    public static Context contextOf(ReworkSubmitAdapter adapter) {
        return adapter.mContext;
    }

    public static void bindPrimaryColumns(BaseViewHolder helper, Tablizable item, int textColor) {
        ViewHelper.bindTableRow(item, helper, R.id.gx, R.id.make_process_no, R.id.qty_);
        a_2.j(textColor, FrameDrawer.drawFrame(textColor, FrameDrawer.drawFrame(textColor, helper.getView(R.id.gx), helper, R.id.make_process_no), helper, R.id.qty_), helper, R.id.make_process_no, 0);
        c_2.g(helper, R.id.qty_,0, R.id.more, View.GONE);
        // Type-1 and header rows never show the more arrow; only expandable type-2 rows set it up.
        helper.getView(R.id.more).setVisibility(View.GONE);
    }

    public static void bindRowText(BaseViewHolder helper, Tablizable item,int textColor, int titleColor) {
        // column4 fills gx, column1 fills make_process_no and column2 fills qty_; the frame chain
        // runs over gx, make_process_no and empholder rather than qty_.
        helper.setText(R.id.gx , item.getColumn4());
        helper.setText(R.id.make_process_no , item.getColumn1());
        helper.setText(R.id.qty_ , item.getColumn2());
        helper.setTextColor(R.id.gx,titleColor);
        helper.setTextColor(R.id.make_process_no,titleColor);
        a_2.j(textColor, FrameDrawer.drawFrame(textColor, FrameDrawer.drawFrame(textColor, helper.getView(R.id.gx), helper, R.id.make_process_no), helper, R.id.empholder), helper, R.id.gx, 0);
        c_2.g(helper, R.id.make_process_no,0, R.id.qty_, 0);
    }

    public static void applyColumnWeights(@NonNull BaseViewHolder helper) {
        final View[] columns = new View[]{
                helper.getView(R.id.gx),
                helper.getView(R.id.make_process_no),
                helper.getView(R.id.empholder)
        };
        // Weights pair with views by index and total 8.3, so gx and empholder each get 3/8.3,
        // about 36% of the spare width, and make_process_no gets 2.3/8.3, about 28%.
        final float[] weights = new float[]{3, 2.3f, 3};
        for (int i = 0; i < columns.length; i++) {
            View view = columns[i];
            float weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view without params is made visible but keeps its size.
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, final Object o) {
        Tablizable item = (Tablizable)o;
        final int color = AppUpdater.getContext().getResources().getColor(helper.getItemViewType() == 3 ? R.color.blueCol : R.color.textColor);
        switch (helper.getItemViewType()) {
            case 2:
                RecyclerView recyclerView = helper.getView(R.id.mtt);
                LinearLayout gxTableLayout = helper.getView(R.id.gxtable);
                if(item instanceof ReworkSet) {
                    {
                        final ReworkSet craft = (ReworkSet) item;
                        bindRowText(helper, item,color,ThemeValues.titleTextColor);
                        applyColumnWeights(helper);
                        helper.getView(R.id.mtt_wrap).setVisibility(View.GONE);
                        if (expandable) {
                            // The table's visibility follows the stored toggle state on each bind,
                            // so recycled holders show this row's state.
                            gxTableLayout.setVisibility(craft.getToggleState()?View.VISIBLE:View.GONE);

                            TextView button = helper.getView(R.id.rework_update_pic);
                            button.setText(AppUpdater.getContext().getString(R.string.upload_pic));
                            // The upload button appears only when craft.pic is non-empty; the
                            // listener is set either way.
                            if (!TextUtils.isEmpty(craft.pic)) {
                                button.setVisibility(View.VISIBLE);
                                button.setText(AppUpdater.getContext().getString(R.string.upload_pic));
                            } else {
                                button.setVisibility(View.GONE);
                            }
                            button.setOnClickListener(new ReworkPicClickListener(this, craft));

                            ImageView toggle =  helper.getView(R.id.more);
                            // The arrow points down for an open row and right for a closed one;
                            // its listener gets both the arrow and the table, so a tap can update
                            // both.
                            toggle.setImageResource(craft.getToggleState()?R.drawable.baseline_expand_more_24:R.drawable.baseline_chevron_right_24);
                            toggle.setOnClickListener(new ReworkSetToggleClickListener2(craft,toggle ,gxTableLayout));

                            // A tap on the row's process area goes to ReworkSubmitClickListener
                            // with this set.
                            helper.getView(R.id.gx_processes).setOnClickListener(new ReworkSubmitClickListener(this, craft));

                            final Context context = helper.itemView.getContext();
                            TextView aux = helper.getView(R.id.gx_aux);
                            aux.setVisibility(View.VISIBLE);
                            aux.setText(craft.getColumn3());
                            // The nested craft adapter is created once per holder with a vertical
                            // layout manager; later binds only replace its data with this set's
                            // crafts.
                            BaseQuickAdapter adapter = (BaseWrapTextItemAdapter)recyclerView.getAdapter();
                            if(adapter ==null){
                                recyclerView.setAdapter(new GxCraftTextItemAdapter(craft.craft,1));
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            }else {
                                adapter.setNewData(craft.craft);
                            }

                            // change_process is hidden in every expanded row.
                            helper.getView(R.id.change_process).setVisibility(View.GONE);
                        } else {
                            gxTableLayout.setVisibility(View.GONE);
                        }
                        // Breaking here skips the trailing gxtable hide, which only non-ReworkSet
                        // items in type 2 reach.
                        break;
                    }
                }
                gxTableLayout.setVisibility(View.GONE);
                break;
            case 3:
                // Type 3 binds the row text, then bolds gx, make_process_no and qty_ in the blue
                // color.
                bindRowText(helper, item,color,ThemeValues.titleTextColor);
                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.gx), true, helper, R.id.make_process_no), true, helper, R.id.qty_)).getPaint().setFakeBoldText(true);
                applyColumnWeights(helper);
                break;
            case 1:
                bindPrimaryColumns(helper, item, color);
                applyColumnWeights(helper);
                break;
        }

    }
    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout frameLayout) {
        if(frameLayout == null) return;
        // The header frame has no holder view type, so the item's own type picks the color.
        final int color = AppUpdater.getContext().getResources().getColor(item.getItemType() == 3 ? R.color.blueCol : R.color.textColor);
        if(headerHolder == null){
            headerHolder = new BaseViewHolder(frameLayout);
        }
        bindPrimaryColumns(headerHolder, item, color);
        // The header is inflated from the type-2 row layout, so the nested table it contains is
        // hidden here.
        headerHolder.getView(R.id.gxtable).setVisibility(View.GONE);
        applyColumnWeights(headerHolder);
    }
}
