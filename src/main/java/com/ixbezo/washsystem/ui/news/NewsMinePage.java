/*
 * Screen that shows the user's hire entries in four tabs sharing one RecyclerView. initData builds
 * four HireListBase requests, each wired to its own callback and adapter, and keeps them
 * index-aligned with the icons and tab views. A tab click swaps that request's adapter into the
 * list and reloads it, and currentRequest marks the tab shown so the edit dialog can reload it
 * when it finishes. onActivityResult turns picked image paths into ImageInfo objects and, while a
 * HireEditDialog is open, shows the first one in it.
 */
package com.ixbezo.washsystem.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.news.request.HireCollectRequest;
import com.ixbezo.washsystem.ui.news.request.HireCollectRequestCallback;
import com.ixbezo.washsystem.ui.news.request.HireDoingAdapter;
import com.ixbezo.washsystem.ui.news.request.HireDoingRequest;
import com.ixbezo.washsystem.ui.news.request.HireDoingRequestCallback;
import com.ixbezo.washsystem.ui.news.request.HireDoneAdapter;
import com.ixbezo.washsystem.ui.news.request.HireDoneListRequest;
import com.ixbezo.washsystem.ui.news.request.HireDoneRequest;
import com.ixbezo.washsystem.ui.news.request.HireItemAdapter;
import com.ixbezo.washsystem.ui.news.request.HireListBase;
import com.ixbezo.washsystem.ui.news.request.HireUnderShenheAdapter;
import com.ixbezo.washsystem.ui.news.request.HireUnderShenheListRequest;
import com.ixbezo.washsystem.ui.news.request.HireUnderShenheRequest;
import com.ixbezo.washsystem.view.CellImageTextVertical;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import app.util2.AppUtils;
import app.util3.ImageLoader;
import app.util3.UserSession;

/**
 * 我的招工列表
 */
public class NewsMinePage extends BaseLoadingEnjectActivity implements UiLoadingExt {

    /**
     * One image loader shared by all four requests through their imageModel field.
     */
    public final ImageLoader loadHelper = new ImageLoader();
    public RTextView titleView;
    public CellImageTextVertical tabDoing;
    public CellImageTextVertical tabUnderReview;
    public CellImageTextVertical tabDone;
    public CellImageTextVertical tabCollect;

    public RecyclerView rv;
    /**
     * The four list requests in tab order (doing, under review, done, collect); index i here
     * matches iconIds and tabViews at the same index.
     */
    public ArrayList<HireListBase> requests;
    public ArrayList<String> titles;
    public ArrayList<Integer> iconIds;
    public ArrayList<CellImageTextVertical> tabViews;
    public TextView nameView;
    public TextView userIdView;
    /**
     * The request whose adapter is currently in rv. It starts as index 0, changes on each tab
     * click, and is reloaded by PhotoPickClickListener when the edit dialog finishes.
     */
    public HireListBase currentRequest;
    /**
     * Edit dialog opened from the title. It is non-null from when PhotoPickClickListener creates
     * it until the dialog's finish action clears it, and onActivityResult writes picked images
     * into it during that time.
     */
    public HireEditDialog photoPicker;
    /** The add-news dialog opened from a to-do row, kept while it is shown (GetTodoRequest). */
    public AddNewsDIalog displayDialog;

    public final void setDisplayDialog(AddNewsDIalog dialog) {
        this.displayDialog = dialog;
    }

