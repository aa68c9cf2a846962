/*
 * Shows StringIdTag items in a TV-friendly grid and returns the chosen ones to the calling
 * activity. Launch extras are injected into the public fields. initData then finds the bottom-bar
 * root and guarantees a non-null list, and bindViews builds the title bar, grid adapter, buttons
 * and an optional network load that refills that same list. Single choice returns name, id and a
 * JSON list on the first tap, while multiple choice toggles items until the confirm button returns
 * the JSON list. An optional Add action opens an editor with request code 11, and that editor's
 * result clears the cache and is handed straight back to this page's caller.
 */
package com.ixbezo.washsystem.ui.base.picker;

import callback.ResponseCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import navigation.RouteBuilder;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import router.RouteNavigator;
import app.util3.ThemeValues;

import androidx.appcompat.graphics.drawable.a_2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Android TV grid picker for StringIdTag items, with single or multiple choice.
 */
@Route(path = "/picker/tv/stringidtag")
public class StringIdTagTVPicker extends ArouterActivity {
    /**
     * When true, taps toggle items and a confirm button returns the selection. When false, the
     * first tap returns at once.
     */
    @Autowired
    public boolean multiChoose;
    @Autowired
    public String title;
    @Autowired
    public int gridCol;//grid column count
    /**
     * The adapter is built over this same list object, so the click handler indexes it by position
     * and the remote load clears it in place.
     */
    @Autowired
    public List<StringIdTag> sizes;
    /**
     * When non-empty, any passed items are discarded and the list is fetched from this request. It
     * is also the cache entry removed after a successful add.
     */
    @Autowired
    public String cacheRequestUrl;
    /**
     * Items whose idString appears in this text start out selected.
     */
    @Autowired()
    public String sIds;//ids of checked items
    @Autowired()
    public String hint;//bar hint item
    /**
     * True selects the plain request builder instead of the secure one.
     */
    @Autowired()
    public boolean notneedAutoAesHandle;
    /**
     * Adds valueForName under paramNameForName to the request and appends it to the cache key.
     */
    @Autowired
    public boolean queryWithParamName;
    /**
     * Adds valueForId under paramNameForId to the request and appends it to the cache key.
     */
    @Autowired
    public boolean queryWithParamId;
    /**
     * True passes false as the cache flag to RequestHelper.execute.
     */
    @Autowired
    public boolean notUseCacheRequest;
    @Autowired
    public boolean autoSyncIdAndName;

    //Following params are for CRUD
    @Autowired
    public String addMethod;
    @Autowired()
    public String updateMethod;
    @Autowired()
    public String deleteMethod;
    @Autowired()
    public String paramNameForId;
    @Autowired()
    public String paramNameForName;
    @Autowired()
    public String valueForId;
    @Autowired()
    public String valueForName;
    @Autowired()
    public boolean enableCRUD;
    @Autowired()
    public String hintSearchBar;

    /**
     * Also handed to the base class through getReturnFlagPosition.
     */
    public CellTitleBar titleBar;

    /**
     * The root found in initData; every other view is looked up inside it.
     */
    public BrickLinearLayout bottomBar;
    public TextView hintView;
    public View hintLayout;

    public RecyclerView recyclerView;
    public BaseSearchableOriginalAdapter adapter;

