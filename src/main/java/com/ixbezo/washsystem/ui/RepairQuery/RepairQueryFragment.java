package com.ixbezo.washsystem.ui.RepairQuery;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.imageupload.ColorResolver;
import app.loadmore.HeaderedListHelper;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.RepairQueryAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.RepairQuery.adapter.RepairQueryPicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class RepairQueryFragment extends BaseDataFragment {
    public static final int DEFAULT_TYPE = 0;
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    public RepairQueryAdapter repairAdapter;
    public RepairQueryPicAdapter picAdapter;
    public TextView startDateView, endDateView;
    public TextView clientView;
    public EditText keywordInput;
    public HeaderedListHelper listPager;
    public HeaderedListHelper picPager;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public String startDate  = "";
    public String clientId = "";
    public ImageLoader loadingHelper;
    public FrameLayout listContainer;
    public SegmentControl segmentControl;
    public int segmentIndex = 0;
    //初始加载客户列表 回调后放到里面
    public final ArrayList<ClientModel> clientList = new ArrayList<ClientModel>();
    public final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 3);

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }

    public CellTitleBar titleBar;
    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final void initViews(final View rootView) {
        LinearLayout listBodyLayout = rootView.findViewById(R.id.list_body_layout);
        titleBar = rootView.findViewById(R.id.title_bar);

        //第一行搜索组件
        LinearLayout searchLayout = rootView.findViewById(R.id.search_layout);
        startDateView = rootView.findViewById(R.id.v1);
        TextView lineThreeTextView = rootView.findViewById(R.id.v3);
        endDateView = rootView.findViewById(R.id.v4);

        RelativeLayout searchLayout2 = rootView.findViewById(R.id.second_search_layout);
        clientView = rootView.findViewById(R.id.clientView);

        //第三行搜索组件
        LinearLayout thirdSearchLayout = rootView.findViewById(R.id.third_search_layout);
        keywordInput = rootView.findViewById(R.id.keyword_query_edit_text);
        Button buttonScan = rootView.findViewById(R.id.btn_scan);
        Button refreshButton = rootView.findViewById(R.id.btn_road_plan_refresh);

        FrameLayout bodyLayout = rootView.findViewById(R.id.empty_layout_container);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyContainer = contentView.findViewById(R.id.empty_layout_container);

        loadingHelper = new ImageLoader();

        //分段控制器
        segmentControl = contentView.findViewById(R.id.segmentcontrol);
        segmentControl.setText(getString(R.string.segment_control_small), getString(R.string.segment_right_map));
        int segmentSize = DeviceInfo2.endsWithLanguage( AppUpdater.getContext())?16:14;
        segmentControl.setTextSize(segmentSize);
        segmentControl.setOnSegmentControlClickListener( new SegmentControl.OnSegmentControlClickListener() {
                    @Override
                    public final void onSegmentControlClick(int position) {
                        segmentIndex = position;
                        switchLayout(position);
                    }
        });

        listContainer = contentView.findViewById(R.id.empty_layout_container);
        setClickListeners(rootView, new int[]{R.id.btn_road_plan_refresh, R.id.btn_scan});

        //获取所有客户
        RequestMaster.getAllClients(new ClientListCallback(this, null));
        clientView.setOnClickListener(new ClientChooseClickListener(this));
        long startD = DateUtils.getMonthStart();
        long endD = DateUtils.getNextDayStart();
        startDateView.setHint( R.string.startDate );
        endDateView.setHint( R.string.endDate );

        DateUtils.setupDatePicker(startD, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24*3600*1000L);
        DateUtils.setupDatePicker(endD, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24*3600*1000L);

        repairAdapter = new RepairQueryAdapter(R.layout.item_repair_query, null, getSafeContext(),null);

        listPager = new HeaderedListHelper<>(listContainer, new RepairQueryFragement$4(this), repairAdapter, recyclerView);

        repairAdapter.setOnItemClickListener(new RepairQueryItemClickListener(this));

        picAdapter = new RepairQueryPicAdapter();
        picAdapter.setOnItemClickListener(new RepairQueryFragement$2(this));

        picPager = new HeaderedListHelper<>(emptyContainer, new RepairQueryFragement$3(this), picAdapter, recyclerView);


        listPager.setup(getSafeContext(), true);
        keywordInput.setHint(R.string.query_input_please);

    }

    public final void switchLayout(int position) {
        if (position == 0) {
            getSafeContext();
            listPager.setupWithManager(true, linearLayoutManager);
            recyclerView.setLayoutManager(linearLayoutManager);
            listPager.refresh();
        } else {
            emptyContainer.setVisibility(View.GONE);
            emptyContainer.removeAllViews();

            getSafeContext();
            picPager.setupWithManager(false, gridLayoutManager);
            recyclerView.setLayoutManager(gridLayoutManager);
            picPager.refresh();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6465 && resultCode == Activity.RESULT_OK) {
            listPager.refresh();
            return;
        }
        if (data == null) return;
        ColorResolver.applyResult(new byte[]{}, data, keywordInput);
        listPager.refresh();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_road_plan_refresh) {
            switchLayout(segmentIndex);
        } else if (id == R.id.btn_scan) {
            Intent intent = new Intent(getHostActivity(), CustomViewFinderScannerActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.activity_product_wait, viewGroup, false);
    }

    @Override
    public final void onPostCreateView(final View view) {

    }

    @Override
    public final String getExtraValue() {
        return "";
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

}
