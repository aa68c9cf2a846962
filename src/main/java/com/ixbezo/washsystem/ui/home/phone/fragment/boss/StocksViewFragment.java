/*
 * Shows a stock table with a horizontal strip of per-client sum cards above it, and holds the
 * screen in landscape while resumed. requestStocks sends the search text, the keyword and a sort
 * type taken from the mode radio group. On success it replaces items and sumItems, drops selected
 * guids that are no longer present, and calls refreshSelection. refreshSelection filters items
 * into the load-more helper's list and notifies the adapter. Tapping sum cards toggles guids in
 * selectedClientGuids to filter the table. A 30-second guard blocks overlapping requests, and a
 * timeout or error retries once after a second.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import callback.ResultCallback;

import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;

import app.crypto.CipherUtil;

import app.loadmore.CraftOverListHelper;

import app.request.HttpRequest;

import app.loadmore.LoadCallback;

import app.util2.StringUtils;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;
import com.ixbezo.washsystem.entity.StocksView.ItemViewStockView;
import com.ixbezo.washsystem.entity.StocksView.StockViewData;
import com.ixbezo.washsystem.entity.StocksView.SumItemStockView;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.StocksView.StocksSumAdapter;
import com.ixbezo.washsystem.ui.StocksView.StocksViewAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;

@Route(path = "/home/boss/stocksview")
public class StocksViewFragment extends BSArouterFragment {
    public static final int PLACEHOLDER_INDEX = 0;
    public RecyclerView listRecyclerView;
    public RecyclerView sumRecyclerView;
    public CraftOverListHelper<ItemViewStockView> loadMoreHelper;
    public StocksViewAdapter itemAdapter;
    public StocksSumAdapter sumAdapter;
    /**
     * Holder for the table header row. It is null until onAfterInit builds the header, which is
     * why ModeCheckedListener checks it.
     */
    public BaseViewHolder headerHolder;

    public EditText searchEdit;
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    public final ArrayList<SumItemStockView> sumItems = new ArrayList<>();
    /**
     * Sent with every stock request alongside the search text; it starts empty.
     */
    public String keyword = "";
    public final ArrayList<ItemViewStockView> items = new ArrayList<>();
    /**
     * Guids picked on the sum strip; an empty set shows every row. After each fetch it is trimmed
     * to guids still present in sumItems.
     */
    public final HashSet<String> selectedClientGuids = new HashSet<>();
    public TextView headerText;
    public RadioGroup modeRadioGroup;
    public Button searchButton;
    public UnClickCheckBoxNew selectAllCheckBox;
    /**
     * True only on a large layout when the stored flag is also set; startAutoScroll reads it.
     */
    public boolean selectAllChecked = false;
    /**
     * Set from DeviceInfo2.isLargeLayout. It controls the checkbox visibility, the stored
     * auto-scroll flag, the sum adapter's mode and list snapping.
     */
    public boolean hasPermission = false;
    public CellTitleBar titleBar;
    /**
     * elapsedRealtime when the pending request started, or 0 when none is pending. requestStocks
     * drops any call made within 30 s of a nonzero value.
     */
    public long lastRequestTime = 0;
    /**
     * Retries used by the current user-started request. requestStocks(false) resets it to 0, and
     * onRefreshTimeout stops retrying once it reaches 1.
     */
    public int retryCount = 0;
    /**
     * Main-looper handler for the timeout task and the delayed retry; onDestroyView clears it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted 30 s after each request. If the request is still pending at that point, it is handled
     * as a timeout.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            // A finished request resets lastRequestTime to 0, so a task that fires late does
            // nothing.
            if (lastRequestTime == 0) {
                return;
            }
            onRefreshTimeout(StocksViewFragment.this);
        }
    };

    // Retries the request once after a second, then gives up.
    public static void onRefreshTimeout(StocksViewFragment fragment) {
        // The pending stamp is cleared first so the retried requestStocks passes its 30 s guard.
        // Example: the first timeout finds retryCount 0, sets it to 1 and posts
        // requestStocks(true), which keeps the count; a second timeout finds 1 and stops.
        fragment.lastRequestTime = 0;
        fragment.mainHandler.removeCallbacks(fragment.refreshTask);
        if (fragment.retryCount < 1) {
            fragment.retryCount++;
            fragment.mainHandler.postDelayed(() -> fragment.requestStocks(true), 1000);
            return;
        }
        fragment.lastRequestTime = 0;
        fragment.mainHandler.removeCallbacks(fragment.refreshTask);
        if (fragment.isAdded()) {
            return;
        }
    }

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public final void onAfterInit() {
        StringBuffer stringBuffer = new StringBuffer();
        // The large-layout check controls every large-screen feature set up below.
        hasPermission = DeviceInfo2.isLargeLayout(getHostActivity(), stringBuffer);
        // The stored flag is read only when hasPermission is true; otherwise auto-scroll stays
        // off.
        selectAllChecked = hasPermission && UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        this.selectAllCheckBox.setChecked(selectAllChecked);
        this.selectAllCheckBox.setVisibility(this.hasPermission ? View.VISIBLE : View.GONE);
        // Tapping the box applies the current filter again, which also scrolls to the top and
        // re-arms the delayed auto-scroll.
        this.selectAllCheckBox.setOnClickListener((v)->{
            this.refreshSelection();
        });

        this.itemAdapter = new StocksViewAdapter(this.getcontext());
        this.sumAdapter = new StocksSumAdapter(this.sumItems, this.hasPermission);
        this.sumRecyclerView.setAdapter(this.sumAdapter);
        this.sumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions that fall outside the current sum list, such as clicks arriving
            // after it was replaced.
            if (position < 0 || position >= this.sumItems.size()) {
                return;
            }

            SumItemStockView item = this.sumItems.get(position);
            if (item == null) {
                return;
            }

            // A card without a guid works as "all": it clears the selection, or does nothing if
            // the selection is already empty. Any other card toggles. Example: with {A} selected,
            // tapping A makes add return false, so A is removed and the set becomes empty.
            if (TextUtils.isEmpty(item.clientGuid)) {
                if (this.selectedClientGuids.isEmpty()) {
                    return;
                }
                this.selectedClientGuids.clear();
            } else if (!this.selectedClientGuids.add(item.clientGuid)) {
                this.selectedClientGuids.remove(item.clientGuid);
            }

            // The sum adapter is given the updated set before the table is filtered again.
            this.sumAdapter.setSelectedGuids(this.selectedClientGuids);
            this.refreshSelection();
        });
        // Sum cards scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getcontext(), LinearLayoutManager.HORIZONTAL, false);
        this.sumRecyclerView.setLayoutManager(layoutManager);
        // The helper's load callback always calls requestStocks(false), so loading more fetches
        // the whole set from scratch instead of appending a page.
        this.loadMoreHelper = new CraftOverListHelper<>(null, new LoadCallback() {
            @Override
            public void onLoad(boolean isFirst, CraftOverListHelper helper) {
                requestStocks(false);
            }

            @Override
            public void onReset() {
            }
        }, this.itemAdapter, this.listRecyclerView);
        this.loadMoreHelper.setup(this.getcontext(), new LinearLayoutManager(this.getcontext()));
        // The header row is inflated on its own and added to the adapter as a header view. Its
        // nine text views get their labels at 15 sp.
        View headerView = LayoutInflater.from(getcontext()).inflate(2131558621, (ViewGroup) null);
        this.headerHolder = new BaseViewHolder(headerView);
        TextView[] headerTextViews = {(TextView) headerView.findViewById(2131363394), (TextView) headerView.findViewById(2131363397), (TextView) headerView.findViewById(2131363401), (TextView) headerView.findViewById(2131363402), (TextView) headerView.findViewById(2131363403), (TextView) headerView.findViewById(2131363404), (TextView) headerView.findViewById(2131363405), (TextView) headerView.findViewById(2131363406), (TextView) headerView.findViewById(2131363407)};
        String[] headerLabels = {this.getString(2131953319), this.getString(2131952146), this.getString(2131952938), this.getString(2131953339), this.getString(2131952009), this.getString(2131952433), this.getString(2131952917), this.getString(2131952418), this.getString(2131952310)};

        int i;
        for(i = 0; i < headerTextViews.length; ++i) {
            headerTextViews[i].setText(headerLabels[i]);
            headerTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        }

        // The ninth header column is hidden.
        headerTextViews[8].setVisibility(View.GONE);
        int[] widths = {};
        this.itemAdapter.applyColumnWeightsWithBackground(headerTextViews, widths, 2131099703, 2131099709);
        this.itemAdapter.addHeaderView(headerView);
        if (this.hasPermission) {
            // On large layouts the list snaps to an item after a fling.
            new LinearSnapHelper().attachToRecyclerView(this.listRecyclerView);
        }

        this.modeRadioGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));
        // Search always starts a fresh request (isRetry false), which resets the retry count. It
        // is still dropped while a request less than 30 s old is pending.
        this.searchButton.setOnClickListener((v)->{
            this.requestStocks(false);
        });
        this.listRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void onBeforeInit() {
        this.listRecyclerView = (RecyclerView)this.rootView.findViewById(2131363102);
        this.sumRecyclerView = (RecyclerView)this.rootView.findViewById(2131363116);
        this.searchEdit = (EditText)this.rootView.findViewById(2131362374);
        this.headerText = (TextView)this.rootView.findViewById(2131363665);
        this.modeRadioGroup = (RadioGroup)this.rootView.findViewById(2131363155);
        this.searchButton = (Button)this.rootView.findViewById(2131362104);
        this.selectAllCheckBox = (UnClickCheckBoxNew)this.rootView.findViewById(2131363712);
        this.titleBar = (CellTitleBar)this.rootView.findViewById(2131362208);
        this.headerText.setText(this.getResources().getString(2131951944));
        // The client list is requested as soon as the views are bound.
        this.loadClients();
        this.headerText.setOnClickListener(new ChooseClientClickListener(this));
    }

    /**
     * Rebuilds the visible rows from items. A row matches by guid, or by client name when it has
     * no guid, using the names of the selected sum cards. Selecting no cards, or all of them,
     * shows every row. Example: three guid cards with two selected gives 2 < 3, so the filter
     * applies; with all three selected, 3 ≥ 3 and every row shows.
     */
    public final void refreshSelection() {
        int totalClients = 0;

        // Counts only cards that carry a guid, so the guid-less "all" card is left out.
        for(int i = 0; i < this.sumItems.size(); ++i) {
            SumItemStockView item = this.sumItems.get(i);
            if (item != null && !TextUtils.isEmpty(item.clientGuid)) {
                ++totalClients;
            }
        }

        boolean showAll = this.selectedClientGuids.isEmpty() || this.selectedClientGuids.size() >= totalClients;
        HashSet<String> selectedClientNames = new HashSet<>();
        if (!showAll) {
            for(int i = 0; i < this.sumItems.size(); ++i) {
                SumItemStockView item = this.sumItems.get(i);
                if (item != null && this.selectedClientGuids.contains(item.clientGuid) && !TextUtils.isEmpty(item.clientName)) {
                    selectedClientNames.add(item.clientName);
                }
            }
        }

        // The helper's list is emptied before refilling, so rows from the previous filter do not
        // remain.
        this.loadMoreHelper.items.clear();

        for(int i = 0; i < this.items.size(); ++i) {
            ItemViewStockView item = this.items.get(i);
            if (item != null) {
                boolean matched;
                if (showAll) {
                    matched = true;
                } else if (!TextUtils.isEmpty(item.clientGuid)) {
                    matched = this.selectedClientGuids.contains(item.clientGuid);
                } else {
                    matched = selectedClientNames.contains(item.clientName);
                }

                if (matched) {
                    this.loadMoreHelper.addItem(item);
                }
            }
        }

        // After each refill the list jumps to the top, and two seconds later auto-scroll starts if
        // it is enabled.
        this.itemAdapter.notifyDataSetChanged();
        this.listRecyclerView.scrollToPosition(0);
        this.listRecyclerView.postDelayed(this::startAutoScroll, 2000);
    }

    // With auto-scroll on (large screens), glide down the list; LoadMoreScrollListener reloads at its end.
    public final void startAutoScroll() {
        if (!this.selectAllChecked || this.listRecyclerView == null || this.itemAdapter == null) {
            return;
        }
        // With one item or none, last is 0 or less and nothing scrolls.
        int last = this.itemAdapter.getItemCount() - 1;
        if (last > 0) {
            this.listRecyclerView.smoothScrollToPosition(last);
        }
    }

    /**
     * Requests the client list with one fixed parameter through RequestHelper. The reply is parsed
     * as a list of ClientModel and handed to PageResultCallback with code 9.
     */
    public final void loadClients() {
        CipherUtil.decodeXorUtf8(new byte[]{});
        Type type = (new TypeToken<NewBaseObjectResult<ArrayList<ClientModel>>>() {
        }).getType();
        PageResultCallback callback = new PageResultCallback(this, type, 9);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        String paramKey = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), paramKey);
        RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
    }

    public final void requestStocks(boolean isRetry) {
        // A stamp under 30 s old drops the call, while an older stamp is cleared. Example: stamped
        // at 10 000 ms, a call at 25 000 gives 15 000 < 30 000 and is ignored; a call at 45 000
        // goes ahead.
        if (this.lastRequestTime != 0) {
            long now = SystemClock.elapsedRealtime();
            if (now - this.lastRequestTime < 30000) {
                return;
            }
            this.lastRequestTime = 0;
            this.mainHandler.removeCallbacks(this.refreshTask);
        }

        // Only a user-started request resets the retry count, so retries keep it and
        // onRefreshTimeout stops after one.
        if (!isRetry) {
            this.retryCount = 0;
        }

        // Stamps the request and arms the 30 s timeout; removing the task first leaves only one
        // pending.
        this.lastRequestTime = SystemClock.elapsedRealtime();
        this.mainHandler.removeCallbacks(this.refreshTask);
        this.mainHandler.postDelayed(this.refreshTask, 30000);
        int modeId = this.modeRadioGroup.getCheckedRadioButtonId();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        String findKeyword = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParam(this.searchEdit.getText().toString().trim(), findKeyword);
        String keywordKey = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParam(this.keyword, keywordKey);
        String sortTypeKey = CipherUtil.decodeXorUtf8(new byte[]{});
        // The sort type comes from the checked mode: one value for each of two radio ids, and a
        // third for anything else, including no selection (-1).
        request.putParam(modeId == 2131363090 ? CipherUtil.decodeXorUtf8(new byte[]{}) : (modeId == 2131363094 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{})), sortTypeKey);

        request.bindLifecycle(this);
        request.responseType = (new TypeToken<BaseObjectDataResult<StockViewData>>() {}).getType();
        request.callback = new ResultCallback() {
            @Override
            public final void onResult(Object o) {
                BaseObjectDataResult result = (BaseObjectDataResult) o;
                if (result.result.isSuccess()) {
                    StockViewData data = (StockViewData) result.data;
                    // On success both lists are replaced completely. The helper's list is cleared
                    // as well, until refreshSelection refills it.
                    StocksViewFragment.this.sumItems.clear();
                    StocksViewFragment.this.loadMoreHelper.items.clear();
                    StocksViewFragment.this.items.clear();
                    if (data != null) {
                        if (!StringUtils.isListEmpty(data.list)) {
                            StocksViewFragment.this.items.addAll(data.list);
                        }

                        if (!StringUtils.isListEmpty(data.sumlist)) {
                            StocksViewFragment.this.sumItems.addAll(data.sumlist);
                        }
                        // Each row gets the shared rs value and a fill colour based on its
                        // position fraction i/total; with 4 rows the fractions are 0, 0.25, 0.5
                        // and 0.75. The loop runs only when items is not empty, so total is never
                        // zero inside it.
                        float total = (float)StocksViewFragment.this.items.size() * 1.0F;

                        for(int i = 0; i < StocksViewFragment.this.items.size(); ++i) {
                            ItemViewStockView item = StocksViewFragment.this.items.get(i);
                            item.rs = data.rs;
                            item.fillColor = PercentCalculator.getCurrentColor((float)i / total, ThemeValues.strokeWidth, ThemeValues.paddingMedium);
                        }
                    }
                    // Drops selected guids that are missing from the new cards. Example: with
                    // {A,B} selected and new cards B and C, the selection becomes {B}.
                    if (!StocksViewFragment.this.selectedClientGuids.isEmpty()) {
                        HashSet<String> currentGuids = new HashSet<>();
                        for(SumItemStockView item : StocksViewFragment.this.sumItems) {
                            if (item != null && !TextUtils.isEmpty(item.clientGuid)) {
                                currentGuids.add(item.clientGuid);
                            }
                        }
                        StocksViewFragment.this.selectedClientGuids.retainAll(currentGuids);
                    }
                    StocksViewFragment.this.sumAdapter.setSelectedGuids(StocksViewFragment.this.selectedClientGuids);
                    StocksViewFragment.this.refreshSelection();
                    StocksViewFragment.this.showMessage(result.result.message);
                }
                // Clears the pending stamp and the timeout whether or not the result succeeded, so
                // the next search is allowed at once.
                StocksViewFragment.this.lastRequestTime = 0;
                StocksViewFragment.this.mainHandler.removeCallbacks(StocksViewFragment.this.refreshTask);
                if (StocksViewFragment.this.isAdded()) {
                    return;
                }
            }

            @Override
            public final void onError(Exception e) {
                // On error the message is shown and the timeout path runs at once, giving one
                // delayed retry per user-started search.
                StocksViewFragment.this.showMessage(e.getMessage());
                StocksViewFragment.onRefreshTimeout(StocksViewFragment.this);
            }
        };
        request.execute();
    }

    @Override
    public final String getExtraValue() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return this.titleBar;
    }

    @Override
    public final void onDestroy() {
        // Leaving the screen returns the host to portrait (1).
        if (this.getHostActivity() != null) {
            this.getHostActivity().setRequestedOrientation(1);
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Removes the pending timeout and retry tasks so none of them run after the view is gone;
        // the inherited handler is cleared and dropped too.
        this.mainHandler.removeCallbacksAndMessages(null);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forcing portrait on pause means onResume always finds a non-landscape orientation.
        if (this.getHostActivity() != null) {
            this.getHostActivity().setRequestedOrientation(1);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the host is not in landscape (0), it is switched to landscape and a search is
        // clicked, so returning to the screen fetches again through the throttled search path.
        if (this.getHostActivity() != null && this.getHostActivity().getRequestedOrientation() != 0) {
            this.getHostActivity().setRequestedOrientation(0);
            this.searchButton.performClick();
        }
    }
    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558984, container, false);
    }
    @Override
    public final void onPostCreateView(View view) {

    }
}
