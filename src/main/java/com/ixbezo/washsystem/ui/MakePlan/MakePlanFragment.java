/*
 * Shows a paged list of plan rows for one date and one department, and opens a plan-making screen
 * for the rows shown. The date picker in the title bar and a five-column department grid both
 * restart paging through a PageLizeRequest. Each page comes from the GetPlanViewList_2021 call,
 * built from the first selected department and the shown date. Groups that span a page break are
 * merged. Task rows are also kept in a raw list, which is later passed to MakePlanActivity; a
 * successful result from that screen reloads the list.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.checkplan.Plan;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.OnSumTitleClick;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hands itself to MakePlanAdapter as the OnSumTitleClick target, so a click on the summary title
 * can start the plan screen.
 */
public class MakePlanFragment extends BSReturnFragment implements OnSumTitleClick {
    RecyclerView plv;
    RecyclerView rcvDepart;
    CellTitleBar ctb;
    FrameLayout llHeader;
    FrameLayout llFooter;

    private MakePlanAdapter mAdapter;
    private MakePlanDepartmentAdapter departmentAdapter;
    /**
     * Stays null until initWidget builds it, yet the date listener set in initData calls it, so a
     * date can only be picked after initWidget has run.
     */
    private PageLizeRequest pageRequest=null;

    CraftTodoItemData lastItem =null;

