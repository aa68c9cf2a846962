/*
 * Shows a two-pane summary of to-do tasks that arrive as a JSON string. The left list holds the
 * tasks. The right list holds the detail rows of the selected tasks, or of every task when none is
 * selected. The tasks and taskDetails lists are shared with the two adapters, so selection code
 * changes them in place and then notifies both adapters. The confirm button simply closes the
 * page.
 */
package com.ixbezo.washsystem.ui.home.phone.gettodo;

import selection.SelectableItem2;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util2.StringUtils;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.GetToDoTask;
import com.ixbezo.washsystem.entity.GetToDoTaskDetail;
import com.ixbezo.washsystem.view.CellTitleBar;

import ui.listener.SingleSelectClickListener;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

@Route(path = "/home/gettodo/sum")
public class GetToDoNewSumPage extends ArouterActivity {


    public LinearLayout rightLayout;
    public CellTitleBar titleBar;
    public RecyclerView taskListView;
    public Button confirmButton;

    public TaskAdapter taskAdapter;
    public BaseSearchableRawObjectListAdapterWithTtitle<GetToDoTaskDetail> detailAdapter;

    /**
     * Backing list for the left adapter. It is reassigned only in initData, before the adapter is
     * built, so any later change must be made in place.
     */
    public ArrayList<GetToDoTask> tasks;
    /**
     * Backing list for the right adapter. It is cleared and refilled on selection but never
     * replaced, so the adapter keeps seeing the same instance.
     */
    public ArrayList<GetToDoTaskDetail> taskDetails;
    public RecyclerView detailListView;

    public LinearLayout leftLayout;
    /**
     * JSON array of GetToDoTask, filled from the launching intent's extras by the ARouter
     * injector.
     */
    @Autowired
    public String craftIn;

    @Override
    public String getPageName() {
        return getString(R.string.gettodo_sum);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_gettodo_new_sum;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout rootLayout = findViewById(2131362633);
        leftLayout = findViewById(R.id.llLoadMoreRecyclerViewContainer);
        rightLayout = findViewById(R.id.llLoadMoreRecyclerViewContainer2);

        titleBar = findViewById(R.id.gettodoTitleBar);

        taskListView = findViewById(R.id.rvTask);
        detailListView = findViewById(R.id.rvDetail);
        confirmButton = findViewById(R.id.btnConfirm);

        taskDetails = new ArrayList<>();
        tasks = new ArrayList<>();

        // A null or empty craftIn leaves both lists empty, so both panes show no rows.
        if (!TextUtils.isEmpty(craftIn)) {
            // Gson needs the TypeToken to keep the element type; a plain ArrayList.class would
            // yield untyped maps.
            tasks = GsonHolder.getGson().fromJson(craftIn, new TypeToken<ArrayList<GetToDoTask>>() {}.getType());
            for (GetToDoTask task : tasks) {
                // A null taskList is replaced by an empty one, so addAll never gets null. For
                // example, task A with 2 rows and task B with null give taskDetails 2 rows.
                if (task.taskList == null) {
                    task.taskList = new ArrayList<>();
                }
                taskDetails.addAll(task.taskList);
            }
        }

        // 设置按钮点击
        confirmButton.setText(getString(R.string.confirm));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only finishes the activity; no result is set here.
                finish();
            }
        });

        // Adapter
        taskAdapter = new TaskAdapter(R.layout.adapter_craftlist_widget, tasks, getcontext(), leftLayout);
        taskListView.setAdapter(taskAdapter);
        taskListView.setLayoutManager(new LinearLayoutManager(this));

        detailAdapter = new BaseSearchableRawObjectListAdapterWithTtitle<GetToDoTaskDetail>(taskDetails, getcontext(), rightLayout) {

            @Override
            public void bindRow(SelectableItem2 baseModel, TextView txt2, TextView txt1, TextView txt3, TextView txt4, TextView txt5) {
                GetToDoTaskDetail detail = (GetToDoTaskDetail) baseModel;

                // The first column joins tNo and cNo, and the second joins cName and qty, each
                // with the same separator string.
                txt2.setText(detail.tNo + CipherUtil.decodeXorUtf8(new byte[]{}) + detail.cNo);
                // Selected rows take ThemeValues.paddingSmall as their text color; all other rows
                // take paddingLarge.
                txt2.setTextColor(((GetToDoTaskDetail) baseModel).isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                txt2.setTextSize(13);

                txt1.setText(detail.cName + CipherUtil.decodeXorUtf8(new byte[]{}) + detail.qty);
                txt1.setTextColor(((GetToDoTaskDetail) baseModel).isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                txt1.setTextSize(13);

                txt2.setBackground(DrawableUtils.createDefaultDrawable());
                txt1.setBackground(DrawableUtils.createDefaultDrawable());
                txt3.setVisibility(View.GONE);
                txt4.setVisibility(View.GONE);
                txt5.setVisibility(View.GONE);

                // Weights 2 and 1 match those in onHeaderViewsCreated, so header cells line up
                // with row cells.
                applyColumnWeights(new View[]{txt2,txt1}, new int[]{2, 1});
            }

            @Override
            public void onHeaderViewsCreated(TextView txt2, TextView txt1, TextView txt3, TextView txt4, TextView txt5) {
                applyColumnWeights(new View[]{txt2,txt1}, new int[]{2, 1});
            }

            @Override
            public int getTitleTextColor() {
                return R.color.black2;
            }

            @Override
            public String[] getTitles() {
                // The two titles match the two visible columns, and each joins two string
                // resources with the separator used in the rows.
                return new String[]{getString(R.string.artNo)  + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.quantityGettodo), getString(2131952009)  + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.totalQuantity)};
            }
        };
        detailListView.setAdapter(detailAdapter);
        detailListView.setLayoutManager(new LinearLayoutManager(this));

        // 单选模式：SingleSelectClickListener
        taskListView.addOnItemTouchListener(new SingleSelectClickListener<>(new SingleSelectClickListener.ItemSelectListener<GetToDoTask>() {
            @Override
            public void onItemSelected(int position, selection.SelectableItem2 item) {
                // taskDetails is rebuilt from the tasks returned by filterSelected. When that
                // result is empty, it falls back to every task's rows, the same set shown on first
                // load.
                ArrayList<GetToDoTask> selectedList = StringUtils.filterSelected(tasks);
                // The list is cleared in place rather than reassigned, because detailAdapter holds
                // this same instance.
                taskDetails.clear();

                if (!StringUtils.isListEmpty(selectedList)) {
                    for (GetToDoTask task : selectedList) {
                        // Here a null or empty taskList is skipped, while the fallback branch
                        // below replaces a null one with an empty list.
                        if (!StringUtils.isListEmpty(task.taskList)) {
                            taskDetails.addAll(task.taskList);
                        }
                    }
                } else {
                    for (GetToDoTask task : tasks) {
                        if (task.taskList == null) {
                            task.taskList = new ArrayList<>();
                        }
                        taskDetails.addAll(task.taskList);
                    }
                }

                // Both adapters are refreshed: the left one to redraw selection colors, and the
                // right one to show the rebuilt detail rows.
                taskAdapter.notifyDataSetChanged();
                detailAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {

    }
}
