/*
 * Shows a paged, expandable list of storage tasks, filtered by client, a day count typed by the
 * user and the checked tab. Each page is added as parent rows, each followed by its child task
 * rows. initViews binds the views and fills the day field from the current user. It also starts a
 * client fetch and builds a HeaderedListHelper whose StorageListCallback sends each page request
 * through a new StorageLoadCallback. That callback reads the filters from this fragment when the
 * request is built. The list reloads on the refresh button, after a successful scan and on
 * StoreRefresh events. A row's button item opens a confirm dialog that sends a request carrying
 * the item's inverted fFlag.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.imageupload.ColorResolver;
import provider.ContextProvider;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.loadmore.HeaderedListHelper;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StorageAdapterExpandable;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.ButtonGroupItem;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;
import android.text.TextUtils;
import app.dialog.ActionHandler;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.StorageDataNewExpand;
import com.ixbezo.washsystem.entity.StorageListExpand;
import java.util.HashMap;
import java.util.List;
import app.callback.ListCallback;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public class OverTimeFragment extends BaseDataFragment {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public CellTitleBar titleBar;
    public LinearLayout container;
    public HeaderedListHelper headerHelper;

    public EditText clientEdit;

    public TextView clientNameView;

    public StorageAdapterExpandable adapter;
    public RadioGroup tabGroup;

    public FrameLayout headerView;

    public EditText searchDayEdit;
    public RecyclerView recyclerView;

    /**
     * Final, so code that fills it must change its contents rather than replace it.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<ClientModel>();

    /**
     * Both start empty and are sent as request parameters by fillParams; clientCode is overwritten
     * from clientEdit at the start of every load.
     */
    public String clientGuid = "", clientCode = "";

    @Override
    public final void onPostCreateView(View rootView) {
        titleBar.setSubtitle(getString(R.string.manualrecord));
    }

    public OverTimeFragment() {
    }

    @Override
    public final void onContentClick(View view) {
        //no use
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStorageGo:
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(new Intent(this.hostActivity,
                        CustomViewFinderScannerActivity.class), 1);
                break;
            case R.id.btnRefresh:
                // Same reload path as used after a scan and on a StoreRefresh event.
                headerHelper.refresh();
                break;
        }
    }


    @Override
    public final void initViews(View contentView) {
        titleBar = (CellTitleBar)rootView.findViewById(R.id.titleBar);
        container = (LinearLayout)rootView.findViewById(R.id.llStorageMain);

        searchDayEdit = (EditText)rootView.findViewById(R.id.editTextOvertimeWarning);
        TextView searchDayText = (TextView)rootView.findViewById(R.id.textBasisOvertime);

        clientEdit = (EditText)rootView.findViewById(R.id.edtStorageClient);

        Button scan = (Button)rootView.findViewById(R.id.btnStorageGo);
        RelativeLayout relClient = (RelativeLayout)rootView.findViewById(R.id.relClient);
        clientNameView = (TextView)rootView.findViewById(R.id.tvCurrentClientName);
        Button refresh = rootView.findViewById(R.id.btnRefresh);

        headerView = rootView.findViewById(R.id.rvHeader);
        RelativeLayout llProcessType = (RelativeLayout)rootView.findViewById(R.id.llProcessType);
        recyclerView = rootView.findViewById(R.id.listStorage);

        tabGroup = rootView.findViewById(R.id.rgTabs);

        container.setVisibility(View.VISIBLE);

        // These lookups from contentView replace the two references taken from rootView above, and
        // they are the ones used from here on.
        searchDayEdit = (EditText)contentView.findViewById(R.id.editTextOvertimeWarning);
        searchDayText = (TextView)contentView.findViewById(R.id.textBasisOvertime);

        UserEntity user = UserSession.getCurrentUser();

        // With no logged-in user the day count falls back to 1.
        int searchDay = user == null ? 1 : user.SearchDay;

        searchDayText.setText(R.string.smart_warn_title);
        searchDayEdit.setHint(getString(R.string.smart_warn_editor_placeholder));
        // SearchDay 7 shows "7"; SearchDay 0 shows a fixed text instead of "0".
        searchDayEdit.setText(searchDay == 0 ? CipherUtil.decodeXorUtf8(new byte[]{}) : searchDay + "");
        // Number input keeps the day field to digits, which fillParams sends as text.
        searchDayEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchDayEdit.setBackground(null);

        RadioButton containerButton = rootView.findViewById(R.id.rbUnclear);
        // One tab is checked from the start, so fillParams always finds a checked id.
        containerButton.setChecked(true);

        setClickListeners(rootView, new int[]{R.id.btnRefresh, R.id.btnStorageGo});

        clientNameView.setText(getResources().getString(R.string.globalClientName));
        // Client fetch runs on its own, apart from the list load.
        RequestMaster.getAllClients(new ClientListCallback(this, null));
        clientNameView.setOnClickListener(new OverTimeClientClickListener(this));
        adapter = new StorageAdapterExpandable();

        // StorageListCallback is handed to the helper, which uses it to load pages into the
        // adapter bound to recyclerView.
        headerHelper = new HeaderedListHelper<>(headerView, new StorageListCallback(this), this.adapter, recyclerView);


        headerHelper.setup(this.getcontext(), true);

        adapter.itemSubClick = new MultiTypeItemSubClick() {
            @Override
            public final void subViewClickClick(Tablizable vType, View v) {
                // Only clicks on button-group items do anything; all other sub-view clicks are
                // ignored.
                if (!(vType instanceof ButtonGroupItem)) {
                    return;
                }
                ButtonGroupItem buttonGroupItem = (ButtonGroupItem)vType;
                // The button's parent is assumed to be a task row; any other parent type would
                // fail this cast.
                BaseStorageTaskListExpandable expandab = (BaseStorageTaskListExpandable)buttonGroupItem.parent;
                int state = OverTimeFragment.DEFAULT_STATE;
                //设置正常
                ConfirmDialog.ConfirmDialogBuilder localBuilder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
                localBuilder.setTitle(R.string.Tips);
                // An fFlag of 0 shows the confirm text alone; any other value puts the
                // normal-button text in front of it.
                String tip = expandab.fFlag == 0 ? getString(R.string.done_smart_warn_set_confirm) : getString(R.string.btn_normal) + getString(R.string.done_smart_warn_set_confirm);
                localBuilder.message = tip;
                localBuilder.setPositiveText(R.string.btn_normal);
                localBuilder.setNegativeText(R.string.btncancel);
                localBuilder.setPositiveColor(AppUpdater.getContext().getResources().getColor(R.color.global_bg));
                localBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public final void onClick(@NonNull ConfirmDialog dialog) {
                        //fflag直接变反
                        int currentState = expandab.fFlag;
                        // fFlag 0 becomes 1, and every non-zero value, for example 1 or 2, becomes
                        // 0.
                        int opposite = (currentState == 0) ? 1 : 0;
                        // The dialog, the row and the new flag go to StorageTaskCallback2, which
                        // handles the response.
                        requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                                new StorageTaskCallback2(OverTimeFragment.this, dialog, expandab, opposite));
                    }
                };
                // Cancelling only dismisses the dialog; no request is sent.
                localBuilder.onNegative = new SubDismissListener();
                localBuilder.show();
            }
        };
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        View localView = inflater.inflate(R.layout.fragment_storage_new, null);
        return localView;
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Cancelled scans, a missing result Intent and other request codes are all ignored.
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                EditText edittext = clientEdit;
                // The scanned code lands in clientEdit, and the following refresh picks it up as
                // clientCode in onLoad.
                ColorResolver.applyScanResult(new byte[]{}, data, edittext);
                headerHelper.refresh();

            }
        }
    }

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    @Subscribe
    public void onEvent(Object object) {
        // All other event types are ignored.
        if (object instanceof StoreRefresh) {
            headerHelper.refresh();
        }
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void showLoading(String title, String message) {
        // When the host activity is not a ContextProvider, title and message are dropped and a
        // fixed text is shown instead; the two methods below fall back the same way.
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider)hostActivity).showLoading(title, message);
        } else {
            this.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final void updateLoadingText(String title, String message) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).updateLoadingText(title, message);
        } else {
            this.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final void dismissLoading(String message) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).dismissLoading(message);
        } else {
            this.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    /**
     * Built anew for each page load; it reaches the fragment through outer and the paging state
     * through helper.
     */
    public static final class StorageLoadCallback implements BaseDataFragment.ObjectErrorCallback {

      public final StorageListCallback outer;
      public final HeaderedListHelper helper;

      public StorageLoadCallback(StorageListCallback outer, HeaderedListHelper helper) {
        this.outer = outer;
        this.helper = helper;
      }

      @Override
      public final void onError(Exception e) {
        // Shows the error, then marks the load-more footer as failed.
        this.outer.fragment.showMessage(e);
        outer.fragment.adapter.loadMoreFail();
      }

      @Override
      public final void fillParams(HashMap params) {
        // Parameters are client code, client guid and the helper's current page, in that order.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.outer.fragment.clientCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.outer.fragment.clientGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
        int selectedState = this.outer.fragment.tabGroup.getCheckedRadioButtonId();
        // The tab parameter has three outcomes: one for a fixed id, one for rbFinished, and a
        // third for any other checked tab.
        String state = selectedState == 2131363090 ? CipherUtil.decodeXorUtf8(new byte[]{}) : selectedState == R.id.rbFinished ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{});
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), state);

        String text = ActionHandler.getTrimmedText(this.outer.fragment.searchDayEdit);
        // A blank day field is replaced by a fixed default text, so the parameter is never empty.
        text = TextUtils.isEmpty(text) ? CipherUtil.decodeXorUtf8(new byte[]{}) : text;

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
      }

      @Override
      public final void onSuccess(Object bean) {
        StorageDataNewExpand no = (StorageDataNewExpand) bean;
        // A null result changes nothing, including the load-more state.
        if (no == null) {
          return;
        }
        ArrayList<StorageListExpand> stl = no.list;
        // Header and total are set only while the helper holds no items, which means once per
        // fresh load.
        if (helper.items.size() == 0) {
          helper.showHeader(no.sumInfo);
          helper.total = no.sumInfo.tc;
        }

        if (!StringUtils.isListEmpty(stl)) {
          helper.addAll(stl);
          for (int j = 0; j < stl.size(); j++) {
            StorageListExpand newParent = stl.get(j);
            helper.addItem(newParent);

            // Size is read after the parent is added, so each child records that count; if items
            // holds 5 entries after the parent is added, all its children get 5.
            int itemSize = helper.items.size();
            List currentChildren = newParent.taskList;
            for (int i = 0; i < currentChildren.size(); i++) {
              BaseStorageTaskListExpandable child = (BaseStorageTaskListExpandable) currentChildren.get(i);
              // parentIndex is the parent's position within this page, not in the whole list: the
              // third child of the page's second parent gets parentIndex 1 and subIndex 2.
              child.parentIndex = j;
              child.subIndex = i;
              child.parentIndexInRealList = itemSize;
              helper.addItem(child);

            }
          }
          // The page only advances when rows arrived; an empty page ends loading below without
          // advancing.
          helper.nextPage();
          outer.fragment.adapter.notifyDataSetChanged();
          outer.fragment.adapter.loadMoreComplete();
          // Load more stays on until the helper reports that all items, counted against total, are
          // loaded.
          outer.fragment.adapter.setEnableLoadMore(!helper.isAllLoaded());

        } else {
          outer.fragment.adapter.loadMoreEnd();
        }
      }

      @Override
      public final void onComplete() {
        // Ends load-more and switches it off whatever onSuccess set before.
        this.outer.fragment.adapter.loadMoreEnd();
        this.outer.fragment.adapter.setEnableLoadMore(false);
      }
    }

    /**
     * Connects the helper's load requests to the fragment's request methods; onReset does nothing.
     */
    public static final class StorageListCallback implements app.callback.ListCallback {

      public final OverTimeFragment fragment;

      public StorageListCallback(OverTimeFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onReset() {
      }

      @Override
      public final void onLoad(boolean isLoadMore, HeaderedListHelper helper) {
        // Read on every load, so a typed or scanned client code applies to the next page request.
        this.fragment.clientCode = ActionHandler.getTrimmedText(this.fragment.clientEdit);
        // The TypeToken makes the response parse as BaseObjectDataResult<StorageDataNewExpand>,
        // which is why onSuccess casts to StorageDataNewExpand.
        this.fragment.requestTypedObjectNoCache(
                isLoadMore,
                new TypeToken<BaseObjectDataResult<StorageDataNewExpand>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new OverTimeFragment.StorageLoadCallback(this, helper)
        );
      }

    }

    public static final class SubDismissListener implements ConfirmDialog.ConfirmDialogListener {

      @Override
      public final void onClick(@NonNull ConfirmDialog dialog) {
        // Only closes the dialog; nothing else happens.
        dialog.dismiss();
      }
    }
}
