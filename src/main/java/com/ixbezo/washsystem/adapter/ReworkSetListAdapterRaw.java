/*
 * Binds rework sets into a multi-type table list in which type-2 rows can expand into an action
 * panel with buttons and a nested craft list. The constructor maps view types to layouts, and
 * convert picks a binding for each type; with expandable off, type-2 rows show only their text
 * columns. The public flags expandable, showPrimaryAction, useAltLabel and canEdit are read on
 * every bind and decide which buttons appear and how one of them is labeled. Button taps go to
 * listener objects built from this adapter and the row's rework set. The header frame is bound
 * through the single holder kept in headerHolder.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.support.v4.media.session.c_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.ixbezo.washsystem.ui.ReworkSet.ItemClickListener;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkItemClickListener;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActionCallback;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import frame.FrameDrawer;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.error.ViewHelper;
import app.util3.ThemeValues;

public class ReworkSetListAdapterRaw extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Created by the first setHeaderPart call and reused afterwards, so it stays tied to the first
     * frame passed in.
     */
    public BaseViewHolder headerHolder;
    /**
     * Off by default: type-2 rework sets then get no action buttons or nested crafts, and gxtable
     * stays hidden.
     */
    public boolean expandable = false;
    public boolean showPrimaryAction = true;
    /**
     * Picks the primary button's label: rework_text_1 when true, rework_quangen when false.
     */
    public boolean useAltLabel = true;
    /**
     * Gates the editing button and, together with the submission check, the delete button.
     */
    public boolean canEdit = false;
    public ItemClickListener multiTypeItemClick;
    public ReworkItemClickListener itemClickListener;
    public ReworkSetActionCallback actionCallback;
    public MultiTypeItemSubClick multiTypeItemSubClick;
    public Object itemDragListener;
    @Override
    public final void initHeaderPart(FrameLayout frameLayout) {
        if(frameLayout == null) return;
        HeaderInflater.inflate(frameLayout, R.layout.activity_make_tab, frameLayout);
    }

    public ReworkSetListAdapterRaw(){
        super(null);
        // Type 2 uses make_process_list_item_3, while types 3 and 1 share activity_make_tab, the
        // same layout the header frame is inflated from.
        addItemType(2, R.layout.make_process_list_item_3);
        addItemType(3, R.layout.activity_make_tab);
        addItemType(1, R.layout.activity_make_tab);
    }

    public static void bindPrimaryColumns(BaseViewHolder helper, Tablizable item, int textColor) {
        ViewHelper.bindTableRow(item, helper, R.id.gx, R.id.make_process_no, R.id.qty_);
        a_2.j(textColor, FrameDrawer.drawFrame(textColor, FrameDrawer.drawFrame(textColor, helper.getView(R.id.gx), helper, R.id.make_process_no), helper, R.id.qty_), helper, R.id.make_process_no, 0);
        c_2.g(helper, R.id.qty_,0, R.id.make_process_emp, 8);
    }

    public static void bindRowText(BaseViewHolder helper, Tablizable item,int textColor, int titleColor) {
        helper.setText(R.id.gx , item.getColumn4());
        helper.setText(R.id.make_process_no , item.getColumn1());
        helper.setText(R.id.qty_ , item.getColumn2());
        helper.setTextColor(R.id.gx,titleColor);
        helper.setTextColor(R.id.make_process_no,titleColor);
        helper.setTextColor(R.id.make_process_emp,titleColor);
        a_2.j(textColor, FrameDrawer.drawFrame(textColor, FrameDrawer.drawFrame(textColor, helper.getView(R.id.gx), helper, R.id.make_process_no), helper, R.id.qty_), helper, R.id.gx, 0);
        c_2.g(helper, R.id.make_process_no,0, R.id.qty_, 0);
        helper.getView(R.id.make_process_emp).setVisibility(View.GONE);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, final Object o) {
        Tablizable item = (Tablizable)o;
        final int color = AppUpdater.getContext().getResources().getColor(helper.getItemViewType() == 3 ? R.color.blueCol : R.color.textColor);
        switch (helper.getItemViewType()) {
            case 2:
                LinearLayout processLayout = helper.getView(R.id.gx_processes);
                RecyclerView recyclerView = helper.getView(R.id.mtt);
                LinearLayout gxTableLayout = helper.getView(R.id.gxtable);
                if(item instanceof ReworkSet) {
                    {
                        final ReworkSet craft = (ReworkSet) item;
                        bindRowText(helper, item,color,ThemeValues.titleTextColor);
                        applyColumnWeights(helper);
                        // mtt_wrap stays hidden in every type-2 ReworkSet row, whether or not it
                        // is expanded.
                        helper.getView(R.id.mtt_wrap).setVisibility(View.GONE);

                        if (expandable) {
                            // Visibility is restored from the item's toggle state on each bind, so
                            // a recycled holder shows this row's expansion rather than the
                            // previous row's.
                            gxTableLayout.setVisibility(craft.getToggleState() ? View.VISIBLE : View.GONE);
                            Button actionButton = helper.getView(R.id.rework_action);
                            actionButton.setText(R.string.rework_editing);
                            // Shown only when canEdit is true; its listener is set either way.
                            actionButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                            actionButton.setOnClickListener(new ReworkSetPicClickListener2(this, craft));
                            Button picButton = helper.getView(R.id.rework_check);
                            // The picture button appears only when craft.pic is non-empty, yet its
                            // listener is attached in both cases.
                            if (!TextUtils.isEmpty(craft.pic)) {
                                picButton.setVisibility(View.VISIBLE);
                                picButton.setText(AppUpdater.getContext().getString(R.string.upload_pic));
                            } else {
                                picButton.setVisibility(View.GONE);
                            }
                            picButton.setOnClickListener(new ReworkOperateClickListener(this, craft));
                            Button quangenButton = helper.getView(R.id.rework_quanown);
                            Button peiBtn = helper.getView(R.id.rework_peiben);
                            // With showPrimaryAction on, the primary button shows with the label
                            // chosen by useAltLabel, and peiBtn shows only while craft.isOver() is
                            // false; with it off, both are hidden.
                            if (showPrimaryAction) {
                                quangenButton.setText(useAltLabel ? R.string.rework_text_1 : R.string.rework_quangen);
                                quangenButton.setVisibility(View.VISIBLE);
                                peiBtn.setVisibility(craft.isOver() ? View.GONE : View.VISIBLE);
                            } else {
                                quangenButton.setVisibility(View.GONE);
                                peiBtn.setVisibility(View.GONE);
                            }
                            peiBtn.setOnClickListener(new ReworkSubClickListener(this, craft));
                            Button deleteButton = helper.getView(R.id.rework_delete);
                            // Delete appears, and gets a listener, only in editable lists whose
                            // set has no submitted craft.
                            if (canEdit && !craft.hasCraftSubmited()) {
                                deleteButton.setVisibility(View.VISIBLE);
                                deleteButton.setOnClickListener(new ReworkSetOperateClickListener(this, craft));
                            } else {
                                deleteButton.setVisibility(View.GONE);
                            }
                            quangenButton.setOnClickListener(new ReworkSetPicClickListener3(this, craft));
                            // Tapping the process area hands the set and gxTableLayout to
                            // ReworkSetToggleClickListener.
                            helper.getView(R.id.gx_processes).setOnClickListener(new ReworkSetToggleClickListener(craft, gxTableLayout));
                            final Context context = helper.itemView.getContext();
                            TextView aux = helper.getView(R.id.gx_aux_text);
                            aux.setVisibility(View.VISIBLE);
                            aux.setText(craft.getColumn3());
                            aux.setTextColor(ThemeValues.paddingMedium);
                            // The nested list is built once per holder: the first bind creates the
                            // craft adapter and a vertical LinearLayoutManager, and later binds on
                            // a recycled holder only swap in this set's craft list.
                            BaseQuickAdapter adapter = (BaseWrapTextItemAdapter) recyclerView.getAdapter();
                            if (adapter == null) {
                                recyclerView.setAdapter(new ReworkSetCraftAdapter2(this, craft.craft));
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            } else {
                                adapter.setNewData(craft.craft);
                            }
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
                // Header-style rows get the same text binding as type 2, then all four column
                // views in bold, in the blue color chosen above.
                bindRowText(helper, item,color,ThemeValues.titleTextColor);
                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.gx), true, helper, R.id.make_process_no), true, helper, R.id.qty_), true, helper, R.id.make_process_emp)).getPaint().setFakeBoldText(true);
                applyColumnWeights(helper);
                break;
            case 1:
                // Type 1 rows take their text from ViewHelper.bindTableRow rather than the column
                // getters.
                bindPrimaryColumns(helper,item,color);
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
        // Only the first call wraps a frame; later calls rebind the same holder even if a
        // different frame is passed.
        if(headerHolder == null){
            headerHolder = new BaseViewHolder(frameLayout);
        }
        bindPrimaryColumns(headerHolder, item, color);
        applyColumnWeights(headerHolder);
    }

    /**
     * Runs after every binding, so its settings win: make_process_emp ends visible with weight 0,
     * while gx, make_process_no and qty_ split the spare width in thirds.
     */
    public static void applyColumnWeights(@NonNull BaseViewHolder helper) {
        final View[] columns = new View[]{
                helper.getView(R.id.gx),
                helper.getView(R.id.make_process_no),
                helper.getView(R.id.qty_),
                helper.getView(R.id.make_process_emp)
        };
        final int[] weights = new int[]{3, 3, 3, 0};
        for (int i = 0; i < columns.length; i++) {
            View view = columns[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            // A view without params is only made visible; the cast needs the column to sit in a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

}
