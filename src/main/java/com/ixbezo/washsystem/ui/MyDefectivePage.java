/*
 * Lists defective-goods records from the "GetMyDefective_2020" request, filtered by the start and
 * end date texts and an optional client. Client choices are loaded through GetAllClientWithCache
 * into a shared list, which ChooseClientDialog both reads and reloads. Pressing the query button
 * clears the table, sends the filters through loadDirectList_new and appends the parsed rows to
 * the list that backs a four-column table adapter. Tapping a row opens a full-screen detail dialog
 * whose photos are built from the record's comma-separated Pics field and can be previewed. A
 * barcode scan result is written into the query box.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.adapter.TablizedWrapAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.Defective;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

public class MyDefectivePage extends BSReturnFragment {
    public String FORMAT_SRC = "yyyy-MM-dd";
    Button btn_submit;
    TextView btn_query1;
    RecyclerView swipe_target;
    CellTitleBar ctb;
    EditText etQuery;
    Button btn_query;
    Button btn_scan;
    EditText et_craft;
    TextView tvDateStart, tvDateEnd, tvClient;
    LinearLayout llSearchParent, llTime;
    private LinearLayout fixedHeaderLayout;
    /**
     * Filled only by getClients; the ChooseClientDialog provider returns this same list instance.
     */
    protected ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * The selected client; null means no client filter, which is sent as an empty sClientGuid.
     */
    ClientModel clientGuid;
    private TimePickerDialog mStartDialogAll;
    private TimePickerDialog mEndDialogAll;
    /**
     * Day-level date pattern built from FORMAT_SRC.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_SRC);
    private BaseQuickAdapter<Defective, BaseViewHolder> adapter;
    private String sKeyWord = "";
    /**
     * Backing list handed to the adapter; it is final, so every query clears and refills the same
     * instance the adapter holds.
     */
    private final ArrayList<Defective> list = new ArrayList<>();

    /**
     * On status 1 the cached clients are replaced and outOnStart runs afterwards; on any other
     * status or on error only a message is shown and outOnStart is not run.
     */
    private void getClients(Runnable outOnStart) {
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity response) {
                ResultEntity result = response.result;
                if (result.status == 1) {
                    clients.clear();
                    // Clearing before addAll makes each reload replace the cache rather than
                    // append duplicate clients.
                    clients.addAll(response.data.clientList);
                    if (outOnStart != null) outOnStart.run();

                } else {
                    showMessage(result.message);
                }
            }
        });
    }

    /**
     * Clients are fetched once up front; a tap either fetches again when the cache is empty or
     * opens the chooser over the cached list.
     */
    private void initClient() {
        getClients(null);
        tvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // If the first load failed or is still pending, this tap only starts a reload and
                // opens no dialog, so the user must tap again.
                if (DataUtil.isArrayEmpty(clients)) {
                    getClients(null);
                } else {
                    new ChooseClientDialog(new ChooseClientDataProvider() {
                        @Override
                        public ArrayList<ClientModel> getClients() {
                            return clients;
                        }

                        @Override
                        public void loadClient(Runnable outOnResponse) {
                            MyDefectivePage.this.getClients(outOnResponse);
                        }

                        @Override
                        public void onSuccessSelected(ArrayList<ClientModel> selectedModels,String sselected) {
                            // An empty selection clears the client filter; otherwise only the
                            // first selected client is kept.
                            if (DataUtil.isArrayEmpty(selectedModels)) {
                                tvClient.setText("");
                                clientGuid = null;
                            } else {
                                ClientModel cl = selectedModels.get(0);
                                tvClient.setText(cl.ClientName);
                                clientGuid = cl;
                            }

                        }
                    }, getResources().getString(R.string.chooseclient1)).show(getFragmentManager(), "ChooseClientDialog");
                }
            }
        });
    }


    /**
     * Wraps the shared list in a table adapter with the fixed header layout; load-more is
     * disabled, so each query shows its whole result at once.
     */
    public BaseQuickAdapter getAdapter() {
        BaseQuickAdapter adapter = new TablizedWrapAdapter<Defective>(list, (Activity) mContext,fixedHeaderLayout) {

            @Override
            public String[] getTitles() {
                return new String[]{getString(R.string.responsor) + "\r\n" + getString(R.string.changeColorDate), getString(R.string.client), getString(R.string.kuanshi), getString(R.string.quantity)};
            }

            @Override
            public void styleHeaderViews(TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
                super.styleHeaderViews(textView1,textView2,textView3,textView4);
                // Weights 3,3,3,2 sum to 11, so the quantity column gets 2/11 of the width and
                // each other column gets 3/11.
                setColumnWeights(new View[]{textView1, textView2, textView3, textView4},new int[]{3,3,3,2});
            }

            @Override
            public void bindMoreTextColumns(Defective item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView fourthe) {
                super.bindMoreTextColumns(item, textView1, textView2, textView3, textView4,fourthe);
                textView1.setText(DataUtil.getString(item.EmployeeName)+"\r\n"+ DataUtil.getString(item.occurrenceDate));
                textView2.setText(item.clientName+"\n"+item.clientNo);
                textView3.setText(item.StyleName);
                textView4.setText(String.valueOf(item.Quantity));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
                // The same weights as the header keep every row's cells lined up under the header
                // columns.
                setColumnWeights(new View[]{textView1, textView2, textView3, textView4},new int[]{3,3,3,2});

            }

            public boolean isShowOneItem() {
                return false;
            }
        };
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);
        return adapter;
    }

    /**
     * Returns the row-tap listener that the RecyclerView registers as an item touch listener.
     */
    public OnItemClickListener getOnItemClick() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int state) {
                // clicks outside the data range are ignored
                if (state < 0 || state >= list.size()) {
                    return;
                } else {
                    Defective item = (Defective) adapter.getData().get(state);
                    HeadUpDialog headUpDialog = new HeadUpDialog();
                    View dialogView = LayoutInflater.from(getcontext()).inflate(R.layout.pg_defective_detail, null, false);
                    LinearLayout llRoot = dialogView.findViewById(R.id.llRoot);
                    CellTitleBar ctb = dialogView.findViewById(R.id.ctb);
                    TextView tvHead = dialogView.findViewById(R.id.tvHead);
                    TextView tvReason = dialogView.findViewById(R.id.tvReason);
                    TextView tv1 = dialogView.findViewById(R.id.tv1);
                    TextView tv2 = dialogView.findViewById(R.id.tv2);
                    TextView tv3 = dialogView.findViewById(R.id.tv3);
                    TextView tv4 = dialogView.findViewById(R.id.tv4);
                    TextView tv5 = dialogView.findViewById(R.id.tv5);
                    TextView tvNoImgs = dialogView.findViewById(R.id.tvNoImgs);
                    final NineGridView ngvToSend = (NineGridView) dialogView.findViewById(R.id.ngvToSend);
                    Button btnClose = dialogView.findViewById(R.id.btnClose);

                    tvReason.setText(String.valueOf(item.problems));
                    tv5.setVisibility(View.GONE);

                    String sName = DataUtil.getString(item.EmployeeName);
                    // Underscores are stripped and the date appended only when a name exists, so
                    // for "A_B" the cell reads "AB" with the date on the next line; an empty name
                    // leaves the cell empty and shows no date.
                    if(TextUtils.isEmpty(sName)==false)
                    {
                        sName = sName.replace("_","")+"\r\n"+DataUtil.getString(item.occurrenceDate);
                    }

                    tv1.setText(sName);
                    tv2.setText(item.clientName+"\n"+item.clientNo);

                    tv3.setText(item.StyleName);
                    tv4.setText(String.valueOf(item.Quantity));
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                    tv2.setBackground(ViewUtil.getDefaultTablizeGd());
                    tv3.setBackground(ViewUtil.getDefaultTablizeGd());
                    tv4.setBackground(ViewUtil.getDefaultTablizeGd());



                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headUpDialog.dismiss();
                        }
                    });
                    final ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();


                    // Pics holds file names separated by commas; each name becomes
                    // Constans.getPicUrlPrefix() + "/uploadFile/" + name for both full and
                    // thumbnail URLs, and uuid keeps the bare name, so "a.jpg,b.jpg" yields two
                    // images.
                    if(!TextUtils.isEmpty(item.Pics)){//先把网络中的图片地址流传回来
                        String[] pics = item.Pics.split(",");
                        for(int i=0;i<pics.length;i++)
                        {
                            String sPath = pics[i];
                            String sServerPath = Constans.getPicUrlPrefix() + "/uploadFile/"+sPath;
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = sServerPath;
                            info.thumbnailUrl =  sServerPath;
                            info.uuid = sPath;
                            picInfoToSend.add(info);
                        }
                    }else{
                        // The no-images notice appears only when Pics is null or empty.
                        tvNoImgs.setVisibility(View.VISIBLE);
                    }


                    NineGridViewAdapter sendAdapter = new NineGridViewAdapter(mContext, picInfoToSend) {
                        @Override
                        public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                            super.onImageItemClick(context, nineGridView, index, imageInfo);

                            // The preview gets the full-size URLs in grid order, so the tapped
                            // index points to the same photo.
                            ArrayList<String> stringArrayList = get(picInfoToSend);


                            PhotoPreview.builder()
                                    .setPhotos(stringArrayList)
                                    .setCurrentItem(index)
                                    .setShowDeleteButton(false)
                                    .start(mContext, MyDefectivePage.this, 36656);
                        }
                    };

                    ngvToSend.setMode(3);
                    ngvToSend.setAdapter(sendAdapter);
                    ngvToSend.setMaxSize(3);
                    ngvToSend.setAdapter(sendAdapter);

                    ctb.setCenterText(getString(R.string.detail));
                    tvHead.setText(getString(R.string.defectiveinput)+" - "+getString(R.string.inputbyclient));


                    ctb.ivBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headUpDialog.dismiss();
                        }
                    });


                    final ArrayList<DefectiveInputByDanEntity> dlist = new ArrayList<>();
                    dlist.add(new DefectiveInputByDanEntity());
                    dlist.add(new DefectiveInputByDanEntity());
                    dlist.add(new DefectiveInputByDanEntity());
                    dlist.add(new DefectiveInputByDanEntity());


                    // The inflated detail layout becomes the dialog's content before its show
                    // options are set and it is shown.
                    headUpDialog.customView(dialogView);


                    headUpDialog.showWay(new HeadUpDialog.ShowWay()
                            .pushUp()
                            .center()
                            .fullScreen()
                            .outCancel(false)
                            .outCancel(true)
                    );

                    headUpDialog.show(getcontext());
                }
            }

        };
    }

    /**
     * Maps each image to its bigImageUrl, keeping the order; an empty list gives an empty result.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> list) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            stringArrayList.add(list.get(i).bigImageUrl);
        }
        return stringArrayList;
    }

    @Override
    public String getPageName() {
        return getString(R.string.defectivelist);
    }

    public RecyclerView getRcv() {
        return swipe_target;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    /**
     * Binds the views, hides the scan button, craft box and search bar, sets up the date pickers
     * and client chooser, then attaches the adapter and row-tap listener to the list.
     */
    @Override
    public void initData(View view) {
        swipe_target = (RecyclerView) view.findViewById(R.id.swipe_target);
        llTime = (LinearLayout) view.findViewById(R.id.llTime);
        ctb = (CellTitleBar) view.findViewById(R.id.ctb);
        etQuery = (EditText) view.findViewById(R.id.etQuery);
        btn_query = (Button) view.findViewById(R.id.btn_query);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_scan = (Button) view.findViewById(R.id.btn_scan);
        et_craft = (EditText) view.findViewById(R.id.et_craft);
        tvDateStart = (TextView) view.findViewById(R.id.tv_date_start);
        tvDateEnd = (TextView) view.findViewById(R.id.tv_date_end);
        tvClient = (TextView) view.findViewById(R.id.tvEmployee);
        btn_query1 = (TextView) view.findViewById(R.id.btn_query1);
        llSearchParent = (LinearLayout) view.findViewById(R.id.llSearchParent);
        fixedHeaderLayout = (LinearLayout) view.findViewById(R.id.fixedHeaderLayout);

        // Only these two ids are routed to onClick.
        setOnclick(view, new int[]{R.id.btn_query, R.id.btn_scan});
        btn_scan.setVisibility(View.GONE);
        et_craft.setVisibility(View.GONE);
        llSearchParent.setVisibility(View.GONE);
        btn_query.setVisibility(View.VISIBLE);
        et_craft.setHint(R.string.quick_search);
        initClient();

        // The pickers start at yesterday and today at SuperDateUtil's default hour, and they write
        // the picked value into the date TextViews.
        long startTimeStampAll = SuperDateUtil.yesterdayWithDefaultHour();

        long endTimeStampAll = SuperDateUtil.todayWithDefaultHour();
        tvDateStart.setHint(R.string.starttime);
        tvDateEnd.setHint(R.string.endtime);

        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(startTimeStampAll, tvDateStart, getFragmentManager(), "start");

        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(endTimeStampAll, tvDateEnd, getFragmentManager(), "end");


        adapter = getAdapter();

        RecyclerView recyclerView = getRcv();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        recyclerView.addOnItemTouchListener(getOnItemClick());
        recyclerView.setAdapter(adapter);

        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);
        // setImageLoader is called on the NineGridView class, not on an instance, so the Glide
        // loader is set for all nine-grid views.
        NineGridView.setImageLoader(new GlideImageLoader());

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_mydefective, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                // The query text is captured when the button is pressed.
                sKeyWord = etQuery.getText().toString();
                // Old rows are cleared and the table refreshed before the request, so they
                // disappear even if the request fails or returns nothing.
                list.clear();
                adapter.notifyDataSetChanged();
                // type() gives the Gson type used to parse the response, method() names the
                // request, and setRequestMap below adds the filters.
                loadDirectList_new(true, type(), method(), new OnListCome<Defective>() {
                    @Override
                    public void onListCome(List<Defective> result) {
                        list.addAll(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment sendSavePage, Map<String, Object> params) {
                        // The dates are sent as the trimmed TextView text; a picker never used
                        // leaves only the hint showing, so an empty string is sent.
                        params.put("startTime", tvDateStart.getText().toString().trim());
                        params.put("endTime", tvDateEnd.getText().toString().trim());
                        // The client's Column1 value is sent as the client guid, or an empty
                        // string when no client is selected.
                        params.put("sClientGuid",clientGuid==null?"":clientGuid.Column1);
                    }

                    @Override
                    public void onErrorHappen(Exception e) {

                    }

                    @Override
                    public void onNoListDataCome() {

                    }

                }, true);
                break;
            case R.id.btn_scan:
                // The scanner is started with request code 1, and its result comes back through
                // onActivityResult.
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
                break;
        }

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so Gson can parse
     * NewBaseSimpleListResult<Defective>.
     */
    public Type type() {
        return new TypeToken<NewBaseSimpleListResult<Defective>>() {
        }.getType();
    }

    public String method() {
        return "GetMyDefective_2020";
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no data Intent comes back, the query box is left unchanged; otherwise its "result"
        // extra replaces the query text.
        if (data == null) {
            return;
        } else {
            String barCodeNo = data.getStringExtra("result");
            etQuery.setText(barCodeNo);
        }

    }
}
