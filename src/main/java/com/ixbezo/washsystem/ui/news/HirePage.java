/*
 * A paged list screen. Through Listable the page supplies a page size of ten, a request name, a
 * response type and itself as the loading display. HireListCallback is built from those, and its
 * items back HireAdapter. reloadData resets the callback and requests again, and load-more asks
 * the same callback for more. initData also links the header cells to other pages and sends a
 * separate device-info request. onResume sets up the title bar again on every return to the page.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.home.phone.fragment.TimeoutPolicy;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

public class HirePage extends BaseLoadingEnjectActivity implements Listable, UiLoadingExt {
    public static int index;
    public HireAdapter adapter;
    public FloatingActionButton fab;
    public ImageView headerImage;
    public HireListCallback requestCallback;
    public TextView hintText;
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public SwipeRefreshLayout refreshLayout;
    public CellTitleBar titleBar;
    public ImageView reloadButton;

    /**
     * This reads requestCallback when load-more fires, not when the page is built, so it uses
     * whichever callback initData created last.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> this.requestCallback.send(false);

    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    /**
     * The adapter is built on the callback's items, so it is refreshed right after the reset and
     * before the new request; send(false) is the same call load-more makes.
     */
    public final void reloadData() {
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
        // Rows per requested page.
        return 10;
    }

    @NonNull
    @Override
    public final String getPageName() {
        return getString(R.string.hire);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @NonNull
    @Override
    public final String method() {
        // The name the list request is sent under.
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @NonNull
    @Override
    public final Type type() {
        // A fresh TypeToken subclass keeps the HireItem type argument at run time, so Gson can
        // parse the list reply into BaseSimpleListResult of HireItem.
        return new TypeToken<BaseSimpleListResult<HireItem>>() {}.getType();
    }

    @NonNull
    @Override
    public final UiLoadingExt loading() {
        // List requests show their loading state on this page itself.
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
        refreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);
        reloadButton = findViewById(R.id.reload_btn);
        searchEdit = findViewById(R.id.search_input);

        // The current time is appended to the header image address, so each load asks for a
        // different address.
        ImageLoader.loadImage(R.drawable.defaultbkg, getcontext(), this.headerImage, Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());

        CellImageTextHorizontal sponsorCell = findViewById(R.id.cel_sponsor);
        CellImageTextHorizontal newsCell = findViewById(R.id.cel_news);
        CellImageTextHorizontal factoryCell = findViewById(R.id.cel_factory);

        sponsorCell.setLabelTextRes(R.string.hire);
        newsCell.setLabelTextRes(R.string.news);
        factoryCell.setLabelTextRes(R.string.factory);
        sponsorCell.setImageResource(R.drawable.hire);
        newsCell.setImageResource(R.drawable.news);
        factoryCell.setImageResource(R.drawable.factory);

        newsCell.setOnClickListener(new ArticleNavListener(this));
        factoryCell.setOnClickListener(new HireFactoryClickListener(this));

        sponsorCell.applyTitleStyle();
        newsCell.applyTitleStyle();
        factoryCell.applyTitleStyle();

        sponsorCell.label.setTextColor(ThemeValues.paddingMedium);

        // Created before the adapter because the adapter is built on its items. Paging is switched
        // on before the first reloadData.
        requestCallback = new HireListCallback(this, this);

        requestCallback.pagingEnabled = true;
        adapter = new HireAdapter(this, requestCallback.items);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));

        refreshLayout.setOnRefreshListener(new HireRefreshListener(this));

        reloadButton.setOnClickListener(new HireRetryClickListener(this));

        // First list request; the adapter, load-more and refresh listeners are already attached by
        // this point.
        reloadData();

        fab.setOnClickListener(new HireMineClickListener(this));
        hintText = findViewById(R.id.empty_text);
        // A second, separate request carrying the device id, app version and language, bound to
        // this page's lifecycle; its reply goes to PageResultCallback.
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), null, new TimeoutPolicy(2));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-runs the whole setup. Views are looked up again, a new callback and
        // adapter replace the old ones, and both requests are sent again.
        initData(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title bar is rebuilt on every resume. The subtitle is cleared and hidden, and
        // earlier click listeners are removed before the input and back listeners are set again.
        titleBar.setSubtitle("");
        titleBar.setSubtitleVisible(false);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.setTitleMargin();
        titleBar.clearClickListener();
        titleBar.setTitle(getString(R.string.handle_marry));
        titleBar.showBackIcon();
        titleBar.setInputVisible(true);
        titleBar.setInputClickListener(new HireRouteClickListener(this));
        // The back icon becomes a switch icon, and its tap is handled by
        // HireWasherHomeClickListener.
        titleBar.backIcon.setImageResource(R.drawable.ic_switch);
        titleBar.shrinkBackIcon();
        titleBar.titleText.getPaint().setFakeBoldText(true);
        titleBar.backIcon.setOnClickListener(new HireWasherHomeClickListener(this));
    }
}
