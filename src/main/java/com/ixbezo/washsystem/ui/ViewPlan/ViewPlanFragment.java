/*
 * Shows a paged plan list for one craft and one day, with a grid of crafts above it and a date
 * picker in the title bar. Once the views are bound, the craft list is fetched, the type-1 entries
 * are shown in the grid, the user's own craft is preselected, and the first page is requested.
 * Each page request sends the first selected craft code and the date text. The first page adds a
 * summary header and an optional footer. Each item is then added as a group row followed by its
 * task rows. Picking a date or tapping a craft restarts paging, or resets it when no craft is
 * selected.
 */
package com.ixbezo.washsystem.ui.ViewPlan;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.CraftTodoSumInfoData;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.checkplan.Plan;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.CheckPlan.ViewPlanAdapter;
import com.ixbezo.washsystem.ui.MakePlan.MakePlanDepartmentAdapter;
import com.ixbezo.washsystem.ui.OnSumTitleClick;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewPlanFragment extends BSReturnFragment implements OnSumTitleClick {

    CraftTodoItemData lastItem = null;
    CellTitleBar ctb;
    RecyclerView plv, rcvDepart;

    FrameLayout llHeader, llFooter;

    private TimePickerDialog startDialogAll;

    private ViewPlanAdapter mAdapter;

    /**
     * Shared by the grid adapter and the page request: selection flags set here are read back
     * through filterSelected both when building the request and when deciding whether to reload.
     */
    private final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> departments = new ArrayList<>();

    private MakePlanDepartmentAdapter departmentAdapter;
    private PageLizeRequest pageRequest;

    @Override
    public String getPageName() {
        return getString(R.string.MakePlan);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void initData(View view) {
        plv = view.findViewById(R.id.rcvContent);
        rcvDepart = view.findViewById(R.id.rcvDepart);
        ctb = view.findViewById(R.id.ctb);
        llHeader = view.findViewById(R.id.llHeader);
        llFooter = view.findViewById(R.id.llFooter);

        Type type = Type.YEAR_MONTH_DAY;
        // The picker opens on yesterday at a default hour; until a date is chosen the field only
        // shows the choosetime hint.
        long itime = SuperDateUtil.yesterdayWithDefaultHour();
        ctb.tvRight2.setHint(R.string.choosetime);
        startDialogAll = SuperDateUtil.getTimePickerDialogWithType(itime, ctb.tvRight2, getFragmentManager(), "start", type, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The same formatted text is later read back from tvRight2 as PlanDate and as the
                // summary date, so the request uses exactly what the user sees.
                String strs = SuperDateUtil.dateStringFromMillseconds(millseconds, type);
                ctb.tvRight2.setText(strs);


                // With no craft selected the list is reset rather than reloaded.
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> departmentList = DataUtil.filterSelected(departments);
                if (DataUtil.isArrayEmpty(departmentList)) {
                    pageRequest.reset();
                } else {
                    pageRequest.newRequest();
                }

            }

        });
        ctb.setRightText2Visible(true);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.page_makeplan, null);
    }

    @Override
    public void initWidget(View view) {


        // Starts without data; PageLizeRequest fills the adapter's list as pages arrive.
        mAdapter = new ViewPlanAdapter(null);

        pageRequest = new PageLizeRequest<>(llHeader, new PageLizable() {
            @Override
            public void loadData(boolean isRefresh, PageLizeRequest request) {
                // Called by PageLizeRequest for every page; isRefresh is passed straight through
                // to the shared loader.
                loadObjectDataWithNoToast(isRefresh, new TypeToken<BaseObjectDataResult<CraftTodoData>>() {
                }.getType(), "GetPlanViewList_2021", new BSReturnFragment.OnObjectComeWithError<CraftTodoData>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment sbsReturnFragment, Map<String, Object> map) {
                        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> departs = DataUtil.filterSelected(departments);
                        // Only the first selected craft is sent; with none selected the code falls
                        // back to 80, the same default craft code used when preselecting. For
                        // example, a selected craft with code "12" sends "12".
                        map.put("CraftID", !DataUtil.isArrayEmpty(departs) ? departs.get(0).getDepartCode() : "80");
                        map.put("PlanDate", ctb.tvRight2.getText().toString().trim());
                    }

                    @Override
                    public void onListCome() {
                        // The no-argument callback marks the list as finished and turns load-more
                        // off.
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(CraftTodoData mdata) {
                        // A null payload returns before addPageIndex, so the page index does not
                        // advance.
                        if (mdata == null) return;

                        // An empty list means this is the first page, so the header summary,
                        // footer and total quantity are set once per request sequence.
                        if (request.listSize() == 0) {
                            CraftTodoSumInfoData sumData = mdata.sumInfo;
                            ArrayList<Plan> planData = mdata.plan;
                            sumData.setDate(ctb.tvRight2.getText().toString().trim());

                            request.addHeaderPartData(sumData);
                            if (!DataUtil.isArrayEmpty(planData)) {
                                // The footer is set only when plans exist. It shows the first
                                // plan's footer text only when that plan is finished, otherwise
                                // the row is hidden.
                                request.setFooter(new PageLizeRequest.FooterHandlder() {
                                    @Override
                                    public FrameLayout llFooter() {
                                        return llFooter;
                                    }

                                    @Override
                                    public void initOnce() {
                                        LayoutInflater.from(llFooter.getContext()).inflate(R.layout.item_text_wrap, llFooter);
                                    }

                                    @Override
                                    public void setHeaderPart(BaseViewHolder holder) {
                                        if (DataUtil.isArrayEmpty(planData)) {
                                            holder.itemView.setVisibility(View.GONE);
                                            return;
                                        }
                                        Plan plan = planData.get(0);
                                        TextView tv1 = holder.getView(R.id.tv1);
                                        //显示是否完成
                                        String str = plan.isFinished() ? plan.getFooterString() : "";
                                        tv1.setText(str);
                                        tv1.setTextColor(AppColors.se_hei);
                                        holder.itemView.setVisibility(plan.isFinished() ? View.VISIBLE : View.GONE);
                                    }
                                });
                            }

                            // The total quantity comes from the summary's tc.
                            request.setTotalQuantity(mdata.sumInfo.tc);

                        }

                        List<CraftTodoListItem> items = mdata.list;
                        if (DataUtil.isArrayEmpty(items)) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        for (int i = 0; i < items.size(); i++) {
                            CraftTodoListItem item = items.get(i);
                            // Joins a group split across pages. If this page's first item has the
                            // same cName as the last sticky group, its ts, tq and tasks are added
                            // to that group instead of a new group row being added. For example, a
                            // page ending with "A" at ts 3 followed by a page starting with "A" at
                            // ts 2 leaves a single "A" at ts 5.
                            if (i == 0 && !DataUtil.isArrayEmpty(request.getStickyList())) {
                                CraftTodoListItem tempLastItem = (CraftTodoListItem) request.getStickyList().get(request.getStickyList().size() - 1);
                                boolean isHightlightFirstItem = TextUtils.equals(tempLastItem.cName, item.cName);
                                if (isHightlightFirstItem) {
                                    tempLastItem.ts += item.ts;
                                    tempLastItem.tq += item.tq;
                                    tempLastItem.taskList.addAll(item.taskList);
                                } else {
                                    request.addSticksIntoStickyList(item);
                                    //将CraftTodoListItem封装成TablizeData,加入mList（这是录入的List直接显示用的List）
                                    request.addTablizeIntoList(item);
                                }
                            } else {
                                request.addSticksIntoStickyList(item);
                                //将CraftTodoListItem封装成TablizeData,加入mList（这是录入的List直接显示用的List）
                                request.addTablizeIntoList(item);
                            }

                            // Task rows are appended after the group row, or after the previous
                            // page's rows when the group was merged.
                            List<CraftTodoItemData> items2 = item.taskList;
                            for (int j = 0; j < items2.size(); j++) {
                                CraftTodoItemData item2 = items2.get(j);
                                request.addTablizeIntoList(item2);
                            }

                            // The whole task list is also kept in the raw list, separate from the
                            // flattened display rows.
                            request.addTablizeIntoRawList(items2);
                        }

                        //完成此次请求数据后，一定要刷新页码
                        request.addPageIndex();

                        //设置adapter的状态
                        if (request.isListOver()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(!request.isListOver());
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequest request) {

            }
        }, mAdapter, plv);
        // The request is initialised with the context only after it is constructed with its
        // header, adapter and list view.
        pageRequest.init(mContext);


        llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        departmentAdapter = new MakePlanDepartmentAdapter(departments);
        // Crafts are laid out five per row.
        rcvDepart.setLayoutManager(new GridLayoutManager(mContext, 5));
        rcvDepart.setAdapter(departmentAdapter);
        // After each tap the selection state decides the action: reset when nothing is selected,
        // otherwise start paging again from the first page.
        rcvDepart.addOnItemTouchListener(new OnlyAllowSingleClick<TaskCraftInfo.DataEntity.CraftInfoEntity>(new OnlyAllowSingleClick.OnClickCallBack<TaskCraftInfo.DataEntity.CraftInfoEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, TaskCraftInfo.DataEntity.CraftInfoEntity userEntity) {
                if(DataUtil.isArrayEmpty(DataUtil.filterSelected(departments))) {
                    pageRequest.reset();
                }else {
                    pageRequest.newRequest();
                }
            }
        }));

        // Loads all crafts; the first page request is started only from this response, once the
        // grid has been filled and preselected.
        RequestMaster.GetAllCraftInfoWithoutTaskNo(new SuperObjectCallback<TaskCraftInfo>() {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(TaskCraftInfo taskCraftInfoData) {
                List<TaskCraftInfo.DataEntity.CraftInfoEntity> deps = taskCraftInfoData.data.CraftInfo;

                UserEntity user = SPUtil.getUserSafely();
                // Bosses, managers, or a missing user keep code 80; other users get their own
                // craftCode preselected.
                int cc = 80;//默认工序代码
                if (user != null && !user.isBossOrManager()) {//如果登陆的是普通员工身份，则自动过滤对应工序的工单列表
                    cc = user.craftCode;
                }
                for (int i = 0; i < deps.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity item = deps.get(i);

                    // Only type-1 crafts go into the grid, but the selection flag is set on every
                    // entry whose code matches.
                    if (item.type == 1) {
                        departments.add(item);
                    }

                    // A department code that is not numeric makes parseInt throw
                    // NumberFormatException.
                    boolean isMyCraft = Integer.parseInt(item.getDepartCode()) == cc;
                    if (isMyCraft) {
                        item.setSelected(true);
                    }
                }

                departmentAdapter.notifyDataSetChanged();
                // Runs after the preselection so that the first request already carries the user's
                // CraftID.
                pageRequest.newRequest();
            }
        }, this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void nSumTitleClick() {

    }
}
