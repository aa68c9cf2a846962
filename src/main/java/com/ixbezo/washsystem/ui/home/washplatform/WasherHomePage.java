/*
 * Home screen activity that sets up a header image, three shortcut tiles, a job list and the title
 * bar search entry. initData finds the views and wires the listeners, then sends three requests.
 * The article list goes to ArticleBannerCallback. The hire list goes to WasherDataCallback, which
 * fills hireItems for WasherJobAdapter. A device info request is sent with loading shown and
 * WasherHomeDelayConfig settings. onResume rebuilds the title bar each time and routes input
 * clicks to FactoryRouteClickListener. onNewIntent reruns initData so a reused instance reloads
 * everything.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import app.crypto.CipherUtil;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.request.HttpRequest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.ArticleHomeView;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WasherHomePage extends BaseLoadingEnjectActivity {
    public ArticleHomeView articleHome;
    public RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so it is changed in place and never
     * reassigned.
     */
    public final ArrayList<HireItem> hireItems = new ArrayList<>();
    public CellTitleBar titleBar;
    public WasherJobAdapter adapter;
    public final ImageLoader imageHelper = new ImageLoader();

    /**
     * Read by FactoryRouteClickListener to deserialize the factory list stored in the user
     * session.
     */
    public final Type listType = new FactoryListTypeToken().getType();

    public FloatingActionButton floatingButton;

    public TextView hintText;
    public ImageView headerImage;

    @Override
    public final int setRootView() {
        return R.layout.page_washer_home;
    }

    @Override
    public final void initData(Bundle savedInstance) {
        titleBar = findViewById(R.id.titleBar);
        headerImage = findViewById(R.id.header_image);
        articleHome = findViewById(R.id.article_home);
        LinearLayout top_bar_panel = findViewById(R.id.function_top_bar_layout);
        hintText = findViewById(R.id.tv_return_flag);
        floatingButton = findViewById(R.id.floating_button);
        // Appending the current time makes the header URL differ on every call, so an image cached
        // under an earlier URL is not reused.
        imageHelper.loadImage(R.drawable.main_header, getcontext(), headerImage, Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());

        CellImageTextHorizontal itemHire = findViewById(R.id.item_news_3);
        CellImageTextHorizontal itemArticle = findViewById(R.id.item_news_1);
        CellImageTextHorizontal itemFactory = findViewById(R.id.item_news_2);
        recyclerView = findViewById(R.id.recycler_view);

        // itemHire, bound to item_news_3, shows the nearby factory label but opens HirePage; it is
        // the only tile whose padding is zeroed.
        itemHire.setLabelTextRes(R.string.nearby_factory);
        itemArticle.setLabelTextRes(R.string.home_article);
        itemFactory.setLabelTextRes(R.string.factory_info);
        itemHire.setImageResource(R.drawable.icon_page_hire);
        itemArticle.setImageResource(R.drawable.icon_page_article);
        itemFactory.setImageResource(R.drawable.icon_page_factory);
        itemHire.setPadding(0,0,0,0);


        itemHire.setOnClickListener(new HireClickListener(this));
        itemArticle.setOnClickListener(new ArticleClickListener(this));
        itemFactory.setOnClickListener(new FactoryClickListener(this));

        itemHire.applyTitleStyle();
        itemArticle.applyTitleStyle();
        itemFactory.applyTitleStyle();

        loadRawObjectData(false, new ArticleListTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ArticleBannerCallback(this));


        // The adapter must exist before the hire request is sent, because WasherDataCallback calls
        // notifyDataSetChanged on page.adapter.
        adapter = new WasherJobAdapter(this, hireItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));

        // Emptied before each hire request so a rerun from onNewIntent does not keep the earlier
        // items.
        hireItems.clear();
        loadRawObjectData(false, new HireListTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new WasherDataCallback(this));


        floatingButton.setOnClickListener(new NewsMineClickListener(this));

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rect1);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);

        // Repeating on both axes tiles the bitmap across the list background instead of stretching
        // it.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        recyclerView.setBackgroundDrawable(drawable);

        // Sends the device id, app version and language, and delivers the result to
        // PageResultCallback.
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper<Object> config = new RequestHelper<>(request);
        WasherHomeDelayConfig delayConfig = new WasherHomeDelayConfig(WasherHomeDelayConfig.CONFIG);
        config.requestWithLoading(new PageResultCallback(this), null, delayConfig);
    }

    @Override
    public final void bindViews(Bundle saveInstance) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        titleBar.setSubtitle("");
        titleBar.setSubtitleVisible(false);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.setTitleMargin();
        titleBar.clearClickListener();


        titleBar.setTitle(getString(R.string.home_main_title));
        titleBar.showBackIcon();
        titleBar.setInputHint(getString(R.string.keywords_company));
        titleBar.setInputVisible(true);
        titleBar.setInputClickListener(new FactoryRouteClickListener(this));

        // The back icon is reused as a search icon and its click listener is removed, so tapping
        // it does nothing.
        titleBar.backIcon.setImageResource(R.drawable.icon_search);
        titleBar.shrinkBackIcon();

        titleBar.titleText.getPaint().setFakeBoldText(true);
        titleBar.backIcon.setOnClickListener(null);
    }


    @Override
    public final String getPageName() {
        return getString(R.string.tv_home_panel_title);
    }


    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(null);
    }
}
