/*
 * Multi-type adapter over Tablizable items. Type 2 rows are CraftOverTaskListModel task rows that
 * can expand to show a remove button and an employee area. Type 3 rows are bold two-column rows,
 * and type 6 rows show an employee name and a quantity. Type 1 shares the type 3 layout but has no
 * branch in convert, so its views stay as inflated. As a HeaderIndependent it also fills a pinned
 * header in a FrameLayout, and on attach it hooks into GridSpanHelper.
 */
package com.ixbezo.washsystem.adapter;

import app.dialog.ActionHandler;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;
import com.ixbezo.washsystem.ui.CraftOverTaskSubClickListener;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import androidx.appcompat.graphics.drawable.a_2;
import frame.FrameDrawer;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.List;

public class CompleteDetailAdapterNew extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements HeaderIndependent {
    public CraftOverTaskSubClickListener listener;
    public CraftOverDetailPageNew.PieceExpandListener pageCallback;

    public CompleteDetailAdapterNew() {
        super(null);
        // Each item's type picks its layout here; types 3 and 1 share the same layout.
        addItemType(2, R.layout.item_common_product_select_list);
        addItemType(3, R.layout.layout_common_product_select_list_item);
        addItemType(1, R.layout.layout_common_product_select_list_item);
        addItemType(6, R.layout.item_pieces_search_style_group_detail);
    }

    /**
     * Returns the adapter's live mData list rather than a copy, so changes made through it alter
     * the rows without notifying the adapter.
     */
    public static List<Tablizable> dataOf(CompleteDetailAdapterNew adapter) {
        return adapter.mData;
    }

