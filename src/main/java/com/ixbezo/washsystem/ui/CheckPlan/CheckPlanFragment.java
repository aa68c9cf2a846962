/*
 * Shows a paged plan list for one date and one selected craft, and lets the user confirm and
 * report progress on the day's plan. The date picker and the craft grid both drive the same pager:
 * when no craft is selected the pager is reset, and otherwise a new request runs. Each request
 * sends the craft and date to GetPlanViewList_2021. The first page fills the summary header, the
 * shared plan field and an optional footer, and every page appends group rows, each followed by
 * its task rows. A header click goes through nSumTitleClick, which confirms the plan, opens a
 * dialog that posts SubmitPlan, and reloads the list on success.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.CraftTodoSumInfoData;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.entity.checkplan.Plan;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MakePlan.MakePlanDepartmentAdapter;
import com.ixbezo.washsystem.ui.OnSumTitleClick;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the adapter's header click target through PlanOwnerRef, so clicks on the summary
 * header reach nSumTitleClick below.
 */
public class CheckPlanFragment extends BSReturnFragment implements OnSumTitleClick {
    RecyclerView plv;
    /**
     * 工序选择
     */
    RecyclerView rcvDepart;
    /**
     * Its tvRight2 text does double duty: it shows the picked date, and it is read back as the
     * PlanDate request value and as the summary's date.
     */
    CellTitleBar ctb;
    FrameLayout llHeader;
    FrameLayout llFooter;

    private CheckPlanAdapter mAdapter;
    PageLizeRequest pageRequest;
    private MakePlanDepartmentAdapter departmentAdapter;
    private TimePickerDialog startDialogAll;
    CraftTodoItemData lastItem = null;
    /**
     * Filled once from the craft info response with only the type 1 entries, and shown in the
     * grid; selection state is read back with DataUtil.filterSelected whenever a request is built.
     */
    private final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> departments = new ArrayList<>();
    /**
     * First plan of the most recent first page, or null when that page had no plans;
     * nSumTitleClick does nothing while it is null.
     */
    Plan plan;