    @Override
    public final void initData(Bundle savedInstanceState) {
        // bindViews reads its views through bottomBar, so this must run before bindViews.
        bottomBar = findViewById(R.id.bottombar);
        bottomBar.setPadding(0, 0, 0, 0);
        //Fall back to an empty list when none was passed.
        if (sizes == null) {
            sizes = new ArrayList<>();
        }
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        titleBar = bottomBar.findViewById(R.id.title);
        hintView = bottomBar.findViewById(R.id.tvHint);
        hintLayout = bottomBar.findViewById(R.id.llHint);

        recyclerView = bottomBar.findViewById(R.id.rv);

        titleBar.ensureBackIconVisible();
        if (enableCRUD) {
            // The action text is styled and wired only in CRUD mode, so without enableCRUD the
            // title bar shows no Add action.
            titleBar.actionText.setTextColor(ThemeValues.getColor(R.color.white));
            titleBar.actionText.setText(getString(R.string.add));
            titleBar.showActionText();
            titleBar.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringIdTag stringIdTag = new StringIdTag();
                    RouteNavigator navigator = RouteNavigator.getInstance();
                    // Opens the editor with a fresh StringIdTag and the CRUD method and parameter
                    // names. Request code 11 is the only one onActivityResult handles.
                    RouteBuilder.build(new byte[]{}, navigator)
                            .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), stringIdTag)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), addMethod)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), updateMethod)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), deleteMethod)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), paramNameForId)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), paramNameForName)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + title)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + title)
                            .navigation(StringIdTagTVPicker.this, 11);
                }
            });
        }
        // 0 means no column count was passed, so the grid falls back to three columns. This also
        // keeps the row arithmetic in convert from dividing by zero.
        if (gridCol == 0) gridCol = 3;
        if (!StringUtils.isListEmpty(sizes)) {
            for (StringIdTag x : sizes) {
                // With an empty sIds, the selected flags are left as passed in. Otherwise each
                // flag is reset from whether the text built from sIds contains the item's idString
                // framed by decoded affixes.
                if (!TextUtils.isEmpty(sIds))
                    x.setSelected(a_2.g(new byte[]{86}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sIds))
                            .contains(CipherUtil.decodeXorUtf8(new byte[]{}) + x.idString + CipherUtil.decodeXorUtf8(new byte[]{})));
            }
        }

        // Without a hint, the hint row keeps the visibility set by the layout.
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
            hintView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            hintView.setBackgroundColor(ThemeValues.primaryColor);
            hintLayout.setVisibility(View.VISIBLE);
        }

        adapter = new BaseSearchableOriginalAdapter<StringIdTag>(R.layout.item_tv_picker, sizes) {
            @Override
            public void convert(BaseViewHolder helper, StringIdTag item) {
                TextView tv = helper.getView(R.id.tv_name);
                View v = helper.getView(R.id.ll_container);
                tv.setText(item.getString());

                // Runs once at bind time and again on each focus change, so the cell's look
                // follows focus as the D-pad moves.
                final TvPickerFocusUpdater tvChild = new TvPickerFocusUpdater(StringIdTagTVPicker.this, v, item, tv);
                tvChild.run();
                v.setOnFocusChangeListener((v1, hasFocus) -> tvChild.run());

                //Only items of the last row move focus down to the bottom button
                final int totalPosition = helper.getLayoutPosition();
                // Start index of the last grid row. For example, 7 items in 3 columns give (6/3)*3
                // = 6, so only position 6 sends focus down. 6 items give (5/3)*3 = 3, so positions
                // 3, 4 and 5 do.
                final int lastRowFisrtIndex = ((getData().size() == 0) ? 0 : (getData().size() - 1) / gridCol) * gridCol;
                if (getData().size() == 0 || totalPosition < lastRowFisrtIndex) {
                    // NO_ID leaves the default focus search in place for rows above the last.
                    helper.getView(R.id.ll_container).setNextFocusDownId(View.NO_ID);
                } else {
                    helper.getView(R.id.ll_container).setNextFocusDownId(R.id.button1);
                }
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, gridCol));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes sizes directly, which works because the adapter shows that same
                // list.
                StringIdTag sizeTag = sizes.get(position);
                if (multiChoose) {
                    sizeTag.setSelected(!sizeTag.isSelected());
                    // Only the tapped cell is redrawn, and nothing is returned until the confirm
                    // button.
                    adapter.notifyItemChanged(position);
                } else {
                    for (int i = 0; i < sizes.size(); i++) {
                        StringIdTag sizeTag1 = sizes.get(i);
                        if (TextUtils.equals(sizeTag1.idString, sizeTag.idString)) {
                            // Items with the clicked id flip relative to the clicked item's state,
                            // and all others are cleared. Tapping an already selected item
                            // therefore leaves nothing selected.
                            sizeTag1.setSelected(!sizeTag.isSelected());
                        } else {
                            sizeTag1.setSelected(false);
                        }
                    }

                    ArrayList<StringIdTag> resultList = StringUtils.filterSelected(sizes);

                    Intent intent = new Intent();
                    // An empty selection returns empty name and id strings instead of the tapped
                    // item's values.
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(resultList) ? "" : sizeTag.name);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), !StringUtils.isListEmpty(resultList) ? sizeTag.idString : "");
                    RouteNavigator mg = RouteNavigator.getInstance();
                    SerializationService x = mg.navigation(SerializationService.class);
                    // The JSON list extra is added only when a serialization service is found. The
                    // name and id extras are always present.
                    if (x != null)
                        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), x.object2Json(resultList));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        if (multiChoose) {
            BrickLinearLayout.ButtonRowViews twoButtonRowViews = bottomBar.addTwoButtonRow();
            // Cancel finishes without setting a result, so the caller gets RESULT_CANCELED.
            twoButtonRowViews.setLeftText(getString(R.string.quxiao), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            twoButtonRowViews.setRightText(getString(R.string.queding), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns every selected item, which can be an empty list, as JSON.
                    ArrayList<StringIdTag> resultList = StringUtils.filterSelected(sizes);

                    Intent intent = new Intent();
                    SerializationService x = ActionHandler.findProvider(SerializationService.class);
                    if (x != null)
                        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), x.object2Json(resultList));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // In single-choice mode the bottom row offers only a back button, because a tap on an
            // item already returns.
            bottomBar.addTwoButtonRow().setLeftOnlyText(getString(R.string.fanhuishuxuanxiang), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        recyclerView.setAdapter(adapter);

        if (!TextUtils.isEmpty(cacheRequestUrl)) {
            // Passed items are dropped before the fetch so the response replaces them rather than
            // adding to them.
            sizes.clear();
            adapter.notifyDataSetChanged();

            ResponseCallback callback = null;
            // One decoded URL is answered with a client-entity list and gets its own callback.
            // Every other URL is parsed as BaseObjectDataResult holding StringIdTag items.
            if (TextUtils.equals(cacheRequestUrl, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                callback = new TvPickerClientCallback(this, new AllClientEntityTypeToken().getType());
            } else {
                callback = new ResultHandler(this, new ObjectDataResultTypeToken().getType(), 10);
            }

            // Parameters used in the query are part of the cache key. For example, URL "u" with
            // only queryWithParamId set and valueForId "5" caches under "u5".
            String cacheRequestKey = cacheRequestUrl + (queryWithParamId ? this.valueForId : "") + (queryWithParamName ? this.valueForName : "");
            HttpRequest request = null;
            // Both builders get the same key, parameters and lifecycle binding; only the request
            // kind differs. Null values are sent as empty strings.
            if (notneedAutoAesHandle) {
                request = HttpRequest.newPlain();
                request.setRequestKey(cacheRequestUrl);
                request.putParamIf(paramNameForName, queryWithParamName, valueForName == null ? "" : valueForName);
                request.putParamIf(paramNameForId, queryWithParamId, valueForId == null ? "" : valueForId);
                request.bindLifecycle(this);
            } else {
                request = HttpRequest.newSecure();
                request.setRequestKey(cacheRequestUrl);
                request.putParamIf(paramNameForName, queryWithParamName, valueForName == null ? "" : valueForName);
                request.putParamIf(paramNameForId, queryWithParamId, valueForId == null ? "" : valueForId);
                request.bindLifecycle(this);
            }
            // The last argument turns caching on unless notUseCacheRequest was passed.
            RequestHelper.execute(cacheRequestKey, request, callback, this, !notUseCacheRequest);
        }
    }

    //ActivityResult
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the Add editor (request 11) is handled; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                //Update the cache
                HashSet<String> cacheKey = new HashSet<>();
                // Removes the cached response stored under cacheRequestUrl.
                cacheKey.add(cacheRequestUrl);

                Iterator<String> iter = cacheKey.iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    RequestHelper.removeCachedKey(key);
                }
                //Close the current page
                Intent resultIntent = new Intent();
                // Copies three string extras from the editor's result into this page's result and
                // closes the picker, so the newly added item goes straight back to the caller.
                String returnedValue = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), returnedValue);
                resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
                resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));

                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public final int setRootView() {
        return R.layout.one_layout_bottombar;
    }

    /**
     * Gives the base class the title bar initialised in bindViews.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Clicks are handled by the listeners set in bindViews, so this override does nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
