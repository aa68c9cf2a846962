/*
 * Lists work-flow records between two dates and can switch between a record list and a picture
 * grid. initViews builds two HeaderedListHelper instances over the same RecyclerView and content
 * frame. Each is fed by a PageLoader whose flag, 0 for records and 1 for pictures, picks the
 * adapter and is also sent to the server. onPostCreateView uses views found in initViews to set
 * default dates and wire the search button and client picker. Pictures returned from the preview
 * are deleted on the server in parallel through PictureDeleteTask.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFactureAdapter;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFacturePicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ParallelRunner;
import app.zalritix.SubmitCallback;
import app.json.GsonHolder;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

public class ManualFactureFragment extends BaseDataFragment {

    /**
     * Both date fields are filled by the pickers set up in onPostCreateView, and their trimmed
     * text is sent as the date range with every page request.
     */
    public TextView startDate;
    public TextView endDate;
    public RecyclerView recyclerView;
    /**
     * Tapping this label opens the client picker; it shows the chosen client's name, or nothing
     * after an empty pick.
     */
    public TextView clientNameView;
    public Button searchButton;
    /**
     * The keyword is read and trimmed each time a request is built.
     */
    public EditText searchInput;

    public SegmentControl segmentControl;
    public FrameLayout contentFrame;

    public ManualFactureAdapter manualAdapter;


    public static final int DEFAULT_MODE = 0;


    /**
     * Set by ChooseClientClickListener; when it is null, an empty string is sent in place of its
     * Column1.
     */
    public ClientModel selectedClient;
    public CellTitleBar titleBar;


    /**
     * Helper for the record tab (flag 0); picListHelper does the same for the picture tab. Both
     * share contentFrame and recyclerView, so switchTab reattaches the needed one before
     * refreshing it.
     */
    public HeaderedListHelper<WorkFlowEntity> listHelper;
    public ManualFacturePicAdapter picAdapter;



    @Override
    public boolean shouldAttachExtra() {
        return true;
    }

    public String getExtraKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.subpage_manualupload);
    }

    @Override
    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public void initViews(View view) {
        titleBar = rootView.findViewById(R.id.content_title);
        startDate = rootView.findViewById(R.id.q1);
        RelativeLayout q1Layout = rootView.findViewById(R.id.llQ1_f);
        endDate = rootView.findViewById(R.id.q2);
        RelativeLayout q2Layout = rootView.findViewById(R.id.llQ2_f_f1);
        searchButton = rootView.findViewById(R.id.btnQuery);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayout llTitleF = rootView.findViewById(R.id.ll_title_f);
        RelativeLayout rlKeyFather = rootView.findViewById(R.id.rl_key_f);
        searchInput = rootView.findViewById(R.id.etKey);
        TextView etKey = rootView.findViewById(R.id.tvKey);
        clientNameView = rootView.findViewById(R.id.clearText);
        contentFrame = rootView.findViewById(R.id.content_frame);

        segmentControl = rootView.findViewById(R.id.segment_control);
        // Segment 0 lists records and segment 1 shows pictures; the index is stored so the search
        // button reloads the same tab.
        segmentControl.setText(getString(R.string.all), getString(R.string.button_picture));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(index -> {
            selectedTab = index;
            switchTab(this, index);
        });



        // Tapping a record opens MockPage through WorkFlowItemClickListener; pages come from the
        // PageLoader with flag 0.
        manualAdapter = new ManualFactureAdapter();
        manualAdapter.setOnItemClickListener(new WorkFlowItemClickListener(this));
        listHelper = new HeaderedListHelper<>(contentFrame, new PageLoader(this, 0), manualAdapter, recyclerView);


        picAdapter = new ManualFacturePicAdapter(true);
        // Tapping a picture opens the preview whose result onActivityResult handles.
        picAdapter.setOnItemClickListener(new ImagePreviewClickListener(this));
        picListHelper = new HeaderedListHelper<>(contentFrame, new PageLoader(this, 1), picAdapter, recyclerView);
        // Only the record helper is set up here, matching selectedTab's start value of 0; the
        // picture helper is first set up when switchTab gets index 1.
        listHelper.setup(getSafeContext(), true);



    }

    /**
     * Reattaches the shared RecyclerView to the helper for the given tab and refreshes it. Index 0
     * uses the linear manager. Any other index first hides and empties contentFrame, then uses the
     * four-column grid manager.
     */
    public static void switchTab(ManualFactureFragment fragment, int index) {
        fragment.getSafeContext();
        if (index == 0) {
            fragment.listHelper.setupWithManager(true, fragment.listLayoutManager);
            fragment.listHelper.refresh();
        } else {
            fragment.contentFrame.setVisibility(View.GONE);
            fragment.contentFrame.removeAllViews();
            fragment.picListHelper.setupWithManager(false, fragment.gridLayoutManager);
            fragment.picListHelper.refresh();
        }

    }



    /**
     * Both managers are created once and reused on every tab switch; the grid has four columns.
     */
    public final LinearLayoutManager listLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 4);

    public HeaderedListHelper<WorkFlowEntity> picListHelper;

    /**
     * Index of the active segment, updated by the segment control and reused by the search button.
     */
    public int selectedTab = 0;

    /**
     * Handles the preview result for request 28999, started by ImagePreviewClickListener. The
     * returned URLs are matched against the loaded picture entities, and each match is deleted on
     * the server. Nothing is sent when the result is not OK, the data is null, or no URLs come
     * back. If no entity matches, the loading dialog opened just before is dismissed again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 28999 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (StringUtils.isListEmpty(photos)) {
                return;
            }
            showLoading(getString(R.string.wait_deleting), CipherUtil.decodeXorUtf8(new byte[]{}));
            GsonHolder gsonHolder = new GsonHolder();
            ArrayList<WorkFlowEntity> items = (ArrayList) picListHelper.items;
            // entries whose photo URL came back from the picker
            ArrayList<WorkFlowEntity> matched = new ArrayList<>();
            if (!StringUtils.isListEmpty(items)) {
                for (WorkFlowEntity entity : items) {
                    // The comparison uses fullUrl(false), the same form ImagePreviewClickListener
                    // sent, so equal strings mean the same entity.
                    if (photos.contains(entity.fullUrl(false))) {
                        matched.add(entity);
                    }
                }
            }
            if (StringUtils.isListEmpty(matched)) {
                dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            // Each match goes through PictureDeleteTask with the arguments 3 and 0 as given. The
            // (item, error) lambda supplies an empty BaseResult in place of a failed item, and
            // SubmitCallback with code 5 receives the outcome.
            ParallelRunner.runParallel(matched, 3, 0, new PictureDeleteTask(gsonHolder), (item, error) -> new com.ixbezo.washsystem.entity.BaseResult(), new SubmitCallback(this, 5));
        }

    }

    @Override
    public View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_material_lister, null);
    }



    @Override
    public void onPostCreateView(View view) {
        // The start is 6 × 86,400,000 ms = 518,400,000 ms (six days) before getTodayStart(true),
        // and the end is getNextDayStart().
        long startTime = DateUtils.getTodayStart(true) + 86400000L * -6;
        long endTime = DateUtils.getNextDayStart();
        startDate.setHint(R.string.start_date);
        endDate.setHint(R.string.deadline);
        DateUtils.setupDatePicker(startTime, startDate, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        DateUtils.setupDatePicker(endTime, endDate, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        // Search reloads whichever tab is active, using the current dates, keyword and client.
        searchButton.setOnClickListener(v -> switchTab(this, selectedTab));
        searchInput.setHint(R.string.key_word);
        clientNameView.setVisibility(View.VISIBLE);
        clientNameView.setOnClickListener(new ChooseClientClickListener(this));
    }

    /**
     * Loads the work-flow list (flag 0) or the picture grid (flag 1); both send the same parameters.
     */
    public static final class PageLoader implements app.callback.ListCallback {
        public final ManualFactureFragment fragment;
        /**
         * Also sent to the server as a string, and used by PageLoadCallback to pick which adapter
         * to update.
         */
        public final int flag;

        public PageLoader(ManualFactureFragment fragment, int flag) {
            this.fragment = fragment;
            this.flag = flag;
        }

        @Override
        public final void onReset() {
        }

        /**
         * Each load builds a new PageLoadCallback bound to the helper that asked, so results land
         * in that tab's list.
         */
        @Override
        public final void onLoad(boolean isRefresh, HeaderedListHelper helper) {
            fragment.requestTypedObjectNoCache(isRefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListData<WorkFlowEntity>>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new PageLoadCallback(this, helper));
        }
    }

    /**
     * Fills the parameters of one page request and passes its result to the helper and adapter of
     * the loader's tab.
     */
    public static final class PageLoadCallback implements BaseDataFragment.ObjectErrorCallback {
        public final PageLoader loader;
        public final HeaderedListHelper helper;

        public PageLoadCallback(PageLoader loader, HeaderedListHelper helper) {
            this.loader = loader;
            this.helper = helper;
        }

        /**
         * Looked up from the fragment's fields on every call rather than stored.
         */
        public final BaseQuickAdapter adapter() {
            return loader.flag == 0 ? loader.fragment.manualAdapter : loader.fragment.picAdapter;
        }

        @Override
        public final void fillParams(HashMap params) {
            ManualFactureFragment fragment = loader.fragment;
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
            UserEntity user = UserSession.getCurrentUser();
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeGuid);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.startDate.getText().toString().trim());
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.endDate.getText().toString().trim());
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.searchInput.getText().toString().trim());
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "0");
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(loader.flag));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.selectedClient == null ? "" : fragment.selectedClient.Column1);
        }

        @Override
        public final void onSuccess(Object result) {
            BaseSimpleListData<WorkFlowEntity> data = (BaseSimpleListData<WorkFlowEntity>) result;
            // A null payload returns without touching the helper or adapter.
            if (data == null) {
                return;
            }
            // Only the first page, when the helper is still empty, sets total and shows the header
            // on the record tab; later pages keep that first total.
            if (helper.items.size() == 0) {
                if (loader.flag == 0) {
                    helper.showHeader(null);
                }
                helper.total = data.Total;
            }
            ArrayList<WorkFlowEntity> list = data.list;
            BaseQuickAdapter adapter = adapter();
            // After a non-empty page the helper moves to the next page and load-more stays enabled
            // until isAllLoaded() is true; an empty page ends loading.
            if (!StringUtils.isListEmpty(list)) {
                helper.addAll(list);
                for (WorkFlowEntity entity : list) {
                    helper.addItem(entity);
                }
                helper.nextPage();
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(!helper.isAllLoaded());
            } else {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public final void onError(Exception e) {
            // The exception is shown to the user, and the adapter's load-more is marked as failed.
            loader.fragment.showMessage(e);
            adapter().loadMoreFail();
        }

        @Override
        public final void onComplete() {
            // Load-more is both ended and disabled for this tab's adapter.
            adapter().loadMoreEnd();
            adapter().setEnableLoadMore(false);
        }
    }

    /** Deletes one stored picture of a work flow on the server; the reply carries the entity. */
    public static final class PictureDeleteTask implements app.dialog.ThrowingFunction<WorkFlowEntity, com.ixbezo.washsystem.entity.BaseResult> {
        public final GsonHolder gsonHolder;

        public PictureDeleteTask(GsonHolder gsonHolder) {
            this.gsonHolder = gsonHolder;
        }

        @Override
        public com.ixbezo.washsystem.entity.BaseResult compute(WorkFlowEntity entity) throws Exception {
            HashMap params = new HashMap<>();
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.filePath);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(entity.keyId));
            String body = app.task.RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[]{}), params, false, null);
            com.ixbezo.washsystem.entity.BaseResult result = GsonHolder.parseResult(body);
            if (result == null) {
                result = new com.ixbezo.washsystem.entity.BaseResult();
            } else if (result.result != null) {
                result.result.extra = entity;
            }
            return result;
        }
    }
}
