/*
 * Binds SumItemStockView summary rows into three text cells and marks rows whose client guid is in
 * a selected set. setSelectedGuids copies the selection in and redraws every row. convert then
 * picks each cell's bordered background from that set and from grayOutUnselected. Colors are
 * resolved once in the constructor and reused on each bind, and getItemId gives stable ids keyed
 * on the data position.
 */
package com.ixbezo.washsystem.ui.StocksView;

import app.core.AppUpdater;

import app.imageupload.ColorResolver;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.StocksView.SumItemStockView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 汇总列表 Adapter，按客户 guid 显示选中态。
 */
public class StocksSumAdapter extends BaseQuickAdapter {
    public final int normalColor;
    public final int plainColor;
    public final int strokeColor;
    public final int selectedColor;
    /**
     * Owned by the adapter. setSelectedGuids copies into it, so later changes to the caller's set
     * do not show until that set is passed in again.
     */
    public final HashSet<String> selectedGuids = new HashSet<>();
    /**
     * When true, unselected rows get a state drawable on the start and end cells instead of the
     * plain bordered background.
     */
    public final boolean grayOutUnselected;
    public final StableIdGenerator idProvider = StableIdGenerator.create();

    public StocksSumAdapter(@Nullable ArrayList data, boolean grayOutUnselected) {
        super(R.layout.list_cell_normal_stock_view, data);
        this.grayOutUnselected = grayOutUnselected;
        // Stable ids let RecyclerView keep views matched to items across notifyDataSetChanged;
        // getItemId below supplies them.
        setHasStableIds(true);

        // 缓存颜色值
        this.normalColor = AppUpdater.getContext().getResources().getColor(com.ixbezo.washsystem.R.color.white);
        this.plainColor = ColorResolver.resolveColor(R.color.layoutbgprimary);
        this.strokeColor = ColorResolver.resolveColor(R.color.gray);
        this.selectedColor = ThemeValues.paddingSmall;
    }

    /**
     * A null set clears the selection. In both cases every row is redrawn.
     */
    public final void setSelectedGuids(HashSet<String> guids) {
        selectedGuids.clear();
        if (guids != null) {
            selectedGuids.addAll(guids);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        SumItemStockView model = (SumItemStockView) item;
        helper.itemView.setFocusableInTouchMode(false);

        TextView clientView = helper.getView(R.id.stockssum_tv_list_item_4);
        TextView startView = helper.getView(R.id.stockssum_tv_list_item_5);
        TextView endView = helper.getView(R.id.stockssum_tv_list_item_6);

        clientView.setText(model.tv1());
        startView.setText(model.tv2());
        endView.setText(model.tv3());

        // Rows with an empty or null client guid are never shown as selected.
        boolean selected = !TextUtils.isEmpty(model.clientGuid) && selectedGuids.contains(model.clientGuid);
        helper.itemView.setSelected(selected);

        // 客户列背景随选中态切换
        clientView.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(
                selected ? selectedColor : normalColor, strokeColor));
        // Selected rows use selectedColor on all three cells. Every branch sets both the start and
        // end backgrounds, so a recycled view never keeps the previous row's drawable.
        if (selected) {
            startView.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(selectedColor, strokeColor));
            endView.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(selectedColor, strokeColor));
        } else if (grayOutUnselected) {
            startView.setBackgroundDrawable(DrawableUtils.createStateDrawable());
            endView.setBackgroundDrawable(DrawableUtils.createStateDrawable());
        } else {
            startView.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(plainColor, strokeColor));
            endView.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(plainColor, strokeColor));
        }
    }

    @Override
    public final long getItemId(int position) {
        // Subtracts the header rows so the id is taken from the item's position in mData rather
        // than from the adapter position.
        int headerCount = getHeaderLayoutCount();
        int i = position - headerCount;
        return idProvider.getStableId(i, mData);
    }
}
