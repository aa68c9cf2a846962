/*
 * Builds the two list sections of the chemical bottom-sheet panel each time it runs. The top
 * section shows the selected entries of tagList in a flex RecyclerView. One
 * ChemicalPanelTouchListener is set on the section's container, list and footer, and it is given
 * the full tagList, the task, the row views and the top adapter. The bottom section shows stepList
 * through SearchRuleAdapter, sends item touches to SearchRuleItemClickListener together with the
 * dialog, and hides its footer. All inputs are fixed at construction, so every run builds fresh
 * adapters and layout managers from the same references.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.StringUtils;

import java.util.ArrayList;

/**
 * 化料面板布局构建 Runnable。
 *
 * 搭建底部弹出面板的两个列表区：上方为已选标签列表及其拖动手势，下方为规则列表及其点击监听。
 */
public final class ChemicalInputLayoutSetup implements Runnable {
    // 宿主页面，用于取 context 构建 Adapter / LayoutManager
    public final ChemicalInputPage page;
    // 上方列表区容器
    public final BrickLinearLayout.ListSectionViews topBrick;
    // 化料任务对象，透传给触摸监听
    public final ChemicalTaskNo taskNo;
    // 行视图，透传给触摸监听
    public final BrickLinearLayout.RowViews sideBrick;
    // 标签原表，其中已选项作为上方列表数据
    public final ArrayList tagList;
    // 弹层 dialog，传给下方 SearchRuleItemClickListener
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    // 下方列表区容器
    public final BrickLinearLayout.ListSectionViews bottomBrick;
    // 下方列表数据源
    public final ArrayList stepList;

    // 构造化料 runnable。
    public ChemicalInputLayoutSetup(ChemicalInputPage page,
                                    BrickLinearLayout.ListSectionViews topBrick, ChemicalTaskNo taskNo, BrickLinearLayout.RowViews sideBrick, ArrayList tagList, com.google.android.material.bottomsheet.BottomSheetDialog dialog,
                                    BrickLinearLayout.ListSectionViews bottomBrick, ArrayList stepList) {
        this.page = page;
        this.topBrick = topBrick;
        this.taskNo = taskNo;
        this.sideBrick = sideBrick;
        this.tagList = tagList;
        this.dialog = dialog;
        this.bottomBrick = bottomBrick;
        this.stepList = stepList;
    }

    @Override
    public void run() {
        /* ---------- 上方列表区：已选标签 ---------- */
        // adapter 只使用 tagList 中已选中的项
        final LiaodanEmpAdapter emAdapter = new LiaodanEmpAdapter(page, StringUtils.filterSelected(tagList));
        // Flexbox 风格 LayoutManager（标签数量不固定）
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(page);
        // 把 adapter 挂到 topBrick 的 list 子布局
        BrickLinearLayout.ListSectionViews alrv = topBrick;
        alrv.list.setLayoutManager(flexLayoutManager);
        alrv.list.setAdapter(emAdapter);
        flexLayoutManager.setJustifyContent(2);
        // 容器、列表、脚注共用同一个触摸监听
        final ChemicalPanelTouchListener listener = new ChemicalPanelTouchListener(page, topBrick, tagList, taskNo, sideBrick, emAdapter);
        topBrick.container.setOnTouchListener(listener);
        topBrick.list.setOnTouchListener(listener);
        topBrick.footer.setOnTouchListener(listener);

        /* ---------- 下方列表区：规则 ---------- */
        final SearchRuleAdapter ruleAdapter = new SearchRuleAdapter(page, stepList);
        // A second FlexboxLayoutManager is required because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView at a time; reusing flexLayoutManager here would throw.
        FlexboxLayoutManager srFlexLayoutManager = new FlexboxLayoutManager(page);
        // The bottom manager gets the same justify-content value as the top one, so both sections
        // lay out their items alike.
        srFlexLayoutManager.setJustifyContent(2);
        BrickLinearLayout.ListSectionViews searchRv = bottomBrick;
        searchRv.list.setLayoutManager(srFlexLayoutManager);
        // 列表项点击监听
        searchRv.list.addOnItemTouchListener(new SearchRuleItemClickListener(page, dialog));
        searchRv.list.setAdapter(ruleAdapter);
        // 下方列表区不显示脚注
        searchRv.footer.setVisibility(View.GONE);
    }
}
