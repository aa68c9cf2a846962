/*
 * Screen for searching repair records by date range, client and keyword, shown either as a paged
 * list or as a picture grid chosen with a two-segment control. Both views share one RecyclerView
 * and are driven by two HeaderedListHelper pagers. Their ListLoader sends the same query fields,
 * and the grid adds one extra flag. Tapping a list row opens the input page or a detail popup, and
 * tapping a grid cell fetches and previews that repair's pictures. The client list is loaded into
 * clientList at start for the client picker, and scanner or input-page results trigger a refresh.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import app.base.BaseDataFragment;
import android.text.TextUtils;
import app.callback.ListCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import java.util.HashMap;
import me.iwf.photopicker.PhotoPreview;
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
    /**
     * Chosen client's id, sent with every query. It is set by the client picker and cleared to
     * empty when the picker returns nothing.
     */
    public String clientId = "";
    public ImageLoader loadingHelper;
    public FrameLayout listContainer;
    public SegmentControl segmentControl;
    /**
     * 0 for the list segment, 1 for the picture grid; the refresh button and a scan result both
     * reload the segment stored here.
     */
    public int segmentIndex = 0;
    //初始加载客户列表 回调后放到里面
    public final ArrayList<ClientModel> clientList = new ArrayList<ClientModel>();
    /**
     * Both layout managers are created once and swapped onto the shared RecyclerView by
     * switchLayout.
     */
    public final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
    /**
     * The picture grid shows 3 cells per row.
     */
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
        emptyContainer = rootView.findViewById(R.id.empty_layout_container);

        loadingHelper = new ImageLoader();

        //分段控制器
        segmentControl = rootView.findViewById(R.id.segmentcontrol);
        segmentControl.setText(getString(R.string.segment_control_small), getString(R.string.segment_right_map));
        // Text size is 16 when DeviceInfo2.endsWithLanguage is true for the app context, otherwise
        // 14.
        int segmentSize = DeviceInfo2.endsWithLanguage( AppUpdater.getContext())?16:14;
        segmentControl.setTextSize(segmentSize);
        segmentControl.setOnSegmentControlClickListener( new SegmentControl.OnSegmentControlClickListener() {
                    @Override
                    public final void onSegmentControlClick(int position) {
                        // The position is stored before switching, so a later refresh or scan
                        // returns to the same segment.
                        segmentIndex = position;
                        switchLayout(position);
                    }
        });

        listContainer = rootView.findViewById(R.id.empty_layout_container);
        // Both button ids are handled in this fragment's onClick.
        setClickListeners(rootView, new int[]{R.id.btn_road_plan_refresh, R.id.btn_scan});

        //获取所有客户
        RequestMaster.getAllClients(new ClientListCallback(this, null));
        // Until the load above fills clientList, tapping the field retries the load instead of
        // opening the picker.
        clientView.setOnClickListener(new ClientChooseClickListener(this));
        long startD = DateUtils.getMonthStart();
        long endD = DateUtils.getNextDayStart();
        startDateView.setHint( R.string.startDate );
        endDateView.setHint( R.string.endDate );

        // The last argument is one day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        DateUtils.setupDatePicker(startD, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24*3600*1000L);
        DateUtils.setupDatePicker(endD, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24*3600*1000L);

        // The adapter starts with no data; ListLoader adds items through the pager.
        repairAdapter = new RepairQueryAdapter(R.layout.item_repair_query, null, getSafeContext(),null);

        // Mode 0 makes ListLoader report load-more state to repairAdapter; the picture pager below
        // uses mode 1 with picAdapter.
        listPager = new HeaderedListHelper<>(listContainer, new ListLoader(this, 0), repairAdapter, recyclerView);

        repairAdapter.setOnItemClickListener(new RepairQueryItemClickListener(this));

        picAdapter = new RepairQueryPicAdapter();
        picAdapter.setOnItemClickListener(new PicItemClickListener(this));

        // Both pagers drive the same recyclerView, so switchLayout must install the matching
        // layout manager whenever it refreshes one of them.
        picPager = new HeaderedListHelper<>(emptyContainer, new ListLoader(this, 1), picAdapter, recyclerView);


        // Only the list pager is set up at start; the picture pager is first prepared when its
        // segment is chosen.
        listPager.setup(getSafeContext(), true);
        keywordInput.setHint(R.string.query_input_please);

    }

    /**
     * Reapplies the layout for a segment and reloads it. Position 0 uses the linear manager and
     * list pager; any other position uses the 3-column grid and the picture pager.
     */
    public final void switchLayout(int position) {
        if (position == 0) {
            getSafeContext();
            listPager.setupWithManager(true, linearLayoutManager);
            recyclerView.setLayoutManager(linearLayoutManager);
            listPager.refresh();
        } else {
            // Before the grid is shown, the empty container is hidden and its child views are
            // removed.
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
        // 6465 is the request code RepairQueryItemClickListener uses to open the input page; a
        // successful return reloads only the list pager.
        if (requestCode == 6465 && resultCode == Activity.RESULT_OK) {
            listPager.refresh();
            return;
        }
        // Request 1 is the scanner started in onClick; a result without data changes nothing.
        if (requestCode != 1 || data == null) return;
        // The scan result is applied to keywordInput, and the current segment's pager then reloads
        // with it as the keyword.
        ColorResolver.applyResult(new byte[]{}, data, keywordInput);
        (segmentIndex == 0 ? listPager : picPager).refresh();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_road_plan_refresh) {
            // Refresh goes through switchLayout, so the layout manager is reapplied as well as the
            // data reloaded.
            switchLayout(segmentIndex);
        } else if (id == R.id.btn_scan) {
            Intent intent = new Intent(getHostActivity(), CustomViewFinderScannerActivity.class);
            // The scanner is started with request code 1, which onActivityResult checks.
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


    /** Loads a page of repairs for the list (mode 0) or the picture grid (mode 1). */
    public static final class ListLoader implements app.callback.ListCallback {
        public final RepairQueryFragment fragment;
        /**
         * 0 selects the list adapter and 1 the picture adapter; the value is fixed when the pager
         * is created.
         */
        public final int mode;

        public ListLoader(RepairQueryFragment fragment, int mode) {
            this.fragment = fragment;
            this.mode = mode;
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onLoad(boolean isRefresh, final HeaderedListHelper helper) {
            // The mode only decides which adapter gets load-more feedback; both modes parse the
            // same RepairQueryModel list.
            final BaseQuickAdapter adapter = mode == 0 ? fragment.repairAdapter : fragment.picAdapter;
            fragment.requestTypedObjectNoCache(isRefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListData<RepairQueryModel>>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public void onError(Exception e) {
                    fragment.showMessage(e);
                    adapter.loadMoreFail();
                }

                @Override
                public void fillParams(HashMap params) {
                    // Every query reads end date, start date, clientId, keyword and the pager's
                    // current page from the views and helper at request time, so edits take effect
                    // on the next load.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.endDateView.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.startDateView.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.keywordInput.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                    if (mode == 1) {
                        // The grid request differs from the list request only by this one extra
                        // parameter with value 1.
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    BaseSimpleListData<RepairQueryModel> data = (BaseSimpleListData<RepairQueryModel>) result;
                    // A null body leaves the items and the load-more state as they are.
                    if (data == null) {
                        return;
                    }
                    // Total is taken only while the helper holds no items yet, so later pages keep
                    // the value from the first page.
                    if (helper.items.size() == 0) {
                        helper.total = data.Total;
                    }
                    ArrayList<RepairQueryModel> list = data.list;
                    if (list != null && !list.isEmpty()) {
                        for (RepairQueryModel item : list) {
                            helper.addItem(item);
                        }
                        // The page advances only after a non-empty result has been added, and
                        // load-more stays enabled only while isAllLoaded reports false.
                        helper.nextPage();
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(!helper.isAllLoaded());
                    } else {
                        // An empty page ends load-more without advancing the page number.
                        adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onComplete() {
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(false);
                }
            });
        }
    }

    /** Opens the pictures of the tapped repair. */
    public static final class PicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final RepairQueryFragment fragment;

        public PicItemClickListener(RepairQueryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The model is read from the adapter at the tapped position, and only its reID is
            // sent.
            final RepairQueryModel model = (RepairQueryModel) adapter.getItem(position);
            fragment.requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<String>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public void onError(Exception e) {
                    fragment.showMessage(e);
                }

                @Override
                public void fillParams(HashMap params) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.reID);
                }

                @Override
                public void onSuccess(Object result) {
                    // The reply is one string of picture names. A null reply gives an empty list,
                    // blank pieces are skipped, and each kept name gets the legacy base URL
                    // prefix.
                    String names = (String) result;
                    ArrayList<String> photos = new ArrayList<>();
                    if (names != null) {
                        for (String pic : names.split(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                            if (!TextUtils.isEmpty(pic)) {
                                photos.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic);
                            }
                        }
                    }
                    // The preview opens on the first photo with no delete button, started with
                    // this fragment as the caller.
                    PhotoPreview.builder().setPhotos(photos).setCurrentItem(0).setShowDeleteButton(false).start(fragment.getHostActivity(), fragment);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
