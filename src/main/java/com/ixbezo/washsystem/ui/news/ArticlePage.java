/*
 * News list screen: it sets up the header shared with the other pages, then fills a paged
 * RecyclerView through an ArticleListCallback. Through its Listable overrides, this activity gives
 * that callback the page size, request method and result type. The callback holds the items list
 * that the MultiModeTagAdapter is built on, so restarting paging means reset, then
 * notifyDataSetChanged, then send, in that order. The adapter's load-more hook and the refresh and
 * reload listeners all lead back to that callback. initData also sends a separate device-info
 * request, and onResume rebuilds the title bar each time the screen returns.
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
import com.ixbezo.washsystem.ui.ReworkSet.MultiModeTagAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.home.ConstantTimingPolicy;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.request.HttpRequest;
import app.task.RequestHelper;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;

import java.lang.reflect.Type;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

public class ArticlePage extends BaseLoadingEnjectActivity implements Listable, UiLoadingExt {
    public static final int ZERO = ((byte) (1 >> 1));
    public MultiModeTagAdapter adapter;
    public FloatingActionButton fab;
    public ImageView headerImage;
    public ArticleListCallback loadCallback;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public SwipeRefreshLayout swipeRefresh;
    public CellTitleBar titleBar;
    public ImageView reloadButton;

    /**
     * Load-more hook from the adapter; send(false) asks the callback for the next page. The field
     * is read only when the hook fires, so it works once initData has assigned loadCallback.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () ->
            loadCallback.send(false);

    public final ImageLoader imageLoader = new ImageLoader();
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();

    @Override
    public final void bindViews(Bundle savedInstanceState)
    {

    }

    /**
     * Restarts the list from the beginning: reset returns the callback's paging state to the
     * start, the adapter is notified because it is built on the callback's items list, and
     * send(false) requests again. Both adapter and loadCallback must already be assigned.
     */
    public final void reloadList() {
        loadCallback.reset();
        adapter.notifyDataSetChanged();
        this.loadCallback.send(false);
    }

    // 重写抽象方法，提供活动上下文
    @NonNull
    @Override
    public final Context context()
    {
        return this;
    }

    // 重写抽象方法，提供页码大小
    @Override
    public final int pageSize()
    {
        // Ten items per page, reported to the list callback through Listable.
        return 10;
    }

    // 重写抽象方法，提供页面名称
    @NonNull
    @Override
    public final String getPageName()
    {
        return getString(R.string.news);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition()
    {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag()
    {
        // False here, while FactoryPage returns true; the title bar still shows the return flag.
        return false;
    }

    @Override
    public final boolean isShowReturnFlag()
    {
        return true;
    }

    @NonNull
    @Override
    public final String method()
    {
        // Request method name handed to the list callback, decoded from a byte array on each call.
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    // 重写抽象方法，提供类型信息
    @NonNull
    @Override
    public final Type type()
    {
        // Gson type for parsing each page as a BaseSimpleListResult of ArticleModel; a new
        // TypeToken is built on every call.
        return new TypeToken<BaseSimpleListResult<ArticleModel>>() {}.getType();
    }

    // 重写抽象方法，提供 UiLoadingExt 的实例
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

        // Header image with defaultbkg as placeholder; the current time in milliseconds is
        // appended to the URL, so each call asks for a different address and a cached copy is not
        // reused.
        ImageLoader.loadImage(R.drawable.defaultbkg, getcontext(), this.headerImage, Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());

        CellImageTextHorizontal sponsorCellImageTextHorizontal = findViewById(R.id.cel_sponsor);
        CellImageTextHorizontal newsCellImageTextHorizontal = findViewById(R.id.cel_news);
        CellImageTextHorizontal factoryCellImageTextHorizontal = findViewById(R.id.cel_factory);

        recyclerView = findViewById(R.id.recyclerView);

        // The hire, news and factory cells form a header shared by these pages; here the news cell
        // gets no click listener because it is the current page, and its label is recolored
        // further down.
        sponsorCellImageTextHorizontal.setLabelTextRes(R.string.hire);
        newsCellImageTextHorizontal.setLabelTextRes(R.string.news);
        factoryCellImageTextHorizontal.setLabelTextRes(R.string.factory);
        sponsorCellImageTextHorizontal.setImageResource(R.drawable.hire);
        newsCellImageTextHorizontal.setImageResource(R.drawable.news);
        factoryCellImageTextHorizontal.setImageResource(R.drawable.factory);

        sponsorCellImageTextHorizontal.setOnClickListener(new ArticleHireClickListener(this));

        factoryCellImageTextHorizontal.setOnClickListener(new ArticleFactoryClickListener(this));

        sponsorCellImageTextHorizontal.applyTitleStyle();
        newsCellImageTextHorizontal.applyTitleStyle();
        factoryCellImageTextHorizontal.applyTitleStyle();

        // Recolors the news label to mark it as the active section.
        newsCellImageTextHorizontal.label.setTextColor(ThemeValues.paddingMedium);

        // Created before the adapter, which is built on its items list, and before reloadList,
        // which dereferences it.
        loadCallback = new ArticleListCallback(this, this);

        searchInput.setHint(getString(R.string.searchhint_news));

        loadCallback.pagingEnabled = true;
        adapter = new MultiModeTagAdapter(this, loadCallback.items);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));

        swipeRefresh.setOnRefreshListener(new ArticleRefreshListener(this));

        reloadButton.setOnClickListener(new ArticleReloadClickListener(this));

        // The first load runs only after callback, adapter and listeners are in place, because
        // reloadList uses both loadCallback and adapter.
        reloadList();

        fab.setOnClickListener(new FilterClickListener(this));
        fab.setVisibility(View.GONE);
        emptyView = findViewById(R.id.empty_text);
        searchInput.setHint(getString(2131952367));

        // A second secure request, tied to this activity's lifecycle; putParamRaw takes the value
        // first and the key second, as the three calls below show.
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getDeviceId(this), key);
        String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getAppVersion(this), key2);
        String key3 = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(DeviceInfo2.getLanguage(), key3);
        // Sent with a loading indicator; DevelopingCallback receives the reply and a
        // ConstantTimingPolicy governs its timing.
        new RequestHelper<>(request).requestWithLoading(new DevelopingCallback(this), null, new ConstantTimingPolicy(4));

    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A new intent for this running activity reruns initData without saved state, which
        // rebuilds callback and adapter and reloads from the start.
        super.onNewIntent(intent);
        initData(null);
    }

    @Override
    public final void onResume() {
        // The title bar is rebuilt on every resume, with old click listeners cleared first, so
        // returning from another screen restores the title, the visible search input and the
        // switch icon.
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
        titleBar.setInputClickListener(new FactorySelectClickListener(this));
        // The back icon is swapped for a switch icon, and its click is bound to
        // ArticleWasherHomeClickListener rather than plain back navigation.
        titleBar.backIcon.setImageResource(R.drawable.ic_switch);
        titleBar.shrinkBackIcon();
        titleBar.backIcon.setOnClickListener(new ArticleWasherHomeClickListener(this));
        titleBar.titleText.getPaint().setFakeBoldText(true);
    }


}
