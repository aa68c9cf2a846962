/*
 * Fragment showing a paged, grouped task list, filtered by search text, the selected client and a
 * two-way segment. onBeforeInit binds the views, loads clients, wires the client picker and builds
 * a HeaderedListHelper with ListPageCallback. That callback reads keyword, clientId and
 * segmentIndex from this fragment each time a page loads. Tapping a task's button group asks for
 * confirmation, then toggles the task's flag through ChangeFlagCallback. The refresh button,
 * segment changes, returned activity results and StoreRefresh events all call
 * pageHelper.refresh().
 */
package com.ixbezo.washsystem.ui.fistschedure;

import app.core.AppUpdater;

import app.loadmore.HeaderedListHelper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageupload.ColorResolver;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StorageAdapterExpandable;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.ButtonGroupItem;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import dialog.ActionDialog;

import provider.ContextProvider;

import theme.ThemeHelper;

@Route(path = "/home/boss/firstschedule")
public class FirstScheduleNew extends BSArouterFragment {
    public CellTitleBar titleBar;
    public static final int DEFAULT_INDEX = 0;

    public StorageAdapterExpandable adapter;
    public EditText searchEdit;

    public TextView clientNameView;
    /**
     * Filled by AllClientRequest and returned to the picker dialog; final, so the requests and the
     * dialog always work on the same list object.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Empty until a client is chosen, and reset to empty when the choice is cleared; LoadCallback
     * sends it with every page request.
     */
    public String clientId = "";
    public FrameLayout contentContainer;
    public RecyclerView recyclerView;
    public HeaderedListHelper pageHelper;
    public SegmentControl segmentControl;
    /**
     * Copied from searchEdit by ListPageCallback just before each page load, not on every
     * keystroke.
     */
    public String keyword = "";
    /**
     * Index of the selected segment; LoadCallback maps 0 to 0 and any other index to 1.
     */
    public int segmentIndex = DEFAULT_INDEX;

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_delivery ,null);
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final boolean shouldAttachExtra() { return false; }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final void onBeforeInit() {
        // The views are bound first, because the listeners, the helper and the refresh below all
        // read these fields.
        titleBar = rootView.findViewById(R.id.title_bar);
        searchEdit = rootView.findViewById(R.id.edt_client_search);
        clientNameView = rootView.findViewById(R.id.txt_client_name);
        contentContainer = rootView.findViewById(R.id.content_container);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        segmentControl = rootView.findViewById(R.id.segment_control);

        setClickListeners(rootView, new int[]{R.id.img_refresh});

        segmentControl.setText(getString(R.string.delivery_list_client), getString(R.string.delivery_list_storage));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        // The index is stored before the refresh, so the reloaded page request already carries the
        // new segment.
        segmentControl.setOnSegmentControlClickListener(index -> {
            segmentIndex = index;
            pageHelper.refresh();
        });

        clientNameView.setText(getResources().getString(R.string.delivery_list_please_select_client2));
        // Clients are fetched up front, so that a later tap on the name can open the picker
        // instead of only fetching.
        RequestMaster.getAllClients(new AllClientRequest(this , null));
        clientNameView.setOnClickListener(new ClientPickerClickListener(this));

        adapter = new StorageAdapterExpandable();
        // The adapter must exist before the helper is built with it, and itemSubClick is set
        // before the first refresh at the end of this method.
        pageHelper = new HeaderedListHelper<>(contentContainer , new ListPageCallback(this) , adapter , recyclerView);
        pageHelper.setup(getcontext() , true);
        adapter.itemSubClick = new MultiTypeItemSubClick() {
            @Override
            public void subViewClickClick(Tablizable item, View subView) {
                // Only taps on a ButtonGroupItem react; its parent is cast to the task item whose
                // flag is toggled.
                if (!(item instanceof ButtonGroupItem)) return;

                final BaseStorageTaskListExpandable taskItem = (BaseStorageTaskListExpandable) ((ButtonGroupItem) item).parent;
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(hostActivity);
                builder.setTitle(getString(R.string.think));
                // The message is the plain action text when fFlag is 0, and that text prefixed
                // with the cancel string otherwise, matching the direction of the toggle in the
                // confirm action.
                builder.message = taskItem.fFlag == 0 ? getString(R.string.delivery_list_push_model_71) : getString(R.string.cancel) + getString(R.string.delivery_list_push_model_71);
                builder.skinManager = ThemeHelper.getSkinManager(getcontext());
                builder.addAction(R.string.cancel , 1, new DismissAction());
                builder.addAction(R.string.confirm, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public void onClick(ActionDialog dialog) {
                        // toggle the flag between 0 and 1
                        int targetFlag = taskItem.fFlag == 0 ? 1 : 0;
                        // Any nonzero fFlag maps to 0, so a flag of 2 would become 0; the item and
                        // list change only when the request succeeds.
                        ChangeFlagCallback callback = new ChangeFlagCallback(FirstScheduleNew.this , dialog , taskItem , targetFlag);
                        requestObject(true , ColorResolver.decodeXorUtf8(new byte[]{}) , callback);
                    }
                });
                builder.create().show();
            }
        };

        pageHelper.refresh();
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a null intent the search text and list stay as they were.
        if (null == data) {
            return;
        }
        // The returned text is written into searchEdit first, so the refresh below picks it up as
        // the keyword.
        ColorResolver.setTextFromIntent(new byte[]{}, data, searchEdit);
        pageHelper.refresh();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_refresh) {
            pageHelper.refresh();
        }
    }

    @Override
    public final void showLoading(String fullTips, String shortTips) {
        // Loading UI is delegated to the host activity when it is a ContextProvider; otherwise a
        // message is shown instead, and the same split holds for the two loading methods below.
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).showLoading(fullTips , shortTips);
        } else {
            showMessage(ColorResolver.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final void updateLoadingText(String fullTips, String shortTips) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).updateLoadingText(fullTips , shortTips);
        } else {
            showMessage(ColorResolver.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final void dismissLoading(String ok) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).dismissLoading(ok);
        } else {
            showMessage(ColorResolver.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }

    @Override
    @Subscribe
    public void onEvent(Object o) {
        // EventBus hands every subscribed event here, and only StoreRefresh triggers a reload.
        if (o instanceof StoreRefresh) {
            pageHelper.refresh();
        }
    }


}
