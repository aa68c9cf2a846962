/*
 * Shows a two-table summary of crafts (GetToDoTask) on the left and their orders
 * (GetToDoTaskDetail) on the right. initData decodes the JSON string craftIn into craft and
 * flattens each craft's taskList into task. It then builds both adapters over those two list
 * objects. Tapping a left row rebuilds task in place, from the selected crafts or from all crafts
 * when none is selected, and refreshes both tables. task is refilled rather than reassigned, so
 * the object passed to the right adapter is the one that changes.
 */
package com.ixbezo.washsystem.ui.home.gettodo;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.GetToDoTask;
import com.ixbezo.washsystem.entity.GetToDoTaskDetail;
import com.ixbezo.washsystem.listener.impl.MultiClick;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

@Route(path = "/home/gettodo/sum")
public class GetToDoNewSumPage extends ArouterActivity {

    private Button btnCancel;
    private CellTitleBar ctb;
    private LinearLayout layout_full;
    private LinearLayout fixedHeaderLayoutLeft;
    private LinearLayout fixedHeaderLayoutRight;

    private RecyclerView rcvLeft;
    private RecyclerView rcvRight;

    private BaseSimpleListAdapter<GetToDoTask> leftList;
    private BaseSearchableRawObjectListAdapterWithTtitle<GetToDoTaskDetail> rightList;
    /**
     * Crafts shown in the left table; the tap handler rebuilds task from the ones whose selection
     * is set.
     */
    public ArrayList<GetToDoTask> craft;
    /**
     * Orders shown in the right table, flattened from each craft's taskList; assigned once in
     * initData and afterwards only cleared and refilled.
     */
    ArrayList<GetToDoTaskDetail> task;

    //ACTIVITY间传值
    @Autowired
    public String craftIn;

    @Override
    public String getPageName() {
        return this.getString(R.string.crafttasksum);
    }

    /**
     * Holds null until initData has looked up the title bar.
     */
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Does nothing; the close button gets its own listener in initData.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int setRootView() {
        return R.layout.pg_pendingcraftsum;
    }

