/*
 * Shows receipt records for a date range, filtered by client, keyword and a within-period flag,
 * either as a paged list of grouped rows or as a paged grid of images. Two PageLizeRequest
 * objects, one per mode, share the header container, the RecyclerView and the filter views. Each
 * builds the same request parameters and sends the selected segment index as iFlag, so one server
 * method serves both modes. Switching the segment, pressing query or returning from the scanner
 * starts a new request for the current mode. getIsReceive and getQueryMethod are public hooks: a
 * subclass can hide the segment and change the endpoint.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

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
import com.libra.TextUtils;
import com.quatatia.view.UnClickCheckBox;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.RecImg;
import com.ixbezo.washsystem.entity.ReceiptDataNew;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SendReceiveListEntityNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceivePicAdapter;
import com.ixbezo.washsystem.ui.fragment.commu.listener.PowerLevelInteract;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.DocumentUtils;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

public class ReceiveFragement extends BSReturnFragment implements DialogControllerable, PowerLevelInteract {
    /**
     * Its checked state is sent as tFlag ("1" or "0"). The click listener set in initData flips
     * the state itself.
     */
    UnClickCheckBox ucbWithin;

    CellTitleBar ctbTitle;
    TextView tvDateStart;
    RelativeLayout rlStart;
    TextView tvDateEnd;
    RelativeLayout rlEnd;
    TextView tvClient;
    RelativeLayout rlEmployee;
    Button btnQuery;

    private FrameLayout llHeader;

    RecyclerView plv;

    Button btnScan;

    EditText etQuery;
    private SegmentControl segment;

    private PageLizeRequest pageRequest;
    private ReceiveAdapter mAdapter;

    private TimePickerDialog mStartDialogAll;
    private TimePickerDialog mEndDialogAll;
    /**
     * Keyword sent as sKeyWord. It is re-read from etQuery at the start of every load, so typing
     * alone starts no request.
     */
    protected String mSkeWord = "";
    /**
     * Column1 of the chosen client, sent as sClientGuid. It stays empty when no client is chosen
     * or the choice is cleared.
     */
    protected String clientGuid = "";
    /**
     * Current mode index from the segment: 0 is the list, 1 the album grid, following the order of
     * the segment texts. It is also sent as iFlag and decides which request the scanner result
     * reloads.
     */
    int defaultIndex = 0;

    /**
     * loadList puts one of these onto plv: the linear manager for the list, the three-column grid
     * for images.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
    private BaseQuickAdapter mPicAdapter;
    /**
     * Request behind the image grid. Its list holds the RecImg items the item click handler reads
     * back.
     */
    protected PageLizeRequest picRequest;

    @Override
    public void initData(View view) {
        ucbWithin = (UnClickCheckBox) mRootView.findViewById(R.id.ucbWithin);
        ctbTitle = (CellTitleBar) mRootView.findViewById(R.id.ctbTitle);
        tvDateStart = (TextView) mRootView.findViewById(R.id.tv_date_start);
        rlStart = (RelativeLayout) mRootView.findViewById(R.id.rl_start);
        tvDateEnd = (TextView) mRootView.findViewById(R.id.tv_date_end);
        rlEnd = (RelativeLayout) mRootView.findViewById(R.id.rl_end);
        tvClient = (TextView) mRootView.findViewById(R.id.tv_employee);
        rlEmployee = (RelativeLayout) mRootView.findViewById(R.id.rl_employee);
        btnQuery = (Button) mRootView.findViewById(R.id.btn_query);
        plv = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        btnScan = (Button) mRootView.findViewById(R.id.btn_scan);
        etQuery = (EditText) mRootView.findViewById(R.id.etQuery);
        llHeader = (FrameLayout) mRootView.findViewById(R.id.llHeader);

        // Routes clicks on btn_query and btn_scan to onClick.
        setOnclick(view,R.id.btn_query,R.id.btn_scan);
        ucbWithin.setText(ContextKeeper.getContext().getResources().getString(R.string.withintimeperiod));
        ucbWithin.setOnClickListener(v -> ucbWithin.setChecked(!ucbWithin.isChecked()));

        initClient();
        // The default range runs from yesterday to today at SuperDateUtil's default hour. The
        // pickers are given the date text views, and loadData sends the text of those views as
        // startTime and endTime.
        long defaultOne = SuperDateUtil.yesterdayWithDefaultHour();
        long today = SuperDateUtil.todayWithDefaultHour();
        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(defaultOne, tvDateStart, getFragmentManager(), "start");
        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(today, tvDateEnd, getFragmentManager(), "end");

        segment = (SegmentControl) mRootView.findViewById(R.id.segment);
        segment.setText(getString(R.string.list),getString(R.string.Albums));
        // Larger segment text when the device language is Chinese, smaller otherwise.
        segment.setTextSize(DeviceUtil.isZh(ContextKeeper.getContext())? 16: 14);
        // The index is stored before loading because loadList, setRequestMap and onActivityResult
        // all read defaultIndex.
        segment.setOnSegmentControlClickListener(index -> {
            defaultIndex = index;
            loadList(index);
        });

        // Both requests must exist before pageRequest.init runs. Only the list request is
        // initialised here; the image request is first initialised by loadList(1).
        initListAdapterAndRequest();
        initPicAdapterAndRequest();
        pageRequest.init(getcontext());

        etQuery.setHint(R.string.hint_input_number);//发货单号
        // getIsReceive is false on this screen. A subclass that returns true hides the segment, so
        // defaultIndex stays 0 and only the list mode can be used.
        if(getIsReceive()  ){//是否是收货页面
            segment.setVisibility(View.GONE);
        }
        mRootView.findViewById(R.id.llCheckboxes).setVisibility(View.GONE);
    }

    /**
     * Client cache filled by getClients. The dialog provider returns this same list object, so a
     * reload started from the dialog changes what the dialog reads.
     */
    private final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Replaces the list with the fetched clients; the runnable runs only when status is 1.
     */
    private void getClients(Runnable runnable){
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            public void onError(Exception e) {
                // The exception is wrapped in a Throwable and its toString is shown to the user.
                showMessage(new Throwable(e).toString());
            }

            public void onResponse(AllClientEntity data) {
                ResultEntity result = data.result;
                if (result.status == 1) {
                    clients.clear();
                    clients.addAll(data.data.clientList);
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    showMessage(result.message);
                }
            }
        });
    }
    /**
     * Clients are fetched once up front. A tap opens the dialog only when the cache is non-empty;
     * otherwise it starts another fetch with no runnable, so the user must tap again once the data
     * has arrived.
     */
    private void initClient(){
        getClients(null);
        tvClient.setOnClickListener(v -> {
            hideSoftInput();//隐藏软键盘
            if (!DataUtil.isArrayEmpty(clients)) {
                new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return clients;
                    }

                    @Override
                    public void loadClient(Runnable runnable) {
                        ReceiveFragement.this.getClients(runnable);
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> selectedClients, String fromString) {
                        // An empty selection clears both the shown name and the filter, so later
                        // requests send an empty sClientGuid.
                        if (DataUtil.isArrayEmpty(selectedClients)) {
                            tvClient.setText("");
                            clientGuid = "";
                            return;
                        }
                        // Only the first selected client is used, even when the dialog returns
                        // several.
                        ClientModel cm = selectedClients.get(0);
                        tvClient.setText(cm.ClientName);
                        clientGuid = cm.Column1;
                    }
                }, getResources().getString(R.string.chooseclient1)).show(getFragmentManager(), "ChooseClientDialog");

            } else {
                getClients(null);
            }

        });
    }


    /**
     * Builds the list adapter and its paging request. The request is bound to llHeader and plv and
     * loads through loadObjectDataWithNoToast with the parameters built below.
     */
    public void initListAdapterAndRequest(){
        mAdapter = new ReceiveAdapter(null);
        // colorFlag is true here because getIsReceive returns false. A subclass returning true
        // sets it false.
        mAdapter.colorFlag = !getIsReceive();
        pageRequest = new PageLizeRequest<ReceiptDataNew>(llHeader,new PageLizable() {
            @Override
            public void resetOutterViarbles(PageLizeRequest request) {
            }

            @Override
            public void loadData(boolean isrefresh, PageLizeRequest request) {
                // The keyword is read just before the request, so setRequestMap sends the current
                // text of etQuery.
                mSkeWord = etQuery.getText().toString().trim();
                loadObjectDataWithNoToast(isrefresh, new TypeToken<BaseObjectDataResult<ReceiptDataNew>>() {
                        }.getType(), getQueryMethod(),
                        new OnObjectComeWithError<ReceiptDataNew>() {
                            @Override
                            public void onError(Exception e) {
                                showMessage(e);
                                mAdapter.loadMoreFail();
                            }

                            public void setRequestMap(BSReturnFragment fragement, Map map) {
                                map.put("startTime", tvDateStart.getText().toString().trim());
                                map.put("endTime", tvDateEnd.getText().toString().trim());
                                map.put("sClientGuid", clientGuid);
                                map.put("sKeyWord", mSkeWord);
                                // The page index moves forward only through addPageIndex, after a
                                // non-empty page has arrived.
                                map.put("iPageIndex", request.pageIndex());
                                map.put("tFlag", ucbWithin.isChecked() ? "1" : "0");
                                map.put("iFlag", defaultIndex);
                            }

                            // Marks paging as ended on the adapter and turns off further
                            // load-more.
                            public void onListCome() {
                                mAdapter.loadMoreEnd();
                                mAdapter.setEnableLoadMore(false);
                            }

                            @Override
                            public void onListCome(ReceiptDataNew data) {
                                if (data == null) {
                                    return;
                                }
                                // Only the first page, when the request's list is still empty,
                                // supplies the header data and the total from tc; later pages
                                // leave both alone.
                                if (request.listSize() == 0) {
                                    request.addHeaderPartData(data);//多增加的完整数据
                                    request.setTotalQuantity(data.tc);
                                }
                                ArrayList<SendReceiveListEntityNew> list = data.list;
                                if (!DataUtil.isArrayEmpty(list)) {
                                    // Each group is flattened into a group row followed by its
                                    // task rows. For example, group A with tasks a1 and a2, plus
                                    // group B with task b1, adds five rows in the order A, a1, a2,
                                    // B, b1, and each group is also added to the sticky header
                                    // list.
                                    for (int i = 0; i < list.size(); i++) {//增加原始锅信息
                                        SendReceiveListEntityNew sdpst = list.get(i);
                                        request.addSticksIntoStickyList(sdpst);//增加锅数量到粘性头部

                                        request.addTablizeIntoList(sdpst);
                                        List<ReceiveSendTaskListNew> taskList = sdpst.taskList;
                                        for (int j = 0; j < taskList.size(); j++) {
                                            ReceiveSendTaskListNew rsp = taskList.get(j);
                                            request.addTablizeIntoList(rsp);
                                        }

                                    }
                                    // The raw list keeps the unflattened group entities alongside
                                    // the display rows.
                                    request.addTablizeIntoRawList(list);//任务信息加入进去

                                    // The page index advances only on a non-empty page. An empty
                                    // page calls loadMoreEnd and leaves the index where it is.
                                    request.addPageIndex();
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.loadMoreComplete();
                                    // Load-more stays enabled until the request reports that the
                                    // list is over.
                                    mAdapter.setEnableLoadMore(!request.isListOver());
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });

            }
        }, mAdapter, plv);
    }
    /**
     * Builds the image adapter and its paging request. It uses the same endpoint and parameters as
     * the list; only iFlag, taken from defaultIndex, differs.
     */
    public void initPicAdapterAndRequest(){
        mPicAdapter = new ReceivePicAdapter();
        mPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> urlList=new ArrayList<>();
            // URLs are collected from every loaded image, so the clicked adapter position indexes
            // the same list in the preview.
            for(int j=0;j<picRequest.getList().size();j++){//遍历获取全部的图片路径
                urlList.add(((RecImg)picRequest.getList().get(j)).fullUrl(false));
            }
            PhotoPreview.builder()
                    .setPhotos(urlList)
                    .setCurrentItem(position)
                    .setShowDeleteButton(false)
                    .start(mContext,this,28999);

        });
        picRequest = new PageLizeRequest<BaseSimpleListData<RecImg>>(llHeader,new PageLizable() {
            @Override
            public void resetOutterViarbles(PageLizeRequest request) {
            }

            @Override
            public void loadData(boolean isrefresh, PageLizeRequest request) {
                mSkeWord = etQuery.getText().toString().trim();
                loadObjectDataWithNoToast(isrefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListData<RecImg>>>() {
                        }.getType(), getQueryMethod(),
                        new OnObjectComeWithError<BaseSimpleListData<RecImg>>() {
                            @Override
                            public void onError(Exception e) {
                                showMessage(e);
                                mPicAdapter.loadMoreFail();
                            }

                            public void setRequestMap(BSReturnFragment fragement, Map map) {
                                map.put("startTime", tvDateStart.getText().toString().trim());
                                map.put("endTime", tvDateEnd.getText().toString().trim());
                                map.put("sClientGuid", clientGuid);
                                map.put("sKeyWord", mSkeWord);
                                map.put("iPageIndex", request.pageIndex());
                                map.put("tFlag", ucbWithin.isChecked() ? "1" : "0");
                                map.put("iFlag", defaultIndex);
                            }

                            public void onListCome() {
                                mPicAdapter.loadMoreEnd();
                                mPicAdapter.setEnableLoadMore(false);
                            }


                            @Override
                            public void onListCome(BaseSimpleListData<RecImg> data) {
                                if (data == null) {
                                    return;
                                }
                                if (request.listSize() == 0) {
                                    // On the first page the total comes from Total rather than tc.
                                    // There is no header data in this mode.
                                    request.setTotalQuantity(data.Total);
                                }
                                ArrayList<RecImg> list = data.list;
                                if (!DataUtil.isArrayEmpty(list)) {

                                    // Here the raw list is added before the rows, and each image
                                    // becomes exactly one row with no grouping.
                                    request.addTablizeIntoRawList(list);
                                    for (int i = 0; i < list.size(); i++) {
                                        RecImg sdpst = list.get(i);
                                        request.addTablizeIntoList(sdpst);
                                    }

                                    request.addPageIndex();
                                    mPicAdapter.notifyDataSetChanged();
                                    mPicAdapter.loadMoreComplete();
                                    mPicAdapter.setEnableLoadMore(!request.isListOver());
                                } else {
                                    mPicAdapter.loadMoreEnd();
                                }
                                // Debug log showing whether plv currently holds the image adapter.
                                Logger.ltf("manual",plv.getAdapter() == mPicAdapter? "adapter==mPicAdapter": "adapter!=mPicAdapter");
                            }
                        });

            }
        }, mPicAdapter, plv);
    }
    /**
     * Re-initialises the request for the chosen mode with its layout manager, then starts a fresh
     * request. Both requests share plv, so the one initialised last is the one the user sees.
     */
    private void loadList(int index){
        if(index == 0){//简易表格
            pageRequest.initWithoutInitHeaderPart(getcontext(),true,linearLayoutManager);
            pageRequest.newRequest();
        }else{
            // The grid mode shows no header, so the shared header is hidden and emptied before the
            // image request takes over plv.
            llHeader.setVisibility(View.GONE);
            llHeader.removeAllViews();
            picRequest.initWithoutInitHeaderPart(getcontext(),false,gridLayoutManager);
            picRequest.newRequest();
        }

    }
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.block_receivenew, null);
    }

    @Override
    public void initWidget(View view) {
        ctbTitle.setCenterText(getString(R.string.receive));
    }

    public void setText(TextView tv, String text){
        tv.setText(text);
    }

    /**
     * Hook that subclasses may override. Returning true hides the segment and turns off the
     * adapter's colorFlag.
     */
    public boolean getIsReceive(){
        return false;
    }
    /**
     * Server method name used by both modes.
     */
    public String getQueryMethod() {
        return "ReceiptCalendar_2021";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that comes back without an Intent is ignored.
        if (data != null) {
            switch (requestCode) {
                // Request code 1 is the scanner started from btn_scan; the scanned text becomes
                // the keyword and the request of the current mode is reloaded.
                case 1:
                    String mQRCode = data.getStringExtra("result");
                    etQuery.setText(mQRCode);
                    (defaultIndex == 0 ? pageRequest : picRequest).newRequest();
                    break;
            }
        }
    }
    @Override
    public boolean isUserDrawer() {
        return false;
    }
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctbTitle;
    }
    @Override
    public String getPageName() {
        return null;
    }
    @Override
    public void initRightsDrawer(LayoutInflater inflater, LinearLayout mworkPlace) {

    }
    @Override
    public void onShowChooseAction(int btnFlag, View view, Object model) {
        // The view tag holds an int action index. Only flag 7 with index 1 does anything: it
        // previews the item's file.
        int index = (int) view.getTag();
        if (btnFlag == 7) {//路由操作

            if (index == 1) {//预览文件
                // The model is taken to be a ReceiveItem, and its fullUrl is what gets opened.
                openBrowserToPreviewFileWithUrl(((ReceiveItem) model).fullUrl());
            }
        }
    }
    public void widgetClick(View v) {}
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_scan:
                // Request code 1 must match the case handled in onActivityResult.
                Intent openCameraIntent = new Intent(getActivity(),
                        CustomViewFinderScannerActivity.class);
                startActivityForResult(openCameraIntent, 1);
                break;
            case R.id.btn_query:
                // Re-initialises and reloads whichever mode the segment currently selects.
                loadList(defaultIndex);
                break;
        }
    }

    private void openBrowserToPreviewFileWithUrl(String fullurl) {
        // A missing or empty URL is ignored, so nothing is opened.
        if (TextUtils.isEmpty(fullurl)) {
            return;
        }
        DocumentUtils.routeFileOpen(mContext, fullurl,false);
    }

}
