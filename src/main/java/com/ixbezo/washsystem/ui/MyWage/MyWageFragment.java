/*
 * Shows the signed-in user's wage and piece records in four views picked by a segment control, all
 * drawn into one RecyclerView. Views 0 and 2 share one pager that calls "MyWage_2020" with the
 * date, keyword, craft and manager filters. View 0 shows the rows through mAdapter, and view 2
 * shows the group rows through groupAdapter. Views 1 and 3 use a second pager that calls
 * "MyDayPiece" or "MyDayReWorkPiece" with only a page index. Tapping a group row opens a
 * full-screen dialog listing the loaded detail rows that match it. Choosing a manager in a side
 * dialog sets the userId filter.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.quatatia.view.HeadUpDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MyWageAdapter;
import com.ixbezo.washsystem.adapter.MyWageGroupAdapter;
import com.ixbezo.washsystem.adapter.MyWageTotalDetailAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.EmpSubmitByCraft;
import com.ixbezo.washsystem.entity.MyPiece.MyWageGroupModel;
import com.ixbezo.washsystem.entity.MyPieceManager;
import com.ixbezo.washsystem.entity.RepairQuery.MyPieceModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageModel;
import com.ixbezo.washsystem.entity.RepairQuery.MyWageSumInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListDataWithGroupData;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitByDate;
import com.ixbezo.washsystem.entity.empsubmit.EmpSubmitReportByDateLizeData;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.craftover.adapter.NewEmpSubmitByDateListAdapter;
import com.ixbezo.washsystem.ui.craftover.clickcomponent.SingleClickControl;
import com.ixbezo.washsystem.ui.pageLize.PageLizableWithOtherListSupport;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequestWithOtherListSupport;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fragment with a return title bar that also implements DialogControllerable; all setup runs
 * through the base-class hooks initView, initData and initWidget.
 */
public class MyWageFragment extends BSReturnFragment implements DialogControllerable {

    @Override
    public CellTitleBar getReturnFlagPosition(){
        // The title bar bound in initData is the view the base class uses for the return control.
        return mCtb;
    }

    private LinearLayout mLayout_full;
    private CellTitleBar mCtb;
    private MyWageAdapter mAdapter;
    private RecyclerView mRecycler_view;
    private TextView tvDateStart;
    private TextView tvDateEnd;
    private EditText mEtQuery;
    private EditText mEtCraft;
    private Button mBtn_query;
    private FrameLayout mLlHeader;

    private TextView mTvClient;

    /**
     * Sent as the "userId" filter, where empty means no manager filter; only the confirm button of
     * the manager dialog changes it.
     */
    String managerGuid = "";
    private LinearLayout llQuery;
    private MyWageGroupAdapter groupAdapter;
    private BaseQuickAdapter mAdapterByDate;

    private RelativeLayout mContent_main;

    /**
     * Index of the selected segment, which loadList and the date pager read on every load: 0 is
     * the detail list, 2 the group list, 1 and 3 the date-based lists; initWidget sets it to 1
     * before the first load.
     */
    int defaultIndex = 0;

    @Override
    public void initData(View view){
        // Binds every view field that initWidget uses, so it must run before initWidget or the
        // segment and text views there would be null.
        mLayout_full = view.findViewById(R.id.layout_full);
        mCtb = view.findViewById(com.ixbezo.washsystem.R.id.ctb);
        llQuery = view.findViewById(R.id.llQuery);
        tvDateStart = view.findViewById(com.ixbezo.washsystem.R.id.tvDateStart);
        tvDateEnd = view.findViewById(com.ixbezo.washsystem.R.id.tvDateEnd);
        // The field names do not match the ids here: mEtQuery supplies "sKeyWord" and mEtCraft
        // supplies "craftName" in the wage request.
        mEtQuery = view.findViewById(R.id.tvDepart);
        mEtCraft  = view.findViewById(R.id.tvEmp);
        mTvClient = view.findViewById(R.id.tvClient);
        mBtn_query = view.findViewById(R.id.btn_query);
        mLlHeader = view.findViewById(R.id.llHeader);
        mContent_main = view.findViewById(R.id.content_main);

        mRecycler_view = view.findViewById(R.id.recycler_view);

        btn_next = view.findViewById(R.id.btn_next);

        // This hint is also read back as the title of the manager picker dialog in
        // showChooseReason.
        mTvClient.setHint(R.string.managerincharge);
        segment = view.findViewById(R.id.segment);
    }
    private SegmentControl segment;