    @Override
    public String getPageName() {
        return getString(R.string.MakePlan);
    }


    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public void initData(View inflate) {
        plv = inflate.findViewById(R.id.rcvContent);
        rcvDepart = inflate.findViewById(R.id.rcvDepart);
        ctb = inflate.findViewById(R.id.ctb);
        llHeader = inflate.findViewById(R.id.llHeader);
        llFooter = inflate.findViewById(R.id.llFooter);


        long dateMilliseconds = SuperDateUtil.yesterdayWithDefaultHour();
        final Type type = Type.YEAR_MONTH_DAY;
        ctb.tvRight2.setHint(R.string.choosedate);
        // The listener sets the text before requesting, so setRequestMap reads the newly picked
        // date rather than the previous one.
        startDialogAll = SuperDateUtil.getTimePickerDialogWithType(dateMilliseconds, ctb.tvRight2, getFragmentManager(), "start", type, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String s = SuperDateUtil.dateStringFromMillseconds(millseconds, type);
                ctb.tvRight2.setText(s);
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> checkedTaskNos = DataUtil.filterSelected(departments);
                // With no craft selected the list is cleared instead of queried, the same rule the
                // grid click listener applies.
                if (DataUtil.isArrayEmpty(checkedTaskNos)) {
                    pageRequest.reset();
                    return;
                }
                pageRequest.newRequest();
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
        mAdapter = new CheckPlanAdapter(this);

        // The pager owns paging state, header and footer for plv and mAdapter; loadData is called
        // by it for each page, with isReset telling whether the list starts over.
        pageRequest = new PageLizeRequest<>(llHeader, new PageLizable() {
            @Override
            public void loadData(boolean isReset, final PageLizeRequest request) {
                loadObjectDataWithNoToast(isReset, new TypeToken<BaseObjectDataResult<CraftTodoData>>() {
                }.getType(), "GetPlanViewList_2021", new OnObjectComeWithError<CraftTodoData>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        // Marks the load-more row as failed instead of ended, so further paging is
                        // still offered after an error.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> checkedTaskNos = DataUtil.filterSelected(departments);
                        // Only the first selected craft is sent; with two selected, the earlier
                        // one in departments wins, and with none the fixed code "80" is used.
                        requestMap.put("CraftID", !DataUtil.isArrayEmpty(checkedTaskNos) ? checkedTaskNos.get(0).getDepartCode() : "80");
                        // Empty until a date has been picked, since the picker only sets a hint at
                        // start.
                        requestMap.put("PlanDate", ctb.tvRight2.getText().toString().trim());
                    }

                    @Override
                    public void onListCome() {
                        /**
                         * 没有数据 结束调用
                         */
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(CraftTodoData data) {
                        if (data == null) {
                            return;
                        }
                        // A pager holding no rows means this is the first page of a new request,
                        // so summary, plan and footer are rebuilt only here.
                        if (request.listSize() == 0) {
                            CraftTodoSumInfoData sumInfo = data.sumInfo;
                            ArrayList<Plan> plan = data.plan;
                            // Cleared to null when the plan list is empty, so a stale plan from an
                            // earlier date cannot be confirmed.
                            CheckPlanFragment.this.plan = DataUtil.isArrayEmpty(plan) ? null : data.plan.get(0);
                            sumInfo.setDate(ctb.tvRight2.getText().toString().trim());
                            mAdapter.headerClickHandler = new PlanOwnerRef(CheckPlanFragment.this);
                            request.addHeaderPartData(sumInfo);

                            // The footer is only attached when a plan exists; its text row is
                            // inflated into llFooter once by initOnce.
                            if (!DataUtil.isArrayEmpty(plan)) {
                                request.setFooter(new PageLizeRequest.FooterHandlder() {
                                    @Override
                                    public void initOnce() {
                                        LayoutInflater.from(llFooter.getContext()).inflate(R.layout.item_text_wrap, llFooter);
                                    }

                                    @Override
                                    public FrameLayout llFooter() {
                                        return llFooter;
                                    }

                                    @Override
                                    public void setHeaderPart(BaseViewHolder helper) {
                                        // Uses the plan list captured from this first page, so the
                                        // footer reflects that page even while later pages load.
                                        if (DataUtil.isArrayEmpty(plan)) {
                                            helper.itemView.setVisibility(View.GONE);
                                            return;
                                        }
                                        Plan data = plan.get(0);
                                        TextView tv1 = (TextView) helper.getView(R.id.tv1);
                                        // Footer text shows only for a finished plan; an
                                        // unfinished plan hides the whole row rather than showing
                                        // a blank line.
                                        tv1.setText(data.isFinished() ? data.getFooterString() : "");
                                        tv1.setTextColor(AppColors.se_hei);
                                        helper.itemView.setVisibility(data.isFinished() ? View.VISIBLE : View.GONE);
                                    }
                                });
                            }
                            // The total is set once per new request, from the first page's
                            // sumInfo.tc.
                            request.setTotalQuantity(data.sumInfo.tc);
                        }

                        List<CraftTodoListItem> list = data.list;
                        // An empty page ends loading without advancing the page index.
                        if (DataUtil.isArrayEmpty(list)) {
                            /**
                             * 没有数据 结束调用
                             */
                            mAdapter.loadMoreEnd();
                            return;
                        }

                        for (int i = 0; i < list.size(); i++) {
                            CraftTodoListItem o = list.get(i);
                            // Merge the first item of a new page into the last sticky group when they share a name
                            if (i == 0 && !DataUtil.isArrayEmpty(request.getStickyList())) {
                                // Example: page one ended with group "A" at ts 3, tq 10 and page
                                // two starts with "A" at ts 2, tq 4; the kept group becomes ts 5,
                                // tq 14 and gains the new tasks, and no second "A" header row is
                                // added.
                                CraftTodoListItem sticky = (CraftTodoListItem) request.getStickyList().get(request.getStickyList().size() - 1);
                                if (TextUtils.equals(sticky.cName, o.cName)) {
                                    sticky.ts += o.ts;
                                    sticky.tq += o.tq;
                                    sticky.taskList.addAll(o.taskList);
                                } else {
                                    // A new group goes into the sticky list and also becomes a
                                    // row, placed before its task rows.
                                    request.addSticksIntoStickyList(o);
                                    request.addTablizeIntoList(o);
                                }
                            } else {
                                request.addSticksIntoStickyList(o);
                                request.addTablizeIntoList(o);
                            }

                            // Task rows are appended even in the merge case, so a merged group's
                            // new tasks land right after the previous page's rows with no repeated
                            // header.
                            List<CraftTodoItemData> taskList = o.taskList;
                            for (int j = 0; j < taskList.size(); j++) {
                                CraftTodoItemData data1 = taskList.get(j);
                                request.addTablizeIntoList(data1);
                            }
                            // The raw list receives the whole task list of each group as one
                            // batch, separate from the flattened rows.
                            request.addTablizeIntoRawList(taskList);
                        }
                        // Advanced only after a non-empty page, so the next load asks for the
                        // following page.
                        request.addPageIndex();
                        // On the last page loading is ended and the view refreshed, leaving
                        // load-more off.
                        if (request .isListOver()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        mAdapter.loadMoreComplete();
                        // isListOver was false just above, so this re-enables load-more for the
                        // next page.
                        mAdapter.setEnableLoadMore(!request.isListOver());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequest request) {
            }
        }, mAdapter, plv);
        pageRequest.init(mContext);
        departmentAdapter = new MakePlanDepartmentAdapter(departments);
        // Crafts are laid out five per row.
        rcvDepart.setLayoutManager(new GridLayoutManager(mContext, 5));
        rcvDepart.setAdapter(departmentAdapter);
        rcvDepart.addOnItemTouchListener(new OnlyAllowSingleClick<>(new OnlyAllowSingleClick.OnClickCallBack<TaskCraftInfo.DataEntity.CraftInfoEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, TaskCraftInfo.DataEntity.CraftInfoEntity item) {
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> checkedTaskNos = DataUtil.filterSelected(departments);
                if (DataUtil.isArrayEmpty(checkedTaskNos)) {
                    pageRequest.reset();
                    return;
                }
                pageRequest.newRequest();
            }
        }));
        // Runs once per widget setup and appends to departments without clearing it, keeping only
        // entries whose type is 1.
        RequestMaster.GetAllCraftInfoWithoutTaskNo(new SuperObjectCallback<TaskCraftInfo>() {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(TaskCraftInfo response) {
                List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfo = response.data.CraftInfo;
                for (int i = 0; i < craftInfo.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity setDepartMentData = craftInfo.get(i);
                    if (setDepartMentData.type == 1) {
                        departments.add(setDepartMentData);
                    }
                }
                departmentAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Builds the submit dialog prefilled from the given plan's finish rate, date and info text.
     * Cancel only dismisses it. Submit validates both fields, posts planId, finishRate and explain
     * to SubmitPlan, and reloads the list when the server reports success.
     */
    private void showConfirmDialog(Plan data) {
        final HeadUpDialog show = new HeadUpDialog();
        final SuperSdqEntity entity = new SuperSdqEntity();
        BrickLinearLayout ll = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_checkplanconfirm, null);

        TextView tvTitle = ll.findViewById(R.id.tvTitle);
        TextView tvDate = ll.findViewById(R.id.tvDate);
        TextView tvRemarkDesc = ll.findViewById(R.id.tvRemarkDesc);
        TextView dTvRemark = ll.findViewById(R.id.etRemark);
        TextView tvCompletePercentDesc = ll.findViewById(R.id.tvCompletePercentDesc);
        EditText dEtCompletePercent = ll.findViewById(R.id.etCompletePercent);
        // Accepts digits with a decimal point, such as 87.5, but the keypad offers no sign.
        dEtCompletePercent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        dEtCompletePercent.setText(data.fRate);
        tvDate.setText(data.getDateString());
        dTvRemark.setText(data.getInfo());
        ll.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty result is a validation message; it is shown and the dialog stays
                // open with the user's input.
                String checkContents = DataUtil.checkEts(new TextView[]{dTvRemark, dEtCompletePercent});
                if (!TextUtils.isEmpty(checkContents)) {
                    showMessage(checkContents);
                    return;
                }
                loadBaseResultData(true, "SubmitPlan", new OnObjectCome<BaseResult>() {

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        requestMap.put("planId", data.planId);
                        requestMap.put("finishRate", dEtCompletePercent.getText().toString().trim());
                        requestMap.put("explain", dTvRemark.getText().toString().trim());
                    }

                    @Override
                    public void onListCome(BaseResult data) {
                        // The server message is shown on both outcomes; only success closes the
                        // dialog and starts a fresh request, so the header and footer reflect the
                        // new rate.
                        showMessage(data.result.message);
                        if (data.result.isSuccess()) {
                            show.dismiss();
                            pageRequest.newRequest();
                        }
                    }
                });
            }
        });

        show.customView(ll).showWay(new HeadUpDialog.ShowWay(-1, -2).pushUp().center()).show(getcontext(), null, false);
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Confirmation must succeed before the submit dialog opens; on failure only the server message
     * is shown. The plan field is read again when the response arrives, so it uses whatever plan
     * is current at that moment.
     */
    @Override
    public void nSumTitleClick() {
        if (plan == null) {
            return;
        }
        loadBaseResultData(true, "ConfirmPlanTask_2021", new OnObjectCome<BaseResult>() {
            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                requestMap.put("planId", plan.planId);
            }

            @Override
            public void onListCome(BaseResult data) {
                if (data.result.isSuccess()) {
                    showConfirmDialog(plan);
                    return;
                }
                showMessage(data.result.message);
            }
        });
    }
}
