/*
 * Shows a paged list of piece-rate salary rows grouped by craft, filtered by keyword, craft,
 * employee and date range, and opens JijianSalary3Page for a tapped row. initData binds the views,
 * builds two bottom choose dialogs and calls load(). The boolean intent flag read as isSingle then
 * picks a mode: with it set, the filter bar stays visible and a second loader is made; without it,
 * the filters are hidden and their values are copied from the passed JiJianSalaryEntity before the
 * first page is sent. Each page request reads the fields craft, param and sempolyeeguid and the
 * two date texts, so refresh() re-queries with whatever they hold at that moment. Further pages
 * come from the adapter's load-more listener, which onResultHandled detaches after the last page.
 */
package com.ixbezo.washsystem.ui;

import app.util2.StringUtils;
import app.dialog.ActionHandler;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.JiJianSalaryEntity;
import com.ixbezo.washsystem.entity.JijianSalary2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLegacyListActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.crypto.CipherUtil;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.UserSession;

public class JijianSalary2Page extends BaseLegacyListActivity<JijianSalary2> {

    public static final int PAGE_START = 0;
    /**
     * Bottom full-screen chooser backed by EmployeeSelectorCallback; it opens from the salary text
     * only while allOtherDatas is non-empty.
     */
    public ChooseDialog resultPopup;
    /**
     * Bottom full-screen chooser backed by CraftListProvider; it opens from the state text while
     * datas is non-empty, and otherwise that tap calls load() again.
     */
    public ChooseDialog listPopup;
    public RecyclerView recyclerView;
    public LinearLayout filterLayout;
    public LinearLayout headerLayout;
    public LinearLayout emptyLayout;
    public CellTitleBar titleCellBar;
    public EditText keywordEdit;
    public Button querySubmit;
    public Button scanButton;
    public EditText blueEdit;
    public TextView startTime;
    public TextView endTime;
    public TextView stateText;
    public TextView salaryText;
    public TextView personText;
    /**
     * Second paged loader, created only in isSingle mode; refresh() resets and resends it together
     * with dataHolder.
     */
    public JijianSalaryParamsBuilder loader;
    /**
     * Cleared by load() before each request; whether it is empty decides if a tap on the state
     * text opens listPopup or reloads.
     */
    public final ArrayList datas = new ArrayList();
    public final ArrayList allOtherDatas = new ArrayList();
    /**
     * Requests the next page with send(false), while first and refreshed loads use send(true).
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public final void onLoadMoreRequested() {
            dataHolder.send(false);
        }
    };
    private DateFormat format = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    /**
     * Keyword, employee guid and craft are sent by fillParams on every page request; without
     * isSingle all three are copied from the passed entity.
     */
    public String param = "";
    public String sempolyeeguid = "";
    public String craft = CipherUtil.decodeXorUtf8(new byte[]{});

    @Override
    public final int setRootView() {
        return R.layout.activity_jijiansalary;
    }

    @Override
    public final String getPageName() {
        return getResources().getString(R.string.title_jijiansalary);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleCellBar;
    }

