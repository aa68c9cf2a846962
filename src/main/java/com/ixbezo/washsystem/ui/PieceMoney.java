/*
 * Lists work records fetched page by page from the "PieceSearch_new" request and lets the user
 * split one checked record's money among employees before posting the split with
 * "SubmitWorkPrice". loadData appends records to averageList and replaces craftList, the employee
 * and process groups whose GxBean entries are the people who can be paid. submit takes the first
 * checked record and opens showPieceDialog, where quantity and unit price pairs are given to
 * chosen GxBeans. The dialog keeps those same GxBean objects in its own list, so resetting a
 * bean's fields clears it in both places. Confirming requires the assigned total to equal the
 * record's quantity times price at three decimals.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.content.Intent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.JijianAdapter;
import com.ixbezo.washsystem.adapter.PieceJijianAdapter;
import com.ixbezo.washsystem.adapter.PieceMoneyPreAdapter;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.AverageHeadEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import com.ixbezo.washsystem.entity.AverageResultVo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ColorRes;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class PieceMoney extends BaseLoadingEnjectActivity {
    CellTitleBar titleBar;

    RecyclerView recyclerView;

    EditText searchEdit;

    Button queryButton;

    Button scanButton;

    EditText craftEdit;

    /**
     * Employee groups from the latest response with a non-empty List; cleared on a new query, and
     * submit refuses to continue while it is null or empty.
     */
    private ArrayList<NewCraftEntity> craftList;

    /**
     * Sent as sKeyWord; it changes only when the query button is pressed, so edits to searchEdit
     * have no effect until then.
     */
    private java.lang.String keyword = "";
    /**
     * One-based page to request next; it advances only after a successful response that carries
     * data.
     */
    private int pageIndex = 1;

    private PieceMoneyPreAdapter adapter = null;
    private ArrayList<AverageEntity> averageList = null;
    /**
     * Stops overlapping requests; both the error and the result callbacks clear it, otherwise no
     * later page could load.
     */
    private boolean loading = false;
    /**
     * A zero value turns off the record cap that loadData checks.
     */
    private int maxCount = 0;

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    public boolean isInRatioMode() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        searchEdit = (EditText) findViewById(R.id.et_query);
        queryButton = (Button)findViewById(R.id.btn_query);
        scanButton = (Button)findViewById(R.id.btn_scan);

        craftEdit = (EditText)findViewById(R.id.et_craft);
        // Sends clicks on query, scan and submit to onClick below.
        setOnclick(new int[]{R.id.btn_query,R.id.btn_scan,R.id.btn_submit});
        averageList = new ArrayList<>();
        adapter = new PieceMoneyPreAdapter(averageList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Paging starts through this listener; handleResult later removes or reinstalls it,
        // depending on whether every record has arrived.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View parent, int position) {

            }
        });

        // First page load, using the empty keyword and page 1.
        loadData();

        // The scanner button is hidden here, although onClick still handles it.
        scanButton.setVisibility(View.GONE);
        craftEdit.setHint(R.string.quick_search);

        // Typed text goes to the adapter's own watcher, so this box works on records already
        // loaded; the server keyword comes only from searchEdit.
        craftEdit.addTextChangedListener(adapter.searchWatcher);
    }

    /**
     * Reacts only to events tagged with this class's name. If records are loaded, the selected
     * ones are dropped locally without a request. If the list is empty, it restarts from page 1.
     */
    @Subscribe
    public void unRefureshEvent(WaitRefureshEvent event){
        if (TextUtils.equals(event.tag, PieceMoney.class.getName())){
            if(!StringUtils.isEmpty(averageList)){
                List<AverageEntity> arrays= StringUtils.getSelectedItems(averageList);
                for (int i = 0; i < arrays.size(); i++) {
                    AverageEntity preAverageEntity=arrays.get(i);
                    averageList.remove(preAverageEntity);
                }
                adapter.notifyDataSetChanged();
            }
            else if(StringUtils.isEmpty(averageList))
            {
                pageIndex=1;
                loadData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan returns no intent, so the search box is left as it was.
        if(data == null){
            return;
        }

        // The scanned text only fills the search box, and the user still has to press query;
        // requestCode is not checked.
        searchEdit.setText(data.getStringExtra("result"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_scan:
                showActivityForResult(new Intent(PieceMoney.this,CustomViewFinderScannerActivity.class),1);
                break;
            case R.id.btn_query:
                // A new query starts from scratch: stale employee groups and records are cleared
                // and paging returns to page 1. If a request is still in flight, loadData returns
                // early and the list stays empty until the next trigger.
                keyword = searchEdit.getText().toString();
                if(!StringUtils.isEmpty(craftList))
                {
                    craftList.clear();
                }
                averageList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData();
                break;
            case R.id.btn_submit:
                submit();
        }
    }

    /**
     * Needs employees from a search response and at least one checked record. When several records
     * are checked, only the first one is split.
     */
    private void submit()
    {
        if(craftList == null || craftList.size() == 0)
        {
            showTestMessage(getString(R.string.submit_fail_no_person));
            return;
        }

        List<AverageEntity> averageEntities = StringUtils.filterChecked(averageList);
        if(StringUtils.isEmpty(averageEntities))
        {
            showMessage(R.string.average_select_order_hint);
            return;
        }

        AverageEntity singleAverage = averageEntities.get(0);
        showPieceDialog(craftList,singleAverage);
    }

    private void showPieceDialog(ArrayList<NewCraftEntity> craftList,AverageEntity singleAverage)
    {
        // Clears every bean's selection, price and quantity, so choices from an earlier dialog or
        // submission do not carry over into this one.
        for(int i = 0; i < craftList.size(); i++)
        {
            NewCraftEntity craftEntity = craftList.get(i);
            for(int j = 0; j < craftEntity.gx.size(); j++)
            {
                GxBean gxBean = craftEntity.gx.get(j);
                gxBean.setSelected(false);
                gxBean.unitPrice = 0;
                gxBean.quantity = 0;
            }
        }


        // 获取到bottomSheetDialog对象
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // 获取到需要展示的view
        View customView1 = LayoutInflater.from(this).inflate(R.layout.dialog_piecemoney, null);
        TextView info = customView1.findViewById(R.id.tvDanInfo);
        TextView tvManualTotal = customView1.findViewById(R.id.tvManualTotal);
        EditText etUnitPrice = customView1.findViewById(R.id.etUnitPrice);
        EditText etQuantity = customView1.findViewById(R.id.etQuantity);
        Button etChooseEmp = customView1.findViewById(R.id.etChooseEmp);
        RecyclerView rcvChoose = customView1.findViewById(R.id.rcvChoose);
        LinearLayout llBtns = customView1.findViewById(R.id.llBtns);
        LinearLayout llCancel = customView1.findViewById(R.id.llCancel);
        Button btnCancel = customView1.findViewById(R.id.btnCancel);
        LinearLayout llSure = customView1.findViewById(R.id.llSure);
        Button btnSure = customView1.findViewById(R.id.btnSure);

        // The beans given money in this dialog; they are the same objects held in craftList.
        ArrayList<GxBean> selected = new ArrayList<>();

        // The four placeholders take the craft name, the record's EndQuantity, its price and their
        // product. For example, 10 pieces at 1.5 give a total of 15, and both amounts are printed
        // through formatFixed with 3 places.
        java.lang.String detail = getString(R.string.currentcraftis)+"\r\n%s %s*%s=%s";
        info.setText(singleAverage.TaskNo+"-"+singleAverage.ClientNo+"_"+singleAverage.ClassName + "  " + java.lang.String.format(detail,singleAverage.CraftCodeName,singleAverage.EndQuantity+"",StringUtils.formatFixed(singleAverage.price,3),StringUtils.formatFixed(singleAverage.EndQuantity * singleAverage.price,3)));

        BaseRawObjectListAdapter rawObjectListAdapter = new BaseRawObjectListAdapter(selected) {
            @Override
            public void convertItem(Object item, TextView tvTop, TextView tvBtm, TextView tvLeft, TextView tvTopRight, TextView tvBtmRight, TextView tv3) {
                bindGxItem((GxBean)item,tvTop, tvBtm, tvLeft, tvTopRight, tvBtmRight, tv3,null);
            }

            // Each grid cell shows the name, price*quantity and their product. For example, 0.5
            // and 20 give 10.
            public void bindGxItem(GxBean gxBean, TextView tvTop, TextView tvBtm, TextView tvLeft, TextView tvTopRight, TextView tvBtmRight, TextView tv3,View rightLayout) {
                java.lang.String name = gxBean.employeeName;
                java.lang.String price = StringUtils.formatFixed(gxBean.unitPrice,3);
                int quantity = gxBean.quantity;
                double price_r = gxBean.unitPrice;
                java.lang.String total = StringUtils.formatFixed(price_r * gxBean.quantity,3);

                tvTop.setText(name+"\r\n"+price+"*"+quantity+"\r\n"+total);
                tvTop.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white),1, DeviceInfo2.dpToPx(0.0F),ContextKeeper.getContext().getResources().getColor(R.color.bg_cash)));
                tvTop.setTextSize(14);
            }

            @Override
            public boolean isSelectable() {
                return true;
            }
        };
        rcvChoose.setAdapter(rawObjectListAdapter);
        rcvChoose.setLayoutManager(new GridLayoutManager(this,3));
        rcvChoose.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            // Long-press removes one assignment. Zeroing the quantity and clearing the selection
            // makes the bean choosable again, because the chooser ignores beans whose quantity is
            // not zero.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                selected.get(position).setSelected(false);
                selected.get(position).unitPrice = 0;
                selected.get(position).quantity = 0;

                selected.remove(position);
                refreshDistribution(tvManualTotal,selected);
                adapter.notifyDataSetChanged();
            }
        });


        etChooseEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values must be entered before people are chosen, so they can be applied to
                // everyone picked in this round. An empty field shows its hint as the message.
                java.lang.String quantityStr = etQuantity.getText().toString().trim();
                java.lang.String unitPriceStr = etUnitPrice.getText().toString().trim();

                if(TextUtils.isEmpty(quantityStr))
                {
                    showMessage(etQuantity.getHint().toString());
                    return;
                }
                if(TextUtils.isEmpty(unitPriceStr))
                {
                    showMessage(etUnitPrice.getHint().toString());
                    return;
                }

                DialogBuilder dialogBuilder1 = new DialogBuilder();

                BrickLinearLayout brickLinearLayout = new BrickLinearLayout(PieceMoney.this, null);
                brickLinearLayout.addTitleText(getString(R.string.choosepeople));
                brickLinearLayout.addLine();
                RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new LinearLayoutManager(PieceMoney.this),1);
                recyclerView.setAdapter(new PieceJijianAdapter(craftList, new JijianAdapter.OnSubItemClickListener() {
                    // Beans that already have a quantity are locked. An unselected bean becomes
                    // selected, and tapping a selected one leaves it selected.
                    @Override
                    public void onCheckChange(GxBean gxBean,TextView v) {
                        if(gxBean.quantity != 0)
                        {
                            return;
                        }
                        if(!gxBean.isSelected())
                            gxBean.setSelected(!gxBean.isSelected());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }));

                BrickLinearLayout.SubmitSection submitSection = brickLinearLayout.addSumbitSection();
                submitSection.leftParent.setVisibility(View.GONE);
                // Closing collects every bean across all groups that is selected and still has
                // quantity 0, meaning it was picked in this round, and gives each the entered
                // quantity and price. The quantity must parse as an integer; text such as "2.5"
                // throws NumberFormatException here.
                submitSection.bindRight(getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<GxBean> temp = new ArrayList<>();
                        for(int i = 0; i < craftList.size(); i++)
                        {
                            NewCraftEntity entity = craftList.get(i);
                            List<GxBean> gxBeans = entity.gx;
                            for(int j = 0; j < gxBeans.size(); j++)
                            {
                                GxBean gxBean = gxBeans.get(j);
                                if(gxBean.quantity == 0 && gxBean.isSelected())
                                {
                                    temp.add(gxBean);
                                }
                            }
                        }

                        for(int i = 0; i < temp.size(); i++)
                        {
                            GxBean gxBean = temp.get(i);
                            gxBean.quantity = Integer.parseInt(quantityStr);
                            gxBean.unitPrice = Double.parseDouble(unitPriceStr);
                            // Prevents a bean from being listed twice in the grid.
                            if(!selected.contains(gxBean))
                            {
                                selected.add(gxBean);
                            }
                        }
                        rawObjectListAdapter.notifyDataSetChanged();
                        refreshDistribution(tvManualTotal,selected);
                        etQuantity.setText("");
                        etUnitPrice.setText("");
                        dialogBuilder1.dismissDialog();
                    }
                });

                dialogBuilder1.contentView = brickLinearLayout;
                dialogBuilder1.setParams(new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialogBuilder1.showInContext(PieceMoney.this);
                // Not cancelable, so the chooser can only be left through the close button, which
                // is where assignments are applied.
                if (dialogBuilder1.dialog != null) dialogBuilder1.dialog.setCancelable(false);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds quantity*price over the assignments. Both this sum and the record total are
                // rounded half-up to 3 places before the exact comparison, which keeps double
                // noise out of the check. For example, a record of 10 at 1.5 totals 15.000:
                // assignments of 4 and 6 at 1.5 pass, while 4 alone gives 6.0 and shows that
                // amount in the message.
                double sum = 0;
                for(int i = 0; i < selected.size(); i++)
                {
                    GxBean gxBean = selected.get(i);
                    double quantity = gxBean.quantity;
                    double price = gxBean.unitPrice;
                    sum += (quantity * price);
                }
                sum = new BigDecimal((sum)).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
                double total = new BigDecimal(singleAverage.EndQuantity * singleAverage.price).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
                if(sum != total)
                {
                    showMessage(getString(R.string.distributedmoney)+sum);
                    return;
                }

                submitWorkPrice(bottomSheetDialog ,selected,singleAverage);
            }
        });

        bottomSheetDialog.setContentView(customView1);
        // 获取到父控件，并设置behavior的peekHeight
        View parent = (View) customView1.getParent();
        // The sheet is sized to the screen width and the screen height minus 20dp. A peek height
        // of the full screen makes it open fully expanded.
        customView1.setLayoutParams(new FrameLayout.LayoutParams(DeviceInfo2.getScreenWidth(),DeviceInfo2.getScreenHeight() -DeviceInfo2.dpToPx(20.0F)));
        customView1.setBackgroundColor(ColorRes.bgPage);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(DeviceInfo2.getScreenHeight());
        bottomSheetDialog.show();
    }

    private void submitWorkPrice(BottomSheetDialog bottomSheetDialog,ArrayList<GxBean> gxBeans,AverageEntity singleAverage) {
        if (StringUtils.isEmpty(gxBeans) || StringUtils.isEmpty(gxBeans)) {
            showMessage(getResources().getString(R.string.select));
            return;
        }

        // Each entry is guid||name||quantity||unitPrice, and entries are joined with ";;" and no
        // trailing separator. For example, two beans give "G1||NameA||4||1.5;;G2||NameB||6||1.5".
        StringBuilder lstEmployee = new StringBuilder();
        for(int i = 0; i < gxBeans.size(); i++)
        {
            GxBean gxBean = gxBeans.get(i);
            lstEmployee.append(gxBean.employeeGuid+"||"+gxBean.employeeName+"||"+gxBean.quantity+"||"+gxBean.unitPrice);
            if(gxBeans.size() - 1 != i)
            {
                lstEmployee.append(";;");
            }
        }

        RequestInfo requestInfo = RequestInfo.gen().method("SubmitWorkPrice");
        // The record's ID identifies the process being paid.
        requestInfo.put("sProcessID", singleAverage.ID+"");
        requestInfo.put("lstEmployee", lstEmployee.toString());

        requestInfo.build().execute(new ResponseCallback(BaseResult.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((BaseResult) response);
            }

            @Override
            public void onError(Exception e) {
                PieceMoney.this.showMessage(new Throwable(e).toString());
            }

            public void handleResult(BaseResult webResult) {
                // The server message is shown whether or not the call succeeded. On success the
                // beans are reset, the sheet closes and the record is removed locally without
                // reloading.
                PieceMoney.this.showMessage(webResult.result.message);
                if (webResult.result.isSuccess()) {
                    for(int i = 0; i < gxBeans.size(); i++)
                    {
                        GxBean gxBean = gxBeans.get(i);
                        gxBean.setSelected(false);
                        gxBean.unitPrice = 0;
                        gxBean.quantity = 0;
                    }
                    bottomSheetDialog.dismiss();
                    averageList.remove(singleAverage);
                    adapter.notifyDataSetChanged();
                }
            }
        }, this);
    }

    /**
     * Fills the summary with the number of people, the summed quantity and the summed money. For
     * example, 4 and 6 pieces at 1.5 give 2, 10 and 15 (money through formatFixed with 3 places).
     */
    private void refreshDistribution(TextView tv,ArrayList<GxBean> dataList) {
        double sum = 0;
        int quantity = 0;
        java.lang.String detail = getString(R.string.distridetail);
        for(int i = 0; i < dataList.size(); i++)
        {
            GxBean gxBean = dataList.get(i);
            double pr = gxBean.unitPrice;
            int q = gxBean.quantity;
            sum += q * pr;
            quantity += q;
        }

        int pecpleCount = dataList.size();
        tv.setText(java.lang.String.format(detail,pecpleCount,quantity,StringUtils.formatFixed(sum,3)));
    }

    private void loadData() {
        if(loading)
        {
            return;
        }

        // Once a non-zero cap is reached, no more pages are requested.
        if(maxCount != 0 && averageList!= null &&  averageList.size() >= maxCount)
        {
            showTestMessage(getString(R.string.overmaxpiece));
            return;
        }

        loading = true;

        UserEntity entity = SPUtil.getUser();

        RequestInfo requestInfo = RequestInfo.gen().method("PieceSearch_new");
        // User id and craft code are sent only when a stored user exists.
        if(entity != null) {
            requestInfo.put("sUserID", entity.userId).put("iCraftCode",entity.craftCode);
        }
        requestInfo.put("iPageIndex", pageIndex).put("sKeyWord",keyword).build().execute(new ResponseCallback(AverageHeadEntity.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((AverageHeadEntity) response);
            }

            @Override
            public void onError(Exception e) {
                loading = false;
                PieceMoney.this.showTestMessage(new Throwable(e).toString());
                adapter.loadMoreComplete();
            }

            public void handleResult(AverageHeadEntity webResult) {
                loading = false;
                // A status of 1 counts as success; anything else shows the server message.
                if(webResult.result.status == 1)
                {
                    AverageResultVo data = webResult.data;
                    // The server Total is used when data is present; otherwise the current size is
                    // used, which makes the completeness check below stop paging.
                    int count = data != null ? data.Total : averageList.size();
                    titleBar.tvRight.setText(""+count);
                    adapter.loadMoreComplete();
                    if(data
                            != null)
                    {
                        // Records from each page are appended, so earlier pages stay in the list.
                        if(data.Process!= null)
                            averageList.addAll(data.Process);
                        if(!StringUtils.isEmpty(data.List))
                        {
                            // Employee groups are replaced only by a non-empty list, so a page
                            // without them keeps the previous ones.
                            craftList = new ArrayList<>(data.List);
                            adapter.notifyDataSetChanged();
                        }

                        pageIndex++;
                    }

                    // Paging is turned off once the loaded count matches the total, and otherwise
                    // turned back on with a fresh listener.
                    if(averageList.size() == count)
                    {
                        adapter.setOnLoadMoreListener(null);
                        adapter.setEnableLoadMore(false);
                    }
                    else
                    {
                        adapter.setEnableLoadMore(true);
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                loadData();
                            }
                        });
                    }
                }
                else
                {
                    PieceMoney.this.showMessage(webResult.result.message);
                    adapter.loadMoreComplete();
                }
            }
        }, this);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public java.lang.String getPageName() {
        return getResources().getString(R.string.PieceMoney);
    }

    @Override
    public int setRootView() {
        return R.layout.pg_taskserachforwork;
    }
}
