/*
 * Product-transfer screen: the user picks a from craft and a to craft, types a search term and
 * presses submit to load a paged list of CompleteEntity rows. fillParams reads the search text,
 * the current user and the first selected entry of taskCrafts and craftInfos on each request. This
 * lets picker choices made in the craft dialogs flow straight into the query. Tapping a row stores
 * selectedEntity and opens a CraftList2 dialog over selectedCrafts, or requests the craft list
 * first when it is empty. Craft data is requested by RequestMaster calls made in onPostCreateView.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.request.ResponseCallback;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.CompleteEntity;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.FocusNavEditText;
import ui.listener.ListSelectClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductTransfer extends BaseLegacyRecyclerPage {
    public static final int defaultIndex = 0;

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * taskCrafts supplies the fromCraft whose depart.code is sent, and craftInfos the craftInfo
     * whose code is sent; fillParams filters both on every request.
     */
    public final ArrayList<MockTaskCraft> taskCrafts = new ArrayList<>();
    public final ArrayList<CraftInfoEntity> craftInfos = new ArrayList<>();
    public CellTitleBar titleBar;
    public TextView startPicker;
    public TextView endPicker;
    public EditText searchBox;
    public Button submitButton;
    public RecyclerView listView;
    /**
     * selectedCrafts backs the dialog opened by a row tap and is cleared before each getCraftList
     * request.
     */
    public final ArrayList selectedCrafts = new ArrayList();
    public final ArrayList pendingCrafts = new ArrayList();
    /**
     * Holds the most recently tapped row and stays null until the first tap.
     */
    public CompleteEntity selectedEntity = null;

    @Override
    public final String getExtraValue() {
        return getString(com.ixbezo.washsystem.R.string.product_transfer);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.product_transfer, null);
    }

    @Override
    public final Type type() {
        // The anonymous TypeToken subclass captures the full generic type
        // BaseSimpleListResult<CompleteEntity>, so Gson can parse each page with its element type.
        return (new TypeToken<BaseSimpleListResult<CompleteEntity>>() {
        }).getType();
    }

    @Override
    public final PagedListLoader createDataHolder() {
        return new PagedListLoader(this) {
            @Override
            public final void fillParams(RequestBuilder requestBuilder, HashMap paras) {
                paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchBox.getText().toString().trim());
                UserEntity ue = UserSession.getCurrentUser();
                paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), ue == null ? "" : ue.userId);
                ArrayList<MockTaskCraft> fromCrafts = StringUtils.filterSelected(taskCrafts);
                ArrayList<CraftInfoEntity> toCrafts = StringUtils.filterSelected(craftInfos);
                MockTaskCraft fromCraft = StringUtils.isListEmpty(fromCrafts) ? null : fromCrafts.get(0);
                CraftInfoEntity craftInfo = StringUtils.isListEmpty(toCrafts) ? null : toCrafts.get(0);
                paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), (fromCraft == null) ? "" : fromCraft.depart.code);
                paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), (craftInfo == null) ? "" : craftInfo.code);
            }

            @Override
            public final void onParamsAdded(String jsonStr, RequestBuilder requestBuilder) {
                // The built JSON parameters are shown through showMessage each time they are
                // added.
                ProductTransfer.this.showMessage(jsonStr);
            }

            @Override
            public final void onResultHandled(RequestBuilder requestBuilder, boolean isSetList) {
                // Every result refreshes the adapter and ends its load-more state; when isSetList
                // is true, load-more is also switched off.
                ProductTransfer.this.adapter.notifyDataSetChanged();
                ProductTransfer.this.adapter.loadMoreComplete();
                if (isSetList) {
                    ProductTransfer.this.adapter.setEnableLoadMore(false);
                }
            }
        };
    }

    @Override
    public final RecyclerView createRecyclerView() {
        // This returns the list found in initViews, so initViews must assign listView before the
        // base class asks for the recycler.
        return this.listView;
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList list) {
        // Rows use the complete_entity layout. Load-more calls dataHolder.send(false) with no
        // reset, unlike the submit button, which resets and calls send(true).
        BaseQuickAdapter adapter = new CompleteEntityAdapter(R.layout.complete_entity, list, this.hostActivity, null, null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                dataHolder.send(false);
            }
        });
        return adapter;
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the page's items list, not the adapter argument.
                selectedEntity = (CompleteEntity) items.get(position);
                // If no crafts are loaded yet, this tap only clears the list and requests it, and
                // no dialog opens on this tap.
                if (selectedCrafts == null || selectedCrafts.isEmpty()) {
                    selectedCrafts.clear();
                    RequestMaster.getCraftList(new ResponseCallback(ProductTransfer.this), ProductTransfer.this);
                    return;
                }

                final DialogBuilder dialog = new DialogBuilder();
                final BrickLinearLayout container = new BrickLinearLayout(hostActivity, null);
                container.setPadding(0, 0, 0, 0);
                // The width is the full screen and the height is -2, which is
                // ViewGroup.LayoutParams.WRAP_CONTENT.
                container.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
                container.addDefaultHeader(ProductTransfer.this.getResources().getString(R.string.Apply_process));
                container.addDivider();
                final FocusNavEditText search = container.addSearchInput(ProductTransfer.this.getString(R.string.search_text));
                // Crafts appear in a three-column grid, and attachSearch filters them through the
                // search input.
                final RecyclerView recycler = container.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
                final BaseSearchableRawObjectListAdapterWithTtitle<CraftList2> craftAdapter = new CraftListAdapter.WithTitle(R.layout.enum_craft, selectedCrafts);
                recycler.setAdapter(craftAdapter);
                craftAdapter.attachSearch(search);
                // Item taps pass through ListSelectClickListener to CraftItemClickListener, which
                // receives this page and the dialog.
                recycler.addOnItemTouchListener(new ListSelectClickListener<>(new CraftItemClickListener(ProductTransfer.this, dialog)));
                BrickLinearLayout.ButtonRowViews row3 = container.addTwoButtonRow();
                row3.setAllClickListeners(
                        new DismissViewClickListener(dialog)
                );
                // Both buttons dismiss through DismissViewClickListener, and hiding the right one
                // leaves a single close button.
                row3.rightLayout.setVisibility(View.GONE);

                dialog.contentView = container;
                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                // The popup is anchored to the right edge with a matching slide animation.
                params.windowAnimations = R.style.anim_right;
                params.gravity = Gravity.RIGHT;
                dialog.params = params;
                dialog.showDialog(ProductTransfer.this.getcontext(), null, false);
            }
        };
    }

    @Override
    public final void onContentClick(View view) {
    }

    @Override
    public final void initViews(View contentView) {
        // The fields are set before super.initViews, so any base-class call to createRecyclerView
        // or getTitleBar during it gets these views.
        titleBar = contentView.findViewById(R.id.titleBar);
        startPicker = contentView.findViewById(R.id.textView33);
        endPicker = contentView.findViewById(R.id.textView32);
        LinearLayout row = contentView.findViewById(R.id.linearProductionTransfer1);
        searchBox = contentView.findViewById(R.id.etProductionTransferInput);
        submitButton = contentView.findViewById(R.id.btnProductionTransfer);
        LinearLayout headTitle = contentView.findViewById(2131362709);
        TextView headTitle2 = contentView.findViewById(2131363505);
        listView = contentView.findViewById(R.id.rlProductionTransfer);
        LinearLayout bottomView = contentView.findViewById(R.id.Bottomview);

        super.initViews(rootView);
    }

    @Override
    public final void onPostCreateView(View view) {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // reset() comes before send(true), so every submit starts a new query with the
                // current inputs.
                dataHolder.reset();
                dataHolder.send(true);
            }
        });

        startPicker.setHint(R.string.Apply_process);
        endPicker.setHint(R.string.scan_select_to_craft);

        // Two requests start here: getTaskCraft answered by TaskCraftInfoCallback, and
        // getCraftList answered by ResponseCallback, with selectedCrafts emptied just before the
        // second.
        RequestMaster.getTaskCraft(new TaskCraftInfoCallback(this), null);
        // startPicker opens through ProductTransferCraftClick and endPicker through
        // ProductTransferSubmitClick, and each gets this page.
        startPicker.setOnClickListener(new ProductTransferCraftClick(this));

        endPicker.setOnClickListener(new ProductTransferSubmitClick(this));
        selectedCrafts.clear();
        RequestMaster.getCraftList(new ResponseCallback(this), this);
        this.searchBox.setHint(2131952146);
    }

    /**
     * Builds the right-side picker dialog over self.craftInfos, the same list fillParams reads for
     * the to craft code. Choices reach CraftSelectCallback, and both buttons dismiss through
     * DialogDismissClickListener, with only the left one shown, as in the row-tap dialog.
     */
    public static void showCraftPicker(ProductTransfer self) {
        final DialogBuilder dialog = new DialogBuilder();
        final BrickLinearLayout container = new BrickLinearLayout(self.hostActivity, null);
        container.setPadding(0, 0, 0, 0);
        container.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        container.addDefaultHeader(self.getResources().getString(R.string.scan_select_to_craft));
        container.addDivider();
        final FocusNavEditText search = container.addSearchInput(self.getString(R.string.search_text));
        RecyclerView recycler = container.addRecyclerView(new GridLayoutManager(self.getcontext(), 3), 1);
        final BaseSearchableRawObjectListAdapterWithTtitle<CraftInfoEntity> adapter = new CraftInfoAdapter(R.layout.enum_craft, self.craftInfos);
        recycler.setAdapter(adapter);
        adapter.attachSearch(search);
        recycler.addOnItemTouchListener(new ListSelectClickListener<>(new CraftSelectCallback(self, dialog)));
        BrickLinearLayout.ButtonRowViews row3 = container.addTwoButtonRow();
        row3.setAllClickListeners(
                new DialogDismissClickListener(dialog)
        );
        row3.rightLayout.setVisibility(View.GONE);

        dialog.contentView = container;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.anim_right;
        params.gravity = Gravity.RIGHT;
        dialog.params = params;
        dialog.showDialog(self.getcontext(), null, false);
    }
}
