/*
 * A fragment page that shows a table of delivery output rows, filtered by a start time, an end
 * time, a chosen client and a keyword. The framework hooks route through inflateContentView and
 * initViews, which wires the views, the two time pickers and the client picker, then builds the
 * table adapter over outputItems. A tap on the search button takes the keyword, empties the table
 * and asks loadDataNoPage to run "GetDeliveryReport_2020" with parameters read from the time
 * views, clientGuid and keyword. Clients load asynchronously into clients, and the picker dialog
 * writes the chosen client's name and Column1 into clientView and clientGuid.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.TablizedWrapAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.SettlementHideView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class OutputValuePage extends BSReturnFragment {
    RecyclerView recyclerView;
    CellTitleBar titleBar;
    EditText keywordEdit;
    Button actionButton;
    Button scanButton;
    EditText hiddenEdit;
    TextView startTimeView;
    TextView endTimeView;
    TextView clientView;
    TextView placeholderView;
    private LinearLayout headerLayout;

    /**
     * Built by createAdapter in initViews; every change to outputItems must be followed by
     * notifyDataSetChanged on it so the table redraws.
     */
    private BaseQuickAdapter<DeliveryOutputModel,BaseViewHolder>adapter;
    public String datePattern = "yyyy-MM-dd";

    {
        // The formatter is built from the pattern but not kept
        new SimpleDateFormat(datePattern);
    }

    /**
     * Copied from keywordEdit only when search is tapped, so text typed afterwards is not sent
     * until the next search.
     */
    private String keyword = "";
    /**
     * Filled only by getClients, which replaces its contents. While it is empty, a tap on the client field
     * reloads the list instead of opening the picker.
     */
    private final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Sent as sClientGuid; an empty string means no client filter. It takes the selected client's
     * Column1 and goes back to empty when the picker returns no selection.
     */
    private String clientGuid = "";
    /**
     * Backing list handed to the adapter by reference, so clear or addAll here followed by
     * notifyDataSetChanged is how the table is refreshed.
     */
    private final ArrayList<DeliveryOutputModel> outputItems = new ArrayList<>();

    /**
     * Loads the client list asynchronously. On status 1 the clients replace the list; any other
     * status, or a failed call, only shows a message.
     */
    private void getClients() {
        getClients(null);
    }

    /**
     * onLoaded runs only after a status-1 response, once the list has been replaced, so the caller
     * reads the fresh clients; the picker dialog passes its reload step through here.
     */
    private void getClients(final Runnable onLoaded) {
        RequestMaster.getAllClients(new ResponseCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                // The exception is wrapped in a Throwable, so the message shown is that
                // Throwable's toString text.
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity response) {

                ResultEntity resultEntity = response.result;
                if (resultEntity.status == 1) {
                    clients.clear();
                    clients.addAll(response.data.clientList);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                } else {
                    showMessage(resultEntity.message);
                }
            }
        });
    }



    /**
     * Must run after clientView is found, which initViews does first; it starts a first load at
     * once so the list is usually ready before the first tap.
     */
    private void setupClientPicker() {
        clientView.setHint(R.string.clientName);
        getClients();
        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // If the first load failed or has not arrived yet, the tap only retries the load
                // and no dialog opens; the user taps again once the list is filled.
                if (StringUtils.isEmpty(clients)) {
                    getClients();
                } else {
                    // The provider returns the live clients list, so a reload through loadClient
                    // changes the same list the dialog reads.
                    new ChooseClientDialog(new ChooseClientDataProvider() {
                        @Override
                        public ArrayList<ClientModel> getClients() {
                            return clients;
                        }

                        @Override
                        public void loadClient(Runnable runable) {
                            OutputValuePage.this.getClients(runable);
                        }

                        @Override
                        public void onSuccessSelected(ArrayList<ClientModel> selectedData, String choosePattern) {
                            // An empty selection clears both the shown name and the filter.
                            if (StringUtils.isEmpty(selectedData)) {
                                clientView.setText("");
                                clientGuid = "";
                            } else {
                                // Only the first selected client is used, even if the dialog
                                // returns several.
                                ClientModel clientEntity = selectedData.get(0);
                                clientView.setText(clientEntity.ClientName);
                                clientGuid = clientEntity.Column1;
                            }
                        }
                    }, getResources().getString(R.string.chooseclientlable))
                            .show(getFragmentManager(), "ChooseClientDialog");
                }
            }
        });

    }

    public String getPageTitle() {
        return getString(R.string.outputthelabel);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    // FrameFragment's hooks, routed to this page's own setup methods
    @Override
    public String getPageName() {
        return getPageTitle();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflateContentView(inflater);
    }

    @Override
    public void initData(View mRootView) {
        initViews(mRootView);
    }

    @Override
    public void initWidget(View parent) {
        loadData(parent);
    }

    @Override
    public boolean isSendReturnFlag() {
        return isShowTitleBar();
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Every request code is handled the same way; a null intent leaves the keyword as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // The scanned text only fills the keyword field; no search runs until the user taps
        // search.
        String s = data.getStringExtra("result");
        keywordEdit.setText(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                keyword = keywordEdit.getText().toString();
                // Emptying the table before the request keeps old rows from staying visible while
                // the new ones load.
                outputItems.clear();
                adapter.notifyDataSetChanged();
                loadDataNoPage(true, type(), method(), new OnListCome<DeliveryOutputModel>() {
                    @Override
                    public void onListCome(List<DeliveryOutputModel> result)
                    {
                        outputItems.addAll(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> params)
                    {
                        // Times are sent as the trimmed text shown in the time views, so the
                        // pickers' display format is the format the server receives.
                        params.put("startTime", startTimeView.getText().toString().trim());
                        params.put("endTime", endTimeView.getText().toString().trim());
                        params.put("sClientGuid", clientGuid);
                        params.put("sKeyWord", keyword);
                    }

                    @Override
                    public void onNoListDataCome() {

                    }

                    @Override
                    public void onErrorHappen(Exception e) {

                    }
                }, true);
                break;
            case R.id.cakeScan:
                Intent scanIntent = new Intent(mContext, CustomViewFinderScannerActivity.class);
                startActivityForResult(scanIntent, 1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the keyword field from holding focus when the page shows again, for example after
        // returning from the scanner.
        keywordEdit.clearFocus();
    }

    /**
     * Reads headerLayout, so it must be called after that view is found; initViews looks it up
     * just before calling this.
     */
    public BaseQuickAdapter createAdapter(){
        TablizedWrapAdapter<DeliveryOutputModel> adapter = new TablizedWrapAdapter<DeliveryOutputModel>(outputItems, (android.app.Activity) mContext, headerLayout) {
            @Override
            public void bindExtraLayout(DeliveryOutputModel item, FrameLayout flVice, LinearLayout viewRoot) {
                // The detail view is made once and kept as the first child of flVice, so a
                // recycled row reuses it instead of adding another.
                SettlementHideView viewVice = (SettlementHideView) flVice.getChildAt(0);
                if (viewVice == null){
                    viewVice = new SettlementHideView(mContext);
                    flVice.addView(viewVice,new FrameLayout.LayoutParams(-1,-2));
                }

                // Rows without SendCraftStyle1 get no detail panel and no click action; the
                // listener is cleared because a recycled row may still carry one from an earlier
                // item.
                if (TextUtils.isEmpty(item.SendCraftStyle1)) {
                    viewVice.setVisibility(View.GONE);
                    viewRoot.setOnClickListener(null);
                } else {
                    viewRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expanded state is kept on the item, not the view, so the rebind
                            // further down shows the same state after the row is recycled.
                            item.isShow = !item.isShow;
                            flVice.getChildAt(0).setVisibility(item.isShow ? View.VISIBLE : View.GONE);
                        }
                    });
                    flVice.setVisibility(View.VISIBLE);
                    viewVice.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
                    viewVice.setData(item);
                }
            }

            @Override
            public void bindMoreTextColumns(DeliveryOutputModel item, TextView tvItemColumn1, TextView tvItemColumn2, TextView tvItemColumn3, TextView tvItemColumn4, TextView tvItemColumn5) {
                super.bindMoreTextColumns(item, tvItemColumn1, tvItemColumn2, tvItemColumn3, tvItemColumn4, tvItemColumn5);
                tvItemColumn1.setText(StringUtils.nullToEmpty(item.SendTime) + "\n" + StringUtils.nullToEmpty(item.ClientName));
                tvItemColumn2.setText(StringUtils.nullToEmpty(item.clientno) + "\n" + item.taskNo  + "\n" + StringUtils.nullToEmpty(item.StyleName));
                // For quantity 5, an empty unitprice and amount "120", the third column reads
                // "5\n120"; each missing value drops its own line.
                String s1 = TextUtils.isEmpty(item.unitprice) ? "" : "\n" + item.unitprice;
                String s2 = !TextUtils.isEmpty(item.amount) ? "\n" + item.amount : "";
                tvItemColumn3.setText( item.quantity + s1 +  s2);
                int fontSize = 14;
                tvItemColumn1.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                tvItemColumn2.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                tvItemColumn3.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                tvItemColumn4.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
                tvItemColumn1.setVisibility(View.VISIBLE);
                tvItemColumn2.setVisibility(View.VISIBLE);
                tvItemColumn3.setVisibility(View.VISIBLE);
                // Only three columns are shown, matching the three titles.
                tvItemColumn4.setVisibility(View.GONE);

            }

            public void onBindView(DeliveryOutputModel item, TextView tvItemColumn1, TextView tvItemColumn2, TextView tvItemColumn3, TextView tvItemColumn4, TextView tvItemColumn5, View view) {

            }

            @Override
            public String[] getTitles() {
                // Each title stacks the same number of lines as its column's values, so header and
                // rows line up.
                return new String[]{getString(R.string.seqnuence) + "\n" + getString(R.string.producttime)
                , getString(R.string.customnum) + "\n" + getString(R.string.dispatchstyle) + "\n" + getString(R.string.receunit)
                , getString(R.string.countdetail)+ "\n" + getString(R.string.exfathercount)+"\n"+getString(R.string.thetotal)};
            }

            public boolean isShowOneItem() {
                return false;
            }
        };
        // Load more is off, since the report arrives in one request with no paging.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);
        return adapter;

    }
    /**
     * A Gson type token keeps the generic element type, which plain class literals lose to
     * erasure.
     */
    public Type type(){
        return new TypeToken< NewBaseSimpleListResult<DeliveryOutputModel>>() {}.getType();
    }
    protected void loadData(View rootView) {

    }
    /**
     * Server method name passed to loadDataNoPage on each search.
     */
    public String method(){
        return  "GetDeliveryReport_2020";
    }
    protected OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        };
    }
    public View inflateContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_outputpage, null);
        return view;
    }
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
    public boolean isShowTitleBar() {
        return true;
    }
    /**
     * Order matters: the views are found first, then the pickers and client picker that use them,
     * then headerLayout, and only then the adapter that needs it.
     */
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_output);
        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.root_view);
        titleBar = (CellTitleBar) view.findViewById(R.id.titlebar);
        keywordEdit = (EditText) view.findViewById(R.id.keyword);
        Button searchBtn = (Button) view.findViewById(R.id.search);
        actionButton = (Button) view.findViewById(R.id.cakeUpload);
        scanButton = (Button) view.findViewById(R.id.cakeScan);
        hiddenEdit = (EditText) view.findViewById(R.id.invisibleedit);
        startTimeView = (TextView) view.findViewById(R.id.startTime);
        endTimeView = (TextView) view.findViewById(R.id.endTime);
        clientView = (TextView) view.findViewById(R.id.client);
        placeholderView = (TextView) view.findViewById(R.id.placeholder);
        TextView totalView = (TextView) view.findViewById(R.id.tv_output_total);
        LinearLayout bottomView = (LinearLayout) view.findViewById(R.id.ll_bottom);
        // Only the search and scan buttons route taps to onClick.
        setOnclick(view, new int[]{R.id.search, R.id.cakeScan});
        scanButton.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        hiddenEdit.setVisibility(View.GONE);
        hiddenEdit.setHint(R.string.tagpiecelabel);
        // The range starts as yesterday to today at the default hour given by SuperDateUtil.
        long startTime = SuperDateUtil.yesterdayWithDefaultHour();
        long endTime = SuperDateUtil.todayWithDefaultHour();
        startTimeView.setHint(R.string.starttime);
        endTimeView.setHint(R.string.endtime);

        SuperDateUtil.getTimePickerDialogWithType(startTime, startTimeView, getFragmentManager(), "start");
        SuperDateUtil.getTimePickerDialogWithType(endTime, endTimeView, getFragmentManager(), "end");
        setupClientPicker();
        headerLayout = (LinearLayout) view.findViewById(R.id.headerLayout);


        adapter = createAdapter();
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(createItemClickListener());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);
        actionButton.setVisibility(View.GONE);
        keywordEdit.setHint(R.string.keyword);
    }

    protected void setListeners(View rootView) {}
}
