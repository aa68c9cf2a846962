/*
 * Shows a worker's pending craft tasks in one of two views, picked with a segment control: index 0
 * lists tasks grouped under client rows, and index 1 lists them by receive order. Each view has
 * its own adapter and HeaderedListHelper pager, and both use the same RecyclerView and footer.
 * loadList clears the remembered selections, then sets up and refreshes the pager for the chosen
 * view. The pager's loader asks the server for one page at a time, using the chosen client code
 * and the search keyword. Search text can come from typing, the camera scanner or a hardware key
 * scanner. A WaitRefureshEvent either drops the task the user opened or reloads the list.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.HeaderedListHelper;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNewByReceive;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.CraftTodoByReceiveItemData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.pending.PendingCraftSumPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import input.BackgroundSaver;
import input.KeyInputBuffer;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.imageupload.ColorResolver;
import app.util3.LogHelper;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import app.gallery.PhotoPicker;
import header.HeaderInflater;
import app.request.HttpRequester;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import android.text.InputType;
import android.text.TextUtils;
import app.dialog.ActionHandler;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.UserEntity;
import java.lang.reflect.Type;
import java.util.List;
import com.ixbezo.washsystem.entity.CraftTodoByReceiveData;

/**
 * Implements Reloadable, but refresh() opens PendingCraftSumPage instead of reloading this list.
 */
public class GetToDoCraftPage extends BaseLoadingEnjectActivity implements Reloadable {
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public Button queryButton;
    public Button scanButton;
    public CellTitleBar titleBar;
    public TextView clientNameView;
    public FrameLayout footerLayout;

    /**
     * Client code sent with every page request, in both views. It is an empty string until a
     * client is chosen, and again after the chooser returns an empty selection. The loaders also
     * send "" if it is ever null.
     */
    public String clientCode = "";
    /**
     * Craft task last opened for submission. onEvent removes it from the craft list locally, and
     * loadList resets it to null.
     */
    public CraftTodoItemData selectedItem = null;
    public GetTodoAdapterNew adapter;
    public GetTodoAdapterNewByReceive receiveAdapter;
    /**
     * Pager for segment 0. It holds both the group rows and the task rows of the craft view.
     */
    public HeaderedListHelper craftPager;
    public HeaderedListHelper receivePager;
    public SegmentControl segmentControl;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returned to the client chooser as the current selection. While it is empty, tapping the
     * client name fetches clients instead of opening the dialog.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    /**
     * Collects key events from a hardware scanner. dispatchKeyEvent offers every key to it first,
     * and onDestroy removes its handler's pending messages.
     */
    public KeyInputBuffer scanHandler;
    public CraftTodoByReceiveItemData selectedReceiveItem = null;
    /**
     * Segment shown: 0 is the craft view and 1 is the receive-order view. The query button, a
     * camera scan result and onEvent all read it to decide which list to act on.
     */
    public int segmentIndex = 0;
    /**
     * Copy of the search box taken in each loader's onReset. Every page request sends this copy,
     * so later pages match the first one even if the box is edited meanwhile.
     */
    public String searchKeyword = "";

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean enableChangeScanDevice() {
        return true;
    }

    @Override
    public final void refresh() {
        showActivity(this, new Intent(this, PendingCraftSumPage.class));
    }

