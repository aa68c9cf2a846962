/*
 * Activity page that lists task records fetched page by page through the "GetTouTaskList" method,
 * filtered by a date range, a keyword, one client and three status check boxes.
 * BaseLoadingListPage drives the list, and this class supplies the layout, RecyclerView, adapter,
 * response type and a RawGenericPageTotalQueryer whose setRequestMap reads the filter fields every
 * time a page is requested. The query button, the check boxes and the load-more listener all go
 * through request.reset/loadData, and onSuccess swaps request.getList() into the adapter. A client
 * chooser fills clientGuid from a list fetched at startup, a barcode scanner fills the keyword
 * box, and tapping a row opens TougangListEditPage for that record.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.quatatia.view.ChooseDialog;
import android.view.Gravity;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import selection.SelectableItem2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.TougangListEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.model.ListItem2;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingListPage;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.angmarch.views.Stringext.StringableExt2;

public class TougangPage extends BaseLoadingListPage {
    CellTitleBar titleBar;
    TextView startDateView;
    RelativeLayout startDateLayout;
    TextView endDateView;
    RelativeLayout endDateLayout;
    LinearLayout conditionLayout;
    EditText queryInput;
    TextView employeeView;
    Button queryButton;
    Button scanButton;
    Button submitButton;
    RecyclerView recyclerView;
    LinearLayout rootLayout;
    UnClickCheckBox todoCheckBox;
    UnClickCheckBox doingCheckBox;
    UnClickCheckBox urgentCheckBox;
    /**
     * These three localized strings serve both as check box captions and as SPUtil keys, so the
     * stored key for each box depends on the current language.
     */
    private java.lang.String inProgressLabel;
    private java.lang.String urgentLabel;
    private java.lang.String todoLabel;
    private ChooseDialog clientFilter;
    /**
     * Column1 of the chosen ClientModel, or "" after an empty selection; setRequestMap sends
     * sClientGuid only when this is non-empty.
     */
    private java.lang.String clientGuid;
    /**
     * Captured from queryInput only when the query button is pressed, so check box refreshes and
     * load-more pages keep using the last queried keyword even if the box was edited since.
     */
    private java.lang.String keyword;
    private java.lang.String tag = TougangPage.class.getSimpleName();
    /**
     * Handed to the chooser adapter in createAdapter and filled by loadClients with addAll.
     */
    private ArrayList<ClientModel> clients=new ArrayList<>();
    private ArrayList<TougangListEntity> entities = new ArrayList<>();
    private ArrayList<StringableExt2> pendingStringables = new ArrayList<>();
    private ArrayList<StringableExt2> stringableItems = new ArrayList<>();
    /**
     * Built in getAdapter; onSuccess attaches it again while pages remain and detaches it once
     * everything is loaded.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = null;

    private ArrayList<TougangListEntity> sourceEntities = new ArrayList<>();
    private ArrayList<TougangListEntity> filteredEntities = new ArrayList<>();
    public static final int CODE_PREVIEW_SENDED = 556656;
    public static final int CODE_PREVIEW_TO_SEND = 9898999;
    /**
     * Row last tapped; it stays set after the edit page is launched.
     */
    TougangListEntity selectedEntity = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every view is bound before super.initData(), so getRcv() and
        // getReturnFlagPosition() already return real views by the time the base class runs.
        titleBar=(CellTitleBar) findViewById(R.id.ctbTitle);
        startDateView=(TextView) findViewById(R.id.tv_date_start);
        startDateLayout=(RelativeLayout) findViewById(R.id.rl_start);
        endDateView=(TextView) findViewById(R.id.tv_date_end);
        endDateLayout=(RelativeLayout) findViewById(R.id.rl_end);
        conditionLayout=(LinearLayout)findViewById(R.id.llCondition);
        queryInput=(EditText)findViewById(R.id.et_query);
        employeeView=(TextView)findViewById(R.id.tv_employee);
        queryButton=(Button)findViewById(R.id.btn_query);
        scanButton=(Button)findViewById(R.id.btn_scan);
        submitButton=(Button)findViewById(R.id.btn_submit);
        recyclerView=(RecyclerView)findViewById(R.id.swipeToLoadLayout);
        rootLayout=(LinearLayout)findViewById(R.id.llRoot);
        todoCheckBox=(UnClickCheckBox) findViewById(R.id.cbTodo);
        doingCheckBox=(UnClickCheckBox) findViewById(R.id.cbDoing);
        urgentCheckBox=(UnClickCheckBox) findViewById(R.id.cbUrgent);

		// Registers the two button ids that onClick below switches on.
		setOnclick(new int[]{R.id.btn_query,R.id.btn_scan});
        super.initData(savedInstanceState);
		// Client chooser, date pickers and check boxes are set up after super.initData, and their
		// handlers use request and adapter as set up by the base page.
		bindClientFilter();
        initDatePickers(false);
        bindCheckBoxes();
        // The submit button from the shared layout is never shown on this page.
        submitButton.setVisibility(View.GONE);
    }

    private void bindClientFilter() {
        employeeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // With clients already loaded the chooser opens; otherwise this tap only starts a
                // fetch, and onClientsLoaded does not open the dialog, so the user must tap again
                // once the list arrives.
                if (!StringUtils.isEmpty(clients)) {
                    clientFilter.show(TougangPage.this);
                } else {
                    loadClients();
                }
            }
        });


        clientFilter = new ChooseDialog(this, new ChooseDialog.ChooseProvider<ClientModel>() {
            @Override
            public void onItemSelected(SelectableItem2 entity) {
            }

            @Override
            public java.lang.String getTitle() {
                return getResources().getString(R.string.chooseclient1);
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void applySelection(ArrayList chooseds) {
                // The chooser is single-select, so only index 0 matters; an empty selection clears
                // both the label and the client filter.
                if (StringUtils.isEmpty(chooseds)) {
                    employeeView.setText("");
                    clientGuid = "";
                } else {
                    ClientModel client = (ClientModel) chooseds.get(0);
                    employeeView.setText(client.ClientName);
                    clientGuid = client.Column1;
                }
            }

            public boolean isShowSearch() {
                return true;
            }

            public boolean dismissOnChoose() {
                return true;
            }

            public boolean isMultiSelect() {
                return false;
            }

            public boolean isShowSelectAll() {
                return false;
            }

            public void onShow() {

            }

            public void onDismiss() {

            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                // Clients appear in a three-column grid.
                return new GridLayoutManager(TougangPage.this, 3);
            }


            public boolean isShowClear() {
                return false;
            }

            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                return new BaseSearchableRawObjectListAdapterExt(clients) {
                    @Override
                    public void bindText(int viewType, SelectableItem2 data, TextView view1, BaseViewHolder helper) {
                        // Only view1 is used; the other text views are passed as null and never
                        // touched by bindItemView.
                        bindItemView(viewType, (ClientModel) data, view1, null, null, null, null, null, helper.itemView);
                    }


                    public void bindItemView(int position, ClientModel entity, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, TextView view6, View otherView) {
                        view1.setText(entity.getString());
                        view1.setSelected(entity.isSelected());
                        view1.setBackgroundResource(R.drawable.slt_home_tab_top);
                        // Selected entries get the selected color and fake bold text, others the
                        // normal color without bold, so the state is visible without a check mark.
                        view1.setTextColor(entity.isSelected() ? ColorRes.selectedColor
                                : ColorRes.normalColor);
                        view1.setTextSize(17);
                        view1.getPaint()
                                .setFakeBoldText(entity.isSelected());
                    }

                    public boolean isShowOneItem() {
                        return true;
                    }
                };
            }
        });

        // The chooser opens anchored to the bottom of the screen and full screen.
        DialogBuilder.DialogParams clientFilterParams = new DialogBuilder.DialogParams();
        clientFilterParams.gravity = Gravity.BOTTOM;
        clientFilterParams.makeFullScreen();
        clientFilter.setParams(clientFilterParams);

        // Clients are fetched once when the page starts, so the first tap on the client field
        // usually finds them ready.
        loadClients();
    }

    private void loadClients() {
        ApiClient.getAllClients(new ResponseCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity response) {
                onClientsLoaded(response);
            }

            public void onClientsLoaded(AllClientEntity response) {
                // Status 1 means success and the client list is appended; any other status shows
                // the server message and leaves the list unchanged.
                if (response.result.status == 1) {
                    clients.addAll(response.data.clientList);
                } else {
                    showMessage(response.result.message);
                }
            }
        });
    }


    private void bindCheckBoxes() {
        inProgressLabel = getString(R.string.cb_inprogress);
        urgentLabel = getString(R.string.urgent);
        todoLabel = getString(R.string.to_do);

        doingCheckBox.setText(inProgressLabel);
        urgentCheckBox.setText(urgentLabel);
        todoCheckBox.setText(todoLabel);


        // All three boxes start unchecked on every launch; the values saved through SPUtil are
        // written by the handlers but not read back here.
        doingCheckBox.setChecked(false);
        urgentCheckBox.setChecked(false);
        todoCheckBox.setChecked(false);

        doingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler flips the checked state itself before saving it and reloading.
                doingCheckBox.setChecked(!doingCheckBox.isChecked());
                SPUtil.putBoolean(inProgressLabel, doingCheckBox.isChecked());
                // In progress and to do exclude each other: checking one unchecks the other, while
                // urgent stays independent of both.
                if (doingCheckBox.isChecked()) {
                    todoCheckBox.setChecked(false);
                }
                refreshList();
            }
        });

        urgentCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                urgentCheckBox.setChecked(!urgentCheckBox.isChecked());
                SPUtil.putBoolean(urgentLabel, urgentCheckBox.isChecked());
                refreshList();
            }
        });

        todoCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todoCheckBox.setChecked(!todoCheckBox.isChecked());
                SPUtil.putBoolean(todoLabel, todoCheckBox.isChecked());
                if (todoCheckBox.isChecked()) {
                    doingCheckBox.setChecked(false);
                }
                refreshList();
            }
        });
    }

    /**
     * Used by the check boxes; it resets paging and reloads with loadData(false), whereas the
     * query button calls loadData(true) and also checks the date range first.
     */
    private void refreshList() {
        request.reset();
        adapter.notifyDataSetChanged();
        request.loadData(false);
    }

    private void initDatePickers(boolean fromNow) {
        // Both date labels start at today's date in yyyy-MM-dd form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.lang.String now = sdf
                .format(new Date());
        startDateView.setText(now);
        endDateView.setText(now);


        Resources resources = getResources();
        startPicker = new DatePicker(this, false, true,
                startDateView);
        startPicker.setMode(0);
        startPicker.setTitle(resources
                .getString(R.string.complete_select_start_time));
        startPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        startPicker.setOnCancelListener(new DateCancelListener() {

            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        startPicker.setOnConfirmListener(new DateConfirmListener() {

            @Override
            public boolean onConfirm() {
                dismissMenu();
                hideSoftInput();
                // The start date is accepted without a range check; the range is checked when the
                // end date is confirmed and again when the query button is pressed.
                startDateView.setText(startPicker.getSelectedDate());
                return true;
            }
        });

        endPicker = new DatePicker(this, false, false,
                endDateView);
        endPicker.setMode(0);
        endPicker.setTitle(resources.getString(R.string.complete_select_end_time));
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
                hideSoftInput();

                // A non-empty message from checkDateRange rejects the end date, and endDateView
                // keeps its previous text.
                java.lang.String error = DatePicker.checkDateRange(
                        startPicker, endPicker);
                if (!TextUtils.isEmpty(error)) {
                    showMessage(error);
                    return false;
                } else {
                    endDateView.setText(endPicker.getSelectedDate());
                    return true;
                }
            }
        });

        startPicker.setDate("");
        endPicker.setDate("");

        // Each date row hides the keyboard and any open menu before showing its picker, so only
        // one popup is on screen at a time.
        startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                dismissMenu();
                startPicker.show();
            }
        });

        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                dismissMenu();
                endPicker.show();
            }
        });
    }

    private DatePicker startPicker;
    private DatePicker endPicker;
    /**
     * Set on the first onResume so the permission request runs once per page instance.
     */
    private boolean permissionsRequested;

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are requested on the first resume only, so the system prompt closing
        // does not trigger another request.
        if (!permissionsRequested) {
            permissionsRequested = true;
            requestPermissions();
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Storage and camera are requested together; camera is presumably needed by the scanner
        // started from btn_scan.
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .doOnNext(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions reports false if any one of the three permissions is
                        // denied. "Submit" then closes the page. "Cancel" only closes the dialog,
                        // and the page stays open.
                        if (!granted) {
                            Log.w(tag, "no permission");
                            new MaterialDialog.Builder(TougangPage.this)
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
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                }).subscribe();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_query:
                // The keyword is read here and nowhere else, before the date check, so even a
                // rejected query updates it for later refreshes.
                keyword=queryInput.getText().toString();
                // An invalid range only shows the message; paging is not reset and no request is
                // sent.
                java.lang.String error = DatePicker.checkDateRange(startPicker, endPicker);
                if (!TextUtils.isEmpty(error)) {
                    showMessage(error);
                } else {
                    request.reset();
                    adapter.notifyDataSetChanged();
                    request.loadData(true);
                }
                break;
            case R.id.btn_scan:
                // Request code 1; the scanned text comes back in onActivityResult under the
                // "result" extra.
                startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as backing out of the scanner, leaves the query box
        // unchanged.
        if (data == null)
            return;
        // The request code is not checked, so any result carrying data sets the box (to empty text
        // when "result" is absent). The scan does not run a query on its own; the user still
        // presses query.
        queryInput.setText(data.getStringExtra("result"));
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public java.lang.String getPageName() {
        return getString(R.string.tougang);
    }

    @Override
    public RecyclerView getRcv() {
        return recyclerView;
    }

    /**
     * Gson needs a TypeToken subclass to keep the generic argument, so responses parse as
     * BaseSimpleListResult of TougangListEntity.
     */
    @Override
    public Type type() {
        return new TypeToken<BaseSimpleListResult<TougangListEntity>>() {
        }.getType();
    }

    @Override
    public BaseQuickAdapter getAdapter(ArrayList list) {
        BaseQuickAdapter adapter = new BaseRawObjectListAdapter<TougangListEntity>(list) {

            @Override
            public void convertItem(TougangListEntity viewType, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, TextView view6) {
                bindEntityView(viewType, view1, view2, view3, view4, view5, view6, null);
            }

            // Color precedence: urgent (isJiaji) wins with red, then flag 1 gets the to-do color,
            // flag 2 the in-progress color, and anything else black; for example an urgent row
            // with flag 2 is red.
            public void bindEntityView(TougangListEntity entity, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, TextView view6, View otherView) {
                view1.setText("" + entity.getString());
                view1.setTextSize(17);
                if (entity.isJiaji()) {
                    view1.setTextColor(getResources().getColor(R.color.red));
                } else if (entity.flag == 1) {
                    view1.setTextColor(ColorRes.todoColor);
                } else if (entity.flag == 2) {
                    view1.setTextColor(ColorRes.doingColor);
                } else {
                    view1.setTextColor(getResources().getColor(R.color.black));
                }
            }

            public boolean isShowLine() {
                return true;
            }

            @Override
            public boolean isSelectable() {
                return true;
            }
        };
        // Load-more starts enabled; onSuccess turns it off once the queryer reports everything
        // loaded.
        adapter.setEnableLoadMore(true);
        loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Guards against asking for a page past the end when the adapter fires load-more
                // after the final page.
                if (!request.isDataOver()) {
                    request.loadData(false);
                }
            }
        };
        adapter.setOnLoadMoreListener(loadMoreListener);
        return adapter;
    }

    @Override
    public RawGenericPageTotalQueryer getRequest() {
        return new RawGenericPageTotalQueryer(this) {

            @Override
            public void setRequestMap(RawGenericPageTotalQueryer request, Map map) {
                // The keyword is sent only when non-empty; the dates, flag and firstFlag are
                // always sent.
                if (!TextUtils.isEmpty(keyword)) {
                    map.put("sKeyWord", keyword);
                }

                // Dates come from the pickers rather than the text views; the views only mirror
                // the picker values after a confirm.
                map.put("sEndDate", endPicker.getSelectedDate());
                map.put("sBeginDate", startPicker.getSelectedDate());

                java.lang.String[] keys={"flag","firstFlag"};
                // Status filter: 2 = in progress, 1 = to do
                if (doingCheckBox.isChecked()) {
                    // Checking in progress takes precedence over to do when building the request.
                    map.put("flag", "2");
                } else if (todoCheckBox.isChecked()) {
                    map.put("flag", "1");
                } else {
                    // Neither status box checked sends "0".
                    map.put("flag", "0");
                }

                // Urgent is independent of the status filter: "1" when checked, "0" otherwise.
                map.put("firstFlag", urgentCheckBox.isChecked() ? "1" : "0");

                if(!TextUtils.isEmpty(clientGuid)){
                    map.put("sClientGuid",clientGuid);
                }
            }

            @Override
            public void onError(String msg, RawGenericPageTotalQueryer request) {
                showMessage(msg);
                // Marks the load-more footer as failed so the adapter can offer a retry instead of
                // spinning.
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(RawGenericPageTotalQueryer request, boolean allLoaded) {
                // When allLoaded, the listener is detached and the footer shows the end; otherwise
                // it is reattached, because an earlier query may have removed it.
                if (allLoaded) {
                    adapter.setOnLoadMoreListener(null);
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                } else {
                    adapter.setOnLoadMoreListener(loadMoreListener);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }

                // The adapter gets the queryer's whole list each time, replacing its data rather
                // than appending a page.
                ArrayList<TougangListEntity> entities = request.getList();
                adapter.setNewData(entities);
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public OnItemClickListener getOnItemClick() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index request.getList(), the same list onSuccess hands to the adapter,
                // so a tapped position maps to the row shown.
                ArrayList<TougangListEntity> list= (ArrayList<TougangListEntity>) request.getList();
                selectedEntity=list.get(position);
                Intent intent = new Intent(TougangPage.this, TougangListEditPage.class);
                intent.putExtra("OrderPriceItem1", selectedEntity);
                // The edit page's result also arrives in onActivityResult, which does not branch
                // on this code.
                startActivityForResult(intent, 3407848);
            }
        };
    }

    /**
     * These three flags tell BaseLoadingListPage how to treat the return control in the title bar:
     * send a return flag and show the return button, but hide the flag itself.
     */
    @Override
    public boolean isSendReturnFlag() {
        return true;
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
    public java.lang.String method() {
        // Server method name the base page requests with the map built in setRequestMap.
        return "GetTouTaskList";
    }

    @Override
    public int setRootView() {
        // Layout holding every view id bound in initData.
        return R.layout.block_tougang;
    }
}