    @Override
    public String getPageName(){
        return null;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container){
        return inflater.inflate(R.layout.page_mypiece, container, false);
    }

    @Override
    public boolean isSendReturnFlag(){
        return false;
    }

    @Override
    public void initWidget(View rootView) {
        // The four labels are in the same order as the index cases in loadList and notShowLLQuery,
        // so reordering them would show the wrong list under each label.
        segment.setText(getString(R.string.listbysalarydetail),getString(R.string.listbydate),getString(R.string.listbysalarysum),"返工卡");
        segment.setTextSize(DeviceUtil.isZh(ContextKeeper.getContext())?16:14);
        segment.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Stores the index before the visibility checks and the load, because all three
                // read defaultIndex rather than the argument.
                defaultIndex = index;
                llQuery.setVisibility(notShowLLQuery()?View.GONE:View.VISIBLE);
                btn_next.setVisibility(notShowBtnNext()?View.GONE:View.VISIBLE);
                loadList(defaultIndex);
            }
        });

        // The default range runs from yesterday to today; each picker dialog is bound to its text
        // view, and setRequestMap later reads that text as startTime and endTime.
        long start = SuperDateUtil.yesterdayWithDefaultHour();
        long end = SuperDateUtil.todayWithDefaultHour();
        tvDateStart.setHint(R.string.starttime);
        tvDateEnd.setHint(R.string.endtime);
        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(start, tvDateStart, getFragmentManager(), "start");
        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(end, tvDateEnd, getFragmentManager(), "end");

        // Both pagers and clickControl must exist before the loadList call below, because loadList
        // clears clickControl and starts one of the pagers.
        initList();
        initDateAdapterAndRequest();

        //点击事件
        setOnclick(rootView, new int[]{R.id.tvClient,R.id.btn_query,R.id.btn_next});
        // Opens on index 1, and applies the visibility and the load here directly, the same way
        // the segment click does.
        defaultIndex = 1;
        segment.setSelectedIndex(defaultIndex);
        llQuery.setVisibility(notShowLLQuery()?View.GONE:View.VISIBLE);
        btn_next.setVisibility(notShowBtnNext()?View.GONE:View.VISIBLE);
        loadList(defaultIndex);
    }
    /**
     * The next button shows exactly when the filter row is hidden, which is on indexes 1 and 3.
     */
    private boolean notShowBtnNext(){
        return !notShowLLQuery();
    }
    private boolean notShowLLQuery(){
        // Indexes 1 and 3 use the date pager, which sends no filters, so their filter row is
        // hidden.
        return defaultIndex == 1||defaultIndex == 3;
    }
    SingleClickControl clickControl;
    private Handler handler;
    private Button btn_next;

    /**
     * Builds the date-based pager and its adapter; the adapter shares clickControl and a
     * main-thread Handler with this fragment.
     */
    public void initDateAdapterAndRequest(){
        clickControl = new SingleClickControl();
        mAdapterByDate = new NewEmpSubmitByDateListAdapter(true);
        ((NewEmpSubmitByDateListAdapter)mAdapterByDate).setClickControl(clickControl);
        handler = new Handler();
        ((NewEmpSubmitByDateListAdapter) mAdapterByDate).setHandler(handler);
        pageRequestByDate = new PageLizeRequest<>(mLlHeader, new PageLizable() {
            @Override
            public void loadData(boolean isRefresh, PageLizeRequest requestNow) {

                // Picked on each load: index 1 calls "MyDayPiece", and any other index calls
                // "MyDayReWorkPiece", which in practice means 3.
                String methodStr = defaultIndex == 1?"MyDayPiece":"MyDayReWorkPiece";
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>>>>(){}.getType(), methodStr, new OnObjectCome<BaseObjectDataResult<ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>>>>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        // Only the page index is sent; the date, keyword and manager fields have
                        // no effect on these two views.
                        requestMap.put("iPageIndex", requestNow.pageIndex());
                    }
                    @Override
                    public void onListCome(BaseObjectDataResult<ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>>> data){
                        //成功
                        if(data.result.isSuccess()){

                            ArrayList<EmpSubmitReportByDateLizeData<EmpSubmitByDate>> dt = data.data;
                            if(!DataUtil.isArrayEmpty(dt)){
                                // For a page that is not empty, the column header model is added
                                // before the rows.
                                requestNow.addHeaderPartData(EmpSubmitByCraft.descModel());
                                // Flattens each group into one list: the group row, then each of
                                // its child rows. For example, two groups with 3 and 2 children
                                // give 7 rows in this order: G1, c, c, c, G2, c, c.
                                for(EmpSubmitReportByDateLizeData one: dt){
                                    requestNow.addTablizeIntoList(one);
                                    ArrayList<EmpSubmitByDate> dt2 = one.dt;
                                    if(!DataUtil.isArrayEmpty(dt2)){
                                        for(int i = 0; i < dt2.size(); i++){
                                            EmpSubmitByDate empSubmitByDate = dt2.get(i);
                                            requestNow.addTablizeIntoList(empSubmitByDate);
                                            //对于有ChildList的，其下面所有条目都需要变得可以点击
                                            clickControl.addClickable(empSubmitByDate);
                                        }
                                        // The raw list gets only the child rows, never the group
                                        // rows.
                                        requestNow.addTablizeIntoRawList(dt2);
                                    }
                                }
                                // The page index advances only after a page that is not empty, so
                                // a retry asks for the same page again.
                                requestNow.addPageIndex();
                            }
                            else {
                                // An empty or null page ends paging for this view.
                                mAdapterByDate.notifyDataSetChanged();
                                mAdapterByDate.loadMoreEnd();
                                return;
                            }
                        }
                        else {
                            // On a server failure, shows its message when there is one and marks
                            // the load as failed, which leaves the page index as it was.
                            if(!TextUtils.isEmpty(data.result.message)){
                                showMessage(data.result.message);
                            }
                            mAdapterByDate.loadMoreFail();
                            return;
                        }
                        // Reached only after a successful page that is not empty; load-more stays
                        // on unless the rows do not fill the screen.
                        mAdapterByDate.notifyDataSetChanged();
                        mAdapterByDate.loadMoreComplete();
                        mAdapterByDate.disableLoadMoreIfNotFullPage();
                    }
                });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequest request) {

            }
        },mAdapterByDate,mRecycler_view);
    }
    private TimePickerDialog mStartDialogAll;
    private TimePickerDialog mEndDialogAll;

    private PageLizeRequestWithOtherListSupport pageRequest;
    private PageLizeRequest pageRequestByDate;

    /**
     * Builds the wage pager. The detail adapter mAdapter and the group adapter groupAdapter both
     * draw from this one pager, and loadList attaches whichever the segment needs.
     */
    private void initList() {
        mAdapter = new MyWageAdapter();
        groupAdapter = new MyWageGroupAdapter();
        // Tapping a group row opens its detail dialog; clicks on sub-views do nothing.
        groupAdapter.callback = new MultiTypeItemSubClick() {
            @Override
            public void click(Tablizable clickAble) {
                if(clickAble instanceof MyWageGroupModel){
                    MyWageGroupModel model = (MyWageGroupModel) clickAble;
                    showDetailPage(model);
                }
            }

            @Override
            public void subViewClickClick(Tablizable clickAble, View view) {

            }
        };
        pageRequest = new PageLizeRequestWithOtherListSupport<>(mLlHeader, new PageLizableWithOtherListSupport() {
            @Override
            public void loadData(boolean isRefresh, PageLizeRequestWithOtherListSupport pageRequest) {
                // The keyword is read once when the load starts, and setRequestMap sends this
                // captured value.
                final String mSkeWord = mEtQuery.getText().toString().trim();
                loadObjectDataWithNoToast(isRefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListDataWithGroupData<MyWageModel,MyWageGroupModel,MyWageSumInfo>>>(){}.getType(), "MyWage_2020", new OnObjectComeWithError<BaseSimpleListDataWithGroupData<MyWageModel,MyWageGroupModel,MyWageSumInfo>>() {
                    @Override
                    public void onError(Exception e){
                        MyWageFragment.this.showMessage(e);
                        mAdapter.loadMoreFail();
                    }
                    @Override
                    public void onListCome(){
                        // Called when a response arrives with no payload; this ends paging and
                        // turns load-more off.
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }
                    @Override
                    public void onListCome(BaseSimpleListDataWithGroupData<MyWageModel,MyWageGroupModel,MyWageSumInfo> model) {
                        if(model == null ){
                            return;
                        }
                        //第一页的时候添加总计
                        if(pageRequest.listSize() == 0){
                            if(!DataUtil.isArrayEmpty(model.sumInfo)){
                                pageRequest.addHeaderPartData(model.sumInfo.get(0));
                            }
                            pageRequest.setTotalQuantity(model.Total);
                            pageRequest.addTablizeIntoOtherList(model.groupList);
                        }
                        ArrayList<MyWageModel> dt = model.list;
                        // A page with no rows ends paging and does not advance the page index.
                        if (DataUtil.isArrayEmpty(dt)) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        for (MyPieceModel one : dt) {
                            pageRequest.addTablizeIntoList(one);
                        }
                        // Each row is added to the display list, and the whole page is also kept
                        // in the raw list.
                        pageRequest.addTablizeIntoRawList(dt);
                        pageRequest.addPageIndex();
                        // Notifies whichever adapter is attached at the moment, mAdapter or
                        // groupAdapter, because both read from this pager.
                        mRecycler_view.getAdapter().notifyDataSetChanged();

                        //loadMoreComplete 是加载完，loadMoreEnd加载完成，并且到底了
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(!pageRequest.isListOver());
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        // The filters are the current text of the fields when the request is
                        // built, so a later page uses whatever the fields hold then.
                        requestMap.put("startTime", tvDateStart.getText().toString().trim());
                        requestMap.put("endTime", tvDateEnd.getText().toString().trim());
                        // A null manager id is sent as an empty string.
                        requestMap.put("userId", managerGuid == null ? "" : managerGuid);
                        requestMap.put("craftName", mEtCraft.getText().toString().trim());
                        requestMap.put("sKeyWord", mSkeWord);
                        requestMap.put("iPageIndex", pageRequest.pageIndex());
                    }
                });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequestWithOtherListSupport pageRequest) {

            }
        }, mAdapter, mRecycler_view);
        // groupAdapter is bound to the pager's other list, so group rows added through
        // addTablizeIntoOtherList reach it without setting its data again.
        groupAdapter.setNewData(pageRequest.getOtherList());
        pageRequest.init(getcontext());
    }

    /**
     * Restarts the list for a segment, and clears all click state on the date-based rows first.
     * Indexes 0 and 2 attach their adapter and restart the shared wage pager, so switching between
     * them fetches page 1 again. Indexes 1 and 3 set up the date pager again without its header
     * part and start a new request.
     */
    private void loadList(int index) {
        clickControl.clearClickState();
        clickControl.clear();
        if (index != 1 && index != 3) {
            mRecycler_view.setAdapter(index == 0 ? mAdapter : groupAdapter);
            mRecycler_view.getAdapter().notifyDataSetChanged();
            pageRequest.newRequest();
            return;
        }
        pageRequestByDate.initWithoutInitHeaderPart(mContext, false);
        pageRequestByDate.newRequest();
    }

    @Override
    public void widgetClick(View v){
        // The manager field opens the picker, the query button reloads the current view from page
        // 1, and the next button asks the date pager for another page; that button only shows on
        // indexes 1 and 3.
        int i = v.getId();
        if (i == R.id.tvClient) {
            loadManagerList(true);
        } else if (i == R.id.btn_query) {
            loadList(defaultIndex);
        }
        else if (i == R.id.btn_next) {
            pageRequestByDate.loadData(true);
        }
    }

    /**
     * Fetches the manager list through the cached "GetStaffManageList" request. On success, a null
     * list becomes an empty one, so the picker still opens when show is true. A result that is not
     * successful opens nothing, and a transport error shows a toast.
     */
    private void loadManagerList(final boolean show){
        Type type =new TypeToken<NewBaseSimpleListResult<MyPieceManager>>(){}.getType();
        SuperObjectCallback callBack = new SuperObjectCallback<NewBaseSimpleListResult<MyPieceManager>>(type) {
            @Override
            public void onError(Exception e) {
                Toast.makeText(getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(NewBaseSimpleListResult<MyPieceManager> data) {
                //成功
                if (data.result.isSuccess()) {
                    ArrayList<MyPieceManager> dt = data.data;
                    if(dt == null){
                        dt = new ArrayList<>();
                    }
                    if(show){
                        showChooseReason(dt);
                    }
                }
            }
        };
        RanRequestMaster.cacheRequest("GetStaffManageList", RequestInfo.instance().method("GetStaffManageList"), callBack, null);
    }

    /**
     * Side dialog with a three-column grid of managers. A selected entry is drawn in the accent
     * color, and OnlyAllowSingleClick governs taps on the grid. Cancel closes the dialog with no
     * change. Confirm applies the first selected entry, or clears the filter when nothing is
     * selected, then closes.
     */
    private void showChooseReason(final ArrayList<MyPieceManager> classes){
        final HeadUpDialog show = new HeadUpDialog();
        final BrickLinearLayout layout = new BrickLinearLayout(getcontext(), null);
        layout.setPadding(0,0,0,0);
        layout.addTitleText(mTvClient.getHint().toString().trim(), AppColors.se_hei, AppColors.se_graylight);
        layout.addLine();
        RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(getcontext(),3), 1);
        BaseQuickAdapter adapter = new BaseQuickAdapter<MyPieceManager, BaseViewHolder>(R.layout.layout_text_only,classes) {
            @Override
            public void convert(BaseViewHolder helper, MyPieceManager item) {
                LinearLayout layoutContent = helper.getView(R.id.ll_onlytext);
                TextView tv = helper.getView(R.id.tv);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(50));
                tv.setLayoutParams(layoutParams);
                tv.setTextSize(17);
                tv.setText(item.userName);
                tv.setTextColor(ContextKeeper.getContext().getResources().getColor(item.isSelected() ? R.color.colorAccent : R.color.black));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnlyAllowSingleClick());
        BrickLinearLayout.SubmitSection sumbitSection = layout.addSumbitSection();
        sumbitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        sumbitSection.bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When several entries are marked selected, only the first one sets the name and
                // the managerGuid.
                ArrayList<MyPieceManager> innerClases = DataUtil.filterSelected(classes);
                if(innerClases.size() == 0){
                    mTvClient.setText("");
                    managerGuid = "";
                }
                else{
                    mTvClient.setText(innerClases.get(0).userName);
                    managerGuid = innerClases.get(0).userId;
                }
                show.dismiss();
            }
        });
        // Shown full screen and sliding in from the right.
        show.customView(layout).showWay(new HeadUpDialog.ShowWay().fullScreen().rightIn().right()).show(getcontext(), null,false);

    }
    /**
     * Copies into dst every loaded detail row that equals the group model, in list order, using
     * the row classes' equals. Only pages already fetched are searched; for example, if 2 of 30
     * loaded rows match, dst gets those 2.
     */
    private void filterLocalList(MyWageGroupModel model, ArrayList<Tablizable> dst){
        ArrayList<Tablizable> src = this.pageRequest.getList();
        for(int i = 0; i < src.size();i++){
            Tablizable one = src.get(i);
            if(one.equals(model)){
                dst.add(one);
            }
        }
    }

    /**
     * Full-screen dialog that pushes up from the bottom. It shows the group's text, then its
     * matching loaded rows through filterLocalList. The title bar back arrow and the single close
     * button both dismiss it.
     */
    private void showDetailPage(MyWageGroupModel model){
        HeadUpDialog dialog = new HeadUpDialog();
        BrickLinearLayout layout = new BrickLinearLayout(getcontext(),null);
        CellTitleBar bar = layout.addCellTitleBar(ContextKeeper.getContext().getString(R.string.detail));
        bar.switchToReturnMode();
        bar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The group's text is shown in size-16 text, on up to 3 lines.
        layout.addTextWrapHeight(model.getString(),16,3).setTextColor(AppColors.se_hei);
        layout.setPadding(0,0,0,0);
        ArrayList<Tablizable> dt = new ArrayList<>();
        filterLocalList(model,dt);
        RecyclerView rv = layout.addRecyclerView(new LinearLayoutManager(mContext),1);
        MyWageTotalDetailAdapter adapter = new MyWageTotalDetailAdapter(dt);
        rv.setAdapter(adapter);
        layout.addSumbitSection().bindOnlyOneButton(ContextKeeper.getContext().getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.customView(layout);
        dialog.showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT).pushUp().bottom());
        dialog.showAsFullscreenAndInputMethodAlwaysPanNew(mContext,null, false);
    }
}