    @Override
    public final int setRootView() {
        // Keeps the soft keyboard hidden when the page opens, even though the layout has a search
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_receiver_list;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Asks for the user's craft info with a null callback, so this page does not use the
        // reply.
        RequestMaster.getUserCraftInfo(null);
        tag= GetToDoCraftPage.class.getName();

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_content_list);
        searchEdit = findViewById(R.id.edt_search_content);
        queryButton = findViewById(R.id.btn_search);
        scanButton = findViewById(R.id.scan);
        titleBar = findViewById(R.id.title_bar);
        clientNameView = findViewById(R.id.clientName);
        footerLayout = findViewById(R.id.flt_load_more);
        segmentControl = findViewById(R.id.a_segmentControl);
        // Label order sets the index meaning used everywhere: the first label is index 0 (craft)
        // and the second is index 1 (receive order).
        segmentControl.setText(this.getString(com.ixbezo.washsystem.R.string.byCraft), this.getString(com.ixbezo.washsystem.R.string.getTodoByReceiveOrder));
        // Text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context,
        // otherwise 14.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(ContextKeeper.getContext()) ? 16 : 14);
        // Switching segments stores the index first, because later queries, scan results and
        // refresh events read segmentIndex.
        segmentControl.setOnSegmentControlClickListener(index -> {
            segmentIndex = index;
            loadList(index);
        });
        // Starts fetching clients early, so the first tap on the client name can usually open the
        // chooser at once.
        RequestMaster.getAllClients(new ClientListCallback6(this, null));
        clientNameView.setOnClickListener(new ClientNameClickListener(this));
        // A manual query reloads whichever segment is shown.
        queryButton.setOnClickListener(v -> loadList(segmentIndex));
        // Request code 1 is the one onActivityResult checks before taking a camera scan result.
        scanButton.setOnClickListener(v -> startActivityForResult(new Intent(GetToDoCraftPage.this, CustomViewFinderScannerActivity.class), 1));
        adapter = new GetTodoAdapterNew(this);
        adapter.listener = new TodoActionListener(this);
        // Both pagers are built over the same footer and RecyclerView. Only the one that loadList
        // sets up and refreshes is active at a time.
        craftPager = new HeaderedListHelper<>(footerLayout, new CraftPageLoader(this), adapter, recyclerView
        );
        receiveAdapter = new GetTodoAdapterNewByReceive(this);
        receivePager = new HeaderedListHelper<>(footerLayout, new ReceivePageLoader(this), receiveAdapter, recyclerView
        );
        receiveAdapter.pageAdapter = new TodoCraftSubClickListener(this);

