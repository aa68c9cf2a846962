/*
 * Shows a paged, searchable list of crafts for the saved user and lets the user flip each craft's
 * confirmation flag. initData finds the views, wires the adapter and check boxes, and fetches page
 * 1. loadPage sends GetCraftFlagList with the user's craft code, page index and keyword, and
 * appends each successful page to crafts, the list the adapter also holds. reload, run by the
 * query button, a scan result or a check box change, restarts at page 1 and bumps requestSerial so
 * that replies to older requests are dropped. Tapping an item opens a confirm dialog that sends
 * UpdateCraftFlag, and resumes ask for storage and camera permissions.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CraftViewAdapter;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultClose;
import com.ixbezo.washsystem.entity.CraftDateEntityDefaultClose;
import com.ixbezo.washsystem.entity.GetCraftEntityDefaultClose;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.SPUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class CraftViewPage extends BaseLoadingEnjectActivity implements AdapterView.OnItemClickListener, OnLoadMoreListener {

    EditText searchEdit;

    Button queryButton;

    Button scanButton;

    TextView numberText;

    ImageView arrowImage;

    TextView refreshText;

    ListView listView;

    ProgressBar progressBar;

    ImageView successImage;

    TextView loadMoreText;

    SwipeToLoadLayout swipeLayout;

    CellTitleBar titleBar;

    // 检索到的工单列表
    private List<CraftDataListEntityDefaultClose> crafts;

    private CraftViewAdapter adapter;

    /**
     * TotalQuantity from the last successful page; the refresh event subtracts its own count from
     * it for display, but never stores the result back.
     */
    private int totalCount;

    private Context context;
    // 页大小
    private int pageSize = 10;
    // 页码索引，从1开始
    private int pageIndex = 1;
    // 查询关键字
    private String keyword = "";
    CheckBox doingCheckBox;
    CheckBox allCheckBox;

    /**
     * Set while a page request is out, so that overlapping load-more calls send only one request;
     * cleared on every reply that is not stale and by reload.
     */
    private boolean loading = false;

    /**
     * Each request captures this value; a reply whose captured value no longer matches came from
     * before the latest reload and is ignored.
     */
    private int requestSerial = 0;

    /**
     * Set when permission is denied, so that the resume which follows the system permission prompt
     * does not ask again straight away.
     */
    private boolean skipPermissionRequest = false;

    /**
     * Key under which SPUtil stores the "all" check box state, so the choice is kept across
     * visits; set only when way is 1.
     */
    String allCheckBoxKey;

    /**
     * The craft removed from the list when a WaitRefureshEvent arrives; while it is null, the
     * event loads a page instead.
     */
    private CraftDataListEntityDefaultClose selectedCraft = null;
    @Override
    public int setRootView() {

        // Keeps the keyboard hidden when the page opens, even though the search field is in the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return R.layout.ac_wait;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        context = this;
        ApiClient.init(null, null);

        // tag is also used as the log tag when permission is denied.
        tag = CraftViewPage.class.getName();

        swipeLayout.a(this);
        swipeLayout.a(false);
        swipeLayout.b(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        searchEdit = (EditText) findViewById(R.id.et_query);
        queryButton = (Button) findViewById(R.id.btn_query);
        scanButton = (Button) findViewById(R.id.btn_scan);
        numberText = (TextView) findViewById(R.id.tv_number);
        arrowImage = (ImageView) findViewById(R.id.ivArrow);
        refreshText = (TextView) findViewById(R.id.tvRefresh);
        listView = (ListView) findViewById(R.id.swipe_target);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        successImage = (ImageView) findViewById(R.id.ivSuccess);
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        doingCheckBox = (CheckBox) findViewById(R.id.cbDoing);
        allCheckBox = (CheckBox) findViewById(R.id.cbIsALL);

        setOnclick(R.id.btn_query, R.id.btn_scan);

        // Keeps an existing list if one is already present and creates an empty one otherwise; the
        // same instance is later cleared and appended to in place.
        if (crafts == null) {
            crafts = new ArrayList<>();
        }
        adapter = new CraftViewAdapter(this);
        adapter.setList(crafts);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setupCheckBoxes();

        // The first load runs with pageIndex 1 and an empty keyword, because nothing has been
        // typed yet.
        loadPage();
        // This runs after setupCheckBoxes, so the doing box ends up hidden whichever way the page
        // was opened.
        doingCheckBox.setVisibility(View.GONE);
    }

    private void setupCheckBoxes() {
        String doingString = getString(R.string.doing);
        doingCheckBox.setText(doingString);
        doingCheckBox.setChecked(false);
        doingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onFilterChanged();
            }
        });
        doingCheckBox.setVisibility(View.VISIBLE);

        // The "way" extra picks the filter setup: 1 shows the "all" box with its saved state, 2
        // hides the doing box, and any other value, 0 by default, leaves the "all" box as the
        // layout defines it.
        int way = getIntent().getIntExtra("way", 0);
        if (way == 1) {
            String allString = getString(R.string.all);
            allCheckBox.setText(allString);
            allCheckBoxKey = "initCbstringIsAll";
            boolean allFlag = SPUtil.getBoolean(allCheckBoxKey, false);
            // The saved state is applied before the listener is attached, so restoring it does not
            // trigger a reload.
            allCheckBox.setChecked(allFlag);
            allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SPUtil.putBoolean(allCheckBoxKey, isChecked);
                    onFilterChanged();
                }
            });
            allCheckBox.setVisibility(View.VISIBLE);
        } else if (way == 2) {
            doingCheckBox.setVisibility(View.GONE);
        }
    }

    private void onFilterChanged() {
        reload();
    }

    private void reload() {
        pageIndex = 1;
        // The keyword is read from the field only here, so text typed but not submitted does not
        // affect load-more requests.
        keyword = searchEdit.getText().toString();
        // A request still in flight is superseded, and its response is ignored.
        requestSerial++;
        loading = false;
        // The list is emptied in place because the adapter holds this same instance; notifying
        // clears the screen before the new page arrives.
        crafts.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            // A call made while a request is out is dropped, not queued; the next load-more or
            // reload triggers it again.
            return;
        }
        loading = true;
        final int serial = requestSerial;
        final UserEntity user = SPUtil.getUser();

        RequestInfo info = RequestInfo.gen().method("GetCraftFlagList");
        // Every value is sent as a string, so numbers are joined with an empty string first.
        info.put("iCraftCode", "" + user.craftCode);
        info.put("iPageIndex", "" + pageIndex);
        info.put("sKeyWord", "" + keyword);
        info.put("iUserId", "" + user.employeeID);
        info.build()
                .execute(new ResponseCallback<GetCraftEntityDefaultClose>(GetCraftEntityDefaultClose.class) {
                    @Override
                    public void onResponse(GetCraftEntityDefaultClose result) {
                        if (serial != requestSerial) {
                            return;
                        }
                        onCraftLoaded(result);
                    }

                    @Override
                    public void onError(Exception error) {
                        if (serial != requestSerial) {
                            return;
                        }
                        // The exception is wrapped in a Throwable so that its toString, which
                        // contains the class name and message, is shown to the user.
                        showMessage(new Throwable(error).toString());
                        // pageIndex is left as it was, so the next attempt asks for the same page
                        // again.
                        loading = false;
                        swipeLayout.d(false);
                    }

                    public void onCraftLoaded(GetCraftEntityDefaultClose entity) {
                        loading = false;
                        if (entity.result.status == 1) {
                            CraftDateEntityDefaultClose data = entity.data;
                            // The index only advances on success. For example, after page 1
                            // succeeds, the next load-more asks for page 2.
                            pageIndex++;
                            totalCount = data.TotalQuantity;

                            // The title shows data.Total over TotalQuantity, two separate figures
                            // from the same reply, for example "25/30".
                            titleBar.tvRight.setText(data.Total + "/" + totalCount);
                            titleBar.tvRight.setVisibility(View.VISIBLE);

                            List<CraftDataListEntityDefaultClose> dataList = data.list;
                            crafts.addAll(dataList);
                            adapter.setList(crafts);
                            adapter.notifyDataSetChanged();
                            swipeLayout.d(false);
                            // The value passed is whether more items remain. For example, 10
                            // loaded of a Total of 25 passes true, while 25 of 25 passes false.
                            swipeLayout.b(crafts.size() != data.Total);
                        } else {
                            // On a non-success status, loading has already been cleared and
                            // pageIndex is unchanged, so the same page can be asked for again.
                            showTestMessage(entity.result.message);
                            swipeLayout.d(false);
                        }
                    }
                }, CraftViewPage.this);
    }

    @Subscribe
    public void unRefureshEvent(WaitRefureshEvent waitRefureshEvent) {
        // When the list has items and one is selected, that item is removed locally with no
        // request. Otherwise the next page is fetched, and loadPage skips this if a request is
        // already out.
        if(!StringUtils.isEmpty(crafts) && selectedCraft != null) {
            crafts.remove(selectedCraft);
        } else {
            loadPage();
        }
        // The count is rebuilt from the current list size and the event's data. For example, 4
        // items left with totalCount 20 and event data 1 shows "4/19".
        titleBar.tvRight.setText(crafts.size() + "/" + (totalCount - (int)waitRefureshEvent.data));
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                reload();
                break;
            case R.id.btn_scan:
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
                break;

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

        // The item is read from the adapter's list, which is the same crafts instance, at the
        // tapped position.
        final CraftDataListEntityDefaultClose craft = adapter.getList().get(i);
        // The dialog text names the state the craft will move to: "confirmed" when the flag is 0,
        // otherwise "to confirm".
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getcontext())
                .title(R.string.reconfirm).content(ContextKeeper.getContext().getString(R.string.changto) + (craft.craftFlag == 0 ? ContextKeeper.getContext().getString(R.string.confirmed) : ContextKeeper.getContext().getString(R.string.toconfirm)))
                .negativeText(R.string.cancel)
                .positiveText(R.string.submit)
                .positiveColor(getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        loadBaseResultDataCommon(true, "UpdateCraftFlag", new ResultCallback<BaseResult>() {
                            @Override
                            public void onResultReceived(BaseResult result) {
                                showMessage(result.result.message);
                                if (result.result.isSuccess()) {
                                    // The local flag is flipped only after the server reports
                                    // success, so the list keeps the old state when the update
                                    // fails.
                                    craft.craftFlag = craft.craftFlag == 0 ? 1 : 0;
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onMapLoaded(java.util.HashMap paramMap) {
                                // The parameters are filled while craftFlag still holds its old
                                // value, so the flipped value sent is the target state. For
                                // example, flag 0 sends 1.
                                paramMap.put("sTaskNo", craft.taskNo);
                                paramMap.put("iCraftFlag", craft.craftFlag == 0 ? 1 : 0);//提交修改后flag;
                            }
                        });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        // Dismissing is done here by hand, because autoDismiss is turned off
                        // below.
                        dialog.dismiss();
                    }
                });
        // With autoDismiss off, a failed update leaves the dialog open so the user can try again
        // or cancel.
        builder.autoDismiss(false).show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // Request and result codes are not checked; any returned Intent counts as a scan result.
        if (data == null) return;
        searchEdit.setText(data.getStringExtra("result"));
        // reload reads the keyword from the field just filled, so the scanned value becomes the
        // search.
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume except the one that directly follows a denial, so after a cancel
        // in the dialog the request comes again on the next resume. Choosing submit closes this page.
        if (skipPermissionRequest) {
            skipPermissionRequest = false;
            return;
        }
        requestPermissions();
    }

    private void requestPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single Boolean for this request, which is true only when all three
        // permissions are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {//拿到app使用许可
                        if (!granted) {//如果app没有使用权限，给出警告
                            skipPermissionRequest = true;
                            Log.w(tag, "no permission");
                            new MaterialDialog.Builder(CraftViewPage.this)
                                    .title(R.string.kindnotify).content(R.string.requestcameralightpermission)
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.submit)
                                    .positiveColor(getResources().getColor(R.color.colorAccent))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            // Submitting in the warning dialog closes this page,
                                            // while cancelling only closes the dialog.
                                            showMessage(R.string.appquitwithoutpermission);
                                            finish();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                }).subscribe();
    }


    @Override
    public void onLoadMore() {
        // Posting puts the load on the layout's message queue, so it runs after the current
        // callback returns; the loading flag still stops duplicate requests.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
    }

    /**
     * These three overrides give fixed answers to the base activity: true, titleBar as the
     * position, and true.
     */
    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public String getPageName() {
        // The page name is read from string resources, so it follows the device language.
        return getString(R.string.craftView);
    }
}