    /**
     * Views are looked up first because both adapters take the fixed header layouts as arguments.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        layout_full = findViewById(R.id.layout_full);
        fixedHeaderLayoutLeft = findViewById(R.id.fixedHeaderLayoutLeft);
        fixedHeaderLayoutRight = findViewById(R.id.fixedHeaderLayoutRight);

        ctb = findViewById(R.id.ctb);
        rcvLeft = findViewById(R.id.rcvLeft);
        rcvRight = findViewById(R.id.rcvRight);
        btnCancel = findViewById(R.id.btnCancel);

        // Both lists start empty, so an empty or absent craftIn gives two empty tables instead of
        // null data.
        task = new ArrayList<>();
        craft = new ArrayList<>();

        if (!TextUtils.isEmpty(craftIn)) {
            // Gson decodes a JSON array of crafts; e.g. two crafts holding 3 and 2 orders give
            // craft size 2 and, after the loop, task size 5.
            craft = GsonParser.getGson().fromJson(craftIn, new TypeToken<ArrayList<GetToDoTask>>() {
            }.getType());
            for (GetToDoTask singleTask : craft) {
                // A missing taskList is replaced with an empty list, so addAll here and the loops
                // in the tap handler never see null.
                if (singleTask.taskList == null) {
                    singleTask.taskList = new ArrayList<>();
                }
                task.addAll(singleTask.taskList);
            }
        }

        btnCancel.setText(getString(R.string.close));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Left table: craft name and quantity in two columns, with the header and each row given
        // the same 2:1 weights so the columns line up.
        leftList = new BaseSimpleListAdapter<GetToDoTask>(R.layout.item_cash_wrap_simply_newest, craft, getcontext(), fixedHeaderLayoutLeft) {

            @Override
            public void onHeaderViewsCreated(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
                super.onHeaderViewsCreated(tv1, tv2, tv3, tv4, tv5);
                applyColumnWeights(new View[]{tv1, tv2}, new int[]{2, 1});
            }

            @Override
            public String[] getTitles() {
                // Header titles are read through ContextKeeper's context, not the activity.
                return new String[]{ContextKeeper.getContext().getString(R.string.craftname1), ContextKeeper.getContext().getString(R.string.quantity)};
            }

            @Override
            public void bindRow(GetToDoTask getToDoTask, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
                tv1.setText(getToDoTask.codeName);
                // Selected rows are drawn in AppColors.se_juse and the rest in AppColors.se_graydark, so
                // selection shows on rebind.
                tv1.setTextColor(getToDoTask.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                // Selected rows use AppColors.se_juse and the rest use AppColors.se_graydark. Both
                // cells use a fixed text size of 13.
                tv1.setTextSize(13);
                tv2.setText(String.valueOf(getToDoTask.tq));
                tv2.setTextColor(getToDoTask.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tv2.setTextSize(13);

                tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                tv2.setBackground(ViewUtil.getDefaultTablizeGd());

                // Only two of the five row cells carry data; the other three are set to GONE so
                // they take no space.
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);

                // Weights are applied again on every bind with the same 2:1 split as the header.
                applyColumnWeights(new View[]{tv1, tv2}, new int[]{2, 1});
            }

            // no counterpart in the current adapters
            public int getHeadFillColor() {
                return R.color.white;
            }

            @Override
            public boolean isFunctionAdapter() {
                return true;
            }
        };
        rcvLeft.setAdapter(leftList);
        rcvLeft.setLayoutManager(new LinearLayoutManager(this));

        // Right table over task: the first column stacks order number over style number and the
        // second stacks client over quantity, each pair on two lines.
        rightList = new BaseSearchableRawObjectListAdapterWithTtitle<GetToDoTaskDetail>(task, getcontext(), fixedHeaderLayoutRight) {
            @Override
            public void onHeaderViewsCreated(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
                super.onHeaderViewsCreated(tv1, tv2, tv3, tv4, tv5);
                applyColumnWeights(new View[]{tv1, tv2}, new int[]{2, 1});
            }

            @Override
            public String[] getTitles() {
                // Each title joins two labels with a newline to match the two-line row cells.
                return new String[]{GetToDoNewSumPage.this.getString(R.string.danhao) + "\n" + GetToDoNewSumPage.this.getString(R.string.kuanhao), GetToDoNewSumPage.this.getString(R.string.client) + "\n" + GetToDoNewSumPage.this.getString(R.string.quantity)};
            }

            @Override
            public void bindRow(selection.SelectableItem2 item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
                // The cast holds because the adapter was built over task, which holds only
                // GetToDoTaskDetail.
                GetToDoTaskDetail getToDoTaskDetail = (GetToDoTaskDetail) item;

                //单号 + 款号
                tv1.setText(getToDoTaskDetail.tNo + "\n" + getToDoTaskDetail.cNo);
                tv1.setTextColor(getToDoTaskDetail.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tv1.setTextSize(13);
                tv2.setText(getToDoTaskDetail.cName + "\n" + getToDoTaskDetail.qty);
                tv2.setTextColor(getToDoTaskDetail.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tv2.setTextSize(13);
                tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                tv2.setBackground(ViewUtil.getDefaultTablizeGd());
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);

                applyColumnWeights(new View[]{tv1, tv2}, new int[]{2, 1});
            }

            // no counterpart in the current adapters
            public int getHeadFillColor() {
                return R.color.white;
            }

            @Override
            public boolean isGetToDoSumAdapter() {
                return true;
            }
        };
        rcvRight.setAdapter(rightList);
        rcvRight.setLayoutManager(new LinearLayoutManager(this));

        // The callback ignores the tapped position and item. It recomputes task from the selection
        // state of the whole craft list.
        rcvLeft.addOnItemTouchListener(new MultiClick<>(new MultiClick.OnClickCallBack<GetToDoTask>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, GetToDoTask item) {
                //检查已经选中的工艺
                ArrayList<GetToDoTask> tasks = DataUtil.filterSelected(craft);
                // Cleared in place so the right adapter's list object gets the new contents.
                task.clear();
                if (!DataUtil.isArrayEmpty(tasks)) {
                    //选中了工艺 根据选中项赋值
                    for (GetToDoTask singleTask : tasks) {
                        // Selected crafts with no orders add nothing. E.g. crafts A (a1, a2) and B
                        // (b1) with only B selected leave task as [b1].
                        if (!DataUtil.isArrayEmpty(singleTask.taskList)) {
                            task.addAll(singleTask.taskList);
                        }
                    }
                } else {
                    //没有选中 直接将所有的订单赋值给右侧
                    for (GetToDoTask singleTask : craft) {
                        // Same null guard as initData, so a craft with no orders adds nothing.
                        if (singleTask.taskList == null) {
                            singleTask.taskList = new ArrayList<>();
                        }
                        task.addAll(singleTask.taskList);
                    }
                }

                // The left table redraws its selection colours and the right table shows the
                // rebuilt task.
                leftList.notifyDataSetChanged();
                rightList.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Empty; all setup happens in initData.
     */
    @Override
    public void bindViews(Bundle savedInstanceState) {

    }
}