        // The craft pager is set up once with true. loadList(0) then sets it up again with false
        // and loads the first craft page, which matches the default segmentIndex of 0.
        craftPager.setup(this, true);
        loadList(0);
        // Runs when the key buffer has a complete scanned string, and turns it into a query, just
        // as if it had been typed.
        scanHandler = new KeyInputBuffer(new KeyInputBuffer.InputListener() {
            @Override
            public void onResult(String strInput) {
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), strInput);

                // The visible-password variation with no suggestions keeps the keyboard from
                // autocorrecting scanned codes.
                searchEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Clearing before setting makes sure the box holds only the latest scan, not one
                // appended to earlier text.
                searchEdit.setText("");
                searchEdit.requestFocus();
                searchEdit.setText(strInput);
                // The cursor is placed at the trimmed length. For "AB12 " (length 5, trimmed 4),
                // it lands at 4, before the trailing space.
                searchEdit.setSelection(searchEdit.getText().toString().trim().length());
                BackgroundSaver.launchInBackground(GetToDoCraftPage.this, CipherUtil.decodeXorUtf8(new byte[]{}) + strInput);
                // Runs the search through the same listener as a manual tap, so the shown segment
                // reloads.
                queryButton.performClick();
            }


        });

    }
    /**
     * Clears both selections first, so a later refresh event cannot remove an item that belonged
     * to the list being replaced.
     */
    public final void loadList(int segmentIndex){
        this.selectedItem=null;
        this.selectedReceiveItem=null;
        // Any index other than 0 is treated as the receive-order view.
        if(segmentIndex==0){
            //0按工艺
            craftPager.setup(this, false);
            footerLayout.setOnClickListener(new BlankClickListener());
            craftPager.refresh();
        }else{
            //1按接单
            receivePager.setup(this, false);
            footerLayout.setOnClickListener(new NoOpClickListener());
            receivePager.refresh();
        }

    }

    @Override
    public final String getPageName() {
        return getString(R.string.pending_craft);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // When the scan buffer consumes a key it returns true, and the event goes no further.
        // scanHandler is null until initData has run, so early keys go straight to the normal
        // dispatch.
        if (scanHandler != null && scanHandler.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK and a non-null intent. The intent and search
        // box go to ColorResolver.setScanResult, and then the shown segment reloads.
        if (data != null && resultCode == RESULT_OK && requestCode == 1) {
            ColorResolver.setScanResult(new byte[]{}, data, searchEdit);
            loadList(segmentIndex);
        }
    }

    @Override
    public final void onDestroy() {
        // 清理所有待执行的消息
        if (scanHandler != null) {
            // Drops the buffer's queued messages, so none of them run after the activity is gone.
            scanHandler.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // If a task was opened from a loaded list, only that row is removed, with no server call.
        // Otherwise the whole list reloads. Example: the user opens a task, submits it, and the
        // event arrives; that task's row disappears while the rest stays. Events of any other type
        // go to the base class.
        if (event instanceof WaitRefureshEvent) {
            if(segmentIndex==0){
                if (!StringUtils.isListEmpty(craftPager.items) && selectedItem != null) {
                    // Removal uses List.remove(Object), which matches with equals against the
                    // remembered item.
                    craftPager.items.remove(selectedItem);
                } else {
                    craftPager.refresh();
                }
                adapter.notifyDataSetChanged();
            }else{
                if (!StringUtils.isListEmpty(receivePager.items) && selectedReceiveItem != null) {
                    receivePager.items.remove(selectedReceiveItem);
                } else {
                    receivePager.refresh();
                }
                receiveAdapter.notifyDataSetChanged();
            }

        } else {
            super.onEvent(event);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Static nested listener that keeps an explicit reference to the page instead of capturing it
     * implicitly.
     */
    public static final class ClientNameClickListener implements View.OnClickListener {

        public final GetToDoCraftPage activity;

        public ClientNameClickListener(GetToDoCraftPage getToDoCraftPage) {
            this.activity = getToDoCraftPage;
        }

        @Override
        public final void onClick(View v) {
            activity.hideSoftInput();
            // With no clients loaded yet, the tap only triggers another fetch, and the dialog is
            // not shown on that tap.
            if (StringUtils.isListEmpty(activity.clients)) {
                RequestMaster.getAllClients(new ClientListCallback6(activity, null));
            } else {
                ClientSelectDialog dialog = new ClientSelectDialog(new ChooserCallback(this), activity.getResources().getString(R.string.chooseClients));
                dialog.show(activity.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }


        /**
         * Bridges the client dialog back to the page: it refetches clients, reads the current
         * selection and stores the user's choice.
         */
        public static final class ChooserCallback implements ClientChooser {
            public final ClientNameClickListener owner;

            public ChooserCallback(ClientNameClickListener listener) {
                owner = listener;
            }

            @Override
            public final void syncClients(Runnable runnable) {
                // The runnable from the dialog goes to the fetch callback together with the page.
                RequestMaster.getAllClients(new ClientListCallback6(owner.activity, runnable));
            }

            @Override
            public final void onClientsChosen(String callbackName, ArrayList list) {
                // An empty selection clears both the shown name and the code. With several
                // selections, only the first is used. The code comes from the model's Column1 and
                // the label from its ClientName.
                if (StringUtils.isListEmpty(list)) {
                    owner.activity.clientNameView.setText("");
                    owner.activity.clientCode = "";
                } else {
                    ClientModel model = (ClientModel) list.get(0);
                    owner.activity.clientNameView.setText(model.ClientName);
                    owner.activity.clientCode = model.Column1;
                }
            }

            @Override
            public final ArrayList<ClientModel> getSelectedClients() {
                // Returns the page's own list, so the dialog sees the same object that
                // ClientNameClickListener checks for emptiness.
                return owner.activity.clients;
            }


        }
    }

    /**
     * Handles the craft-view adapter callbacks: opening a task, showing pictures for a note, and
     * expanding or collapsing a task's process list.
     */
    public static final class TodoActionListener implements GetTodoAdapterNew.TodoItemListener {

        public final GetToDoCraftPage page;

        public TodoActionListener(GetToDoCraftPage getToDoCraftPage) {
            this.page = getToDoCraftPage;
        }

        @Override
        public final void onItemSelected(Tablizable data) {
            // Rows of other types are ignored, for example the CraftTodoListItem group rows that
            // CraftPageLoader also adds.
            if (!(data instanceof CraftTodoItemData)) {
                return;
            }
            CraftTodoItemData item = (CraftTodoItemData) data;
            Intent intent = new Intent(page, SumbitTodoPageForTablize.class);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item);
            // The int extra is read from this page's own intent with a default of 1, so the extra
            // flag is added both when the value is 1 and when it is absent.
            if (page.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 1) == 1) {
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }



            // The item is remembered before the submit page starts, so the WaitRefureshEvent that
            // follows can remove exactly this row.
            page.selectedItem = item;
            page.showActivityForResult(intent, 1);

        }

        @Override
        public final void onNoteChanged(String newNote) {
            // Sends newNote as the only request parameter and expects a SimpleTaskInfoListData
            // reply.
            HashMap map = new HashMap<>();
            map.put(CipherUtil.decodeXorUtf8(new byte[]{}), newNote);
            page.getNetworkDelegate().requestObject(true, new TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),map, new HttpRequester.DataCallback(){

                @Override
                public void onData(Object o) {
                    SimpleTaskInfoListData it = (SimpleTaskInfoListData) o;
                    // Pictures are previewed only when the reply has both task info and picture
                    // info. If either is empty, or the reply is null, a "no picture" message is
                    // shown.
                    if(it!=null&&!StringUtils.isListEmpty(it.taskInfo)){
                        ArrayList<PictureEntity> pics = it.picInfo;
                        if(!StringUtils.isListEmpty(pics)){
                            ArrayList<String> tmp=new ArrayList<>();
                            // URLs keep the server's order, and the preview opens at index 0, the
                            // first picture.
                            for(int i=0;i<pics.size();++i){
                                tmp.add(pics.get(i).getUrl());
                            }
                            HeaderInflater.preview(tmp, 0, false).start(page.getcontext());
                        }else{
                            page.showMessage(page.getString(R.string.noPicture));
                        }

                    }else{
                        page.showMessage(page.getString(R.string.noPicture));
                    }
                }

                @Override
                public void onFinish() {
                    page.showMessage(page.getString(R.string.noPicture));
                }

                @Override
                public void onError(Exception e) {

                }



            },true);
        }


        @Override
        public final void onCraftToggled(CraftTodoItemData item, int position) {
            // The process list is fetched only when the task is collapsed (state false) and its gx
            // list is empty. Example: the first expand fetches, a collapse only flips the state,
            // and a second expand reuses the cached gx without a request.
            boolean state = item.getToggleState();
            if (!state && StringUtils.isListEmpty(item.gx)) {
                HashMap map = new HashMap<>();
                // The request carries only the task's tNo.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.tNo);
                page.getNetworkDelegate().requestObject(true, new TypeToken<BaseObjectDataResult<GxData>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), map, new HttpRequester.DataCallback(){

                    @Override
                    public void onData(Object o) {
                        GxData it = (GxData) o;
                        // gx is created if null and cleared before filling, so the reply replaces
                        // any earlier content instead of adding to it.
                        if (item.gx == null) {
                            item.gx = new ArrayList<>();
                        }
                        item.gx.clear();
                        if (it != null && it.gx != null) {
                            item.gx.addAll(it.gx);
                            // chain() is called on each bean after every bean has been added.
                            for (NewGxBean g : item.gx) {
                                g.chain();
                            }
                        }
                        item.toggleState();
                        // Only the toggled row is redrawn, not the whole list.
                        page.adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        item.toggleState();
                        page.adapter.notifyItemChanged(position);
                    }

                }, true);
            } else {
                item.toggleState();
                page.adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Loads craft-view pages and builds rows for them. Each client group row is followed by its
     * task rows, and a group split across two pages is merged back into one row.
     */
    public static final class CraftPageLoader implements app.callback.ListCallback {

        public final GetToDoCraftPage page;

        public CraftPageLoader(GetToDoCraftPage getToDoCraftPage) {
            this.page = getToDoCraftPage;
        }

        @Override
        public final void onLoad(boolean z, HeaderedListHelper pager) {
            // Gson target type for the reply wrapper, with CraftTodoData as the payload.
            Type type = new TypeToken<BaseObjectDataResult<CraftTodoData>>() {}.getType();
            BaseLoadingEnjectActivity.ObjectDataCallback callback = new BaseLoadingEnjectActivity.ObjectDataCallback() {

                @Override
                public void onException(Exception e) {
                    page.showMessage(e);
                    page.adapter.loadMoreFail();
                }

                @Override
                public void fillParams(HashMap params) {
                    // The user may be null. In that case both the craft code and the employee ID
                    // are sent as 0.
                    UserEntity ue = UserSession.getUserOrNotify();

                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), ue == null ? 0 : ue.craftCode);
                    // pager.page is the page index; it moves forward only through nextPage after a
                    // non-empty reply.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), pager.page);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), ue == null ? 0 : ue.employeeID);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.clientCode == null ? "" : page.clientCode);
                    // Sends the keyword copied in onReset, not the live text of the search box.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.searchKeyword);
                }

                @Override
                public void onResult(Object o) {
                    CraftTodoData data = (CraftTodoData) o;
                    if (data == null) return;
                    // Only the first page, when no rows exist yet, sets the header from sumInfo
                    // and the total from sumInfo.tc. Later pages leave them unchanged.
                    if (pager.items.size() == 0) {
                        pager.showHeader(data.sumInfo);
                        pager.total = data.sumInfo.tc;
                    }
                    List<CraftTodoListItem> list = data.list;
                    if (!StringUtils.isListEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            CraftTodoListItem item = list.get(i);
                            // Only the first group of a page can continue the previous page's last
                            // group. If both have the same cName, its ts, tq and task list are
                            // added onto the earlier group instead of adding a new group row.
                            // Example: page 1 ends with group "A" with ts 3, and page 2 starts
                            // with "A" with ts 2; the result is one "A" row with ts 5.
                            if (i == 0) {
                                if (!StringUtils.isListEmpty(pager.pendingItems)) {
                                    // The earlier group is the one ActionHandler.getFromEnd(1,
                                    // pendingItems) returns from the end of the pending groups.
                                    CraftTodoListItem last = (CraftTodoListItem) ActionHandler.getFromEnd(1, pager.pendingItems);
                                    if (TextUtils.equals(last.cName, item.cName)) {
                                        last.ts += item.ts;
                                        last.tq += item.tq;
                                        last.taskList.addAll(item.taskList);
                                    } else {
                                        pager.addPending(item);
                                        pager.addItem(item);
                                    }
                                } else {
                                    pager.addPending(item);
                                    pager.addItem(item);
                                }
                            } else {
                                pager.addPending(item);
                                pager.addItem(item);
                            }
                            int x = pager.items.size();
                            List<CraftTodoItemData> l = item.taskList;
                            // Each group's task rows are added right after its group row, or, for
                            // a merged group, after the last existing row.
                            for (int j = 0; j < l.size(); ++j) {
                                pager.addItem(l.get(j));
                            }
                            pager.addAll(l);

                        }
                        // The page index moves forward once per non-empty batch. isAllLoaded then
                        // decides whether the adapter shows the end of the list or allows another
                        // load. An empty batch only ends loading and leaves the page index
                        // unchanged.
                        pager.nextPage();
                        if (pager.isAllLoaded()) {
                            page.adapter.loadMoreEnd();
                            page.adapter.notifyDataSetChanged();
                        } else {
                            page.adapter.loadMoreComplete();
                            page.adapter.setEnableLoadMore(!pager.isAllLoaded());
                            page.adapter.notifyDataSetChanged();
                        }
                    } else {
                        page.adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onFailed() {
                    // After a failed request, loading more is both ended and disabled, so
                    // scrolling does not retry on its own.
                    page.adapter.loadMoreEnd();
                    page.adapter.setEnableLoadMore(false);
                }
            };
            // The z flag from the pager is passed straight through to the base-class loader,
            // together with the reply type and this callback.
            page.loadObjectDataWithNoToast(z, type, CipherUtil.decodeXorUtf8(new byte[]{}), callback);
        }

        @Override
        public final void onReset() {
            // Copies the search box into searchKeyword, so every page request sends that text.
            page.searchKeyword = page.searchEdit.getText().toString();
        }
    }

    /**
     * Loads receive-order pages. It sends the same parameters as CraftPageLoader but keeps a flat
     * list, with no group rows and no merging across pages.
     */
    public static final class ReceivePageLoader implements app.callback.ListCallback {

        public final GetToDoCraftPage page;

        public ReceivePageLoader(GetToDoCraftPage getToDoCraftPage) {
            this.page = getToDoCraftPage;
        }

        @Override
        public final void onLoad(boolean z, HeaderedListHelper pager) {
            Type type = new TypeToken<BaseObjectDataResult<CraftTodoByReceiveData>>() {}.getType();
            BaseLoadingEnjectActivity.ObjectDataCallback callback = new BaseLoadingEnjectActivity.ObjectDataCallback() {

                @Override
                public void onException(Exception e) {
                    page.showMessage(e);
                    page.receiveAdapter.loadMoreFail();
                }

                @Override
                public void fillParams(HashMap params) {
                    UserEntity ue = UserSession.getUserOrNotify();

                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), ue == null ? 0 : ue.craftCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), pager.page);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), ue == null ? 0 : ue.employeeID);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.clientCode == null ? "" : page.clientCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.searchKeyword);
                }

                @Override
                public void onResult(Object o) {
                    CraftTodoByReceiveData data = (CraftTodoByReceiveData) o;
                    if (data == null) return;
                    // As in the craft view, only the first page sets the header and the total
                    // count.
                    if (pager.items.size() == 0) {
                        pager.showHeader(data.sumInfo);
                        pager.total = data.sumInfo.tc;
                    }
                    List<CraftTodoByReceiveItemData> list = data.list;
                    if (!StringUtils.isListEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            CraftTodoByReceiveItemData item = list.get(i);
                            // Each receive-order entry becomes a single row, in the server's
                            // order.
                            pager.addItem(item);
                        }
                        pager.addAll(list);
                        // Advances the page only after a non-empty batch, then ends loading or
                        // allows more depending on isAllLoaded.
                        pager.nextPage();
                        if (pager.isAllLoaded()) {
                            page.receiveAdapter.loadMoreEnd();
                            page.receiveAdapter.notifyDataSetChanged();
                        } else {
                            page.receiveAdapter.loadMoreComplete();
                            page.receiveAdapter.setEnableLoadMore(!pager.isAllLoaded());
                            page.receiveAdapter.notifyDataSetChanged();
                        }
                    } else {
                        page.receiveAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onFailed() {
                    // A failure ends and disables further loading for this view.
                    page.receiveAdapter.loadMoreEnd();
                    page.receiveAdapter.setEnableLoadMore(false);
                }
            };
            page.loadObjectDataWithNoToast(z, type, CipherUtil.decodeXorUtf8(new byte[]{}), callback);
        }

        @Override
        public final void onReset() {
            // Same snapshot rule as the craft view, so both views filter with the same text.
            page.searchKeyword = page.searchEdit.getText().toString();
        }
    }
}
