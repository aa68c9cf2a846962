/*
 * A driver-facing list page that fetches "GetSFDetailList" results filtered by an optional
 * keyword, a start and end date, and two spinner filters, and loads them page by page through a
 * RawGenericPageTotalQueryer. initData finds the views, runs the base setup, then builds the
 * spinners and date pickers whose state setRequestMap reads every time a page is requested. The
 * query button resets the request and reloads, while the adapter's load-more listener fetches
 * further pages until the server reports no more data. Tapping a row opens
 * DriverwayConfirmSumbitPage, and its result updates that row's distanceflag so the row is
 * recoloured.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.DriverWayConfirmListEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import com.ixbezo.washsystem.ui.base.BaseLoadingListPage;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import app.util3.DeviceInfo2;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import org.angmarch.views.Stringext.StringableExt2;

public class DriverWayConfirmPage extends BaseLoadingListPage {

    CellTitleBar titleBar;

    EditText queryInput;

    TextView employeeView;

    Button queryButton;

    Button scanButton;

    RecyclerView recyclerView;

    TextView startDateView;

    RelativeLayout startLayout;

    RelativeLayout endLayout;

    TextView endDateView;

    LinearLayout conditionLayout;

    private String logTag = DriverWayConfirmPage.class.getSimpleName();
    /**
     * Set only when the query button is pressed, so text typed into the input without pressing
     * query is not sent with later load-more pages.
     */
    private String keyword;

    private DatePicker startPicker;
    private DatePicker endPicker;

    /**
     * beginDate and endDate start empty, but setupDatePickers fills both with today's date before
     * the first query, in "yyyy-MM-dd" form because initData passes withTime as false.
     */
    private String beginDate = "";
    private String endDate = "";

    public static final int CODE_PREVIEW_SENDED = 556656;
    public static final int CODE_PREVIEW_TO_SEND = 9898999;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.ctbTitle);
        queryInput = (EditText) findViewById(R.id.et_query);
        employeeView = (TextView) findViewById(R.id.tv_employee);
        queryButton = (Button) findViewById(R.id.btn_query);
        scanButton = (Button) findViewById(R.id.btn_scan);
        recyclerView = (RecyclerView) findViewById(R.id.swipeToLoadLayout);
        startDateView = (TextView) findViewById(R.id.tv_date_start);
        startLayout = (RelativeLayout) findViewById(R.id.rl_start);
        endLayout = (RelativeLayout) findViewById(R.id.rl_end);
        endDateView = (TextView) findViewById(R.id.tv_date_end);
        conditionLayout = (LinearLayout) findViewById(R.id.llCondition);
        // Query and scan clicks are both routed to onClick below, which switches on the view id.
        setOnclick(new int[]{R.id.btn_query, R.id.btn_scan});

        // Views are looked up before super.initData(), so getRcv() and the views are
        // already set if the base class uses them there.
        super.initData(savedInstanceState);

        // The employee view and the scan button are hidden, so the visible filters are the
        // keyword, the two dates and the two spinners.
        employeeView.setVisibility(View.GONE);

        scanButton.setVisibility(View.GONE);

        // Needs conditionLayout already found, since the spinners are added to it, and it must run
        // before any request because setRequestMap reads the spinners list.
        initSpinners();
        setupDatePickers(false);
    }

    /**
     * The spinners list keeps the order in which initSpinners adds them: index 0 uses sfStates and
     * is sent as "flag", index 1 uses confirmStates and is sent as "state".
     */
    private ArrayList<StringableExt2> confirmStates = new ArrayList<>();
    private ArrayList<StringableExt2> sfStates = new ArrayList<>();
    private ArrayList<NiceSpinnerExt> spinners = new ArrayList<>();

    private void initSpinners() {
        // Each option's Id is the value sent to the server, so the "all" entry sends "0" rather
        // than leaving the parameter out.
        sfStates.add(new IdTagEntityCommon("0", getString(R.string.all)));
        sfStates.add(new IdTagEntityCommon("1", getString(R.string.receivegoog)));
        sfStates.add(new IdTagEntityCommon("2", getString(R.string.sendgodd)));

        confirmStates.add(new IdTagEntityCommon("0", getString(R.string.all)));
        confirmStates.add(new IdTagEntityCommon("1", getString(R.string.toconfirm)));
        confirmStates.add(new IdTagEntityCommon("2", getString(R.string.confirmed)));

        // A raw list of lists lets both option lists share one loop, which is why the listener
        // casts each item back to StringableExt2.
        ArrayList<ArrayList> dataes = new ArrayList<>();
        dataes.add(sfStates);
        dataes.add(confirmStates);

        String[] hints = new String[] {
            getString(R.string.sfstate),
            getString(R.string.confirmstate),
        };

        // With i = 0 the spinner gets a 15dp right margin and with i = 1 a 15dp left margin,
        // leaving a 30dp gap between the two equally weighted spinners.
        for (int i = 0; i < dataes.size(); i++) {
            ArrayList itemds = dataes.get(i);
            NiceSpinnerExt spinner2 = new NiceSpinnerExt(this);
            spinner2.setHint(hints[i]);
            spinner2.setTextColor(ColorRes.TEXT_COLOR);
            spinner2.itemTextColor = ColorRes.TEXT_COLOR;
            spinner2.setItems(itemds);
            spinner2.setSingleLine();
            spinner2.setGravity(Gravity.CENTER);
            spinner2.setBackgroundResource(R.drawable.bg_roundrect_foncol);
            // The listener copies the chosen item's string into the spinner's text, and falls back
            // to item 0's string when nothing is selected.
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinner2.setText(((StringableExt2)itemds.get(position)).getString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    spinner2.setText(((StringableExt2)itemds.get(0)).getString());
                }
            });
            // Selecting index 0 at build time means a query sends the "all" Id "0" for both
            // filters until the user changes them.
            spinner2.setSelectedIndex(0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceInfo2.dpToPx(40));
            params2.weight = 1;
            if (i == 1) {
                params2.leftMargin = DeviceInfo2.dpToPx(15);
            } else {
                params2.rightMargin = DeviceInfo2.dpToPx(15);
            }
            conditionLayout.addView(spinner2, params2);
            spinners.add(spinner2);
        }
    }

    /**
     * With withTime true, a chosen day d is stored as "d 00:00:00" for the start and "d 23:59:59"
     * for the end so the range covers whole days; the text views always show only the date.
     */
    private void setupDatePickers(final boolean withTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String formatedTime = dateFormat.format(date);
        beginDate = withTime ? formatedTime + " 00:00:00" : formatedTime;
        endDate = withTime ? formatedTime + " 23:59:59" : formatedTime;
        startDateView.setText(formatedTime);
        endDateView.setText(formatedTime);

        startPicker = new DatePicker(this);
        startPicker.setMode(0);
        startPicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        startPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        startPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        // The start picker does not check the range on confirm; the check happens when the end
        // date is confirmed and again when the query button is pressed.
        startPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                beginDate = withTime ? startPicker.getSelectedDate() + " 00:00:00" : startPicker.getSelectedDate();
                startDateView.setText(startPicker.getSelectedDate());
                return true;
            }
        });

        endPicker = new DatePicker(this);
        endPicker.setMode(0);
        endPicker.setTitle(getResources().getString(R.string.complete_select_end_time));
        endPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        endPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        endPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                // A non-empty message from checkDateRange marks the pair as invalid; the message
                // is shown, false is returned and endDate keeps its previous value.
                String errorMsg = DatePicker.checkDateRange(startPicker, endPicker);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showMessage(errorMsg);
                    return false;
                }
                endDate = withTime ? endPicker.getSelectedDate() + " 23:59:59" : endPicker.getSelectedDate();
                endDateView.setText(endPicker.getSelectedDate());
                return true;
            }
        });

        // Each layout first closes any open menu and then shows its own picker.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                startPicker.show();
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                endPicker.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on the first resume only. Cancelling the denial dialog only dismisses it.
        // Submitting closes the page.
        if (!permissionsRequested) {
            // The flag is set before requesting because the system permission dialog pauses the
            // page, and the following onResume would otherwise request again.
            permissionsRequested = true;
            requestPermissions();
        }
    }

    private boolean permissionsRequested = false;

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        // RxPermissions emits one combined Boolean for this request, true only when all three
        // permissions are granted.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // On denial a dialog is shown: submitting closes the page with a message,
                        // cancelling keeps the page open without the permissions.
                        if (!granted) {
                            Log.w(logTag, "no permission");

                            new MaterialDialog.Builder(DriverWayConfirmPage.this)
                                    .title(getString(R.string.kindNotice))
                                    .content(getString(R.string.requestcameralightpermission))
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.submit)
                                    .positiveColor(getResources().getColor(R.color.colorAccent))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            showMessage(getString(R.string.appquitwithoutpermission));
                                            finish();
                                        }
                                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }).subscribe();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid){
            case R.id.btn_query:
                keyword = queryInput.getText().toString();
                // The range is checked again here because the start date can be changed after the
                // end date was confirmed, and no request is made while it is invalid.
                String subMsg = DatePicker.checkDateRange(startPicker, endPicker);
                if (!TextUtils.isEmpty(subMsg)) {
                    showMessage(subMsg);
                    return;
                }
                // The shared request is reset and the adapter notified before loadData(true), so
                // the list is redrawn from the reset state and then refilled with the new filters.
                request.reset();
                adapter.notifyDataSetChanged();
                request.loadData(true);
                break;
            case R.id.btn_scan:
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                // The scanner is started with request code 1, which onActivityResult does not
                // handle.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the submit page returns the updated distance flag of the selected entry
        if (requestCode == 3403948 && resultCode == 1 && selectedEntity != null) {
            String flag = data.getStringExtra("flag");
            // Setting distanceflag to a non-empty value makes onBindView draw the row in blue
            // after the adapter refresh.
            selectedEntity.distanceflag = flag;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public String getPageName() {
        return getString(R.string.driver_way);
    }

    @Override
    public int setRootView() {
        return R.layout.block_orderprice_with_time_condition;
    }

    @Override
    public RecyclerView getRcv() {
        return recyclerView;
    }

    @Override
    public String method() {
        // Name of the server method that the request sends for each page.
        return "GetSFDetailList";
    }

    @Override
    public Type type() {
        // Gson TypeToken describing the reply, so each page is parsed into a BaseSimpleListResult
        // of DriverWayConfirmListEntity.
        return new TypeToken<BaseSimpleListResult<DriverWayConfirmListEntity>>(){}.getType();
    }

    @Override
    public BaseQuickAdapter getAdapter(ArrayList data) {
        // Only tv1 is filled, with the entity's string at 17sp; the other five text views are left
        // as the base adapter sets them.
        BaseRawObjectListAdapter<DriverWayConfirmListEntity> adapter = new BaseRawObjectListAdapter(data) {
            public boolean isShowLine() {
                return true;
            }

            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void convertItem(Object itemEntity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                onBindView((DriverWayConfirmListEntity) itemEntity, tv1, tv2, tv3, tv4, tv5, tv6, null);
            }

            public void onBindView(DriverWayConfirmListEntity entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View headView) {
                tv1.setText("" + entity.getString());
                tv1.setTextSize(17);
                // Black when distanceflag is null or empty, blue otherwise.
                tv1.setTextColor(getResources().getColor(TextUtils.isEmpty(entity.distanceflag) ? R.color.black : R.color.bg_blue));
            }
        };

        adapter.setEnableLoadMore(true);
        // Kept in a field so onSuccess can attach it again after it was removed on an earlier last
        // page.
        loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request.loadData(false);
            }
        };
        adapter.setOnLoadMoreListener(loadMoreListener);
        return adapter;
    }

    /**
     * Passed to the submit page as the "isDriver" extra.
     */
    public boolean isDriver() {
        return true;
    }
    /**
     * When true, every request carries the stored user's employeeGuid as "sUserGuid".
     */
    public boolean isUseUserGuid() {
        return true;
    }

    @Override
    public RawGenericPageTotalQueryer getRequest() {
        return new RawGenericPageTotalQueryer(this) {
            @Override
            public void setRequestMap(RawGenericPageTotalQueryer loader, Map parameter) {
                // An empty or null keyword leaves "sKeyWord" out of the request entirely.
                if (!TextUtils.isEmpty(keyword)) {
                    parameter.put("sKeyWord", keyword);
                }
                if (isUseUserGuid()) {
                    parameter.put("sUserGuid", SPUtil.getUser().employeeGuid);
                }
                // Both dates are always sent, in the form setupDatePickers or the pickers
                // produced.
                parameter.put("sEndDate", endDate);
                parameter.put("sBeginDate", beginDate);

                // paraNames is indexed by spinner position, so spinners must hold at most two
                // entries, in the order built by initSpinners.
                String[] paraNames = new String[] {"flag", "state"};
                for (int i = 0; i < spinners.size(); i++) {
                    NiceSpinnerExt spinner = spinners.get(i);
                    String paraName = paraNames[i];
                    // The selected item is cast to IdTagEntityCommon, and its Id is sent; when
                    // nothing is selected the parameter is omitted.
                    IdTagEntityCommon entity = (IdTagEntityCommon) spinner.getSelectedItem();
                    if (entity != null) {
                        parameter.put(paraName, entity.Id);
                    }
                }
            }

            @Override
            public void onError(String msg, RawGenericPageTotalQueryer loader) {
                showMessage(msg);
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(RawGenericPageTotalQueryer loader, boolean isNoMoreData) {
                adapter.notifyDataSetChanged();
                if(isNoMoreData){
                    adapter.setOnLoadMoreListener(null);
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                }else{
                    adapter.setOnLoadMoreListener(loadMoreListener);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
            }
        };
    }

    /**
     * Stays null until getAdapter runs, and onSuccess reattaches this same instance.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = null;

    @Override
    public OnItemClickListener getOnItemClick() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the request's list directly, so adapter rows must
                // stay in the same order as that list.
                ArrayList data = request.getList();
                selectedEntity = (DriverWayConfirmListEntity) data.get(position);
                Intent intent = new Intent(DriverWayConfirmPage.this, DriverwayConfirmSumbitPage.class);
                intent.putExtra("OrderPriceItem", selectedEntity);
                intent.putExtra("isDriver", isDriver());
                startActivityForResult(intent, 3403948);
            }
        };
    }

    /**
     * Holds the last tapped entry so onActivityResult can write the returned flag into it.
     */
    DriverWayConfirmListEntity selectedEntity = null;
}