    /**
     * Same live list as dataOf, under a second name.
     */
    public static List<Tablizable> itemsOf(CompleteDetailAdapterNew adapter) {
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Tablizable item) {
        int itemType = helper.getItemViewType();
        TextView column1V;
        TextView column2V;
        TextView column3V;

        // Computed up front for the type 3 branch, which uses the green colour; every other type
        // gets the accent colour.
        int color = AppUpdater.getContext().getResources().
                getColor(itemType == 3 ? R.color.md_green_400 : R.color.md_accent);

        switch (itemType) {
            case 3:
                bindTwoColumns(helper, item, color);
                // 三列加粗后按 3:3:0 分配权重
                setWeights(new View[]{
                        ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView(
                                (TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(2131363394), true,
                                        helper, 2131363397), true, helper, 2131363401), true, helper, 2131363394),
                        helper.getView(2131363397), helper.getView(2131363401)}, new int[]{3, 3, 0});
                break;
            case 2:
                column1V = helper.getView(2131363394);
                column2V = helper.getView(2131363397);
                column3V = helper.getView(2131363401);
                // itemType is 2 in this branch, so this expression always yields md_accent.
                color = AppUpdater.getContext().getResources().
                        getColor(itemType == 3 ? R.color.md_green_400 : R.color.md_accent);
                bindTwoColumns(helper, item, color);
                // Type 2 rows use 15sp for all three columns.
                column1V.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                column2V.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                column3V.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                LinearLayout llEmpDis = helper.getView(R.id.ll_emp_dis);
                if (item instanceof CraftOverTaskListModel) {
                    CraftOverTaskListModel fatherEntry = (CraftOverTaskListModel) item;
                    boolean expanded = fatherEntry.isExpanded();
                    // The remove button and the employee area appear only when the entry is both
                    // cancelable and expanded; an expanded but non-cancelable entry shows neither.
                    boolean shouldExpand = fatherEntry.isCancelable() && expanded;
                    helper.getView(R.id.tv_remove).setVisibility(shouldExpand? View.VISIBLE : View.GONE);
                    helper.setText(R.id.tv_remove,R.string.chexiaokaidanren);
                    llEmpDis.setVisibility(shouldExpand? View.VISIBLE : View.GONE);
                    // Listeners are created anew on each bind because the recycled row may now
                    // hold a different entry; tapping anywhere on the row goes to the toggle
                    // handler.
                    helper.itemView.setOnClickListener(new CompleteDetailToggleClick(this, fatherEntry));
                    helper.getView(R.id.tv_remove).setOnClickListener(new CompleteDetailSubViewClick(this, fatherEntry));
                    // iFlag 1 picks ThemeValues.paddingMedium as the text colour of the first two
                    // columns; any other value picks ThemeValues.smallTextSize.
                    int textColor = fatherEntry.iFlag == 1 ? ThemeValues.paddingMedium : ThemeValues.smallTextSize;
                    helper.setTextColor(2131363394, textColor);
                    helper.setTextColor(2131363397, textColor);
                    TextView tvCraftCodeName = helper.getView(2131363394);
                    TextView tvNumber = helper.getView(2131363397);
                    // Bold is set to false as well as true, clearing it on views recycled from
                    // compose entries.
                    tvCraftCodeName.getPaint().setFakeBoldText(fatherEntry.isCompose());
                    tvNumber.getPaint().setFakeBoldText(fatherEntry.isCompose());
                    setWeights(new View[]{helper.getView(2131363394),helper.getView(2131363397),helper.getView(2131363401)},new int[]{3,3,0});
                }else{
                    // Only the employee area is hidden for type 2 items that are not task models.
                    llEmpDis.setVisibility(View.GONE);
                }
                break;
            case 6:
                TextView tv1 = helper.getView(2131363394);
                TextView tv2 = helper.getView(2131363397);
                View vChuli1 = helper.getView(2131363401);
                View vChuli2 = helper.getView(2131363402);
                View vChuli3 = helper.getView(2131363403);
                View vChuli4 = helper.getView(2131363404);
                // Every type 6 item must be a PieceSearchStyleGroupDetailEntity, or this cast
                // throws.
                PieceSearchStyleGroupDetailEntity entity = (PieceSearchStyleGroupDetailEntity) item;
                tv1.setText(entity.EmployeeName);
                // A zero quantity shows as blank: 0 gives "", 12 gives "12".
                tv2.setText(entity.Quantity == 0 ? "" : String.valueOf(entity.Quantity));
                tv1.setGravity(Gravity.CENTER_VERTICAL);
                tv2.setGravity(Gravity.CENTER_VERTICAL);
                tv1.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.md_primary_text));
                tv2.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.md_primary_text));
                // Backgrounds are created only the first time, judged by tv1 alone, so recycled
                // views keep their drawables instead of getting new ones on each bind.
                if (tv1.getBackground() == null) {
                    tv1.setBackground(DrawableUtils.createDefaultDrawable());
                    tv2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                // Only the name and quantity views are used here; the four further views are
                // hidden and the two shown ones are weighted 2:1.
                vChuli1.setVisibility(View.GONE);
                vChuli2.setVisibility(View.GONE);
                vChuli3.setVisibility(View.GONE);
                vChuli4.setVisibility(View.GONE);
                setWeights(new View[]{tv1,tv2},new int[]{2,1});
                break;
            default:
                break;
        }
    }

    /**
     * 拿到给定 entry 在 mData 里的位置 (不是 adapter 中的 position), 调用 BaseQuickAdapter 的 expand.
     */
    public final void expandModel(CraftOverTaskListModel model) {
        // A null model, or one not found by equals in mData, leaves the list unchanged; otherwise
        // the first equal entry is expanded.
        if (model == null) return;
        int idx = mData.indexOf(model);
        if (idx < 0) return;
        expand(idx);
    }

    /**
     * Writes getColumn1 and getColumn2 into the first two views and always hides view 2131363402;
     * the remaining colour and visibility work goes through the helper calls, which receive the
     * row colour.
     */
    public static void bindTwoColumns(BaseViewHolder helper, Tablizable item, int color) {
        helper.setText(2131363394, item.getColumn1());
        helper.setText(2131363397, item.getColumn2());
        androidx.appcompat.graphics.drawable.a_2.j(color,
                FrameDrawer.drawFrame(color, helper.getView(2131363394), helper, 2131363397),
                helper, 2131363394, View.VISIBLE);
        android.support.v4.media.session.c_2.g(helper, 2131363397, View.VISIBLE, 2131363401, View.GONE);
        helper.getView(2131363402).setVisibility(View.GONE);
    }

    /**
     * Each view's params are cast to LinearLayout.LayoutParams, so the views must sit in a
     * LinearLayout; weights needs at least as many entries as views. Every listed view is made
     * VISIBLE, including one given weight 0, as in {3, 3, 0}. A view with no params gets only the
     * visibility change.
     */
    public final void setWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    // ---------- 置顶表头 ----------

    public BaseViewHolder headerHolder;

    @Override
    public final void initHeaderPart(FrameLayout container) {
        // With no container there is nothing to inflate into, so the call does nothing.
        if (container == null) return;
        HeaderInflater.inflate(container, 2131558717, container);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // super runs first so the base adapter's attach handling comes before the GridSpanHelper
        // hook.
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView,this);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // super runs first, then GridSpanHelper works on this holder.
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder,this);
    }

    @Override
    public final void setHeaderPart(Tablizable headerInfo, FrameLayout container) {
        // This body matches setHeaderPart in CompleteAdapterNew, so a header layout change must be
        // made in both.
        if (container == null) return;

        int color = AppUpdater.getContext().getResources().
                getColor(headerInfo.getItemType() == 3 ? R.color.md_green_400 : R.color.md_accent);

        // The holder is created on the first call and kept, so every later call writes into the
        // views of the first container it wrapped.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(container);
        }
        BaseViewHolder holder = headerHolder;

        TextView xiugaizhishoudanhao = holder.getView(2131363394);
        xiugaizhishoudanhao.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        androidx.appcompat.graphics.drawable.a_2.j(color, holder.getView(2131363394), holder, 2131363397, View.GONE);
        android.support.v4.media.session.c_2.g(holder, 2131363401, View.GONE, 2131363402, View.GONE);

        // Sum-capable items supply their own summary text; others show columns 2, 3 and 4 joined
        // with separators from CipherUtil.
        if (headerInfo instanceof SumAppendable) {
            holder.setText(2131363394, ((SumAppendable) headerInfo).sumInfo());
        } else {
            holder.setText(2131363394,
                    headerInfo.getColumn2() +
                            CipherUtil.decodeXorUtf8(new byte[]{}) +
                            headerInfo.getColumn3() +
                            CipherUtil.decodeXorUtf8(new byte[]{}) +
                            headerInfo.getColumn4());
        }
    }

}
