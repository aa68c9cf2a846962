/*
 * Abstract fragment listing work-flow records page by page, filtered by a date range, free query
 * text and a chosen client. initViews binds the views, gets an adapter from createAdapter and
 * builds a HeaderedListHelper with a PagingCallback, which sends requests under getRequestKey and
 * lets DataCallback fill and apply them. onPostCreateView sets up the date pickers, the search
 * button, the scan button and the client chooser. The public fields are shared state that
 * DataCallback reads when it builds each request. Subclasses decide through isScanVisible whether
 * scanning is offered.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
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
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFactureAdapter;
import com.ixbezo.washsystem.ui.ItemClickDispatcher;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public abstract class ManufactureQueryNewTimeControl extends BaseDataFragment {
    public CellTitleBar mTitleBar;
    public TextView startDateText;
    public TextView endDateText;
    public Button CxSearchBtn;
    public Button CxScanBtn;
    public RecyclerView mWorkFlowListView;
    public FrameLayout loadingLayout;
    public EditText cxQueryText;
    /**
     * Holds page, rows and total; created in initViews and refreshed by the search button.
     */
    public HeaderedListHelper pagingHelper;
    public TextView CgTv;


    /**
     * Selected client read by DataCallback; while null an empty client value is sent.
     */
    public ClientModel client;
    /**
     * Created once in initViews; DataCallback updates its rows and load-more state, so it must
     * exist before the first load.
     */
    public BaseQuickAdapter adapter;

    // 创建并返回对应类型的 Adapter
    public BaseQuickAdapter<WorkFlowEntity, BaseViewHolder> createAdapter() {
        // Called once from initViews before the paging helper is built, so an override is in place
        // for the first load.
        return new ManualFactureAdapter();
    }

    /**
     * Key that PagingCallback passes to requestTypedObjectNoCache for every page.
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
     * The adapter is created before HeaderedListHelper, which receives it along with a
     * PagingCallback bound to this fragment, so every load comes back to these fields.
     */
    @Override
    public void initViews(View contentView) {
        mTitleBar = contentView.findViewById(R.id.ctb_manufacture_query);
        startDateText = contentView.findViewById(R.id.mqStTv);
        RelativeLayout startDateContainer = contentView.findViewById(R.id.mqstc);
        endDateText = contentView.findViewById(R.id.mqEtTv);
        RelativeLayout endDateContainer = contentView.findViewById(R.id.mqetc);
        CxSearchBtn = contentView.findViewById(R.id.mqSearchBtn);
        CxScanBtn = contentView.findViewById(R.id.mqScanBtn);
        mWorkFlowListView = contentView.findViewById(R.id.mqWorkflowrv);
        LinearLayout queryBar = contentView.findViewById(2131362826);
        RelativeLayout toolbar = contentView.findViewById(R.id.toolbar);
        cxQueryText = contentView.findViewById(R.id.edtChuangxian);
        TextView queryLabel = contentView.findViewById(2131363505);
        CgTv = contentView.findViewById(R.id.mqCgTv);
        loadingLayout = contentView.findViewById(R.id.loadingLayout);
        adapter = createAdapter();
        pagingHelper = new HeaderedListHelper(loadingLayout, new PagingCallback(this), adapter, mWorkFlowListView);
        pagingHelper.setup(getcontext(), true);
        mWorkFlowListView.addOnItemTouchListener(new ItemClickDispatcher(this));
    }

    /**
     * 扫描回来的二维码文本
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored; only request code 1, the code the scan button uses, is
        // handled.
        if (data != null) {
            switch (requestCode) {
                case 1:// 扫码页面返回
                {
                    String tag = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Empty scanned text opens nothing.
                    if (!TextUtils.isEmpty(tag)) {
                        openFlowDetail(null, tag);
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets hasPingji to 0, joins a decoded prefix with the flow's keyId and two zero flags, then
     * opens MockPage with that string under EXTRA_DATA_KEY plus two further extras.
     */
    public void openFlowDetail(WorkFlowEntity flow, String qrCode) {
        flow.hasPingji = 0;
        String data = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), flow.keyId, 0, 0);
        Intent intent = new Intent(hostActivity, MockPage.class);
        intent.putExtra(EXTRA_DATA_KEY, data);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -44);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        startActivityWithExtras(hostActivity, intent);
    }


    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_manufactor_query, null);
    }

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public void onPostCreateView(View rootView) {
        // Default values for the two pickers: getTodayStart(true) for the start field and
        // getNextDayStart for the end field.
        long todaySt = DateUtils.getTodayStart(true);
        long toaday = DateUtils.getNextDayStart();
        startDateText.setHint(R.string.hint_start_time);
        endDateText.setHint(R.string.hint_end_time);
        DateUtils.showDatePicker(todaySt, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(toaday, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Search calls pagingHelper.refresh; filter values are read again when DataCallback builds
        // the request.
        CxSearchBtn.setOnClickListener(v -> {
            pagingHelper.refresh();
        });
        cxQueryText.setHint(R.string.hint_manufactor_query_condition);
        CxScanBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CustomViewFinderScannerActivity.class);
            // Request code 1 matches the case handled in onActivityResult.
            startActivityForResult(intent, 1);
        });
        CgTv.setVisibility(View.VISIBLE);
        CgTv.setOnClickListener(new ChooseClientNewTimeListener(this));
        // The subclass answer from isScanVisible is read once here; GONE also removes the button
        // from the layout.
        CxScanBtn.setVisibility(isScanVisible()?View.VISIBLE:View.GONE);
    }

    // 是否显示扫码按钮
    public abstract boolean isScanVisible();

}
