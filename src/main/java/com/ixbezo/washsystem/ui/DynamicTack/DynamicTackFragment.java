/*
 * Shows a paged list of entries filtered by a keyword and a start and end date, and sends taps on
 * it to other pages. initViews wires everything and starts the first load: the LoadMoreHelper
 * calls onLoad, which sends an uncached request whose parameters and results pass through
 * ListDataCallback. Because of that path, the filter views are read again each time a page is
 * requested. The add button and each row's action open pages for a result, and an OK result from
 * either one refreshes the list. Row taps and image taps open pages without waiting for a result.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.gallery.PhotoPicker;
import app.error.ViewHelper;
import imageclick.ImageClickListener;
import app.callback.LoadMoreCallback;
import app.loadmore.LoadMoreHelper;
import app.util3.DateUtils;
import app.util3.UserSession;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.dynamictack.DynamicaTackListAdapter;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTack;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTackData;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicTackFragment extends BaseDataFragment implements ImageClickListener {

    public static final int defaultIndex=0;
    public CellTitleBar titleBar;
    public TextView startDateView,endDateView;
    public EditText keywordEdit;
    public Button addButton;
    public RecyclerView recyclerView;
    public DynamicaTackListAdapter adapter;
    /**
     * Handles paging for adapter and recyclerView. ListDataCallback reads and advances its page
     * counter, its total and its loaded item lists.
     */
    public LoadMoreHelper pageLoader;

    @Override
    public final void onContentClick(View v) {
        int id = v.getId();
        // Filter values are not captured here; fillParams reads the keyword and date views when
        // the request is built.
        if(id == R.id.query_button) {
            pageLoader.refresh();
        }else if(id == R.id.qrcode_button){
            // Opens the add page with request code 6549, and onActivityResult refreshes the list
            // when that page returns RESULT_OK.
            Intent intent = new Intent(hostActivity, DynamicTackPage.class);
            getHostActivity();
            startActivityForResultWithExtras(6549, intent);
        }
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.app_dynamicmsgtrack);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return this.titleBar;
    }

    @Override
    public final void initViews(View v) {
        titleBar = v.findViewById(R.id.titlebar);
        startDateView = v.findViewById(R.id.start_date);
        endDateView = v.findViewById(R.id.end_date);
        keywordEdit = v.findViewById(R.id.query_keyword);
        Button queryButton = v.findViewById(R.id.query_button);
        addButton = v.findViewById(R.id.qrcode_button);
        TextView space = v.findViewById(R.id.space);
        recyclerView = v.findViewById(R.id.list);

        // The start date defaults to fifteen whole days before today's start: 15 * 86400000 ms =
        // 1,296,000,000 ms is subtracted from the value DateUtils.getTodayStart returns. The end
        // date defaults to the start of the next day.
        long startData = - 15 * 86400000L + DateUtils.getTodayStart(true);
        long nextDay = DateUtils.getNextDayStart();

        startDateView.setHint(R.string.start);
        endDateView.setHint(R.string.end);
        // startData and nextDay are handed to the two date views as their initial times.
        DateUtils.showDatePicker(startData, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(nextDay, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));


        UserEntity userEntity = UserSession.getCurrentUser();
        // Users whose craftCode is 3 do not see the add button; with no current user the button
        // stays visible.
        addButton.setVisibility(userEntity != null && userEntity.craftCode==3 ? View.GONE : View.VISIBLE);
        addButton.setText(R.string.app_add);

        setClickListeners(v, new int[]{R.id.query_button, R.id.qrcode_button});

        adapter = new DynamicaTackListAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's taskNo, keyId as a string and classId to the detail page. The
                // page is not started for a result, so coming back from it does not reload the
                // list.
                DynamicTack mItem = (DynamicTack) adapter.getItem(position);
                Intent intent;
                intent = new Intent(hostActivity, DynamicTackDetailPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), mItem.taskNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), mItem.keyId + "");
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), mItem.classId);
                startActivityWithExtras(getHostActivity(), intent);
            }
        });
        // Behaves the same as showImages: opens the tapped row's images at the given index with
        // deleting turned off, under request code 36656.
        adapter.defaultImageListener = new ImageClickListener() {
            @Override
            public void showImages(int index, List images) {
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos((ArrayList) images);
                builder.setIndex(index);

                builder.setShowDelete(false);
                builder.startFromFragment(hostActivity, DynamicTackFragment.this, 36656);
            }
        };
        adapter.listener = new DynamicaTackListAdapter.DynamicTackListener() {
            @Override
            public void onCountClick(DynamicTack dynamicTack) {
                // Toggles the row's expanded flag in place and redraws the whole list, so no
                // request is made.
                dynamicTack.showUp = !dynamicTack.showUp;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onActionClick(DynamicTack dynamicTack) {
                // The reply page gets the same three values as the detail page, with classId sent
                // as a string. Request code 8755 makes an OK result refresh the list.
                Intent intent = new Intent(hostActivity, ReplyDynamicTackPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),dynamicTack.taskNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),dynamicTack.keyId+"");
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),""+dynamicTack.classId);
                getHostActivity();
                startActivityForResultWithExtras(8755, intent);
            }
        };

        pageLoader = new LoadMoreHelper<>(new LoadMoreCallback() {
            @Override
            public void onLoad(boolean needLoading, LoadMoreHelper loadMoreHelper) {
                // The TypeToken keeps the generic type, so the response is parsed as
                // BaseObjectDataResult wrapping DynamicTackData, which ListDataCallback.onSuccess
                // then casts.
                Type type = new TypeToken<BaseObjectDataResult<DynamicTackData>>() {
                }.getType();

                requestTypedObjectNoCache(needLoading, type,
                        CipherUtil.decodeXorUtf8(new byte[]{}), new ListDataCallback(DynamicTackFragment.this,loadMoreHelper));
            }
        }, adapter, recyclerView);

        // setup runs before the first refresh so the helper is tied to the host activity before
        // any page is requested.
        pageLoader.setup(hostActivity);

        pageLoader.refresh();

    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.act_dynamic_tack, null);
    }

    @Override
    public final void onPostCreateView(View v) {

    }

    @Override
    public final void showImages(int index, List images) {
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos((ArrayList) images);
        builder.setIndex(index);
        builder.setShowDelete(false);
        builder.startFromFragment(hostActivity, this, 36656);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, or an unknown request code, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if( requestCode == 6549){
                pageLoader.refresh();
            }else if(requestCode == 8755){
                pageLoader.refresh();
            }

        }
    }


    /**
     * Static nested class with an explicit owner reference. It reaches the fragment's filter views
     * and adapter through owner, and the paging state through loadMoreHelper.
     */
    private static class ListDataCallback implements BaseDataFragment.ObjectErrorCallback {

        private final DynamicTackFragment owner;
        private final LoadMoreHelper<DynamicTack> loadMoreHelper;

        public ListDataCallback(DynamicTackFragment owner, LoadMoreHelper<DynamicTack> loadMoreHelper) {
            this.owner = owner;
            this.loadMoreHelper = loadMoreHelper;
        }


        @Override
        public void onError(Exception ex) {
            owner.showMessage(ex);
            // Marks the current load-more attempt as failed on the adapter after showing the
            // error.
            owner.adapter.loadMoreFail();
        }

        @Override
        public void fillParams(HashMap parameters) {
            // Sends the helper's current page plus the trimmed keyword and both date texts as they
            // stand when the request is built. Editing a filter and then scrolling therefore uses
            // the new values.
            parameters.put(CipherUtil.decodeXorUtf8(new byte[]{}), loadMoreHelper.page);
            ViewHelper.putTrimmedText(owner.keywordEdit, parameters, CipherUtil.decodeXorUtf8(new byte[]{}));
            HeaderInflater.putText(owner.startDateView, parameters, CipherUtil.decodeXorUtf8(new byte[]{}));
            HeaderInflater.putText(owner.endDateView, parameters, CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        @Override
        public void onSuccess(Object result) {
            DynamicTackData res = (DynamicTackData) result;
            // A null body returns before touching the paging state, so page and total keep their
            // values.
            if (res == null) return;

            LoadMoreHelper<DynamicTack> handler = loadMoreHelper;

            //第一次都读取totalpages
            if (handler.loadedItems.size() == 0)
                handler.total = res.glist.get(0).TotalRecords;

            List<DynamicTack> list = res.list;

            if (!StringUtils.isListEmpty(list)) {
                // Each item goes into both loadedItems and data. page advances only when items
                // came back: after a page of 10 items the counter moves from 1 to 2, while an
                // empty page leaves it unchanged and ends load-more.
                for (int i = 0; i < list.size(); i++) {
                    DynamicTack item = list.get(i);
                    handler.loadedItems.add(item);
                    handler.data.add(item);
                }
                handler.page++;

                // When isAllLoaded reports that everything has been fetched, load-more is ended.
                // Otherwise the current load is completed and further loading stays enabled.
                if (handler.isAllLoaded()) {
                    owner.adapter.loadMoreEnd();
                    owner.adapter.notifyDataSetChanged();
                } else {
                    owner.adapter.loadMoreComplete();
                    owner.adapter.setEnableLoadMore(!handler.isAllLoaded());
                    owner.adapter.notifyDataSetChanged();
                }
            } else {
                owner.adapter.loadMoreEnd();
            }
        }

        @Override
        public void onComplete() {
            // Ends and disables load-more whenever completion is reported, whatever onSuccess
            // decided before.
            owner.adapter.loadMoreEnd();
            owner.adapter.setEnableLoadMore(false);
        }
    }
}
