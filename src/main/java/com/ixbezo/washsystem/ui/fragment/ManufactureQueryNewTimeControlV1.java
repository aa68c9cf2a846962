/*
 * Work-flow query fragment without a scan button. It lists records page by page, filtered by a
 * date range, query text and a chosen client, with PagingCallbackV1 and DataCallbackV1 handling
 * requests and results. initViews and PagingCallbackV1 call createAdapter, createItemClickListener
 * and getRequestKey, and ProcessLevelQueryControl overrides all three. The public view, client and
 * adapter fields are shared state that DataCallbackV1 reads when it builds each request.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFactureAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;

public class ManufactureQueryNewTimeControlV1 extends BaseDataFragment {
    /**
     * Passed twice after keyId when a tapped row's detail string is built.
     */
    public static final int DEFAULT_FLAG = 0;
    public CellTitleBar mTitleBar;
    public HeaderedListHelper pagingHelper;
    /**
     * Chosen client; while null an empty client value is sent.
     */
    public ClientModel client;
    /**
     * Built once by initViews; DataCallbackV1 adds rows and drives its load-more state.
     */
    public BaseQuickAdapter adapter;
    public TextView startDateText;
    public TextView endDateText;
    public Button CxSearchBtn;
    public RecyclerView mWorkFlowListView;
    public FrameLayout loadingLayout;
    public EditText cxQueryText;
    public TextView CgTv;


    @Override
    public final void onContentClick(View v) {

    }

    // 创建并返回对应类型的 Adapter
    public BaseQuickAdapter<WorkFlowEntity, BaseViewHolder> createAdapter() {
        // Called once from initViews before the helper is created.
        return new ManualFactureAdapter();
    }

    /**
     * Returns the listener that initViews attaches to the list. A tap sets the row's hasPingji to
     * 0, joins a decoded prefix, keyId and DEFAULT_FLAG twice, and opens MockPage with that string
     * under EXTRA_DATA_KEY plus two more extras.
     */
    public OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it refers to the row as
                // currently shown.
                WorkFlowEntity flow = (WorkFlowEntity) adapter.getData().get(position);
                flow.hasPingji = 0;
                String data = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), flow.keyId, DEFAULT_FLAG, DEFAULT_FLAG);
                Intent intent = new Intent(hostActivity, MockPage.class);
                intent.putExtra(EXTRA_DATA_KEY, data);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -44);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                startActivityWithExtras(hostActivity, intent);
            }

        };
    }


    /**
     * Request key that PagingCallbackV1 uses for every page.
     */
    public String getRequestKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
       return getString(R.string.manufactor_query);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * The adapter must exist before HeaderedListHelper is built, since the helper receives it; the
     * tap listener comes from the overridable createItemClickListener.
     */
    @Override
    public void initViews(View contentView) {
        mTitleBar = contentView.findViewById(R.id.ctb_manufacture_query);
        startDateText = contentView.findViewById(R.id.mqStTv);
        RelativeLayout startDateContainer = contentView.findViewById(R.id.mqstc);
        endDateText = contentView.findViewById(R.id.mqEtTv);
        RelativeLayout endDateContainer = contentView.findViewById(R.id.mqetc);
        CxSearchBtn = contentView.findViewById(R.id.mqSearchBtn);
        mWorkFlowListView = contentView.findViewById(R.id.mqWorkflowrv);
        LinearLayout queryBar = contentView.findViewById(2131362826);
        RelativeLayout toolbar = contentView.findViewById(R.id.toolbar);
        cxQueryText = contentView.findViewById(R.id.edtChuangxian);
        TextView queryLabel = contentView.findViewById(2131363505);
        CgTv = contentView.findViewById(R.id.mqCgTv);
        loadingLayout = contentView.findViewById(R.id.loadingLayout);
        adapter = createAdapter();
        pagingHelper = new HeaderedListHelper(loadingLayout, new PagingCallbackV1(this), adapter, mWorkFlowListView);
        pagingHelper.setup(getcontext(), true);
        mWorkFlowListView.addOnItemTouchListener(createItemClickListener());
    }


    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_manufactor_query_v1, null);
    }

    /**
     * Both pickers use year-month-day formats; the start field defaults to getTodayStart(true) and
     * the end field to getNextDayStart.
     */
    @Override
    public final void onPostCreateView(View rootView) {
        long todaySt = DateUtils.getTodayStart(true);
        long toaday = DateUtils.getNextDayStart();
        startDateText.setHint(R.string.hint_start_time);
        endDateText.setHint(R.string.hint_end_time);
        DateUtils.setupDatePicker(todaySt, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        DateUtils.setupDatePicker(toaday, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        // Search reloads through pagingHelper.refresh; the filters are read again when the request
        // is built.
        CxSearchBtn.setOnClickListener(v -> {
            pagingHelper.refresh();
        });
        cxQueryText.setHint(R.string.hint_manufactor_query_condition);
        CgTv.setVisibility(View.VISIBLE);
        // The client chooser is always shown on this screen.
        CgTv.setOnClickListener(new ChooseClientV1Listener(this));
    }

}
