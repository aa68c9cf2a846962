/*
 * Callback for a data request that shows its result in a full-screen dialog. fillParams adds
 * searchKey to the request. onResult casts the data to PieceSearchComposeData, inflates the popup,
 * builds adapters for the employee and task lists, and schedules CraftOverDetailSetupTask to
 * attach them 300 ms later. The left button cancels, while the right one runs
 * CraftOverConfirmListener with the same searchKey. Exceptions are shown as a message; onFailed
 * does nothing.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmployeeListBean;
import com.ixbezo.washsystem.entity.PieceSearchComposeData;
import com.ixbezo.washsystem.entity.TaskListBean;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;
import java.util.List;

public final class CraftOverDetailCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final CraftOverDetailPageNew page;
    public final String searchKey;
    public CraftOverDetailCallback(CraftOverDetailPageNew page, String searchKey) {
        this.page = page;
        this.searchKey = searchKey;
    }

    @Override
    public void onException(Exception exception) {
         page.showMessage(exception);
    }

    /**
     * A plain failure shows no dialog and no message.
     */
    @Override
    public void onFailed() {

    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchKey);
    }

    @Override
    public void onResult(Object listData) {
        PieceSearchComposeData data = (PieceSearchComposeData) listData;

        List<EmployeeListBean> employeeListBeans = data.employeeList;
        List<TaskListBean> taskListBeans = data.taskList;

        DialogBuilder dialog = new DialogBuilder();
        // Inflated with a null parent, so the root's XML layout_ attributes are not applied;
        // sizing comes from the dialog params below.
        View popupContent = LayoutInflater.from(page).inflate(R.layout.button_line_salary_popup,null);

        BrickLinearLayout container = popupContent.findViewById(R.id.lineContainer);
        // Adds 5 dp of bottom padding, converted to pixels for the current screen density.
        container.setPadding(0, 0, 0, DeviceInfo2.dpToPx(5.0F));
        // The button with id btnQuery is the one that cancels, and the one with id btnClose
        // confirms, as wired below.
        Button left = container.findViewById(R.id.btnQuery);
        Button right = container.findViewById(R.id.btnClose);

        TextView subTitleView = container.findViewById(R.id.textView_text);
        subTitleView.setText(R.string.craft_over_task);

        LinearLayout craftEmployeeLayout = container.findViewById(R.id.flashEmployeeLayout);
        FrameLayout repeatLayout = container.findViewById(R.id.repeatLayout);
        RecyclerView recyclerViewEmployee = container.findViewById(R.id.recyclerViewEmployee);
        LinearLayout craftListLayout = container.findViewById(R.id.craftListLayout);
        // Looked up inside craftListLayout rather than the outer container.
        FrameLayout repeatLayout2 = craftListLayout.findViewById(R.id.repeatLayout2);
        RecyclerView recyclerView = craftListLayout.findViewById(R.id.recyclerViewCraft);

        DeviceInfo2.isSmallScreen();

        RawObjectRowAdapter employeeAdapter = new RawObjectRowAdapter(page, employeeListBeans, 0);

        TaskOrEmployeeListAdapter taskAdapter = new TaskOrEmployeeListAdapter(page, taskListBeans, 0);

        // Adapters are built now but attached 300 ms later by a task posted on
        // craftEmployeeLayout, after the dialog has been asked to show.
        craftEmployeeLayout.postDelayed(new CraftOverDetailSetupTask(page, recyclerViewEmployee, employeeAdapter, recyclerView, taskAdapter, repeatLayout, repeatLayout2), 300L);
        left.setOnClickListener(new DialogCancelClickListener(dialog));
        right.setOnClickListener(new CraftOverConfirmListener(page, dialog, this.searchKey));

        dialog.contentView = popupContent;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.Animation_AppCompat_DialogBuilder;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
            dialog.params = params;
        dialog.showInContext(page);
    }
}