    /**
     * Load-more starts enabled; onResultHandled later switches it off after the last page or
     * re-attaches the listener.
     */
    @Override
    public final BaseQuickAdapter createAdapter(ArrayList lists) {
        BaseQuickAdapter adapter = new SalaryItemAdapter(R.layout.item_salary, lists, this, null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener);
        return adapter;
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent toSalary3 = new Intent(JijianSalary2Page.this, JijianSalary3Page.class);
                // Builds the entity for the detail page from the tapped row. Without isSingle it
                // reuses the entity from this page's own intent and only swaps in the row's craft
                // code and name; with isSingle it builds a fresh one from the current dates,
                // keyword, craft and logged-in user.
                JijianSalary2 salary2 = (JijianSalary2) adapter.getData().get(position);
                boolean isSingle = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
                JiJianSalaryEntity model = null;
                if (!isSingle) {
                    model = (JiJianSalaryEntity) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Concatenating with an empty literal turns the row's craft code into a String
                    // whatever its field type.
                    model.CraftCode = "" + salary2.CraftCode;
                    model.CraftCodeName = salary2.CraftCodeName;
                    toSalary3.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), model);
                } else {
                    model = new JiJianSalaryEntity();
                    model.endTimePicker = ActionHandler.getTrimmedLabel(endTime);
                    model.startTimePicker = ActionHandler.getTrimmedLabel(startTime);
                    model.sKeyWord = param;
                    model.sCraft = craft;
                    UserEntity user = UserSession.getCurrentUser();
                    // With no logged-in user, the employee guid and name stay unset.
                    if (user != null) {
                        model.sEmployeeGuid = user.employeeGuid;
                        model.sEmployeeName = user.employeeName;
                    }
                    model.CraftCode = "" + salary2.CraftCode;
                    model.CraftCodeName = salary2.CraftCodeName;
                    model.isSingle = true;
                    toSalary3.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), model);
                }
                // The row's amount and quantity travel as separate extras next to the entity.
                toSalary3.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), salary2.amount);
                toSalary3.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), salary2.getQuantity());
                showActivity(JijianSalary2Page.this, toSalary3);
            }
        };
    }

    @Override
    public final RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    public final PagedListLoader createDataHolder() {
        return new PagedListLoader(this) {

            @Override
            public final void fillParams(RequestBuilder builder, HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), craft);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), param);
                boolean isSingle = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
                if (isSingle) {
                    UserEntity user = UserSession.getCurrentUser();
                    if (user != null)
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user.employeeGuid);
                } else {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), sempolyeeguid);
                }
                ActionHandler.putText(JijianSalary2Page.this.startTime, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                ActionHandler.putText(endTime, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
            }

            @Override
            public final void onParamsAdded(String params, RequestBuilder builder) {

            }

            @Override
            public final void onResultHandled(RequestBuilder builder, boolean isLastPage) {
                JijianSalary2Page.this.adapter.notifyDataSetChanged();
                JijianSalary2Page.this.adapter.loadMoreComplete();
                if (isLastPage) {
                    JijianSalary2Page.this.adapter.setEnableLoadMore(false);
                    JijianSalary2Page.this.adapter.setOnLoadMoreListener(null);
                } else {
                    JijianSalary2Page.this.adapter.setOnLoadMoreListener(loadMoreListener);
                }
            }
        };
    }

    /**
     * Empties datas, then sends a request with a loading indicator through RequestHelper.
     * PageCallback handles the result, and bindLifecycle ties the request to this activity.
     */
    public final void load() {
        datas.clear();
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        params.bindLifecycle(this);
        new RequestHelper<>(params).requestWithLoading(new PageCallback(this), null, null);
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        // Views are bound before super.initData, so recyclerView and titleCellBar, which
        // createRecyclerView and getReturnFlagPosition return, are already set if the base class
        // asks for them there.
        recyclerView = (RecyclerView) findViewById(R.id.fineSteamItem);
        filterLayout = (LinearLayout) findViewById(R.id.ll_waiguancunku);
        headerLayout = (LinearLayout) findViewById(R.id.ll_startUpDown);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_tips);
        titleCellBar = (CellTitleBar) findViewById(R.id.ctb);
        keywordEdit = (EditText) findViewById(R.id.code2_EditText);
        Button query = (Button) findViewById(R.id.queryButton);
        querySubmit = (Button) findViewById(R.id.commentButton);
        scanButton = (Button) findViewById(R.id.scan_Button);
        blueEdit = (EditText) findViewById(R.id.blueEdit_EditText);
        startTime = (TextView) findViewById(R.id.workDateStartTextView);
        endTime = (TextView) findViewById(R.id.workDateEndTextView);
        stateText = (TextView) findViewById(R.id.stateTextView2);
        salaryText = (TextView) findViewById(R.id.salaryTextView2);
        personText = (TextView) findViewById(R.id.personTextView2);
        setOnclick(new int[]{R.id.queryButton, R.id.scan_Button, R.id.stateTextView2, R.id.salaryTextView2});
        super.initData(savedInstanceState);
        scanButton.setVisibility(View.GONE);
        blueEdit.setHint(R.string.code);
        blueEdit.setVisibility(View.GONE);
        // The pickers get the start of today and the start of the next day as their times.
        long startT = DateUtils.getTodayStart(true);
        long nowT = DateUtils.getNextDayStart();
        startTime.setHint(R.string.inputStartTime);
        endTime.setHint(R.string.irtendtime);
        DateUtils.showDatePicker(startT, startTime, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(nowT, endTime, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Each chooser gets its own DialogParams instance with the same bottom, full-screen,
        // animated settings.
        ChooseDialog dialog = new ChooseDialog<>(this, new EmployeeSelectorCallback(this));
        resultPopup = dialog;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.AnimBottom;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        dialog.params = params;
        dialog = new ChooseDialog<>(this, new CraftListProvider(this));
        listPopup = dialog;
        params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.AnimBottom;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        dialog.params = params;

        // The craft list is fetched at once, so the first tap on the state text can open
        // listPopup.
        load();

        stateText.setHint(R.string.opt_report);
        salaryText.setHint(R.string.salary);
        querySubmit.setVisibility(View.GONE);
        // With an entity passed in, the person text shows its employee name, a decoded string,
        // then the amount extra, which falls back to 0.0 when absent.
        JiJianSalaryEntity model = (JiJianSalaryEntity) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (model != null) {
            double amount = getIntent().getDoubleExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0.0);
            personText.setText(model.sEmployeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + amount);
        }
        boolean isSingle = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        // In isSingle mode no first page is sent here; the list waits for the query button.
        // Without isSingle and without an entity, nothing is loaded.
        if (isSingle) {
            emptyLayout.setVisibility(View.GONE);
            loader = new JijianSalaryParamsBuilder(this, new JijianSalaryCallback(this));
        } else {
            filterLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            if (model != null) {
                craft = model.sCraft;
                param = model.sKeyWord;
                sempolyeeguid = model.sEmployeeGuid;
                startTime.setText(model.startTimePicker);
                endTime.setText(model.endTimePicker);
                dataHolder.send(true);
            }
        }
    }

    /**
     * Restarts from the first page with the current field values: dataHolder is reset before
     * send(true). In isSingle mode the second loader is reset and resent the same way.
     */
    private void refresh() {
        dataHolder.reset();
        dataHolder.send(true);
        boolean isSingle = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        if (isSingle) {
            if (loader != null) {
                loader.reset();
                loader.send(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queryButton:
                // The keyword is read only when query is tapped, so typing alone leaves the filter
                // unchanged.
                param = keywordEdit.getText().toString();
                refresh();
                break;
            case R.id.stateTextView2:
                if (datas != null && !datas.isEmpty())
                    listPopup.show(this);
                else {
                    load();
                }
                break;
            case R.id.salaryTextView2:
                if (allOtherDatas != null && !allOtherDatas.isEmpty()) {
                    resultPopup.show(this);
                }
                break;
            case R.id.scan_Button:
                // The scan result comes back through onActivityResult with request code 1.
                startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1);
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case 1:
                            keywordEdit.setText(StringUtils.fromHtml(data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}))));
                            break;
                    }
            }
        }
    }

    @Override
    public final Type type() {
        return new JijianSalary2Type().getType();
    }
}
