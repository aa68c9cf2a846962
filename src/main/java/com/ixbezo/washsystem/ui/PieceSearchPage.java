/*
 * Activity that searches work records in two tabs: completed pieces at index 0 and style groups
 * with employee details at index 1. initData binds the views, fills today's date range and builds
 * one HeaderedListHelper per tab over the same RecyclerView and empty view. It then opens tab 1.
 * switchMode swaps the helper that drives the list and refreshes it. The list callbacks read
 * etSearch, the date labels, guid and clientno from this page when they build each request. In tab
 * 1, tapping a group fills the lower employee list from allDetails, which StyleListCallback
 * accumulates across pages.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import ui.listener.ListSelectClickListener;
import app.loadmore.HeaderedListHelper;
import selectable.SelectableItem;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.UserSession;

import java.util.ArrayList;

public class PieceSearchPage extends BaseLoadingEnjectActivity implements ListSelectClickListener.SelectChangeListener {
    public CellTitleBar tvTitle;
    public RecyclerView recyclerView,rvStyles;
    public FrameLayout flEmpty;
    public LinearLayout llEmpty,llStyles;
    public Button btnDate,btnFinish,btnCraft;
    public TextView tvDateFrom,tvDateTo;
    public EditText etSearch;
    public Button btnSearch;
    public TextView tvHint,tvClient;
    public SegmentControl handlerSegmentControl;
    /**
     * One helper per tab; both share recyclerView and flEmpty, and switchMode calls setup on the
     * active one before refreshing it.
     */
    public HeaderedListHelper styleHelper,pieceHelper;
    public ReworkSubmitRowAdapter styleAdapter;

    public RelativeLayout rlHead;
    public PieceSearchAdapter pieceAdapter;
    public final ArrayList<ClientModel> listCase = new ArrayList<>();
    /**
     * allDetails gathers every detail row returned for the style tab; styleGroupDetailList is the
     * subset for the selected group and backs employeeAdapter, so it is cleared and refilled in
     * place, never replaced.
     */
    public final ArrayList<PieceSearchStyleGroupDetailEntity> styleGroupDetailList = new ArrayList<>(),allDetails=new ArrayList<>();
    public EmployeeRowAdapter employeeAdapter;
    /**
     * Sent with list requests; guid is fixed to the user's employeeGuid for position 1, and
     * clientno is set by the client dialog.
     */
    public String guid="",clientno="";
    /**
     * Choices for the rl_head dialog; while this is empty, tapping rl_head requests user craft
     * info again instead of opening the dialog.
     */
    public final ArrayList employees = new ArrayList<>();
    /**
     * One shared touch listener, added to recyclerView only in the style tab and removed at the
     * start of every switchMode, so it is never registered twice.
     */
    public final ListSelectClickListener selectChangeListener = new ListSelectClickListener<>(this);
    /**
     * Tab that search and returning activities reload; initData sets it to 1.
     */
    public int currentIndex = DEFAULT_INDEX;
    /**
     * Gives same-package classes access to the base activity's handler.
     */
    static android.os.Handler getHandler(PieceSearchPage page) {
        return page.handler;
    }

    public static final int DEFAULT_INDEX = 0;
    public TextView finishFlagTv;

    @Override
    public void bindViews(Bundle savedInstanceState) {

        // Keeps the keyboard hidden when the page opens, even though etSearch can take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Craft info for the current user; the reply goes to ResultHandler with code 4.
        RequestMaster.getUserCraftInfo(new ResultHandler(this, 4));
        UserEntity u = UserSession.getCurrentUser();
        // Position 1 users get no employee picker row, and their own employeeGuid is sent as guid.
        if (u != null && u.position==1){
            rlHead.setVisibility(View.GONE);
            guid=u.employeeGuid;
        }
        tvTitle.finishButton.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.pieceSearch);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return tvTitle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every view must be bound before the helpers and switchMode below use it.
        llEmpty = findViewById(R.id.linearlayout_nodata);
        btnFinish = findViewById(R.id.btn_cplt);
        btnCraft = findViewById(R.id.btn_craft);
        tvTitle = findViewById(R.id.title);
        tvDateFrom = findViewById(R.id.tv_date_from);
        tvDateTo = findViewById(R.id.tv_date_to);
        etSearch = findViewById(R.id.et_search);
        btnSearch = findViewById(R.id.btn_search);
        btnDate = findViewById(R.id.btn_handle);
        tvHint = findViewById(R.id.tv_hint);
        tvClient = findViewById(R.id.tv_case);
        flEmpty = (FrameLayout) findViewById(R.id.empty);
        llStyles = (LinearLayout) findViewById(R.id.ll_stylesinfo);
        recyclerView = (RecyclerView) findViewById(R.id.myrv);
        finishFlagTv=(TextView) findViewById(R.id.tv_cplt_title);
        TextView totalNumTv=(TextView)findViewById(R.id.tv_indb_num);
        rvStyles = (RecyclerView) findViewById(R.id.rv_stylegroups);
        handlerSegmentControl = (SegmentControl) findViewById(R.id.handler_segment);
        handlerSegmentControl.setText(getString(R.string.style_staff), getString(R.string.style_number));
        // The segment text is 16 when DeviceInfo2.endsWithLanguage is true for the app context,
        // otherwise 14.
        int textSize = DeviceInfo2.endsWithLanguage(ContextKeeper.getContext()) ? 16 : 14;
        handlerSegmentControl.setTextSize(textSize);
        rlHead=findViewById(R.id.rl_head);
        tvClient.setText(getResources().getString(R.string.client_no));
        // Clients are fetched up front so the client dialog can open on the first tap.
        RequestMaster.getAllClients(new ClientListCallback2(this, null));
        handlerSegmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Remembering the tab lets search and returned results reload the same one.
                currentIndex = index;
                switchMode(index );
            }
        });
        setOnclick(new int[]{R.id.btn_search, R.id.rl_head, R.id.tv_case});
        // Default range is today, from its start to the start of tomorrow.
        long nowStart =  DateUtils.getTodayStart(true);
        long nowEnd =  DateUtils.getNextDayStart();
        tvDateFrom.setHint(R.string.start);
        tvDateTo.setHint(R.string.end);
        DateUtils.showDatePicker(nowStart, tvDateFrom,getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(nowEnd, tvDateTo,getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        tvTitle.finishButton.setVisibility(View.GONE);
        pieceAdapter=new PieceSearchAdapter(this,getcontext());
        // The callback fetches pages for the helper, and the adapter shows them in the shared
        // recyclerView.
        pieceHelper=new HeaderedListHelper<>(flEmpty,new DetailListCallback(this),pieceAdapter,recyclerView);
        styleAdapter=new ReworkSubmitRowAdapter(this,getcontext());
        finishFlagTv.setBackground(null);
        styleHelper=new HeaderedListHelper<>(flEmpty,new StyleListCallback(this),styleAdapter,recyclerView);
        employeeAdapter = new EmployeeRowAdapter(this, styleGroupDetailList);
        rvStyles.setAdapter(employeeAdapter);
        rvStyles.setLayoutManager(new LinearLayoutManager(this));
        // The employee list is filled locally from allDetails, so it never pages.
        employeeAdapter.setEnableLoadMore(false);
        // Starts on the style-group tab; switchMode is called explicitly to load it.
        currentIndex = 1;
        handlerSegmentControl.setSelectedIndex(1);
        switchMode(1);
    }

    // Index 0 lists completed pieces, any other index lists style groups with their details.
    public void switchMode(int tabIndex) {
        // Shared state is reset first; clearing allDetails stops detail rows from an earlier query
        // from matching groups of the new one.
        flEmpty.setVisibility(View.GONE);
        allDetails.clear();
        recyclerView.removeOnItemTouchListener(selectChangeListener);
        if (tabIndex == 0) {
            UserEntity u = UserSession.getCurrentUser();
            // The head row is evaluated again because the style branch hides it.
            rlHead.setVisibility(u != null && u.position == 1 ? View.GONE : View.VISIBLE);
            llStyles.setVisibility(View.GONE);
            // setup attaches this tab's adapter to the shared list, and a tap on the empty view
            // retries the same helper.
            pieceHelper.setup(this, false);
            flEmpty.setOnClickListener(v -> pieceHelper.refresh());
            pieceHelper.refresh();
        } else {
            // Clears the selected-group banner and employee list left from an earlier selection.
            finishFlagTv.setText("");
            finishFlagTv.setBackground(null);
            styleGroupDetailList.clear();
            employeeAdapter.notifyDataSetChanged();
            // Group rows become selectable only in this tab, and taps go to onSelectChanged.
            recyclerView.addOnItemTouchListener(selectChangeListener);
            rlHead.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            llStyles.setVisibility(View.VISIBLE);
            styleHelper.setup(this, false);

            flEmpty.setOnClickListener(v -> styleHelper.refresh());
            styleHelper.refresh();
        }
    }


    @Override
    public void onSelectChanged(final BaseQuickAdapter adapter, int position, SelectableItem item) {
        ArrayList<PieceSearchStyleGroupDetailEntity> employeeList = styleGroupDetailList;
        employeeList.clear();
        employeeAdapter.notifyDataSetChanged();
        btnFinish.setVisibility(View.GONE);
        // position indexes styleHelper.items, which matches the shown rows because only the style
        // tab registers the listener.
        final PieceSearchStyleGroupEntity row = (PieceSearchStyleGroupEntity) styleHelper.items.get(position);
        // Banner text joins the client name, client number, craft name, end quantity and start
        // time with decoded separators.
        String text = row.clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + row.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + row.craftCodeName +CipherUtil.decodeXorUtf8(new byte[]{}) +row.endQuantity+ CipherUtil.decodeXorUtf8(new byte[]{})+row.startTime;
        finishFlagTv.setText(text);
        int colors = getResources().getColor(R.color.themeTintColor);
        finishFlagTv.setBackgroundDrawable(DrawableUtils.createFilledDrawable(colors));
        finishFlagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        finishFlagTv.setGravity(Gravity.CENTER_VERTICAL);
        finishFlagTv.setTextColor(getResources().getColor(R.color.colorWhite));
        employeeList.clear();
        employeeAdapter.notifyDataSetChanged();
        // A detail belongs to the group when its ID equals the group's ID; for group ID 12, every
        // allDetails entry with ID 12 from all pages loaded so far is collected.
        int styleId = row.ID;
        for (PieceSearchStyleGroupDetailEntity detailEntity : allDetails) {
            if (styleId == detailEntity.ID) {
                employeeList.add(detailEntity);
            }
        }
        // The finish button appears only when the group has details and row.delFlag() is true; the
        // empty hint shows when it has none.
        btnFinish.setVisibility(!StringUtils.isListEmpty(employeeList) && row.delFlag() ? View.VISIBLE : View.GONE);
        llEmpty.setVisibility(!StringUtils.isListEmpty(employeeList) ? View.GONE : View.VISIBLE);
        // Each selection rebinds the three buttons, so their listeners act on this row.
        btnFinish.setOnClickListener(new PieceSearchDialogClickListener(this, row));
        employeeAdapter.notifyDataSetChanged();
        btnCraft.setOnClickListener(new CraftSearchClickListener(this, row));
        btnDate.setOnClickListener(new PieceSearchStyleClickListener(this, row));
    }

    /**
     * 刷新信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 45656 reloads the current tab; switchMode also resets
        // the banner and the employee list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 45656:
                    switchMode(currentIndex );
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        hideSoftInput();
        switch (v.getId()) {
            case R.id.btn_search:
                // Search reloads the current tab; the callbacks read the filters from the views
                // when they build the request.
                switchMode(currentIndex);
                break;
            case R.id.rl_head:
                final ArrayList list = employees;
                // With no employees loaded, no dialog is shown and craft info is requested again,
                // so a later tap can open it.
                if (!StringUtils.isListEmpty(list)) {
                    DialogBuilder dialogBuilder = new DialogBuilder();
                    BrickLinearLayout layout = new BrickLinearLayout(getcontext(), null);
                    layout.addDefaultHeader(tvHint.getHint().toString());
                    // The chips sit in a four-column grid, titled with tvHint's hint.
                    RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(getcontext(), 4), 1);
                    recyclerView.setAdapter(new ChipSelectAdapter(list, 0));
                    // Chip taps go to EmployeeSearchCallback, which is also given the dialog
                    // builder.
                    recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new EmployeeSearchCallback(this,  dialogBuilder)));
                    DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
                    params.gravity = Gravity.CENTER;
                    dialogBuilder.params = params;
                    dialogBuilder.contentView = layout;
                    dialogBuilder.showInContext(getcontext());
                } else {
                    RequestMaster.getUserCraftInfo(new ResultHandler(this, 4));
                }
                break;

            case R.id.tv_case:
                hideSoftInput();
                // Without clients loaded, they are fetched again and the dialog does not open on
                // this tap.
                if (StringUtils.isListEmpty(listCase)) {
                    RequestMaster.getAllClients(new ClientListCallback2(this, null));
                    return;
                }
                ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                    @Override
                    public void syncClients(Runnable onFinish) {
                        RequestMaster.getAllClients(new ClientListCallback2(PieceSearchPage.this, onFinish));
                    }

                    @Override
                    public void onClientsChosen(String nos, ArrayList models) {
                        // Only the first chosen client is used; choosing none clears both the
                        // label and clientno.
                        if (StringUtils.isListEmpty(models)) {
                            tvClient.setText("");
                            clientno = "";
                        } else {
                            ClientModel model = (ClientModel) models.get(0);
                            tvClient.setText(model.ClientName);
                            clientno = model.Column1;
                        }
                    }

                    @Override
                    public ArrayList<ClientModel> getSelectedClients() {
                        // The dialog gets the live listCase list, not a copy.
                        return listCase;
                    }
                }, getResources().getString(R.string.selectClient1));

                dialog.show(getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
        }
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_piecesearch;
    }
}
