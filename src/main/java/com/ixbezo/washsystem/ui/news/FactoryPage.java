/*
 * Factory list screen, set up like ArticlePage but with the factory cell highlighted and a
 * ReceiptListAdapter showing FactoryModel results. A FactoryListRequestCallback holds the paging
 * state and the items list, and it learns page size, method and result type from this activity
 * through Listable. Load-more, swipe refresh and the reload button all restart or continue that
 * callback, and taps on rows go through an item touch listener. initData also sends a device-info
 * request, and onResume rebuilds the title bar.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.home.phone.fragment.TimeoutPolicy;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.request.HttpRequest;
import app.task.RequestHelper;
import app.callback.PageResultCallback;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;

import java.lang.reflect.Type;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.FactoryModel;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

public class FactoryPage extends BaseLoadingEnjectActivity implements Listable, UiLoadingExt {
    public static final int ZERO = ((byte) (1 >> 1));
    public ReceiptListAdapter adapter;
    public FloatingActionButton fab;
    public ImageView headerImage;
    public FactoryListRequestCallback requestCallback;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public SwipeRefreshLayout swipeRefresh;
    public CellTitleBar titleBar;
    public ImageView reloadButton;

    /**
     * Adapter load-more hook; reads requestCallback when it fires, so initData must have assigned
     * it first.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> this.requestCallback.send(false);

    public final ImageLoader imageLoader = new ImageLoader();

    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    /**
     * Same restart order as elsewhere: reset the callback, notify the adapter built on its items,
     * then send(false) for the first page again.
     */
    public final void reloadList() {
        requestCallback.reset();
        adapter.notifyDataSetChanged();
        this.requestCallback.send(false);
    }

    @NonNull
    @Override
    public final Context context() {
        return this;
    }

    @Override
    public final int pageSize() {
        // Ten items per page for the Listable contract.
        return 10;
    }

    @NonNull
    @Override
    public final String getPageName() {
        return getString(R.string.factory);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        // True here, unlike ArticlePage, which returns false.
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @NonNull
    @Override
    public final String method() {
        // Request method name for the list callback, decoded from a byte array on every call.
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @NonNull
    @Override
    public final Type type() {
        // Each page is parsed as a BaseSimpleListResult of FactoryModel; this must agree with what
        // ReceiptListAdapter displays.
        return new TypeToken<BaseSimpleListResult<FactoryModel>>() {}.getType();
    }

    @NonNull
    @Override
    public final UiLoadingExt loading() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final int setRootView() {
        return R.layout.page_clean_pattern;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titlebar);
        headerImage = findViewById(R.id.header_image);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        LinearLayout networkErrorLayout = findViewById(R.id.network_error_layout);
        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);
        reloadButton = findViewById(R.id.reload_btn);
        searchInput = findViewById(R.id.search_input);

        // The placeholder shows until the header loads, and the millisecond suffix gives each call
        // a distinct URL, so a cached copy is not reused.
        ImageLoader.loadImage(R.drawable.defaultbkg, getcontext(), this.headerImage, Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());

        CellImageTextHorizontal sponsorCell = findViewById(R.id.cel_sponsor);
        CellImageTextHorizontal newsCell = findViewById(R.id.cel_news);
        CellImageTextHorizontal factoryCell = findViewById(R.id.cel_factory);

        recyclerView = findViewById(R.id.recyclerView);

        sponsorCell.setLabelTextRes(R.string.hire);
        newsCell.setLabelTextRes(R.string.news);
        factoryCell.setLabelTextRes(R.string.factory);
        sponsorCell.setImageResource(R.drawable.hire);
        newsCell.setImageResource(R.drawable.news);
        factoryCell.setImageResource(R.drawable.factory);

        // Only the hire and news cells navigate; the factory cell is the current page, so it gets
        // no listener and is recolored instead.
        sponsorCell.setOnClickListener(new FactoryHireClickListener(this));

        newsCell.setOnClickListener(new FactoryArticleClickListener(this));

        sponsorCell.applyTitleStyle();
        newsCell.applyTitleStyle();
        factoryCell.applyTitleStyle();

        factoryCell.label.setTextColor(ThemeValues.paddingMedium);

        // Built before the adapter, which takes its items list, and before reloadList uses it.
        requestCallback = new FactoryListRequestCallback(this, this);

        searchInput.setHint(getString(R.string.searchhint_factory));

        // Paging is switched on before the first send that reloadList triggers.
        requestCallback.pagingEnabled = true;
        adapter = new ReceiptListAdapter(this, requestCallback.items);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));

        // Row taps are handled by an item touch listener on the RecyclerView rather than by
        // adapter click callbacks.
        recyclerView.addOnItemTouchListener(new FactoryItemClickListener(this));

        // Pull-to-refresh clears the search box and then calls reloadList.
        swipeRefresh.setOnRefreshListener(new FactoryRefreshListener(this));

        reloadButton.setOnClickListener(new FactoryReloadClickListener(this));

        // Run only after callback, adapter and listeners exist, because reloadList dereferences
        // requestCallback and adapter.
        reloadList();

        fab.setOnClickListener(new FactoryNewsMineClickListener(this));
        fab.setVisibility(View.GONE);
        emptyView = findViewById(R.id.empty_text);
        // Separate lifecycle-bound request; each putParamRaw call passes the device value first
        // and its decoded key second.
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getDeviceId(this), key);
        String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getAppVersion(this), key2);
        String key3 = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getLanguage(), key3);
        // Sent with a loading indicator; PageResultCallback receives the reply under a
        // TimeoutPolicy.
        new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), null, new TimeoutPolicy(2));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Reruns initData without saved state, rebuilding callback and adapter and reloading from
        // the first page.
        super.onNewIntent(intent);
        initData(null);
    }

    @Override
    public final void onResume() {
        // Rebuilt on each resume after clearing old listeners, so the title, search input and
        // switch icon are restored after returning to this page.
        super.onResume();
        titleBar.setSubtitle("");
        titleBar.setSubtitleVisible(false);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.setTitleMargin();
        titleBar.clearClickListener();
        titleBar.setTitle(getString(R.string.handle_marry));
        titleBar.showBackIcon();
        titleBar.setInputHint(getString(2131953284));
        titleBar.setInputVisible(true);
        // Tapping the title bar's input goes to FactoryLoginCheckClickListener instead of the
        // page's own searchInput.
        titleBar.setInputClickListener(new FactoryLoginCheckClickListener(this));
        titleBar.backIcon.setImageResource(R.drawable.ic_switch);
        titleBar.shrinkBackIcon();
        titleBar.titleText.getPaint().setFakeBoldText(true);
        titleBar.backIcon.setOnClickListener(new FactoryWasherHomeClickListener(this));
    }


}
