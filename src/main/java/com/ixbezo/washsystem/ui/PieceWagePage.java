/*
 * Page that lists piece-wage amounts per employee, filtered by craft, keyword and a start and end
 * date. initViews binds the views, builds the employee and craft choose dialogs and requests the
 * craft list. The PagedListLoader from createDataHolder sends the filters with each page request,
 * and PieceWageAdapter shows the rows. Pressing query resets the loader and asks for a fresh first
 * page. Reaching the list end asks for further pages through loadMoreListener until the loader
 * reports the last page. Tapping a row opens JijianSalary2Page with the current filters plus that
 * row's employee and amount.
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

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.base.ListCallbackAdapter;
import app.crypto.CipherUtil;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util3.DateUtils;
import app.util3.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.JiJianSalaryEntity;
import com.ixbezo.washsystem.entity.JijianSalary1;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class PieceWagePage extends BaseLegacyRecyclerPage {
    public CellTitleBar titleBar;
    public EditText keywordInput;
    public Button scanButton;
    public EditText hiddenInput;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView craftHintView;
    public TextView employeeHintView;

    public ChooseDialog craftPopup;
    public ChooseDialog employeePopup;
    public Button exportButton;
    public RecyclerView recyclerView7;
    public static final int defaultIndex = 0;
    /**
     * Set from keywordInput only when query is pressed. Later page loads keep sending this value
     * even if the input text has changed since.
     */
    public String keyword;
    /**
     * Sent with every page request. This class never changes it after the constructor.
     */
    public String secondaryKeyword;
    /**
     * Used as the craft filter in requests and copied into the detail-page parameters. It is
     * public and is not reassigned inside this class after the constructor.
     */
    public String craft;
    /**
     * loadData clears it before each craft request. Tapping the craft hint opens the picker only
     * while this holds entries; otherwise the tap requests the list again.
     */
    public final ArrayList craftList;

    /**
     * Tapping the employee hint opens the employee picker only while this holds entries. Nothing
     * in this class adds to it.
     */
    public final ArrayList employeeList;

    /**
     * Shared by createAdapter and the loader's result handler. Each trigger calls send(false) on
     * dataHolder, whereas the query button calls reset() and then send(true).
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;

    public PieceWagePage() {
        String datePattern = CipherUtil.decodeXorUtf8(new byte[]{});
        craftList = new ArrayList<>();
        employeeList = new ArrayList<>();
        loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                dataHolder.send(false);
            }
        };
        new SimpleDateFormat(datePattern, Locale.US);
        new ArrayList<>();
        keyword = "";
        secondaryKeyword = "";
        craft = CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final Type type() {
        // Each page response is parsed as BaseSimpleListResult of JijianSalary1, the same item
        // type that PieceWageAdapter binds.
        return new PieceWageSalaryToken().getType();
    }

    @Override
    public final void onPostCreateView(View contentView) {
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final RecyclerView createRecyclerView() {
        // Returns the view that initViews binds, so before initViews runs this is null.
        return recyclerView7;
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList list) {
        // Load-more starts enabled here. onResultHandled then keeps it or turns it off after each
        // page.
        BaseQuickAdapter adapter = new PieceWageAdapter(R.layout.simple_cell_layout_7, list, hostActivity, null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener);
        return adapter;
    }

    @Override
    public final PagedListLoader createDataHolder() {
        return new PagedListLoader(this) {
            @Override
            public final void onParamsAdded(String msg, RequestBuilder builder) {
            }

            @Override
            public final void onResultHandled(RequestBuilder helper, boolean isLastPage) {
                // After each page the list redraws and the load-more round is marked complete. If
                // more pages remain, the listener is set again. On the last page, load-more is
                // disabled and the listener removed, so scrolling sends no further requests.
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                if(!isLastPage) {
                    adapter.setOnLoadMoreListener(loadMoreListener);
                } else {
                    adapter.setEnableLoadMore(false);
                    adapter.setOnLoadMoreListener(null);
                }
            }

            @Override
            public final void fillParams(RequestBuilder helper, HashMap params) {
                // Values are read when each request is built. craft and secondaryKeyword come from
                // their fields, keyword is whatever the last query press captured, the two dates
                // are taken from the date views through ActionHandler.putText, and defaultIndex is
                // always 0.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), craft);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), secondaryKeyword);
                ActionHandler.putText(startTimeView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                ActionHandler.putText(endTimeView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), defaultIndex);
            }
        };
    }

    @Override
    public final void initViews(View contentView) {
        // The recycler view and title bar are looked up before super.initViews. Any base setup
        // that calls createRecyclerView or getTitleBar therefore gets them already set.
        recyclerView7 = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        LinearLayout headerLayout = (LinearLayout) contentView.findViewById(R.id.header_layout);
        this.titleBar = (CellTitleBar) contentView.findViewById(R.id.title_bar);
        this.keywordInput = (EditText) contentView.findViewById(R.id.keyword_input);
        Button queryButton = (Button) contentView.findViewById(R.id.query_button);
        exportButton = (Button) contentView.findViewById(R.id.export_button);
        this.scanButton = (Button) contentView.findViewById(R.id.scan_button);
        this.hiddenInput = (EditText) contentView.findViewById(R.id.hidden_input);
        this.startTimeView = (TextView) contentView.findViewById(R.id.start_time);
        this.endTimeView = (TextView) contentView.findViewById(R.id.end_time);
        this.craftHintView = (TextView) contentView.findViewById(R.id.craft_hint);
        this.employeeHintView = (TextView) contentView.findViewById(R.id.employee_hint);


        // onClick handles exactly these four ids. export_button is not registered and is hidden at
        // the end of this method.
        int[] clickableViewIds = new int[]{
                R.id.query_button,
                R.id.scan_button,
                R.id.craft_hint,
                R.id.employee_hint
        };

        setClickListeners(contentView, clickableViewIds);
        super.initViews(contentView);

        // The scan button and the hidden input are both hidden, so the scan branch of onClick is
        // not reached from the visible layout.
        this.scanButton.setVisibility(View.GONE);
        this.hiddenInput.setHint(R.string.trying_a_fixed);
        this.hiddenInput.setVisibility( View.GONE);
        long startOfToday = DateUtils.getTodayStart(true);
        long startOfTomorrow = DateUtils.getNextDayStart();
        this.startTimeView.setHint(R.string.start_date);
        this.endTimeView.setHint(R.string.stop_date);
        // Each date view gets a picker seeded with its own start value: the start view from
        // getTodayStart(true), the end view from getNextDayStart().
        DateUtils.showDatePicker(startOfToday, this.startTimeView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(startOfTomorrow, this.endTimeView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Both choose dialogs open from the bottom, full screen, with the bottom animation. Each
        // dialog gets its own DialogParams instance rather than a shared one.
        this.employeePopup = new ChooseDialog(this.hostActivity, new EmployeeSearchPage(this));
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.AnimationBottom;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        this.employeePopup.params = params;
        this.craftPopup = new ChooseDialog(this.hostActivity, new PieceWageCraftPicker(this));
        DialogBuilder.DialogParams craftParams = new DialogBuilder.DialogParams();
        craftParams.windowAnimations = R.style.AnimationBottom;
        craftParams.gravity = Gravity.BOTTOM;
        craftParams.makeFullScreen();
        this.craftPopup.params = craftParams;
        // The craft list request starts as soon as the views exist. If the list is still empty on
        // the first tap of the craft hint, that tap requests it again.
        loadData();
        this.craftHintView.setHint(R.string.please_select_a_craft2);
        this.employeeHintView.setHint(R.string.please_select_an_employee);
        exportButton.setVisibility(View.GONE);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }
    @Override
    public final String getExtraValue() {
        return this.getResources().getString(R.string.piecework_allowed);
    }
    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.no_data_2, null);
    }

    /**
     * Clears craftList, then requests the craft list with an empty parameter map, parsed with
     * PieceWageCraftToken. The response is delivered to CraftListCallback through a
     * ListCallbackAdapter.
     */
    public final void loadData() {
        this.craftList.clear();
        Type type = new PieceWageCraftToken().getType();
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        CraftListCallback callback = new CraftListCallback(this);
        this.getRequestHelper().requestList(true, type, url, new HashMap(), new ListCallbackAdapter(callback), true);
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        // The keyword comes from the field captured at the last query, but both dates are read
        // from their views at tap time. A date changed after the last query is therefore passed on
        // even though the list was fetched with the old one.
        return new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JijianSalary1 item = (JijianSalary1)adapter.getData().get(position);
                JiJianSalaryEntity params = new JiJianSalaryEntity();
                params.endTimePicker = ActionHandler.getTrimmedLabel(endTimeView);
                params.startTimePicker = ActionHandler.getTrimmedLabel(startTimeView);
                params.sKeyWord = keyword;
                params.sCraft = craft;
                params.sEmployeeGuid = item.employeeGuid;
                params.sEmployeeName = item.employeeName;
                Intent intent = new Intent(hostActivity, JijianSalary2Page.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), params);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item.amount);
                // The row's amount travels as a separate extra next to the JiJianSalaryEntity.
                startActivityWithExtras(hostActivity, intent);
            }
        };
    }



    @Override
    public final void onClick(View v) {
        switch(v.getId()) {
            case R.id.query_button:
                // Query captures the keyword, resets the loader, redraws the list, then asks for a
                // fresh first page with send(true).
                keyword = keywordInput.getText().toString();
                dataHolder.reset();
                adapter.notifyDataSetChanged();
                this.dataHolder.send(true);
                return;
            case R.id.scan_button:
                Intent intent = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
                // Starts the barcode scanner for a result with request code 1.
                this.startActivityForResult(intent, 1);
                return;
            case R.id.craft_hint:
                // With crafts loaded, users whose craftCode lies from 10 to 99 cannot open the
                // picker. For example, 50 returns here, while 5, 100 or no current user (treated
                // as 0) show the picker. With no crafts loaded, the tap only calls loadData and
                // shows nothing.
                if(craftList != null && !craftList.isEmpty()) {
                    UserEntity currentUser = UserSession.getCurrentUser();
                    int accessLevel = currentUser == null ? 0 : currentUser.craftCode;
                    // users with a craft code from 10 to 99 cannot open the craft picker
                    if (accessLevel < 100 && accessLevel > 9) {
                        return;
                    }

                   this.craftPopup.show(hostActivity);
                } else {
                    loadData();
                }
            return;
            case R.id.employee_hint:
                // With no employees in the list, tapping the hint does nothing.
                if(employeeList != null && !employeeList.isEmpty()) {
                    employeePopup.show(hostActivity);
                }
            return;
        }
    }
}
