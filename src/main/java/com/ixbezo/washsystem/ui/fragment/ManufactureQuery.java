/*
 * A query screen that fetches records for a date range, keyword and optional client, and shows
 * them either as a paged list or as a paged picture grid. The segment control switches between the
 * two modes. Each mode has its own PageLizeRequest and adapter, but both share one RecyclerView
 * and one fixed header layout. Both requests call the same service method and differ only in
 * iFlag. In picture mode, photos the user marks for deletion in the preview come back through
 * onActivityResult. They are deleted in a batch, and the current query is then re-run through the
 * query button.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.quatatia.util.BatchExecutor.BatchCallback;
import com.quatatia.util.BatchExecutor.BatchTaskManager;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.R.id;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.chooseclient.ChooseYangbanClientDialog;
import com.ixbezo.washsystem.ui.chooseclient.ProcessCardAddCallback;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFactureAdapter;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFacturePicAdapter;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

/*
 *Manufactrue 相关的查询
 * 列表 与 图片 两种显示
 */

 public class ManufactureQuery extends BSReturnFragment implements DialogControllerable {

    /**
     * Drives list mode (iFlag "0"); it is created in initListAdapterAndRequest and is the only
     * request initialized in initData.
     */
    protected PageLizeRequest pageRequest;
    /**
     * Drives picture mode (iFlag "1"); it is set up only when loadList is called with a non-zero
     * index.
     */
    protected PageLizeRequest picRequest;
    protected TextView tvDateStart, tvDateEnd;
    private String mSkeWord;
    @Override
    public boolean isSendReturnFlag() {
        return true;
    }
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    /**
     * Created in initWidget and bound to tvDateStart and tvDateEnd, whose text the request maps
     * read as startTime and endTime.
     */
    private TimePickerDialog mStartDialogAll, mEndDialogAll;

    private final int tyepeId = 0;

    CellTitleBar ctb;
    RelativeLayout rlStart, rlEnd, rlEmployee;
    Button btnQuery;
    EditText etQuery;
    TextView tvInfo;
    TextView tvClient;
    /**
     * The chosen client; null means no client filter, and then an empty string is sent as
     * sClientGuid and passed to the chooser as its preselection.
     */
    ClientModel clientGuid;
    RecyclerView rcv;
    LinearLayout llroot;
    FrameLayout fixedHeaderLayout;
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mPicAdapter;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    private SegmentControl segment;
    /**
     * Request code passed to PhotoPreview and matched in onActivityResult to start deleting the
     * photos the user selected.
     */
    public static final int CODE_PREVIEW_TO_SEND=28999;

    /**
     * Both layout managers are built once here and reused on every loadList call; the grid shows 4
     * columns per row.
     */
    public ManufactureQuery(){
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager =
                new GridLayoutManager(mContext, 4);
    }
    @Override
    public String getPageName() {
        return getString(R.string.workprocessquery);
    }

    @Override
    public void initData(View view) {
        // Views are looked up from mRootView, not from the view parameter.
        ctb = mRootView.findViewById(id.ctbTitle);
        tvDateStart = mRootView.findViewById(id.tv_date_start);
        rlStart = mRootView.findViewById(id.rl_start);
        tvDateEnd = mRootView.findViewById(id.tv_date_end);
        rlEnd = mRootView.findViewById(id.rl_end);
        btnQuery = mRootView.findViewById(id.btn_query);
        rcv = mRootView.findViewById(R.id.swipeToLoadLayout);
        llroot = mRootView.findViewById(id.llroot);
        rlEmployee = mRootView.findViewById(id.rl_employee);
        etQuery = mRootView.findViewById(id.etQuery);
        tvInfo = mRootView.findViewById(id.tvInfo);
        tvClient = mRootView.findViewById(id.tvType);
        fixedHeaderLayout = mRootView.findViewById(id.fixedHeaderLayout);

        segment = mRootView.findViewById(id.segment);
        segment.setText(getString(R.string.list),getString(R.string.wait_detail_picture));
        // Text size is 16 for a Chinese locale and 14 otherwise.
        segment.setTextSize(DeviceUtil.isZh(ContextKeeper.getContext()) ? 16 : 14);
        segment.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Remembering the index lets the query button reload whichever mode is currently
                // selected.
                defaultIndex=index;
               loadList(index);
            }
        });
        // Both adapters and requests must exist before pageRequest.init, because loadList and the
        // click listeners use them.
        initListAdapterAndRequest();
        initPicAdapterAndRequest();
        pageRequest.init(getcontext());
    }

    public String method() {
        return "GetProcessDataDetailedList_2020";
    }

    public void initListAdapterAndRequest(){
        mAdapter=new ManualFactureAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkFlowEntity workFlowEntity = (WorkFlowEntity) adapter.getData().get(position);
                Intent intent=new Intent(mContext, MockPage.class);
                // Opens MockPage for the tapped row, passing its keyId chained with 0 and 1 by "-"
                // as the exchange extra.
                intent.putExtra(FrameFragment.ExtraExchange, DataUtil.chainWithDIY("-",workFlowEntity.keyId,0,1));
                intent.putExtra("functionCode",-44);
                intent.putExtra("isShowReturnFlag",true);
                showActivity((Activity) mContext,intent);
            }
        });
        pageRequest=new PageLizeRequest<WorkFlowEntity>(fixedHeaderLayout, new PageLizable(){
            @Override
            public void resetOutterViarbles(PageLizeRequest pageRequest) {

            }
            @Override
            public void loadData(boolean isRefresh,PageLizeRequest request) {
                // The filters are read from the views when each page is requested, so edits made
                // after a query affect the next page that loads.
                mSkeWord = etQuery.getText().toString().trim();
                loadObjectDataWithNoToast(isRefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListData<WorkFlowEntity>>>() {
                }.getType(), method(), new OnObjectComeWithError<BaseSimpleListData<WorkFlowEntity>>() {
                    @Override
                    public void onError(Exception c) {
                        showMessage(c);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment baseFragment, Map<String, Object> requestMap) {
                        // The page index starts from the request's own counter and moves forward
                        // only through addPageIndex, after a non-empty page arrives.
                        requestMap.put("iPageIndex", request.pageIndex());
                        UserEntity userEntity=SPUtil.getUserSafely();
                        // With no stored user, an empty employee guid is sent instead of failing.
                        requestMap.put("sUserGuid", userEntity==null?"":userEntity.employeeGuid);
                        requestMap.put("startTime",tvDateStart.getText().toString().trim());
                        requestMap.put("endTime", tvDateEnd.getText().toString().trim());
                        requestMap.put("sKeyWord",etQuery.getText().toString().trim());
                        requestMap.put("iType","0");
                        // iFlag "0" selects list data; the picture request sends "1" with
                        // otherwise identical parameters.
                        requestMap.put("iFlag","0");
                        requestMap.put("sClientGuid", clientGuid==null?"":clientGuid.Column1);

                    }

                    @Override
                    public void onListCome() {
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(BaseSimpleListData<WorkFlowEntity> baseSimpleListData) {
                        if (baseSimpleListData != null) {
                            // The header part and the total are set only while the list is still
                            // empty, that is, on the first page, so later pages do not add the
                            // header again.
                            if(request.listSize()==0){
                                request.addHeaderPartData(null);
                                request.setTotalQuantity(baseSimpleListData.Total);
                            }
                            ArrayList<WorkFlowEntity> mList = baseSimpleListData.list;
                            if (!DataUtil.isArrayEmpty(mList)) {
                                // Each page is added both as a whole to the raw list and entry by
                                // entry to the display list.
                                request.addTablizeIntoRawList(mList);
                                for (int i = 0; i < mList.size(); i++) {
                                    WorkFlowEntity entity=mList.get(i);
                                    request.addTablizeIntoList(entity);
                                }
                                // The index advances only on a non-empty page; load-more stays
                                // enabled until the request reports the list is over.
                                request.addPageIndex();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(!request.isListOver());
                            } else {
                                // An empty page ends loading but leaves the page index unchanged.
                                mAdapter.loadMoreEnd();
                            }
                            // The hook fires whenever the adapter holds exactly one row after a
                            // page arrives, for example when the first page returns a single
                            // record.
                            if(!DataUtil.isArrayEmpty(mAdapter.getData())&&
                                    mAdapter.getData().size()==1) actionWhenHaveOnlyOneItem();
                        }
                    }
                });
            }
        },mAdapter,rcv);
    }

    public void initPicAdapterAndRequest(){
        mPicAdapter=new ManualFacturePicAdapter(true);
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview gets the URLs of every loaded entry and opens at the tapped
                // position, so that position is an index into picRequest's list.
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < picRequest.getList().size(); i++) {
                    WorkFlowEntity entity = (WorkFlowEntity)picRequest.getList().get(i);
                    urls.add(entity.fullUrl(false));
                }
                // The delete button lets the user mark photos; their URLs come back in
                // onActivityResult under CODE_PREVIEW_TO_SEND.
                PhotoPreview.builder()
                        .setPhotos(urls)
                        .setCurrentItem(position)
                        .setShowDeleteButton(true)
                        .start(mContext,ManufactureQuery.this, CODE_PREVIEW_TO_SEND);
            }
        });
        picRequest=new PageLizeRequest<WorkFlowEntity>(fixedHeaderLayout, new PageLizable(){
            @Override
            public void resetOutterViarbles(PageLizeRequest pageRequest) {

            }
            @Override
            public void loadData(boolean isRefresh,PageLizeRequest request) {
                mSkeWord = etQuery.getText().toString().trim();
                loadObjectDataWithNoToast(isRefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListData<WorkFlowEntity>>>() {
                }.getType(), method(), new OnObjectComeWithError<BaseSimpleListData<WorkFlowEntity>>() {
                    @Override
                    public void onError(Exception c) {
                        showMessage(c);
                        mPicAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment baseFragment, Map<String, Object> requestMap) {
                        requestMap.put("iPageIndex", request.pageIndex());
                        UserEntity userEntity=SPUtil.getUserSafely();
                        requestMap.put("sUserGuid", userEntity==null?"":userEntity.employeeGuid);
                        requestMap.put("startTime",tvDateStart.getText().toString().trim());
                        requestMap.put("endTime", tvDateEnd.getText().toString().trim());
                        requestMap.put("sKeyWord",etQuery.getText().toString().trim());
                        requestMap.put("iType","0");
                        requestMap.put("iFlag","1");
                        requestMap.put("sClientGuid", clientGuid==null?"":clientGuid.Column1);

                    }

                    @Override
                    public void onListCome() {
                        mPicAdapter.loadMoreEnd();
                        mPicAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(BaseSimpleListData<WorkFlowEntity> baseSimpleListData) {
                        if (baseSimpleListData != null) {
                            // Unlike list mode, no header part is added here; loadList hides and
                            // clears fixedHeaderLayout before picture mode loads.
                            if(request.listSize()==0){
                                request.setTotalQuantity(baseSimpleListData.Total);
                            }
                            ArrayList<WorkFlowEntity> mList = baseSimpleListData.list;
                            if (!DataUtil.isArrayEmpty(mList)) {
                                request.addTablizeIntoRawList(mList);
                                for (int i = 0; i < mList.size(); i++) {
                                    WorkFlowEntity entity=mList.get(i);
                                    request.addTablizeIntoList(entity);
                                }
                                request.addPageIndex();
                                mPicAdapter.notifyDataSetChanged();
                                mPicAdapter.loadMoreComplete();
                                mPicAdapter.setEnableLoadMore(!request.isListOver());
                            } else {
                                mPicAdapter.loadMoreEnd();
                            }
                            // Logs whether the shared RecyclerView currently holds the picture
                            // adapter, since both requests are bound to the same view.
                            Logger.ltf("manual",(rcv.getAdapter()==mPicAdapter?"adapter==mPicAdapter":"adapter!=mPicAdapter"));
                            if(!DataUtil.isArrayEmpty(mPicAdapter.getData())&&
                                    mPicAdapter.getData().size()==1) actionWhenHaveOnlyOneItem();
                        }
                    }
                });
            }
        },mPicAdapter,rcv);
    }
    /**
     * Empty hook called when exactly one row is loaded in either mode; subclasses can override it.
     */
    public void actionWhenHaveOnlyOneItem(){

    }
    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.frg_manualquery,null);
    }

    @Override
    public void initWidget(View mRootView) {
        // The start and end values seed the two picker dialogs; the hints show until a date is
        // picked.
        long start = SuperDateUtil.day(-6);
        long end = SuperDateUtil.todayWithDefaultHour();
        tvDateStart.setHint(R.string.starttime);
        tvDateEnd.setHint(R.string.endtime);
        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(start, tvDateStart, getFragmentManager(), "start", Type.YEAR_MONTH_DAY,Type.YEAR_MONTH_DAY,null,SuperDateUtil.oneDay);
        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(end, tvDateEnd,getFragmentManager(), "end", Type.YEAR_MONTH_DAY,Type.YEAR_MONTH_DAY,null,SuperDateUtil.oneDay);
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the current mode from the first page; startDelete also uses performClick
                // on this button to refresh after deleting.
                loadList(defaultIndex);
            }
        });
        etQuery.setHint(R.string.kuanhao);

        tvClient.setVisibility(View.VISIBLE);
        initClient();
    }
    /**
     * 0 selects list mode and any other value selects picture mode; it is updated by the segment
     * control.
     */
    int defaultIndex=0;
    /**
     * Each call re-initializes the chosen request with its own layout manager and starts a fresh
     * request, so paging restarts. Picture mode first hides and empties the shared header so the
     * list header does not show above the grid.
     */
    private void loadList(int index){
        if(index==0) {
            pageRequest.initWithoutInitHeaderPart(getcontext(), true, linearLayoutManager);
            pageRequest.newRequest();
        }else{
            fixedHeaderLayout.setVisibility(View.GONE);
            fixedHeaderLayout.removeAllViews();
            picRequest.initWithoutInitHeaderPart(getcontext(), false, gridLayoutManager);
            picRequest.newRequest();
        }
    }
    @Override
    public void widgetClick(View v) {
    }


    /**
     * The client chooser is preselected with the current client's Column1. Only the first selected
     * entry is kept, and an empty selection clears the client filter and the label.
     */
    private void initClient(){
        tvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                new ChooseYangbanClientDialog(getResources().getString(R.string.chooseclient1), false, true, true, new ProcessCardAddCallback<ClientModel>() {
                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> orderEntries,String totalQuantity) {
                        if (DataUtil.isArrayEmpty(orderEntries)) {
                            tvClient.setText("");
                            clientGuid = null;
                        } else {
                            ClientModel entry = orderEntries.get(0);
                            tvClient.setText(entry.ClientName);
                            clientGuid = entry;
                        }
                    }
                }, clientGuid == null ? "" : clientGuid.Column1).show(getFragmentManager(), "ChooseClientDialog");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startDelete(ArrayList<String> arg) {
        // Returns before the loading dialog is shown, so a null or empty selection leaves no
        // dialog open.
        if(DataUtil.isArrayEmpty(arg))return;
        showLoading(getString(R.string.picture_is_deleteing),"startDelete");
         GsonParser parser = new GsonParser();
        // Selected URLs are matched back to entities with the same fullUrl(false) call used to
        // build the preview list, so only loaded entries can be deleted.
        ArrayList<WorkFlowEntity> raw = picRequest.getList();
        ArrayList<WorkFlowEntity> needDeleteList=new ArrayList<>();
        if(!DataUtil.isArrayEmpty(raw)){
            for(WorkFlowEntity entity:raw){
                if(arg.contains(entity.fullUrl(false))) needDeleteList.add(entity);
            }
        }
        BatchTaskManager.execute(needDeleteList,3, entity -> {
            HashMap<String, String> requestMap = new HashMap<>();
            // 图片名称
            requestMap.put("sFileName", entity.filePath);
            // 任务号
            requestMap.put("sTaskNo", String.valueOf(entity.keyId));
            // Each entity is deleted by file path and task number; the result carries the entity
            // in result.extra.
            String json = SuperWebServiceTask.execute("RSDelFile", requestMap, false);
            BaseResult baseResult = parser.strToObject(json, BaseResult.class);
            // An unparseable response stays null and is skipped in onComplete.
            if(baseResult!=null){
                baseResult.result.extra=entity;
            }
            return baseResult;
        }, new BatchCallback<WorkFlowEntity,BaseResult>() {
            @Override
            public void onStart(int total) {

            }

            @Override
            public void onProgress(int completed, int total) {

            }

            @Override
            public void onComplete(List<BaseResult> results) {
                dismissLoading("startDelete");
                // The first failed result shows its message and stops without refreshing. If no
                // result failed, including when every result was null, the query is re-run.
                for (BaseResult each : results) {
                    if (each == null) continue;
                    if (!each.result.isSuccess()) {
                        showMessage(each.result.message);
                        return;
                    }
                }
                 btnQuery.performClick();
            }

            @Override
            public void onError(Throwable throwable) {
                // Dismisses the loading dialog by the same "startDelete" tag used to show it.
                dismissLoading("startDelete");
                showMessage(throwable.getMessage());
            }
        });
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the preview request code triggers deletion; the extra holds the
        // URLs of the photos the user selected.
        if (resultCode == Activity.RESULT_OK && requestCode==CODE_PREVIEW_TO_SEND) {
            if (data != null) {
                startDelete(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            }
        }
    }
}