    @Override
    public String getPageName() {
        return getString(R.string.MakePlan);
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData(View rootView) {
        plv = rootView.findViewById(R.id.rcvContent);
        rcvDepart = rootView.findViewById(R.id.rcvDepart);
        ctb = rootView.findViewById(R.id.ctb);
        llHeader = rootView.findViewById(R.id.llHeader);
        llFooter = rootView.findViewById(R.id.llFooter);

        // The picker starts at yesterday, so the first chosen date defaults to the previous day.
        long time = SuperDateUtil.yesterdayWithDefaultHour();
        Type type = Type.YEAR_MONTH_DAY;

        ctb.tvRight2.setHint(R.string.choosetime);
        // The chosen date is stored only as the text of tvRight2, which is later read back as
        // PlanDate for each request and as the date extra for the plan screen.
        startDialogAll = SuperDateUtil.getTimePickerDialogWithType(time, ctb.tvRight2, getFragmentManager(), "start", type,type, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String text = SuperDateUtil.dateStringFromMillseconds(millseconds, type);
                ctb.tvRight2.setText(text);
                // Calls reset() when no department is selected and newRequest() otherwise, the
                // same branch the department grid uses after a tap.
                if(DataUtil.isArrayEmpty(DataUtil.filterSelected(departments))){
                    pageRequest.reset();
                }
                else
                    pageRequest.newRequest();
            }
        }, SuperDateUtil.oneDay * 6L);
        ctb.setRightText2Visible(true);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.page_makeplan, null);
    }

    @Override
    public void initWidget(View parentView) {
        // Built before the PageLizeRequest because the request takes this adapter as an argument.
        mAdapter = new MakePlanAdapter(this);
        /*
           分页功能
         */
        pageRequest = new PageLizeRequest<>(llHeader, new PageLizable() {
            @Override
            public void loadData(boolean isNewRequest, PageLizeRequest request) {
                // The TypeToken keeps the generic type BaseObjectDataResult<CraftTodoData>, which
                // the parser of the response needs.
                loadObjectDataWithNoToast(isNewRequest, new TypeToken<BaseObjectDataResult<CraftTodoData>>() {
                }.getType(), "GetPlanViewList_2021", new OnObjectComeWithError<CraftTodoData>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        // Marks the current load-more attempt as failed, so the list does not stay
                        // in a loading state after a network error.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> list = DataUtil.filterSelected(departments);
                        // Only the first selected department is sent. With none selected, CraftID
                        // falls back to the code "80".
                        String departCode = DataUtil.isArrayEmpty(list) ? "80" : list.get(0).getDepartCode();
                        map.put("CraftID", departCode);
                        map.put("PlanDate", ctb.tvRight2.getText().toString().trim());
                    }

                    @Override
                    public void onListCome() {
                        // This no-argument callback stops paging completely, both ending the
                        // current load and turning load-more off.
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(CraftTodoData obj) {
                        if (obj == null) return;
                        //设置headerview和footer
                        if (request.listSize() == 0) {
                            CraftTodoSumInfoData sumInfo = obj.sumInfo;
                            final ArrayList<Plan> plan = obj.plan;
                            // Stamps the summary with the date shown in the title bar, so the
                            // header matches the date that was queried.
                            sumInfo.setDate(ctb.tvRight2.getText().toString().trim());
                            mAdapter.planInfo = new PlanFooterData(MakePlanFragment.this, plan);
                            request.addHeaderPartData(sumInfo);

                            // A footer is registered only when the plan list has entries. Inside
                            // it, just the first plan counts, and the row is hidden unless that
                            // plan is finished.
                            if(!DataUtil.isArrayEmpty(plan)){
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
                                    public void setHeaderPart(BaseViewHolder baseViewHolder) {
                                        if(DataUtil.isArrayEmpty(plan)){
                                            baseViewHolder.itemView.setVisibility(View.GONE);
                                            return;
                                        }

                                        Plan planbean = plan.get(0);
                                        TextView tv1 = baseViewHolder.getView(R.id.tv1);
                                        tv1.setText( planbean.isFinished() ? planbean.getFooterString() : "");
                                        tv1.setTextColor(AppColors.se_hei);
                                        baseViewHolder.itemView.setVisibility( planbean.isFinished() ? View.VISIBLE : View.GONE);
                                    }
                                });
                            }

                            // The total from sumInfo.tc is given to the request, which compares it
                            // with the rows loaded so far to decide whether the list is over.
                            request.setTotalQuantity(obj.sumInfo.tc);
                        }

                        List<CraftTodoListItem> items = obj.list;

                        /*
                           分页功能代码
                         */
                        if (!DataUtil.isArrayEmpty(items)) {
                            for (int i = 0; i < items.size(); i++) {

                                CraftTodoListItem item = items.get(i);
                                //如果临界点需要倍悬停和凭借
                                if (i == 0 && !DataUtil.isArrayEmpty(request.getStickyList()) && TextUtils.equals(((CraftTodoListItem) request.getStickyList().get(request.getStickyList().size() - 1)).cName, item.cName)) {
                                    CraftTodoListItem stickyItem = (CraftTodoListItem) request.getStickyList().get(request.getStickyList().size() - 1);
                                    stickyItem.ts += item.ts;
                                    stickyItem.tq += item.tq;
                                    stickyItem.taskList.addAll(item.taskList);
                                }
                                //没有临界时候添加悬停和单页list
                                else {
                                    // A new group is added both as a sticky header and as a row of
                                    // the table.
                                    request.addSticksIntoStickyList(item);
                                    request.addTablizeIntoList(item);
                                }


                                // Task rows follow their group row. After a merge they are
                                // appended directly after the rows already shown, so they continue
                                // the earlier group.
                                List<CraftTodoItemData> rosItems = item.taskList;
                                for (int k = 0; k < rosItems.size(); k++) {
                                    CraftTodoItemData it = rosItems.get(k);
                                    request.addTablizeIntoList(it);
                                }

                                // The raw list holds only task items, not group rows.
                                // nSumTitleClick later sends it to the plan screen.
                                request.addTablizeIntoRawList(rosItems);
                            }
                            // The page index moves forward only when the page had items. An empty
                            // page ends loading instead.
                            request.addPageIndex();
                            if (request.isListOver()) {
                                mAdapter.loadMoreEnd();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(!request.isListOver());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequest request) {

            }
        }, mAdapter, plv);
        // Must run after the constructor so the request is set up on the adapter and RecyclerView
        // it was given.
        pageRequest.init(mContext);
        //部门列表
        departmentAdapter = new MakePlanDepartmentAdapter(departments);
        // Five departments per row.
        GridLayoutManager departmentManager = new GridLayoutManager(mContext, 5);
        rcvDepart.setLayoutManager(departmentManager);
        rcvDepart.setAdapter(departmentAdapter);
        rcvDepart.addOnItemTouchListener(new OnlyAllowSingleClick<TaskCraftInfo.DataEntity.CraftInfoEntity>(new OnlyAllowSingleClick.OnClickCallBack<TaskCraftInfo.DataEntity.CraftInfoEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, TaskCraftInfo.DataEntity.CraftInfoEntity object) {
                // After each tap the list is reloaded from the current selection, and the fallback
                // code "80" is used if the tap left nothing selected.
                if(DataUtil.isArrayEmpty(DataUtil. filterSelected(departments))){
                    pageRequest.reset();
                }
                else
                    pageRequest.newRequest();

            }
        }));

        RequestMaster.GetAllCraftInfoWithoutTaskNo(new SuperObjectCallback<TaskCraftInfo>() {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(TaskCraftInfo obj) {
                List<TaskCraftInfo.DataEntity.CraftInfoEntity> entities = obj.data.CraftInfo;
                for (int i = 0; i < entities.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity craft = entities.get(i);
                    // Only crafts with type 1 become departments. The list is appended to and
                    // never cleared, so each response adds to what is already there.
                    if (craft.type == 1) {
                        departments.add(craft);
                    }
                }
                departmentAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    /**
     * The same list instance is shared by the grid adapter, the request map and nSumTitleClick.
     * Because it is final and filled in place, notifyDataSetChanged is enough to show new
     * departments.
     */
    private final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> departments = new ArrayList<>();
    private TimePickerDialog startDialogAll;

    @Override
    public void nSumTitleClick() {
        ArrayList<CraftTodoItemData> items = (ArrayList<CraftTodoItemData>) pageRequest.rawList();
        StringBuffer buffer = new StringBuffer();
        // Joins task numbers with "|" and no trailing separator. T1, T2 and T3 give "T1|T2|T3",
        // one item gives "T1", and an empty list gives "".
        for(int i=0;i<items.size();i++){
            buffer.append(items.get(i).tNo);
            if(i!=items.size()-1)
                buffer.append("|");
        }
        Intent i = new Intent(mContext, MakePlanActivity.class);
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> l= DataUtil.filterSelected(departments);

        // With no department selected, the name and code fall back to fixed defaults, the code
        // being the same "80" used in the request map.
        String craftName= DataUtil.isArrayEmpty(l) ? "洗水" : l.get(0).getDepartName();
        String craftCode= DataUtil.isArrayEmpty(l) ? "80" : l.get(0).getDepartCode();
        String date = ctb.tvRight2.getText().toString().trim();
        i.putExtra("craftName",craftName);
        i.putExtra("craftCode", craftCode);
        i.putExtra("date", date);
        i.putExtra("selectedTnoString", buffer.toString());
        Bundle bundle=new Bundle();
        // The whole raw list is put in the Bundle as one Serializable, next to the joined
        // task-number string.
        bundle.putSerializable("selectedItems", items);
        i.putExtras(bundle);
        // Request code 5665 is the value that onActivityResult checks for.
        showActivityWithResult(getActivity(), i, 5665);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from this request reloads the list; a cancelled return leaves
        // the current page as it is.
        if (requestCode == 5665 && resultCode == Activity.RESULT_OK) {
            //重新加载界面
            pageRequest.newRequest();
        }
    }
}
