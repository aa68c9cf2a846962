/*
 * On click, builds and shows a full-screen, centered dialog that lists copies of the query's
 * employees in a two-column grid through an EmployeeQuantityAdapter, with a two-button row below.
 * If the employee list is empty, the listener only calls loadEmployees and shows no dialog. Both
 * buttons first get one shared dismiss listener, and the right button is then given an
 * EmployeeSubmitClickListener that receives the copied list.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class CraftQueryOpenClickListener implements View.OnClickListener {
    public final CraftListQuery outer;
    public final TodoCraftListItem item;

    public CraftQueryOpenClickListener(CraftListQuery outer, TodoCraftListItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CraftListQuery query = outer;
        if (StringUtils.isListEmpty(query.employeeList)) {
            query.loadEmployees();
            return;
        }
        // 深拷贝员工列表
        ArrayList<SearchEmployeeEntity> clonedEmployees = new ArrayList<>();
        // The dialog works on the list of clone() results rather than on employeeList itself. The
        // same copied list goes to both the adapter and the submit listener.
        for (int i = 0; i < query.employeeList.size(); i++) {
            clonedEmployees.add(query.employeeList.get(i).clone());
        }

        // 构建对话框
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout container = new BrickLinearLayout(query.hostActivity, null);
        container.setPadding(0, 0, 0, 0);
        container.addDefaultHeader(query.getString(R.string.zhgs));
        RecyclerView recyclerView = container.addRecyclerView(null, 0);
        container.addDivider();
        RecyclerView secondaryRecyclerView = container.addRecyclerView(new GridLayoutManager(query.hostActivity, 2), 1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the first list fills the width and sizes
        // its height to its content.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        recyclerView.setMinimumWidth(DeviceInfo2.dpToPx(40.0f));

        int textSizeSp;
        // Small screens get a text size of 15 and other screens 17. The chosen size is passed into
        // the adapter.
        if (DeviceInfo2.isSmallScreen()) {
            textSizeSp = 15;
        } else {
            textSizeSp = 17;
        }

        secondaryRecyclerView.setAdapter(new EmployeeQuantityAdapter(query, clonedEmployees, textSizeSp));
        BrickLinearLayout.ButtonRowViews buttonRow = container.addTwoButtonRow();
        buttonRow.setAllClickListeners(new DismissClickListener7(dialogBuilder));
        // 右按钮提交
        buttonRow.setRightClickListeners(new EmployeeSubmitClickListener(dialogBuilder, item, query, clonedEmployees));

        dialogBuilder.contentView = container;
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
        dialogParams.windowAnimations = R.style.dialognone2;
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.makeFullScreen();
        dialogBuilder.params = dialogParams;
        dialogBuilder.showInContext(query.hostActivity);
    }
}
