/*
 * Fragment that lists defective items, filtered by an employee, a client and a start and end date.
 * initViews binds the views, requests all clients and the craft list, sets up the two date pickers
 * and attaches a DefectiveTableAdapter over defectiveList with load-more off. The client field
 * delegates to DefectiveClientPickListener, and the craft field opens a right-side popup grid over
 * chosenItems. Pressing search clears defectiveList, requests a new list built from
 * selectedEmployee, both date texts and selectedClient, and appends the results.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.Defective;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import header.HeaderInflater;
import app.base.BaseDataFragment;
import app.dialog.ActionHandler;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 次品列表
 */
public class DefectivePage extends BaseDataFragment {

    /**
     * Left empty; view binding happens in initViews.
     */
    @Override
    public void setupViews(View view) {
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.defective_title);
    }

    @Override
    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Inflated with a null parent, so the root element's layout params are not resolved against a
     * container.
     */
    @Override
    public View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.page_single_title_list, null);
    }

    public void initData(View view) {
    }

    @Override
    public boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public void initViews(View content) {
        recyclerView = content.findViewById(R.id.rv_list);
        LinearLayout contentLayout = content.findViewById(R.id.llContent);
        titleBar = content.findViewById(R.id.titlebar);

        searchButton = content.findViewById(R.id.btnSearch);
        Button scanButton = content.findViewById(R.id.btnScanCode);
        searchInput = content.findViewById(R.id.etKey);
        startDateText = content.findViewById(R.id.dateText);
        endDateText = content.findViewById(R.id.dateText2);

        pickerText = content.findViewById(R.id.etPicker);
        clientNameText = content.findViewById(R.id.etClientText);
        TextView requestSearchText = content.findViewById(R.id.tvRequestSearch);
        emptyLayout = content.findViewById(R.id.llDivider);

        // Registers btnSearch so its clicks reach onContentClick, which runs the search.
        setClickListeners(content, new int[]{R.id.btnSearch});
        // The free-text key field is hidden, and the search parameters do not read it.
        searchInput.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        searchInput.setHint(R.string.title_search_hit);
        // Clients are loaded at start; DefectiveClientPickListener fetches again if clientList is
        // still empty when the field is clicked.
        RequestMaster.getAllClients(new ClientListCallback5(this));

        clientNameText.setOnClickListener(new DefectiveClientPickListener(this));
        // The craft list is fetched at start through PageCallback; the craft field fetches it
        // again while chosenItems is null or empty.
        RequestMaster.getCraftList(new PageCallback(this), this);
        // The start picker opens at DateUtils.getTodayStart(true) and the end picker at
        // getNextDayStart.
        long dateInMillis = DateUtils.getTodayStart(true);
        long nextDayMillis = DateUtils.getNextDayStart();
        startDateText.setHint(R.string.select_start_date);
        endDateText.setHint(R.string.select_end_date);

        // Both pickers format with YEAR_MONTH_DAY, and the search reads the shown text back
        // through HeaderInflater.putText.
        DateUtils.setupDatePicker(dateInMillis,
                startDateText,
                getFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY,
                DateFormatType.YEAR_MONTH_DAY,
                null,
                86400000L // 1天的毫秒数
        );

        DateUtils.setupDatePicker(nextDayMillis,
                endDateText,
                getFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY,
                DateFormatType.YEAR_MONTH_DAY,
                null,
                86400000L // 1天的毫秒数
        );


        pickerText.setHint(R.string.choose_crafts);

        // defectiveList is handed to the adapter here; the search path changes this same field and
        // then calls notifyDataSetChanged.
        DefectiveTableAdapter defectiveTableAdapter = new DefectiveTableAdapter(this, defectiveList, hostActivity, emptyLayout);
        defectiveTableAdapter.setEnableLoadMore(false);
        defectiveTableAdapter.setOnLoadMoreListener(null);
        this.adapter = defectiveTableAdapter;

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));

        // Item taps are handled by DefectiveDetailClickListener2, which is registered as an item
        // touch listener on the RecyclerView.
        recyclerView.addOnItemTouchListener(new DefectiveDetailClickListener2(this));

        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);


        pickerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no craft items, the click only fetches the craft list again and shows
                // nothing.
                if (chosenItems == null || chosenItems.isEmpty()) {
                    RequestMaster.getCraftList(new PageCallback(DefectivePage.this), DefectivePage.this);
                    return;
                }
                DialogBuilder dialogBuilder = new DialogBuilder();
                BrickLinearLayout brickLinearLayout = new BrickLinearLayout(hostActivity, null);
                brickLinearLayout.setPadding(0, 0, 0, 0);
                // The popup content takes the full screen width and wraps its height; below it is
                // placed at the right edge with the right_scale_exit_animation style.
                LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                brickLinearLayout.setLayoutParams(lp0);
                brickLinearLayout.addDefaultHeader(getString(R.string.select_crafts));
                brickLinearLayout.addDivider();
                // Three-column grid over chosenItems using layout_ck; tapping an item is handled
                // by EmployeeGroupClickListener, which gets this page and the dialog.
                RecyclerView recyclerView1 = brickLinearLayout.addRecyclerView(new GridLayoutManager(hostActivity, 3), 1);

                MultiTypeRawAdapter adapter2 = new MultiTypeRawAdapter(R.layout.layout_ck, 1, chosenItems);
                recyclerView1.setAdapter(adapter2);
                recyclerView1.addOnItemTouchListener(new EmployeeGroupClickListener(DefectivePage.this, dialogBuilder));
                BrickLinearLayout.ButtonRowViews twoRow = brickLinearLayout.addTwoButtonRow();
                // Both buttons first get the dismiss listener, then the right one is set to OK
                // with a ClearSelectionClickListener.
                DialogDismissClickListener dismissAdapter = new DialogDismissClickListener(dialogBuilder);
                twoRow.setAllClickListeners(dismissAdapter);
                twoRow.rightText.setBackgroundColor(ThemeValues.headerTextSize);
                twoRow.setRightText(getString(R.string.OK), new ClearSelectionClickListener(DefectivePage.this, dialogBuilder));
                dialogBuilder.contentView = brickLinearLayout;
                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                params.windowAnimations = R.style.right_scale_exit_animation;
                params.gravity = Gravity.RIGHT;
                dialogBuilder.params = params;
                dialogBuilder.showDialog(hostActivity, null, false);
            }
        });
        // setImageLoader is static, so this loader applies to NineGridView as a class, not to one
        // view.
        NineGridView.setImageLoader(new ImageLoader());
    }

    @Override
    public void onContentClick(View v) {
        byte[] enc = {};
        switch (v.getId()) {
            case R.id.btnScan: {
                // The scanner is started for a result with request code 1.
                startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
                break;
            }
            case R.id.btnSearch: {
                // Rows are cleared before the request, so old results are gone even if it fails,
                // because onError adds nothing.
                defectiveList.clear();
                adapter.notifyDataSetChanged();
                requestList(true, new TypeToken<NewBaseSimpleListResult<Defective>>() {
                }.getType(), CipherUtil.decodeXorUtf8(enc), new ListCallback<Defective>() {
                    @Override
                    public void fillParams(HashMap m) {
                        // With no employee selected, the id is sent as 0; with no client selected,
                        // an empty string is sent in place of Column1.
                        m.put(CipherUtil.decodeXorUtf8(enc), selectedEmployee == null ? 0 : selectedEmployee.employeeID);
                        HeaderInflater.putText(startDateText, m, CipherUtil.decodeXorUtf8(enc));
                        HeaderInflater.putText(endDateText, m, CipherUtil.decodeXorUtf8(enc));
                        m.put(CipherUtil.decodeXorUtf8(enc), selectedClient == null ? "" : selectedClient.Column1);
                    }

                    @Override
                    public void onSuccess(List<Defective> resultParsed) {
                        // Results are appended to the list cleared above, then the adapter is
                        // refreshed.
                        defectiveList.addAll(resultParsed);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, true, null);
                break;
            }
        }
    }

    /**
     * Clients for the picker dialog; DefectiveClientPickListener fetches them when this list is
     * empty.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Craft items shown in the popup grid; while this list is empty, the craft field fetches
     * instead of opening.
     */
    public final ArrayList chosenItems = new ArrayList();
    /**
     * The client chosen in the dialog; null means the search sends an empty client value.
     */
    public ClientModel selectedClient;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public LinearLayout emptyLayout;
    public Button searchButton;
    public EditText searchInput;
    public TextView startDateText, endDateText;
    public TextView pickerText;
    public TextView clientNameText;
    public final ArrayList pendingList = new ArrayList();
    /**
     * Employee filter; null is sent as id 0.
     */
    public Employeelist2 selectedEmployee = null;

    {
        // 构造日期格式，结果未保存
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    }

    /**
     * Rows shown by the adapter; cleared at the start of each search and appended to on success.
     */
    public final ArrayList<Defective> defectiveList = new ArrayList<>();
    public DefectiveTableAdapter adapter;
    public static final int DEFAULT_INDEX = 0;

}