    @Override
    public final Context context() {
        return this;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ImageView backView = findViewById(2131362573);
        titleView = findViewById(2131363552);
        tabDoing = findViewById(2131362167);
        tabUnderReview = findViewById(2131362173);
        tabDone = findViewById(2131362171);
        tabCollect = findViewById(2131362165);
        rv = findViewById(2131363122);
        nameView = findViewById(2131363527);
        userIdView = findViewById(2131363526);

        // With no session user, both the name and id labels are set to empty text.
        UserEntity userEntity = UserSession.getCurrentUser();
        nameView.setText(userEntity == null ? "" : userEntity.employeeName);
        userIdView.setText(userEntity == null ? "" : userEntity.userId);
        titleView.setText(2131952803);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        requests = new ArrayList<>();
        titles = new ArrayList<>();
        iconIds = new ArrayList<>();
        tabViews = new ArrayList<>();

        // Each tab is wired the same way: create the request and point it at this page, create its
        // callback (passing the request twice) and store it as requester, build an adapter over
        // the callback's items, enable load-more with the request's listener, then store the
        // adapter and add the request. The order of requests.add defines the tab index.
        HireDoingRequest doingRequest = new HireDoingRequest();
        doingRequest.page = this;
        HireDoingRequestCallback doingCallback = new HireDoingRequestCallback(doingRequest, doingRequest);
        doingRequest.requester = doingCallback;
        BaseQuickAdapter<HireItem, BaseViewHolder> doingAdapter = new HireDoingAdapter(doingRequest, doingCallback.items, this, this);
        doingAdapter.setEnableLoadMore(true);
        doingAdapter.setOnLoadMoreListener(doingRequest.loadMoreListener);
        doingRequest.adapter = doingAdapter;
        requests.add(doingRequest);

        HireUnderShenheRequest underShenheRequest = new HireUnderShenheRequest();
        underShenheRequest.page = this;
        HireUnderShenheListRequest underShenheCallback = new HireUnderShenheListRequest(underShenheRequest, underShenheRequest);
        underShenheRequest.requester = underShenheCallback;
        BaseQuickAdapter<HireItem, BaseViewHolder> underShenheAdapter = new HireUnderShenheAdapter(underShenheRequest, underShenheCallback.items, this, this);
        underShenheAdapter.setEnableLoadMore(true);
        underShenheAdapter.setOnLoadMoreListener(underShenheRequest.loadMoreListener);
        underShenheRequest.adapter = underShenheAdapter;
        requests.add(underShenheRequest);

        HireDoneRequest doneRequest = new HireDoneRequest();
        doneRequest.page = this;
        HireDoneListRequest doneCallback = new HireDoneListRequest(doneRequest, doneRequest);
        doneRequest.requester = doneCallback;
        BaseQuickAdapter<HireItem, BaseViewHolder> doneAdapter = new HireDoneAdapter(doneRequest, doneCallback.items, this, this);
        doneAdapter.setEnableLoadMore(true);
        doneAdapter.setOnLoadMoreListener(doneRequest.loadMoreListener);
        doneRequest.adapter = doneAdapter;
        requests.add(doneRequest);

        HireCollectRequest collectRequest = new HireCollectRequest();
        collectRequest.page = this;
        HireCollectRequestCallback collectCallback = new HireCollectRequestCallback(collectRequest, collectRequest);
        collectRequest.requester = collectCallback;
        // Unlike the other three, the collect adapter is built from only the request and the
        // items, without this page as extra arguments.
        BaseQuickAdapter<HireItem, BaseViewHolder> collectAdapter = new HireItemAdapter(collectRequest, collectCallback.items);
        collectAdapter.setEnableLoadMore(true);
        collectAdapter.setOnLoadMoreListener(collectRequest.loadMoreListener);
        collectRequest.adapter = collectAdapter;
        requests.add(collectRequest);

        titles.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        titles.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        titles.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        titles.add(CipherUtil.decodeXorUtf8(new byte[]{}));

        // Icon resource ids in tab order; entry i is set on tabViews.get(i) in the loop below.
        iconIds.add(2131231054);
        iconIds.add(2131231056);
        iconIds.add(2131231055);
        iconIds.add(2131231053);

        tabViews.add(tabDoing);
        tabViews.add(tabUnderReview);
        tabViews.add(tabDone);
        tabViews.add(tabCollect);

        // LinearLayoutManager lays rows out vertically by default; the one RecyclerView shows
        // whichever tab adapter is current.
        rv.setLayoutManager(new LinearLayoutManager(getcontext()));
        hideSoftInput();

        // The loop runs over tabViews.size() and reads requests, iconIds and tabViews at the same
        // index, so each list must hold at least as many entries as tabViews (four here). Each
        // request gets the shared loader and this activity, and each tab shows only its icon, at
        // size 50, with the label hidden.
        for (int i = 0; i < tabViews.size(); i++) {
            HireListBase req = this.requests.get(i);
            req.imageModel = loadHelper;
            req.activity = this;
            CellImageTextVertical tabView = tabViews.get(i);
            tabView.setImageResource(iconIds.get(i));
            tabView.label.setVisibility(View.GONE);
            tabView.setIconSize(50);

            // Copied to a final local because the anonymous class can only capture an effectively
            // final variable; each listener thus keeps its own tab position instead of the loop
            // counter.
            final int index = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NewsMinePage page = NewsMinePage.this;
                    HireListBase req = page.requests.get(index);
                    BaseQuickAdapter adapter = req.adapter;
                    // currentRequest is updated before the reload so that the dialog's finish
                    // action reloads the tab now shown. Every click reloads, even a repeat click
                    // on the tab already shown.
                    page.currentRequest = req;
                    page.rv.setAdapter(adapter);
                    req.reload();
                }
            });
        }

        // Tab 0 is shown first. It is reloaded only when its adapter holds no data yet, and
        // notifyDataSetChanged redraws the list either way.
        HireListBase firstReq = this.requests.get(0);
        currentRequest = firstReq;
        BaseQuickAdapter adapter = firstReq.adapter;
        rv.setAdapter(adapter);
        if (adapter.getData().size() == 0) firstReq.reload();
        adapter.notifyDataSetChanged();

        // Tapping the title opens the hire edit dialog through PhotoPickClickListener.
        titleView.setOnClickListener(new PhotoPickClickListener(this));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a RESULT_OK result with request code 233 or 28999 and a non-null Intent is handled;
        // any other result stops after the superclass call.
        if (i2 == Activity.RESULT_OK && (i == 233 || i == 28999) && intent != null) {
            ArrayList<ImageInfo> arrayList = new ArrayList<>();
            // Each returned path becomes an ImageInfo whose big-image and thumbnail URLs are both
            // that same path.
            ArrayList<String> collection = intent.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            for (int i3 = 0; i3 < collection.size(); i3++) {
                String str = collection.get(i3);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = str;
                imageInfo.thumbnailUrl = str;
                StringBuilder stringBuilder = new StringBuilder();
                // ColorResolver.appendUniqueId writes into the builder before it is passed on to
                // produce the uuid value.
                ColorResolver.appendUniqueId(stringBuilder);
                imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, stringBuilder);
                arrayList.add(imageInfo);
                // The dialog update runs inside the loop, once per path. images is cleared and
                // refilled with only arrayList's first entry, so after three picks the dialog
                // still holds just the first image and its uuid. Nothing is done when photoPicker
                // is null.
                HireEditDialog dialog = this.photoPicker;
                if (dialog != null) {
                    ArrayList<ImageInfo> images = dialog.images;
                    images.clear();
                    if (arrayList.size() != 0) {
                        ImageInfo first = arrayList.get(0);
                        images.add(first);
                        // The chained assignment stores the first image's uuid as
                        // hireItem.jobDetails and shows that same value in the job details field.
                        String uuid = dialog.hireItem.jobDetails = first.uuid;
                        dialog.jobDetailsEdit.setText(uuid);
                        Context context = dialog.imageView.getContext();
                        ImageView previewImage = dialog.imageView;
                        String bigImageUrl = first.bigImageUrl;
                        dialog.imageHelper.getClass();
                        // The preview view's own context is used to load the big-image URL into
                        // it.
                        AppUtils.loadImage(context, bigImageUrl, previewImage);
                    }
                }
            }
        }
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Returns null because this page hands no CellTitleBar to the base class; isShowReturnFlag
     * below also returns false.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final int setRootView() {
        // Layout resource inflated as the page's content; the view ids found in initData must
        // exist in it.
        return 2131559050;
    }
}
