/*
 * Fragment that shows a delivery output report: the user picks a client, a start and end date and
 * a keyword, and the query button loads one list into a table-style adapter. Client choices come
 * from a cached fetch kept in clients, and the chosen client's Column1 becomes sClientGuid.
 * Results go into list, which getAdapter wraps, so the table updates by clearing or refilling list
 * and calling notifyDataSetChanged. Rows that have a hidden part can be tapped to expand details
 * and to preview task pictures fetched by task number.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.TablizedWrapAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.OutputValueHideView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

public class OutputValuePage extends BSReturnFragment {
    public String FORMAT_SRC = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_SRC);
    /**
     * Built in initData with tvDateStart and tvDateEnd as targets; onClick reads the query range
     * from those two text views, not from the dialogs.
     */
    private TimePickerDialog mStartDialogAll;
    private TimePickerDialog mEndDialogAll;
    RecyclerView swipe_target;
    LinearLayout llTime;
    CellTitleBar ctb;
    EditText etQuery;
    Button btn_query;
    Button btn_submit;
    Button btn_scan;
    TextView btn_query1;
    TextView tvClient;
    TextView tvDateStart;
    TextView tvDateEnd;
    EditText et_craft;
    TextView tvEmployee;
    LinearLayout llSearchParent;

    private BaseQuickAdapter<DeliveryOutputModel, BaseViewHolder> adapter;

    private LinearLayout fixedHeaderLayout;

    /**
     * Captured from etQuery only when the query button is pressed, so edits made later are not
     * sent until the next press.
     */
    private String sKeyWord = "";
    /**
     * getClients replaces the contents of this list on each successful fetch.
     */
    private final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Sent as-is with each query; empty when no client is chosen or the selection was cleared.
     */
    private String sClientGuid = "";

    /**
     * The runnable runs only on status 1, after the list is refilled. Errors and other statuses only
     * show a message.
     */
    private void getClients(final Runnable runnable) {
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                // new Throwable(e) takes e.toString() as its message, so the text reads
                // "java.lang.Throwable: " followed by e's class and message.
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity response) {
                ResultEntity r = response.result;
                if (r.status == 1) {
                    // Clearing before addAll makes each fetch replace the list rather than append
                    // to it; the dialog provider hands out this same list object.
                    clients.clear();
                    clients.addAll(response.data.clientList);
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    showMessage(r.message);
                }
            }
        });
    }

    /**
     * Starts a fetch up front so clients is usually filled before the first tap on the client
     * field.
     */
    private void initClient() {
        tvClient.setHint(R.string.chooseclient2);
        getClients(null);
        tvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // While the list is still empty a tap only starts another fetch and opens no
                // dialog; the user has to tap again once it arrives.
                if (DataUtil.isArrayEmpty(clients)) {
                    getClients(null);
                    return;
                }
                // The provider gives the dialog the live clients list and lets it refetch through
                // getClients with its own callback.
                ChooseClientDialog dlg = new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return clients;
                    }

                    @Override
                    public void loadClient(Runnable runnable) {
                        OutputValuePage.this.getClients(runnable);
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> selectedClients, String Column1) {
                        // Only the first selected client is used; an empty selection clears both
                        // the label and the client filter.
                        if (DataUtil.isArrayEmpty(selectedClients)) {
                            tvClient.setText("");
                            sClientGuid = "";
                        } else {
                            ClientModel client = selectedClients.get(0);
                            tvClient.setText(client.ClientName);
                            // The value sent later as sClientGuid is the client's Column1.
                            sClientGuid = client.Column1;
                        }
                    }
                }, getResources().getString(R.string.chooseclient1));
                dlg.show(getFragmentManager(), "ChooseClientDialog");
            }
        });
    }

    @Override
    public void initData(View mView) {
        swipe_target = (RecyclerView) mView.findViewById(R.id.swipe_target);
        llTime = mView.findViewById(R.id.llTime);
        ctb = (CellTitleBar) mView.findViewById(R.id.ctb);
        etQuery = (EditText) mView.findViewById(R.id.etQuery);
        btn_query = (Button) mView.findViewById(R.id.btn_query);
        btn_submit = (Button) mView.findViewById(R.id.btn_submit);
        btn_scan = (Button) mView.findViewById(R.id.btn_scan);
        et_craft = (EditText) mView.findViewById(R.id.et_craft);
        tvDateStart = mView.findViewById(R.id.tv_date_start);
        tvDateEnd = mView.findViewById(R.id.tv_date_end);
        tvClient = mView.findViewById(R.id.tvCraft);
        tvEmployee = mView.findViewById(R.id.tvEmployee);
        btn_query1 = mView.findViewById(R.id.btn_query1);
        llSearchParent = mView.findViewById(R.id.llSearchParent);

        // Routes taps on the query and scan buttons to onClick, although the scan button is hidden
        // right after.
        setOnclick(mView, new int[]{R.id.btn_query, R.id.btn_scan});
        btn_scan.setVisibility(View.GONE);
        tvEmployee.setVisibility(View.GONE);
        et_craft.setVisibility(View.GONE);
        et_craft.setHint(R.string.quick_search);//适配简码
        // Yesterday seeds the start picker and today the end picker.
        long day1 = SuperDateUtil.yesterdayWithDefaultHour();
        long day2 = SuperDateUtil.todayWithDefaultHour();
        tvDateStart.setHint(R.string.starttime);
        tvDateEnd.setHint(R.string.endtime);
        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(day1, tvDateStart, getFragmentManager(), "start");
        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(day2, tvDateEnd, getFragmentManager(), "end");
        initClient();

        fixedHeaderLayout = (LinearLayout) mView.findViewById(R.id.fixedHeaderLayout);
        adapter = getAdapter();
        RecyclerView rcv = getRcv();
        rcv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rcv.addOnItemTouchListener(getOnItemClick());
        rcv.setVerticalScrollBarEnabled(true);
        rcv.setAdapter(adapter);
        // Load-more stays off; rows arrive only through the query button in onClick.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);
        btn_submit.setVisibility(View.GONE);
        etQuery.setHint(R.string.keyword);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the XML root are not applied.
        return inflater.inflate(R.layout.pg_taskserachforwork6, null);
    }

    /**
     * Server method name passed to loadDirectList together with type().
     */
    public String method() {
        return "GetDeliveryReport_2020";
    }

    @Override
    public void initWidget(View rootView) {

    }

    @Override
    public String getPageName() {
        return getString(R.string.outputvalue);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    public BaseQuickAdapter getAdapter() {

        // Wraps the shared list field, so onClick fills the table by changing list;
        // fixedHeaderLayout is passed in, so this must run after initData has found it.
        TablizedWrapAdapter<DeliveryOutputModel> adapter = new TablizedWrapAdapter<DeliveryOutputModel>(R.layout.item_cash, list, getActivity(), fixedHeaderLayout) {
            @Override
            public void bindExtraLayout(final DeliveryOutputModel item, final FrameLayout parent, LinearLayout ll_main) {
                // Row frames are recycled: the detail view from an earlier bind is reused as the
                // frame's first child, or added on first use.
                OutputValueHideView view = (OutputValueHideView) parent.getChildAt(0);
                if (view == null) {
                    view = new OutputValueHideView(mContext);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parent.addView(view, lp);
                }
                // Rows without a hidden part drop the click listener, so a recycled row does not
                // keep toggling an item bound to it before.
                if (!item.showHidePart()) {
                    view.setVisibility(View.GONE);
                    ll_main.setOnClickListener(null);
                    return;
                }
                ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expanded state lives on the item, so it survives recycling and is
                        // applied again when the row is rebound below.
                        item.isShow = !item.isShow;
                        parent.getChildAt(0).setVisibility(item.isShow ? View.VISIBLE : View.GONE);
                    }
                });
                parent.setVisibility(View.VISIBLE);
                view.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
                view.setData(item);

                // Copied into a final local so the click callback can use it.
                final String sTaskNo = item.taskNo;
                boolean bHave = item.containsImgage();
                view.ivImageShow.setVisibility(bHave ? View.VISIBLE : View.GONE);
                if (bHave) {
                    view.ivImageShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Assumes the host context is both a DialogControllerable and an
                            // Activity. Errors show a message. "noimg" shows when taskInfo is empty
                            // or there are no pictures.
                            RequestMaster.GetTaskInfo((DialogControllerable) getcontext(), sTaskNo, new SuperObjectCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>(){}.getType()) {
                                @Override
                                public void onError(Exception e) {
                                    showMessage(new Throwable(e).toString());
                                }

                                @Override
                                public void onResponse(BaseTaskInfoListResult response) {
                                    if (response == null) {
                                        return;
                                    }
                                    SimpleTaskInfoListData data = response.data;
                                    if (data != null && !DataUtil.isArrayEmpty(data.taskInfo)) {
                                        ArrayList<PictureEntity> imgs = response.data.picInfo;
                                        if (!DataUtil.isArrayEmpty(imgs)) {
                                            // This local list shadows the page's list field and
                                            // holds only picture URLs in order; the preview opens
                                            // on the first one.
                                            final ArrayList<String> list = new ArrayList<String>();
                                            for (int i = 0; i < imgs.size(); i++) {
                                                list.add(imgs.get(i).getUrl());
                                            }
                                            PhotoPreview.builder()
                                                    .setPhotos(list)
                                                    .setCurrentItem(0)
                                                    .setShowDeleteButton(false)
                                                    .start(((Activity) getcontext()));
                                        } else {
                                            showMessage(ContextKeeper.getContext().getString(R.string.noimg));
                                        }
                                    } else {
                                        showMessage(ContextKeeper.getContext().getString(R.string.noimg));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Clears a listener left over from an earlier item when this row is recycled.
                    view.ivImageShow.setOnClickListener(null);
                }
            }

            @Override
            public void bindTextColumns(DeliveryOutputModel item, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {

            }

            @Override
            public void bindMoreTextColumns(DeliveryOutputModel item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {

                super.bindMoreTextColumns(item, tv1, tv2, tv3, tv4, tv5);

                // Joins send time, client name, task number and style name, each on its own line
                // and skipped when empty; with only ClientName and StyleName set, tv1 shows two
                // lines.
                String sCIName = "";
                sCIName += TextUtils.isEmpty(item.SendTime) ? "" : DataUtil.getString(item.SendTime) + "\n";
                sCIName += TextUtils.isEmpty(item.ClientName) ? "" : DataUtil.getString(item.ClientName) + "\n";
                sCIName += TextUtils.isEmpty(item.taskNo) ? "" : item.taskNo + "\n";
                sCIName += TextUtils.isEmpty(item.StyleName) ? "" : DataUtil.getString(item.StyleName);
                tv1.setText(sCIName);
                // Second column: client number line if present, then quantity, then unit price and
                // amount on new lines when present; quantity 5, unitprice 2, amount 10 and no
                // clientno give "5\n2\n10".
                String sUnitPrice = TextUtils.isEmpty(item.unitprice) ? "" : "\n" + item.unitprice;
                String samount = TextUtils.isEmpty(item.amount) ? "" : "\n" + item.amount;
                String clientNo = TextUtils.isEmpty(item.clientno) ? "" : DataUtil.getString(item.clientno) + "\n";
                tv2.setText(clientNo + item.quantity + sUnitPrice + samount);

                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setPadding(0, 0, 0, 0);
                tv2.setPadding(0, 0, 0, 0);
                // Only the first two columns stay visible for this report.
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);

                tv1.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
                tv2.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());

                // tv1 and tv2 get weights 3 and 2 through setWeight, so the text column is the
                // wider one.
                setWeight(new View[]{tv1, tv2}, new int[]{3, 2});
            }

            public boolean isShowOneItem() {
                return false;
            }

            @Override
            public String[] getTitles() {
                return null;
            }

        };

        // Repeats the setting from initData so the adapter starts with load-more off whatever its
        // default is.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);

        return adapter;
    }

    /**
     * Gson type for parsing the response as a simple list of DeliveryOutputModel; the anonymous
     * TypeToken subclass keeps the generic argument at runtime.
     */
    public Type type() {
        return new TypeToken<NewBaseSimpleListResult<DeliveryOutputModel>>() {
        }.getType();
    }

    public RecyclerView getRcv() {
        return swipe_target;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    /**
     * Item taps do nothing here; row interaction comes from the click listeners set in
     * bindExtraLayout.
     */
    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClick() {
        return new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        };
    }

    /**
     * Field initializers run at construction, before initData calls getAdapter, so the adapter
     * always receives this non-null list.
     */
    private final ArrayList<DeliveryOutputModel> list = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Query: snapshot the keyword, empty the table at once, then load; results are appended
        // when they arrive.
        if (id == R.id.btn_query) {
            sKeyWord = etQuery.getText().toString();
            list.clear();
            adapter.notifyDataSetChanged();
            // onErrorHappen and onNoListDataCome do nothing, so a failed or empty query leaves the
            // table empty with no message from this page.
            loadDirectList(true, type(), method(), new OnListCome<DeliveryOutputModel>() {
                @Override
                public void onListCome(List<DeliveryOutputModel> list0) {
                    list.addAll(list0);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorHappen(Exception e) {
                }

                @Override
                public void onNoListDataCome() {
                }

                @Override
                public void setRequestMap(BSReturnFragment me, Map<String, Object> map) {
                    // Dates are sent as the trimmed text shown, so a date never picked is sent as
                    // an empty string, since a hint is not part of getText.
                    map.put("startTime", tvDateStart.getText().toString().trim());
                    map.put("endTime", tvDateEnd.getText().toString().trim());
                    map.put("sClientGuid", sClientGuid);
                    map.put("sKeyWord", sKeyWord);
                }
            }, true);
        } else if (id == R.id.btn_scan) {
            // Request code 1 starts the scanner; the scanned text comes back through
            // onActivityResult.
            Intent intent = new Intent(mContext, CustomViewFinderScannerActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data, whatever its request or result code, puts its result extra
        // into the keyword box; a return with no data changes nothing.
        if (data == null) return;
        etQuery.setText(data.getStringExtra("result"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops focus from the keyword box each time the page becomes visible again.
        etQuery.clearFocus();
    }
}
