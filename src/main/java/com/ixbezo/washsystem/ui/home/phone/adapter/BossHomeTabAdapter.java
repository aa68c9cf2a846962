/*
 * Multi-type adapter for the boss home list. Each view type is paired with one item class, and
 * convert casts the item to that class before binding a chart, a table, a nested menu grid or a
 * description row. The casts rely on the data list giving each item the view type that matches its
 * class; a mismatch throws ClassCastException. View types other than 0, 2, 3 and 9 are left
 * unbound.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;


import app.util3.ThemeValues;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.HomeBarData;
import com.ixbezo.washsystem.entity.InputItemListDesc;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.newhome.BossGridMenuData;
import com.ixbezo.washsystem.ui.home.phone.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;

import java.util.List;

public class BossHomeTabAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public BossHomeTabAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * This constructor always ends in a NullPointerException, so only the list constructor can
     * create an adapter.
     */
    public BossHomeTabAdapter() {
        super(null);
        throw null;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                HomeBarData homeBarData = (HomeBarData) item;
                // 加载图表数据
                ((MPChartMultilineView) helper.getView(R.id.chartView)).loadChartData(homeBarData.json);
                break;
            case 2:
                GroupTable tableData = (GroupTable) item;
                // 使用自定义 TableView 绑定数据
                TablizedMultiTextView tableView = helper.getView(R.id.tableView);
                // The GroupTable is stored as the table view's tag before binding. On every bind,
                // each cell gets a new listener.
                tableView.setTag(tableData);
                tableView.bindTable(tableData);

                // 设置点击事件
                for (TextView textView : tableView.getTextViews()) {
                    textView.setOnClickListener(new TableTextClickListener());
                }

                break;
            case 9:
                BossGridMenuData bossGridMenuData = (BossGridMenuData) item;
                RecyclerView rvMenu = helper.getView(R.id.rv_menu);
                // 设置4列的 GridLayoutManager
                if (rvMenu.getLayoutManager() == null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                    rvMenu.setLayoutManager(gridLayoutManager);
                }
                rvMenu.setAdapter(new BossGridMenuAdapter(bossGridMenuData.menuItems));
                break;
            case 3:
                InputItemListDesc inputItemListDesc = (InputItemListDesc) item;
                helper.setText(R.id.desc, inputItemListDesc.span);
                LinearLayout main = helper.getView(R.id.main);
                main.setBackgroundColor(ThemeValues.toolbarHeight);
                break;
        }
    }
}
