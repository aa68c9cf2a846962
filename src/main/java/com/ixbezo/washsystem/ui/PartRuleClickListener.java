/*
 * Opens a full-screen piece-rule picker dialog built from the page's working rule list. If that
 * list is empty, the page is asked to load it and the method stops, so the dialog can only appear
 * on a later click. Otherwise the rules are grouped into tags, shown in a top list, with the first
 * tag's rules in a three-column grid below. Tag clicks swap the grid contents, rule clicks are
 * dispatched against the current rule, and the button row dismisses the dialog or runs the search.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.SuperTagEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.util2.StringUtils;
import app.util3.DeviceInfo2;

public final class PartRuleClickListener implements View.OnClickListener {
    public final RuleAdapter dialogHost;
    public final NewSearchRuleTable2 rule;
    public final PartRulePage page;

    public PartRuleClickListener(PartRulePage partRulePage, RuleAdapter ruleAdapter, NewSearchRuleTable2 newSearchRuleTable2) {
        this.page = partRulePage;
        this.dialogHost = ruleAdapter;
        this.rule = newSearchRuleTable2;
    }

    @Override
    public final void onClick(View view) {
        PartRulePage partRulePage = this.page;
        ArrayList<SearchRuleTable2> arrayList = partRulePage.workingTable2List;
        if (StringUtils.isListEmpty(arrayList)) {
            partRulePage.loadTable2List(new EmptyRunnable());
            return;
        }
        // Group the rules by class, one tag per class
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            SearchRuleTable2 searchRuleTable2 = arrayList.get(i);
            String str = searchRuleTable2.classId;
            SuperTagEntity superTagEntity = new SuperTagEntity(str, searchRuleTable2.className);
            // indexOf relies on SuperTagEntity.equals, so that method decides which rules share a
            // group. For example, if equality compares classId, rules with classIds A, B, A yield
            // two groups, with A holding two rules.
            int iIndexOf = arrayList2.indexOf(superTagEntity);
            if (iIndexOf >= 0) {
                ((SuperTagEntity) arrayList2.get(iIndexOf)).getList().add(searchRuleTable2);
            } else {
                arrayList2.add(superTagEntity);
                superTagEntity.getList().add(searchRuleTable2);
            }
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(partRulePage, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        brickLinearLayout.addDefaultHeader(partRulePage.getString(R.string.pieceRule));
        RecyclerView recyclerViewHAddRecyclerView = brickLinearLayout.addRecyclerView(null, 0);
        brickLinearLayout.addDivider();
        // The second list is a three-column grid holding the rule items of the selected tag.
        RecyclerView recyclerViewHAddRecyclerView2 = brickLinearLayout.addRecyclerView(new GridLayoutManager(partRulePage, 3), 1);
        // FlexLayoutSetupRunnable runs 300 ms later, after the layout params and minimum width set
        // below have already been applied.
        recyclerViewHAddRecyclerView.postDelayed(new FlexLayoutSetupRunnable(partRulePage, recyclerViewHAddRecyclerView), 300L);
        recyclerViewHAddRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The minimum width is 40dp converted to pixels for the current screen density.
        recyclerViewHAddRecyclerView.setMinimumWidth(DeviceInfo2.dpToPx(40.0f));
        ArrayList arrayList3 = new ArrayList();
        // arrayList2 is non-empty here because every rule from the non-empty source list lands in
        // some group, so get(0) is in range. The first group starts selected, and its rules seed
        // the grid.
        SuperTagEntity superTagEntity2 = (SuperTagEntity) arrayList2.get(0);
        superTagEntity2.setSelected(true);
        arrayList3.addAll(superTagEntity2.list);
        SuperTagAdapter superTagAdapter = new SuperTagAdapter(R.layout.super_tag_level1, arrayList2);
        ItemTextAdapter itemTextAdapter = new ItemTextAdapter(R.layout.horizontal_text_item_100w, 1, arrayList3);
        recyclerViewHAddRecyclerView.setAdapter(superTagAdapter);
        recyclerViewHAddRecyclerView2.setAdapter(itemTextAdapter);
        // TagItemClickListener receives the groups together with the grid's backing list and
        // adapter, letting a tag click change what the grid shows.
        recyclerViewHAddRecyclerView.addOnItemTouchListener(new TagItemClickListener(arrayList2, arrayList3, superTagAdapter, itemTextAdapter));
        recyclerViewHAddRecyclerView2.addOnItemTouchListener(new ItemClickDispatcher(partRulePage, this.rule));
        BrickLinearLayout.ButtonRowViews buttonRowViewsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        // Both buttons first get the dismiss listener. The right side is then shown and given the
        // PartRuleSearchClickListener action.
        buttonRowViewsAddTwoButtonRow.setAllClickListeners(new DialogDismissListener4(dialogBuilder));
        buttonRowViewsAddTwoButtonRow.rightLayout.setVisibility(View.VISIBLE);
        buttonRowViewsAddTwoButtonRow.setRightClickListeners(new PartRuleSearchClickListener(partRulePage, this.dialogHost, dialogBuilder, this.rule));
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
        // The params combine the blockable animation style, centred gravity and full-screen size
        // before the dialog is shown on the page.
        dialogParams.windowAnimations = R.style.dialog_blockableAnim;
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.makeFullScreen();
        dialogBuilder.params = dialogParams;
        dialogBuilder.showInContext(partRulePage);
    }
}
