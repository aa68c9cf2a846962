/*
 * Shows repair records filtered by a date range, an optional client and a keyword that is typed or
 * scanned, in either a paged list or a paged picture grid chosen by a segment control. Each mode
 * has its own PageLizeRequest and adapter, and both requests are built on the same RecyclerView.
 * loadList swaps the layout manager and restarts the request that matches defaultIndex. Every page
 * load reads the filters from the views at that moment, appends the returned rows and keeps
 * load-more on until the request reports the list is over. Tapping a list row opens an input page
 * or a detail dialog, tapping a grid cell opens a photo preview, and scan and input-page results
 * come back through onActivityResult to trigger a fresh request.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.quatatia.view.HeadUpDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.Base3ColumnWithPicBtnListAdapter;
import com.ixbezo.washsystem.adapter.RepairQueryAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.RepairQuery.adapter.RepairQueryPicAdapter;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

public class RepairQueryFragement extends BSReturnFragment implements DialogControllerable{
    private LinearLayout mLlroot;
    private CellTitleBar mCtbTitle;
    private LinearLayout mLlDates;
    private TextView mTv_date_start;
    private TextView mTvTimeEnd;
    private TextView mTv_date_end;
    private RelativeLayout mRl_employee;
    private TextView mTvClient;
    private LinearLayout mLlControl;
    private EditText mEt_query;
    private Button mBtn_scan;
    private Button mBtn_query;
    private FrameLayout mLlHeader;
    private RecyclerView mRcv;
    FrameLayout fixedHeaderLayout;
    private SegmentControl segment;
    /**
     * Rewritten from the query box at the start of every page load in both modes. A later page
     * therefore uses whatever the box holds at that moment, not the text used for the first page.
     */
    protected String mSkeWord="";
    /**
     * Set from the chosen client's Column1, or reset to empty when the client dialog returns no
     * selection. It is sent as clientGuid with every list and grid page.
     */
    protected String clientGuid="";
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Segment index of the active mode: 0 shows the list and any other value shows the picture
     * grid. The query button, segment taps and scan results all reload according to this value.
     */
    int defaultIndex=0;

    private TimePickerDialog mStartDialogAll;
    private TimePickerDialog mEndDialogAll;
    /**
     * The client dialog receives this one list instance by reference. getClients clears and
     * refills it in place, so the dialog's provider sees fresh data without being rebuilt.
     */
    private final ArrayList<ClientModel> clients=new ArrayList<>();

    /**
     * Fetches all clients through the cached request. Only on status 1 does it replace the shared
     * list and then run the callback, which may be null. Any other status shows the server message
     * and leaves both the old list and the callback untouched.
     */
    private void getClients(Runnable runnable)
    {
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity response) {
                ResultEntity result = response.result;
                if(result.status==1)
                {
                    clients.clear();
                    clients.addAll(response.data.clientList);
                    if(runnable!=null) runnable.run();
                }
                else showMessage(result.message);
            }
        });
    }
    private void initClient() {

        // Prefetches the clients so that the first tap on the client field usually finds a filled
        // list.
        getClients(null);

        mTvClient.setOnClickListener(v-> {

            hideSoftInput();
            // The dialog opens only after clients have been loaded. Otherwise the tap just starts
            // another fetch, and the user must tap again once the data has arrived.
            if(!DataUtil.isArrayEmpty(clients)) {

                new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return clients;
                    }

                    @Override
                    public void loadClient(Runnable fresh) {

                        // The dialog's refresh path reuses getClients, so the dialog's callback
                        // runs only after the shared list has been refilled and only if the status
                        // was 1.
                        RepairQueryFragement.this.getClients(fresh);
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> clients, String cacheString) {

                        // Only the first selected client is used. An empty or null selection
                        // clears both the shown name and the client filter.
                        if(DataUtil.isArrayEmpty(clients))
                        {
                            mTvClient.setText("");
                            clientGuid="";
                        }
                        else
                        {
                            ClientModel c=clients.get(0);
                            mTvClient.setText(c.ClientName);
                            clientGuid=c.Column1;
                        }
                    }
                },getResources().getString(R.string.chooseclient1)).show(getFragmentManager(),"ChooseClientDialog");
            }else
            {
                getClients(null);
            }
        });
    }
    /**
     * Restarts the chosen mode from its first page. Index 0 sets up the list request with the
     * linear manager. Any other index sets up the grid request with the 3-column manager, and the
     * RecyclerView's layout manager is swapped to match.
     */
    private void loadList(final int defaultIndex) {
        if (defaultIndex == 0) {
            pageRequest.initWithoutInitHeaderPart(getcontext(),true,linearLayoutManager);
            mRcv.setLayoutManager(linearLayoutManager);
            pageRequest.newRequest();
        } else {
            // The grid mode hides and empties the header container. That container has the same
            // view id the list request was built on.
            fixedHeaderLayout.setVisibility(View.GONE);
            fixedHeaderLayout.removeAllViews();
            picRequest.initWithoutInitHeaderPart(getcontext(),false,gridLayoutManager);
            mRcv.setLayoutManager(gridLayoutManager);
            picRequest.newRequest();
        }
    }

    /**
     * Both managers are swapped onto the one RecyclerView by loadList. The grid lays out 3 cells
     * per row.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
    private PageLizeRequest pageRequest;

    /**
     * Views are bound in initData instead, so nothing happens here.
     */
    @Override
    public void initWidget(final View view) {

    }

    @Override
    public void initData(View view) {
        mLlroot = (LinearLayout) view.findViewById(R.id.llroot);
        mCtbTitle = (CellTitleBar) view.findViewById(R.id.ctb);
        mLlDates = (LinearLayout) view.findViewById(R.id.llDates);
        mTv_date_start = (TextView) view.findViewById(R.id.tv_date_start);
        mTvTimeEnd = (TextView) view.findViewById(R.id.tvTimeEnd);
        mTv_date_end = (TextView) view.findViewById(R.id.tv_date_end);
        mRl_employee = (RelativeLayout) view.findViewById(R.id.rl_employee);
        mTvClient = (TextView) view.findViewById(R.id.tv_employee);
        mLlControl = (LinearLayout) view.findViewById(R.id.llControl);
        mEt_query = (EditText) view.findViewById(R.id.etQuery);
        mBtn_scan = (Button) view.findViewById(R.id.btn_scan);
        mBtn_query = (Button) view.findViewById(R.id.btn_query);
        mLlHeader = (FrameLayout) view.findViewById(R.id.llHeader);
        mRcv = (RecyclerView) view.findViewById(R.id.rcv);

        // fixedHeaderLayout, llHeader and mLlHeader all resolve R.id.llHeader. The first two are
        // handed to the grid and list requests as header containers, so they must be assigned
        // before those requests are built below.
        fixedHeaderLayout=mRootView.findViewById(R.id.llHeader);
        // Must exist before initListAdapterAndRequest, which hands it to the list adapter and to
        // the detail table's thumbnails.
        imageLoader=new GlideImageLoader();
        segment = mRootView.findViewById(R.id.segment);
        segment.setText(getString(R.string.list),getString(R.string.wait_detail_picture));
        // Uses size 16 when DeviceUtil.isZh reports true and 14 otherwise.
        segment.setTextSize(DeviceUtil.isZh(ContextKeeper.getContext()) ?16:14);
        segment.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Stores the index before loading, so that the query button and later scan results
                // reload the same mode.
                RepairQueryFragement.this.defaultIndex=index;
                loadList(index);
            }
        });

        llHeader = (FrameLayout) mRootView.findViewById(R.id.llHeader);

        // Routes taps on the query and scan buttons to onClick.
        setOnclick(view, new int[]{R.id.btn_query, R.id.btn_scan});




        initClient();

        // The start picker is anchored on the first day of this month and the end picker on today.
        // Both pick year, month and day and are tied to the date text views, whose text is sent as
        // startTime and endTime.
        long firstDay = SuperDateUtil.firstDayOfThisMonth();
        long todayWithDefaultHour = SuperDateUtil.todayWithDefaultHour();

        mTv_date_start.setHint(R.string.starttime);
        mTv_date_end.setHint(R.string.endtime);

        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(firstDay,mTv_date_start,getFragmentManager(),"start", Type.YEAR_MONTH_DAY, Type.YEAR_MONTH_DAY,null, SuperDateUtil.oneDay);
        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(todayWithDefaultHour,mTv_date_end,getFragmentManager(),"end", Type.YEAR_MONTH_DAY, Type.YEAR_MONTH_DAY,null, SuperDateUtil.oneDay);

        // Both request builders read imageLoader, llHeader, fixedHeaderLayout and mRcv, which is
        // why they run only after those are set above.
        initListAdapterAndRequest();
        initPicAdapterAndRequest();

        // Only the list request gets a full init here. The grid request is set up only when
        // loadList runs with a non-zero index.
        pageRequest.init(getcontext());
        mEt_query.setHint(R.string.hint_input_number);


    }


    private GlideImageLoader imageLoader;
    private RepairQueryAdapter mAdapter;
    private BaseQuickAdapter mPicAdapter;

    /**
     * Builds the list adapter and its paging request. For each page, the loader sends the
     * getQueryMethod method with the date, client, keyword and page index, and appends the rows.
     * Taps on rows branch on subFlag.
     */
    public void initListAdapterAndRequest() {
        mAdapter = new RepairQueryAdapter(R.layout.item_repair_query, null, getcontext(), null);
        mAdapter.setGlideImageLoader(imageLoader);

        pageRequest = new PageLizeRequest<RepairQueryModel>(llHeader, new PageLizable() {
            @Override
            public void resetOutterViarbles(PageLizeRequest request) {

            }

            @Override
            public void loadData(final boolean isRefresh, final PageLizeRequest request) {
                final TypeToken<BaseObjectDataResult<BaseSimpleListData<RepairQueryModel>>> typeToken = new TypeToken<BaseObjectDataResult<BaseSimpleListData<RepairQueryModel>>>() {
                };
                // Reading the box here, rather than when the query button is tapped, means every
                // page load uses the current text.
                mSkeWord=mEt_query.getText().toString().trim();
                loadObjectDataWithNoToast(isRefresh,typeToken.getType(), getQueryMethod(), new OnObjectComeWithError<BaseSimpleListData<RepairQueryModel>>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        // Marks the load-more footer as failed. The page index is not advanced, so
                        // the same page is asked for again.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        requestMap.put("endTime", mTv_date_end.getText().toString().trim());
                        requestMap.put("startTime", mTv_date_start.getText().toString().trim());
                        requestMap.put("clientGuid", clientGuid);
                        requestMap.put("sKeyWord", mSkeWord);
                        // The page index comes from the request and is advanced only after a
                        // non-empty page arrives.
                        requestMap.put("iPageIndex", request.pageIndex());
                    }

                    @Override
                    public void onListCome() {
                        // This callback ends paging: it shows the end footer and turns load-more
                        // off.
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(BaseSimpleListData<RepairQueryModel> data) {
                        if (data == null) return;
                        if(request.listSize()==0)//判断是否是首次请求
                        {
                            // Total is taken only from the first page's response; the values sent
                            // with later pages are ignored.
                            request.setTotalQuantity(data.Total);
                        }
                        ArrayList<RepairQueryModel> tablizable = data.list;
                        if (!DataUtil.isArrayEmpty(tablizable)) {

                            // Each row is added to the request's list one at a time, and then the
                            // whole page is added to the raw list.
                            for (RepairQueryModel item : tablizable)
                            {
                                request.addTablizeIntoList(item);
                            }
                            request.addTablizeIntoRawList(tablizable);

                            request.addPageIndex();
                            // Load-more stays enabled until the request's isListOver reports true.
                            // An empty page instead ends paging without advancing the index.
                            mAdapter.notifyDataSetChanged();
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(!request.isListOver());

                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        }, mAdapter, mRcv);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter baseQuickAdapter, View view, int i) {

                openDetailPage(i);
            }

            public void openDetailPage(int i) {
                // Position i is looked up in the list request's own list, not in the adapter.
                RepairQueryModel item = (RepairQueryModel) pageRequest.getList().get(i);
                // A subFlag of 0 opens the input page for a result. Any other value fetches the
                // detail rows and shows them in a dialog.
                if(item.subFlag==0)
                {
                    openSharePage(item);
                    return;
                }
                openDetailPage(item);

            }

            public void openDetailPage(RepairQueryModel item) {

                // Fetches GetRepairViewList for the row's reID. It then builds a full-screen
                // dialog with a title bar showing the task number, a three-column table of detail
                // rows and a single close button.
                loadObjectData(true,new TypeToken<BaseObjectDataResult<ArrayList<RepairQueryDetailModel>>>() {
                }.getType(), "GetRepairViewList", new OnObjectCome<ArrayList<RepairQueryDetailModel>>() {
                    @Override
                    public void onListCome(ArrayList<RepairQueryDetailModel> rets) {



                        final HeadUpDialog show=new HeadUpDialog();
                        BrickLinearLayout brickLinearLayout=new BrickLinearLayout(getcontext(),null);
                        brickLinearLayout.setPadding(0,0,0,0);

                        CellTitleBar cellTitleBar = brickLinearLayout.addCellTitleBar(item.taskNo);
                        cellTitleBar.clearClickListener();
                        final String picNames=item.picName;


                        // The back icon, the left text and the close button only dismiss the
                        // dialog.
                        cellTitleBar.ivBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                            }
                        });


                        cellTitleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                            }
                        });
                        // The camera icon is shown only when the row has picture names.
                        cellTitleBar.ivRight1.setVisibility(TextUtils.isEmpty(picNames)?View.GONE:View.VISIBLE);
                        cellTitleBar.setRight1Icon(R.drawable.camera);
                        cellTitleBar.ivRight1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The names are comma-separated and empty pieces are skipped, so
                                // "a.jpg,,b.jpg" yields two URLs, each built as prefix +
                                // "/uploadFile/" + name. The preview starts at the first URL and
                                // offers no delete button.
                                final String[] split=(picNames).split(",");
                                final ArrayList<String> arrayList=new ArrayList<>();
                                for(int i=0;i<split.length;i++)
                                {
                                    final String s=split[i];

                                    if(!TextUtils.isEmpty(s)) arrayList.add(Constans.getPicUrlPrefix() + "/uploadFile/" + s);
                                }
                                PhotoPreview.builder()
                                        .setPhotos(arrayList)
                                        .setCurrentItem(0)
                                        .setShowDeleteButton(false)
                                        .start((Activity) mContext);
                            }
                        });

                        RecyclerView rcvFilter = brickLinearLayout.addRecyclerView(new LinearLayoutManager(getcontext()), 1);
                        final Base3ColumnWithPicBtnListAdapter baseQuickAdapter = new Base3ColumnWithPicBtnListAdapter<RepairQueryDetailModel>(rets, getcontext()) {

                            @Override
                            public int getBgColor() {
                                return R.color.white;
                            }

                            @Override
                            public boolean isRepairPage() {
                                return true;
                            }

                            @Override
                            public void bindHeaderViews(TextView tv1, TextView tv2, TextView tv3) {
                                super.bindHeaderViews(tv1, tv2, tv3);

                                // Weights 1, 1, 2 make the third column as wide as the other two
                                // together. convert uses the same weights, so the header and the
                                // cells line up.
                                setWeights(new View[]{tv1,tv2,tv3},new int[]{1,1,2});
                            }

                            @Override
                            public String[] createTitles() {
                                // Builds three header titles from string resources. The first two
                                // titles each span two lines joined by "\n".
                                return new String[]{ContextKeeper.getContext().getString(R.string.bumen)+"\n"+ContextKeeper.getContext().getString(R.string.responsor),ContextKeeper.getContext().getString(R.string.shuliang)+"*"+ ContextKeeper.getContext().getString(R.string.danjia)+"\n"+ContextKeeper.getContext().getString(R.string.jine),ContextKeeper.getContext().getString(R.string.reason)};
                            }

                            @Override
                            public void convert(BaseViewHolder helper, RepairQueryDetailModel item) {
                                TextView tv1=helper.getView(R.id.tv1);
                                TextView tv2=helper.getView(R.id.tv2);
                                TextView tv3=helper.getView(R.id.tv3);
                                LinearLayout ll3=helper.getView(R.id.ll3);
                                ImageView ivSend=helper.getView(R.id.ivSend);
                                tv1.setText(item.getColumn1());
                                tv2.setText(item.getColumn2());
                                tv3.setText(item.getColumn3());
                                tv1.setGravity(Gravity.CENTER);
                                tv2.setGravity(Gravity.CENTER);
                                tv3.setGravity(Gravity.CENTER);
                                // The weight goes on ll3, the container of the third cell, rather
                                // than on tv3, so the row matches the header's 1, 1, 2 split.
                                setWeight(new View[]{tv1,tv2,ll3}, new int[]{1,1,2});
                                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                tv1.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
                                tv2.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
                                ll3.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());

                                ivSend.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                // The thumbnail shows only the first name in pics and is hidden
                                // when pics is empty.
                                if(TextUtils.isEmpty(item.pics)) ivSend.setVisibility(View.GONE);
                                else {
                                    // recycled rows may have been hidden before
                                    ivSend.setVisibility(View.VISIBLE);
                                    final String[] split=(item.pics).split(",");
                                    imageLoader.onDisplayImage(mContext,ivSend,Constans.getPicUrlPrefix() + "/uploadFile/" + split[0]);
                                }
                                // Tapping the thumbnail previews every name in pics, starting from
                                // the first.
                                ivSend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final String[] split=(item.pics).split(",");
                                        final ArrayList<String> arrayList=new ArrayList<>();
                                        for(int i=0;i<split.length;i++)
                                        {

                                            final String s=split[i];

                                            arrayList.add(Constans.getPicUrlPrefix() + "/uploadFile/" + s);
                                        }
                                        PhotoPreview.builder()
                                                .setPhotos(arrayList)
                                                .setCurrentItem(0)
                                                .setShowDeleteButton(false)
                                                .start((Activity) mContext);
                                    }
                                });
                            }
                        };
                        // The adapter is attached 300 ms later through the view's message queue.
                        // Rows are therefore bound only after this callback has finished showing
                        // the dialog.
                        rcvFilter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rcvFilter.setAdapter(baseQuickAdapter);
                            }
                        },300);

                        // Adds a single close button at the bottom that dismisses the dialog.
                        brickLinearLayout.addSumbitSection().bindOnlyOneButton(RepairQueryFragement.this.getString(R.string.close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                            }
                        });

                        show.customView(brickLinearLayout);
                        show.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
                        show.showAsFullscreenAndInputMethodAlwaysPanNew(RepairQueryFragement.this.getActivity(),null,false);
                        return;
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        // The detail rows are selected by the tapped row's reID.
                        requestMap.put("reID",item.reID);
                    }});

            }
        });
    }

    /**
     * Server method for list mode. The grid request names its method directly, so overriding this
     * changes only the list mode.
     */
    public String getQueryMethod() {
        return "RepairQuery_2020";
    }

    /**
     * Builds the grid adapter and its paging request. Paging follows the same flow as the list,
     * but sends iFlag 1, and a tap fetches picture names for a preview.
     */
    public void initPicAdapterAndRequest() {
        mPicAdapter =new RepairQueryPicAdapter();
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A grid tap reads the row from the adapter, not from the request's list.
                final RepairQueryModel model = (RepairQueryModel) baseQuickAdapter.getItem(i);
                final TypeToken<BaseObjectDataResult<String>> typeToken = new TypeToken<BaseObjectDataResult<String>>() {
                };
                loadObjectData(true,typeToken.getType(), "RepairQueryPic_2020", new OnObjectComeWithError<String>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        requestMap.put("reID",model.reID);
                    }

                    @Override
                    public void onListCome(String s) {
                        // The response is a comma-separated string of picture names. Empty pieces
                        // are skipped, and each remaining name becomes prefix + "/uploadFile/" +
                        // name.
                        String[] split = s.split(",");
                        ArrayList<String> photos = new ArrayList<>();
                        for (String pic : split) {
                            if (TextUtils.isEmpty(pic)) {
                                continue;
                            }
                            photos.add(Constans.getPicUrlPrefix() + "/uploadFile/" + pic);
                        }
                        // Unlike the list mode's previews, this preview is started with the
                        // fragment and handles thumbnails automatically.
                        PhotoPreview.builder()
                                .setPhotos(photos)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .setAutoHandleThumnail(true)
                                .start(mContext,RepairQueryFragement.this);
                    }

                    @Override
                    public void onListCome() {

                    }
                });
            }
        });

        picRequest = new PageLizeRequest<RepairQueryModel>(fixedHeaderLayout, new PageLizable() {
            @Override
            public void resetOutterViarbles(PageLizeRequest request) {

            }

            @Override
            public void loadData(final boolean isRefresh, final PageLizeRequest request) {
                final TypeToken<BaseObjectDataResult<BaseSimpleListData<RepairQueryModel>>> typeToken = new TypeToken<BaseObjectDataResult<BaseSimpleListData<RepairQueryModel>>>() {
                };
                mSkeWord=mEt_query.getText().toString().trim();
                // Uses the same method as the default getQueryMethod; the iFlag parameter set
                // below is what tells the two modes apart.
                loadObjectDataWithNoToast(isRefresh,typeToken.getType(), "RepairQuery_2020", new OnObjectComeWithError<BaseSimpleListData<RepairQueryModel>>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        mPicAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        requestMap.put("endTime", mTv_date_end.getText().toString().trim());
                        requestMap.put("startTime", mTv_date_start.getText().toString().trim());
                        requestMap.put("clientGuid", clientGuid);
                        requestMap.put("sKeyWord", mSkeWord);
                        requestMap.put("iPageIndex", request.pageIndex());
                        // iFlag 1 is the only request parameter that differs from the list query.
                        requestMap.put("iFlag", 1);
                    }

                    @Override
                    public void onListCome() {
                        mPicAdapter.loadMoreEnd();
                        mPicAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(BaseSimpleListData<RepairQueryModel> data) {
                        if (data == null) return;
                        if(request.listSize()==0)//判断是否是首次请求
                        {
                            request.setTotalQuantity(data.Total);
                        }
                        ArrayList<RepairQueryModel> tablizable = data.list;
                        if (!DataUtil.isArrayEmpty(tablizable)) {

                            // The raw list gets the whole page first, and then each row is added
                            // to the request's list.
                            request.addTablizeIntoRawList(tablizable);
                            for (int i = 0; i < tablizable.size(); i++) {
                                RepairQueryModel item = tablizable.get(i);
                                request.addTablizeIntoList(item);
                            }

                            request.addPageIndex();
                            mPicAdapter.notifyDataSetChanged();
                            mPicAdapter.loadMoreComplete();
                            mPicAdapter.setEnableLoadMore(!request.isListOver());

                        } else {
                            mPicAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        }, mPicAdapter, mRcv);
    }
    private FrameLayout llHeader;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup container) {


        // attachToRoot is false because the fragment's host attaches the returned view.
        return layoutInflater.inflate(R.layout.frg_repairquery, container, false);
    }

    /**
     * Opens the input page with the row as an extra, using result code 6465.
     */
    private void openSharePage(RepairQueryModel item) {
        Intent intentAdd;
        intentAdd = new Intent(mContext, RepairQueryDetailInputPage.class);
        intentAdd.putExtra("RepairQueryModel", item);
        showActivityWithResult(getActivity(),intentAdd, 6465);
    }

    protected PageLizeRequest picRequest;
    /**
     * Only a 6465 result with RESULT_OK counts as a return from the input page. Only a result
     * with the scanner's request code 1 that carries data is treated as a scan: its
     * "result" extra replaces the query text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6465: returning from the repair detail input page
        if(requestCode==6465 && resultCode==Activity.RESULT_OK)
        {
            // Only the list request is restarted here, whichever mode is on screen.
            pageRequest.newRequest();
            return;
        }
        if(requestCode != 1 || data == null)return;
        mEt_query.setText(data.getStringExtra("result"));
        (defaultIndex == 0 ? pageRequest : picRequest).newRequest();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_scan:

                Intent intent = new Intent(getActivity(), CustomViewFinderScannerActivity.class);
                // The scanner is started from the fragment, so its result arrives in this
                // fragment's onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_query:
                // Restarts the active mode from its first page with the current filters.
                loadList(defaultIndex);
                break;
            default:
                break;
        }
    }

    public void setText(TextView tv_date_start2, String text) {
        tv_date_start2.setText(text);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void initRightsDrawer(LayoutInflater layoutInflater, LinearLayout rightsDrawer) {

    }

    /**
     * Gives the base class the title bar that was bound in initData.
     */
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return mCtbTitle;
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public boolean isUserDrawer() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void widgetClick(View view) {

    }
}
