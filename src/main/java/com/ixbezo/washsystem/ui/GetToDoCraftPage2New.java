/*
 * Lists pending craft tasks page by page, grouped under craft header rows, with search by typed or
 * scanned code. A HeaderedListHelper drives loading: its onLoad posts the user's codes, page
 * number and keyword, then appends each returned group followed by its tasks. Tapping a task opens
 * a submit page and records it in selectedItem, so a later WaitRefureshEvent can drop that row
 * locally instead of reloading. Expanding a craft row fetches its process list once and caches it
 * on the row. A note change fetches pictures for a viewer. refresh() navigates elsewhere with the
 * search text and the last loaded craft list.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.GetToDoTask;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.dialog.ActionHandler;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.gallery.PhotoPicker;
import header.HeaderInflater;
import app.loadmore.HeaderedListHelper;
import app.callback.ListCallback;
import app.request.HttpRequester.DataCallback;
import router.RouteNavigator;
import app.imageupload.ColorResolver;
import navigation.RouteBuilder;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class GetToDoCraftPage2New extends BaseLoadingEnjectActivity implements Reloadable {
    public Button butOk, butScancode;
    public EditText et_work;
    public RecyclerView recyclerView;
    public CellTitleBar cellTitleBar;
    public GetTodoAdapterNew adapter;
    public HeaderedListHelper listHelper;
    /**
     * The task most recently opened for submission; onEvent uses it to remove just that row, and
     * it is reset to null whenever the list is reloaded from initData or a scan.
     */
    public CraftTodoItemData selectedItem = null;
    /**
     * Search text sent with every page request; it is only updated in onReset, so edits in the
     * text field take effect on the next reset rather than on the next page.
     */
    public String keyword = "";
    public FrameLayout loadingLayout;

    /**
     * Craft list from the latest successful load, replaced on each response; refresh() passes it
     * on as a route argument.
     */
    public final ArrayList<GetToDoTask> craftList = new ArrayList<>();
    public static final int DEFAULT_POSITION = 0;



    @Override
    public final void bindViews(Bundle savedInstanceState) {
        this.tag = GetToDoCraftPage2New.class.getName();
    }

    @Override
    public final String getPageName() {
        return getString(2131952286);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return cellTitleBar;
    }

    @Override
    public final void refresh() {
        // Instead of reloading this list, refresh opens another route, passing two title strings,
        // the trimmed work-field text and craftList as extras.
        RouteNavigator r = RouteNavigator.getInstance();
        RouteBuilder.build(new byte[]{}, r)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), ContextKeeper.getContext().getString(2131953177))
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131952286))
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), et_work.getText().toString().trim())
                .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), craftList)
                .navigation();
    }

    @Override
    public final int setRootView() {
        // Keeps the soft keyboard hidden when the page opens, even though the layout contains the
        // work text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_gettodocraft2lite_new;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.lv);
        et_work = findViewById(R.id.et_work);
        butOk = findViewById(R.id.butOk);
        butScancode = findViewById(R.id.butScancode);
        cellTitleBar = findViewById(R.id.title_bar);
        loadingLayout = findViewById(R.id.fl);
        // The search button restarts loading through the helper instead of calling the network
        // directly, so paging state and keyword stay in step.
        butOk.setOnClickListener(v -> listHelper.refresh());
        // Request code 1 routes the scanner's result to onActivityResult, which writes the code
        // into et_work and reloads.
        butScancode.setOnClickListener(v -> startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1));
        adapter = new GetTodoAdapterNew(this);
        adapter.listener = new GetTodoAdapterNew.TodoItemListener() {
            @Override
            public void onNoteChanged(String note) {
                // Sends the changed note as the only parameter. Any response without task info or
                // without picture info falls back to the same message as onFinish.
                String url = CipherUtil.decodeXorUtf8(new byte[]{});
                Type t = new TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>>() {
                }.getType();
                HashMap<String, Object> onResult = new HashMap<>();
                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), note);
                getNetworkDelegate().requestObject(true,t, url, onResult, new DataCallback() {
                    @Override
                    public void onFinish() {
                        showMessage( getString(2131952686));
                    }

                    @Override
                    public void onData(Object o) {
                        SimpleTaskInfoListData data = (SimpleTaskInfoListData) o;
                        if(data==null||StringUtils.isListEmpty(data.taskInfo)){
                            showMessage( getString(2131952686));
                            return;
                        }
                        if(StringUtils.isListEmpty(data.picInfo)){
                            showMessage( getString(2131952686));
                            return;
                        }
                        ArrayList<String> list = new ArrayList<>();

                        // Collects every picture URL in server order, and the viewer is opened at
                        // index 0, the first picture.
                        for (int i = 0; i < data.picInfo.size(); i++) {
                            list.add(data.picInfo.get(i).getUrl());
                        }
                        HeaderInflater.create(list, 0, false).show(getcontext());
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }, true);
            }

            /**
             * 当某个工序被折叠或展开时调用的核心逻辑。
             *
             * @param clickedItem  被点击的 Item 数据对象
             * @param itemPosition 被点击的 Item 在列表中的位置
             */
            @Override
            public void onCraftToggled(CraftTodoItemData clickedItem, int itemPosition) {
                // 1. 检查当前状态
                if (clickedItem.getToggleState() || !StringUtils.isListEmpty(clickedItem.gx)) {
                    // 如果工序已经展开，或者工序列表不为空（已经有数据），
                    // 则只执行展开/折叠操作，不触发网络请求。
                    clickedItem.toggleState();
                    adapter.notifyItemChanged(itemPosition);
                    return;
                }

                // 2. 准备网络请求参数
                final String url = CipherUtil.decodeXorUtf8(new byte[]{});
                final Type t = new TypeToken<BaseObjectDataResult<GxData>>() {
                }.getType();
                final HashMap<String, Object> onResult = new HashMap<>();
                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), clickedItem.tNo);

                // 3. 发起网络请求，传入回调
                getNetworkDelegate().requestObject(true,t,url, onResult, new DataCallback() {
                    @Override
                    public void onData(Object o) {
                        GxData data = (GxData) o;
                        // 4. 网络成功，处理数据
                        if (clickedItem.gx == null) {
                            // gx is created lazily and cleared before filling, so a repeated load
                            // replaces the row's process list rather than appending to it. A null
                            // response leaves it empty.
                            clickedItem.gx = new ArrayList<>();
                        }
                        clickedItem.gx.clear();
                        if (data != null && data.gx != null) {
                            clickedItem.gx.addAll(data.gx);
                            // chain() is called on every process bean after the list is filled.
                            for (NewGxBean b : clickedItem.gx) {
                                b.chain();
                            }
                        }

                        // 切换工序的展开/折叠状态
                        clickedItem.toggleState();

                        // 局部刷新整个工序项
                        adapter.notifyItemChanged(itemPosition);
                    }

                    @Override
                    public void onFinish() {
                        // 5. 网络失败或完成，只执行展开/折叠操作
                        clickedItem.toggleState();
                        adapter.notifyItemChanged(itemPosition);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }, true);
            }

            /**
             * 项目被选中时的回调。
             *
             * @param item1 被选中的 Item。
             */
            @Override
            public void onItemSelected(Tablizable item1) {
                // 1. 将 Item 类型安全地转换为 CraftTodoItemData。
                // 如果类型不符，则直接返回。
                if (!(item1 instanceof CraftTodoItemData)) {
                    return;
                }
                CraftTodoItemData item = (CraftTodoItemData) item1;

                // 2. 跳转到新的页面
                // 创建 Intent
                Intent intent = new Intent(GetToDoCraftPage2New.this, SumbitTodoPageForTablize.class);

                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item);

                // Remembered before the submit page starts, so the WaitRefureshEvent sent
                // afterwards can remove exactly this row.
                selectedItem = item;

                showActivityForResult(intent, 1);
            }
        };
        // Text the adapter shows in its header row.
        adapter.headerText = getString(2131953177);
        listHelper = new HeaderedListHelper<>(loadingLayout,new app.callback.ListCallback() {
            @Override
            public void onReset() {
                // Captures the untrimmed field text, unlike refresh(), which trims it before
                // navigating.
                keyword = et_work.getText().toString();
            }

            @Override
            public void onLoad(boolean loadMore, HeaderedListHelper helper) {

                Type type = new TypeToken<BaseObjectDataResult<CraftTodoData>>() {
                }.getType();
                String url = CipherUtil.decodeXorUtf8(new byte[]{});
                loadObjectDataWithNoToast(loadMore, type,
                        url,
                        new ObjectDataCallback() {
                            @Override
                            public void fillParams(HashMap onResult) {
                                UserEntity currentUser = UserSession.getCurrentUser();
                                // With no logged-in user, both the craft code and the employee ID
                                // are sent as 0, not omitted.
                                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? 0 : currentUser.craftCode);
                                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? 0 : currentUser.employeeID);
                                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword);
                                onResult.put(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
                            }

                            @Override
                            public void onResult(Object o) {
                                CraftTodoData data = (CraftTodoData) o;
                                if (data == null) {
                                    return;
                                }

                                // The craft list is replaced wholesale on every successful page,
                                // including load-more pages.
                                craftList.clear();
                                craftList.addAll(data.craft);

                                // The summary header and total count (sumInfo.tc) are only set
                                // while the helper holds no items, so only the first page of a
                                // load fills them.
                                if (helper.items.size() == 0) {
                                    helper.showHeader(data.sumInfo);
                                    helper.total = data.sumInfo.tc;
                                }
                                List<CraftTodoListItem> list = data.list;
                                if (!StringUtils.isListEmpty(list)) {
                                    for (int i = 0; i < list.size(); i++) {
                                        CraftTodoListItem craftTodoListItem = list.get(i);
                                        int expectCount = 0;
                                        // A group split across pages is stitched together here. If
                                        // the first group of a new page has the same cName as the
                                        // last pending group, its ts and tq are added to that
                                        // group and its tasks joined to it, and no second header
                                        // row is made. For example, page one ends with group A
                                        // with ts 3, and page two starts with A with ts 2. The
                                        // result is a single A row with ts 5.
                                        if (i == 0 && !StringUtils.isListEmpty(helper.pendingItems)) {
                                            CraftTodoListItem originLastItem = (CraftTodoListItem) ActionHandler.getFromEnd(1, helper.pendingItems);
                                            if (TextUtils.equals(originLastItem.cName, craftTodoListItem.cName)) {
                                                originLastItem.ts += craftTodoListItem.ts;
                                                originLastItem.tq += craftTodoListItem.tq;
                                                originLastItem.taskList.addAll(craftTodoListItem.taskList);
                                            } else {
                                                // Different craft name: the group becomes a new
                                                // pending group and a header row.
                                                helper.addPending(craftTodoListItem);
                                                helper.addItem(craftTodoListItem);
                                                expectCount = helper.items.size();

                                            }
                                        } else {
                                            helper.addPending(craftTodoListItem);
                                            helper.addItem(craftTodoListItem);
                                            expectCount = helper.items.size();

                                        }


                                        // The group's tasks are added as rows after its header,
                                        // including when the group was merged into the previous
                                        // page's header.
                                        List<CraftTodoItemData> taskList = craftTodoListItem.taskList;
                                        for (int j = 0; j < taskList.size(); j++) {
                                            helper.addItem((taskList.get(j)));
                                        }
                                        helper.addAll(taskList);

                                    }
                                    // The page counter advances only when rows arrived.
                                    // isAllLoaded then decides whether load-more is ended or
                                    // re-armed.
                                    helper.nextPage();
                                    if (helper.isAllLoaded()) {

                                        adapter.loadMoreEnd();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.loadMoreComplete();
                                        adapter.setEnableLoadMore(!helper.isAllLoaded());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {

                                    // An empty page ends load-more without advancing the page
                                    // counter.
                                    adapter.loadMoreEnd();
                                }
                            }

                            @Override
                            public void onFailed() {

                                // A failed response ends and disables load-more, so scrolling does
                                // not retry until the list is reset.
                                adapter.loadMoreEnd();
                                adapter.setEnableLoadMore(false);
                            }

                            @Override
                            public void onException(Exception e) {
                                showMessage(e);
                                // An exception shows the error and marks load-more as failed
                                // rather than ended.
                                adapter.loadMoreFail();
                            }
                        });
            }
        }, adapter, recyclerView);
        listHelper.setup(this, true);
        listHelper.setup(this, true);
        selectedItem = null;
        listHelper.setup(this, false);
        loadingLayout.setOnClickListener(new NoOpClickListener2());
        listHelper.refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK && requestCode == 1) {

            // Only an OK result with data and request code 1 is handled. The scanned value is
            // written into et_work, the selection is cleared and the list restarts from the first
            // page.
            ColorResolver.setScanResult(new byte[]{}, data, et_work);
            selectedItem = null;
            listHelper.setup(this, false);
            loadingLayout.setOnClickListener(new NoOpClickListener2());
            listHelper.refresh();
        }
    }

    public void onClick(View v) {

    }


    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    @Subscribe
    public void onEvent(Object id) {
        if (id instanceof WaitRefureshEvent) {

            // When rows exist and a task was opened, only that task is removed. Otherwise the
            // whole list is reloaded. The adapter is notified in both cases.
            if (!StringUtils.isListEmpty(listHelper.items) && selectedItem != null) {
                listHelper.items.remove(selectedItem);
            } else {
                listHelper.refresh();
            }

            adapter.notifyDataSetChanged();
        } else {
            // Events other than WaitRefureshEvent go to the base activity's handler.
            super.onEvent(id);
        }

    }
}
