/*
 * Runnable that sets up the two lists inside a ChemicalSearchPage bottom sheet: an employee list
 * and a rule list, each with a flex-wrapping layout and its own adapter. The employee adapter
 * starts on an empty list. That list is filled in one of two ways: by ChemicalEmployeeCallback
 * after RequestMaster.getEmployeeList runs, or by page.setupEmployeeSelector when the page already
 * holds employees. The rule list shows the filterList given to the constructor, and its taps go to
 * RuleItemClickListener along with the sheet.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.StringUtils;

import java.util.ArrayList;

//为员工列表和规则列表设置布局与适配器
public final class ChemicalSearchSetup implements Runnable{
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final BrickLinearLayout.RowViews holderDisplay;
    public final ChemicalTaskNo taskNo;
    public final BrickLinearLayout.ListSectionViews employeeHolder;
    public final BrickLinearLayout.ListSectionViews filterHolder;
    public final ArrayList filterList;
    public final ChemicalSearchPage page;

    /**
     * The constructor only stores its arguments; no view is touched until run() is called.
     */
    public ChemicalSearchSetup(ChemicalSearchPage chemicalSearchPage, BrickLinearLayout.ListSectionViews listSectionViews, ChemicalTaskNo taskNo, BrickLinearLayout.RowViews fieldView, com.google.android.material.bottomsheet.BottomSheetDialog sheet, BrickLinearLayout.ListSectionViews filterSection, ArrayList filterList) {
        this.page = chemicalSearchPage;
        this.employeeHolder = listSectionViews;
        this.taskNo = taskNo;
        this.holderDisplay = fieldView;
        this.sheet = sheet;
        this.filterHolder = filterSection;
        this.filterList = filterList;
    }

    @Override
    public final void run() {
        final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = sheet;
        final BrickLinearLayout.RowViews fieldView = holderDisplay;
        final BrickLinearLayout.ListSectionViews listSectionViews = employeeHolder;

        final ChemicalTaskNo task = taskNo;
        // One shared instance: the adapter, the callback and setupEmployeeSelector all receive
        // this same list, so whichever fills it fills what the adapter shows.
        final ArrayList<SearchEmployeeEntity> objects = new ArrayList<>();

        EmployeeSearchAdapter adapter = new EmployeeSearchAdapter(page,objects);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(page);
        listSectionViews.list.setLayoutManager(manager);
        listSectionViews.list.setAdapter(adapter);
        manager.setJustifyContent(2);

        //员工列表为空时先请求，否则直接设置员工选择
        if (StringUtils.isListEmpty(page.allEmployees)) {
            // The request is made only while page.allEmployees is empty; the callback is given the
            // task, page, section, field view and the shared list so it can continue once data
            // arrives.
            RequestMaster.getEmployeeList(page, new ChemicalEmployeeCallback(task, page,
                    listSectionViews, fieldView, objects));
        } else {
            page.setupEmployeeSelector(listSectionViews, objects, task, fieldView);
        }
        SearchRuleTableAdapter ruleAdapter = new SearchRuleTableAdapter(page,filterList);
        FlexboxLayoutManager ruleManager = new FlexboxLayoutManager(page);
        ruleManager.setJustifyContent(2);
        BrickLinearLayout.ListSectionViews bottomSheet2=filterHolder;
        bottomSheet2.list.setLayoutManager(ruleManager);
        bottomSheet2.list.setAdapter(ruleAdapter);
        // Only the rule section's footer is hidden; the employee section's footer is left as it
        // was.
        bottomSheet2.footer.setVisibility(View.GONE);
        // The sheet is passed in so the rule listener can act on the dialog that holds this list.
        bottomSheet2.list.addOnItemTouchListener(new RuleItemClickListener(page,bottomSheet));
    }
}
