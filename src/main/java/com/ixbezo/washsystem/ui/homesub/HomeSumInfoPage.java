/*
 * Shows a two-pane summary screen: on the left, a list or grid of tabs built from the injected
 * DeptManagerWaitFinishItem list, and on the right, the rows of the chosen tab. initData binds the
 * views, turns each injected item into a TablizedArrayMap tab, marks the one at selectedIndex,
 * lays the tabs out according to twoListLayoutHorizontal and loads the selected tab. Picking
 * another tab calls loadTabData. That method maps the tab name to one of five kinds and builds the
 * right adapter once around the shared listData. It then either shows rows cached in the tab map
 * or sends a request whose callback receives that map.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.request.HttpRequest;
import app.request.HttpRequester;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.home.DepartOverListItem;
import com.ixbezo.washsystem.entity.home.DepartOverSubListItem;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.ui.ClientLoadTask;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.SubmitResultCallback;
import com.ixbezo.washsystem.ui.DynamicTack.TaskResponseCallback;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderResponseCallback;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetDepartOverListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetDepartWaitListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetManagerHomeScheduleListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetManagerHomeWaitListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetManagerHome_FinishListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSumInfoGridAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSumInfoLeftAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;
import com.quatatia.datastructure.TablizedArrayMap;
import com.quatatia.datastructure.RanArrayMap;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.GetManagerHome_WaitListItem;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.home.GetManagerHome_ScheduleListItem;
import com.ixbezo.washsystem.entity.home.DepartWaitListItem;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;

@Route(path = "/home/suminfo/")
public class HomeSumInfoPage extends ArouterActivity {
    //得到两边的数据
    @Autowired
    public List<DeptManagerWaitFinishItem> leftDataIn;

    //初始选中的咋是哪个tab(点击的那个)
    @Autowired
    public int selectedIndex;

    //是否是横向排列的tab,如果是竖的则需要变成多列,等分
    @Autowired
    public int twoListLayoutHorizontal;

    /**
     * Weights for the two panes, used only in the horizontal layout and only when nonzero.
     */
    @Autowired
    public int leftListWeight;
    @Autowired
    public int rightListWeight;

    /**
     * 触发传递tab的界面
     */
    @Autowired
    public String lastPageName;

    /**
     * Containers whose LinearLayout weights are overridden by leftListWeight and rightListWeight.
     */
    public LinearLayout leftListContainer;
    public LinearLayout rightListContainer;
    public CellTitleBar titleBar;

    //tab栏子数据对应返回内容——列表adapter
    public BaseMultiItemQuickAdapter rightAdapter;

    //tab栏和左边的列表
    public RecyclerView leftRecyclerView;
    /**
     * One tab map per injected item, in the same order, so a position in this list matches an
     * index in leftDataIn.
     */
    public ArrayList<TablizedArrayMap> tabItems;

    //右边数据列表
    public RecyclerView rightRecyclerView;
    /**
     * Backing list of the right adapter; loadTabData clears it on every call, and the adapter is
     * created around this same instance.
     */
    public ArrayList<MultiItemEntity> listData;
    public Button closeButton;
    public static final int ZERO_INDEX = 0;


    /**
     * Shows one tab's rows on the right. A null map does nothing, but any other map clears the
     * right list first, so a tab with a blank name leaves the pane empty.
     */
    public void loadTabData(TablizedArrayMap dataConsumer) {
        if (dataConsumer == null) {
            return;
        }
        listData.clear();
        // The tab name chooses both the adapter and the request kind, and it also becomes the
        // request key.
        String tabName = (String) dataConsumer.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (TextUtils.isEmpty(tabName)){
            return;
        }

        //第一次初始化
        if (rightAdapter == null) {
            // 按tab名称确定列表类型
            int tabType;
            // The name's hashCode is matched first and equals then confirms it, so a different
            // name with a colliding hash still gets -1; the resulting 0 to 4 picks the adapter
            // below.
            switch (tabName.hashCode()) {
                case -1971418438:
                    tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 4 : -1;
                    break;
                case -1867130754:
                    tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 3 : -1;
                    break;
                case 4028573:
                    tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 0 : -1;
                    break;
                case 255259868:
                    tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 2 : -1;
                    break;
                case 287792252:
                    tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 1 : -1;
                    break;
                default:
                    tabType = -1;
                    break;
            }
            // This block runs only while rightAdapter is null, so the first tab loaded fixes the
            // adapter class and later tabs reuse it with new data. A name that matches no case
            // leaves rightAdapter null.
            switch (tabType){
                case 1:

                    HomeSubInfoGetDepartOverListAdapter homeSubInfoGetDepartOverListAdapter = new HomeSubInfoGetDepartOverListAdapter(listData);
                    // Rows of item type 0 and type 3 share one layout.
                    homeSubInfoGetDepartOverListAdapter.addItemType(0, R.layout.item_home_sub_info_get_depart_over_list);
                    homeSubInfoGetDepartOverListAdapter.addItemType(3, R.layout.item_home_sub_info_get_depart_over_list);
                    rightAdapter = homeSubInfoGetDepartOverListAdapter;

                    // Tapping a row toggles its expansion; its sub-rows are fetched only while
                    // batchList is still null.
                    homeSubInfoGetDepartOverListAdapter.onDetailPageListener = new HomeSubInfoGetDepartOverListAdapter.OnDetailPageListener() {
                        @Override
                        public void jumpToDetailPage(DepartOverListItem item, int position) {
                            ArrayList<DepartOverSubListItem> batchList = item.batchList;
                            // A present batchList means the sub-rows were loaded before, so the
                            // row only toggles and no request is sent.
                            if (batchList != null) {
                                HomeSubInfoGetDepartOverListAdapter adapter = (HomeSubInfoGetDepartOverListAdapter) HomeSumInfoPage.this.rightAdapter;

                                if (item.isExpanded()) {
                                    adapter.collapse(position);
                                } else {
                                    adapter.expand(position);
                                }

                            } else {
                                // The row's own params are copied by index from the RanArrayMap
                                // into the request parameters; a row without params sends an empty
                                // map.
                                HashMap param = new HashMap<>();
                                if (item.params != null) {
                                    RanArrayMap params = (RanArrayMap) item.params;
                                    for (int i = 0; i < params.size(); i++) {
                                        param.put((String) params.keyAt(i), params.valueAt(i));
                                    }
                                }
                                // The request goes to the endpoint named by item.methods and
                                // expects a list of DepartOverSubListItem.
                                getNetworkDelegate().requestObject(true, new TypeToken<BaseObjectDataResult<ArrayList<DepartOverSubListItem>>>() {}.getType(), item.methods, param, new HttpRequester.DataCallback<ArrayList<DepartOverSubListItem>>() {
                                            @Override
                                            public void onData(ArrayList<DepartOverSubListItem> data) {
                                                // The rows are handed to the item before the toggle,
                                                // so expand works on the updated item.
                                                item.fillData(data);
                                                HomeSubInfoGetDepartOverListAdapter adapter = (HomeSubInfoGetDepartOverListAdapter) HomeSumInfoPage.this.rightAdapter;

                                                if (item.isExpanded()) {
                                                    adapter.collapse(position);
                                                } else {

                                                    adapter.expand(position);
                                                }

                                            }

                                            // Both failure and completion redraw the tapped row,
                                            // so it is refreshed whatever the outcome.
                                            @Override
                                            public void onError(Exception e) {

                                                HomeSumInfoPage.this.rightAdapter.notifyItemChanged(position);
                                            }

                                            @Override
                                            public void onFinish() {
                                                HomeSumInfoPage.this.rightAdapter.notifyItemChanged(position);

                                            }
                                        },
                                        true);
                            }
                        }
                    };
                    break;

                case 0:
                    rightAdapter = new HomeSubInfoGetDepartWaitListAdapter(listData);
                    // Wait-list rows use item type 1.
                    rightAdapter.addItemType(1, R.layout.item_home_sub_info_get_depart_wait_list);
                    break;

                case 3:
                    rightAdapter = new HomeSubInfoGetManagerHomeScheduleListAdapter(listData);
                    break;

                case 2:
                    rightAdapter = new HomeSubInfoGetManagerHomeWaitListAdapter(listData);
                    break;

                case 4:
                    rightAdapter = new HomeSubInfoGetManagerHome_FinishListAdapter(listData);
                    break;
            }
            // The adapter and a vertical layout manager are attached only once, together with the
            // adapter's creation.
            rightRecyclerView.setAdapter(rightAdapter);
            rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        }


        //有缓存走缓存的数据
        ArrayList cacheData = (ArrayList) dataConsumer.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
        // A list stored in the tab map is shown directly and no request is sent; setNewData swaps
        // that list in as the adapter's data.
        if (cacheData != null) {
            rightAdapter.setNewData(cacheData);
            rightAdapter.notifyDataSetChanged();
            return;
        }


        // A new request is made on each call, bound to this activity's lifecycle and keyed by the
        // tab name.
        HttpRequest httpRequest = HttpRequest.newSecure();
        httpRequest.bindLifecycle(this);
        httpRequest.setRequestKey(tabName);

        Map<String, String> params = httpRequest.params;

        // The tab map carries a count plus numbered key and value entries. With a count of 2, the
        // entries for indexes 0 and 1 become two request parameters; a count of 0 adds none.
        int singleparamCount = dataConsumer.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (singleparamCount != 0) {
            for (int i = 0; i < singleparamCount; i++) {

                params.put((String) dataConsumer.getValue(CipherUtil.decodeXorUtf8(new byte[]{}) + i), (String) dataConsumer.getValue(CipherUtil.decodeXorUtf8(new byte[]{}) + i));
            }
        }

        // 按tab名称确定请求类型
        int tabType;
        // This is the same name-to-kind mapping as above. It is recomputed here because the
        // adapter block runs only on the first call.
        switch (tabName.hashCode()) {
            case -1971418438:
                tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 4 : -1;
                break;
            case -1867130754:
                tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 3 : -1;
                break;
            case 4028573:
                tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 0 : -1;
                break;
            case 255259868:
                tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 2 : -1;
                break;
            case 287792252:
                tabType = tabName.equals(CipherUtil.decodeXorUtf8(new byte[]{})) ? 1 : -1;
                break;
            default:
                tabType = -1;
                break;
        }

        // Each kind pairs its own callback class with the response type of its rows, and every
        // callback receives the tab map.
        switch (tabType) {

            case 4:

                // Kinds 4, 3 and 2 drop one entry from the tab map before handing the map to their
                // callback; kinds 1 and 0 do not.
                dataConsumer.remove(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(httpRequest).requestWithLoading(new SubmitResultCallback(this, new TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_FinishListitem>>>() {}.getType(), dataConsumer), this, null);
                break;


            case 3:

                dataConsumer.remove(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(httpRequest).requestWithLoading(new MakeOrderResponseCallback(this, new TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_ScheduleListItem>>>() {}.getType(), dataConsumer, 5), this, null);

                break;


            case 2:

                dataConsumer.remove(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(httpRequest).requestWithLoading(new TaskResponseCallback(this, new TypeToken<BaseObjectDataResult<ArrayList<GetManagerHome_WaitListItem>>>() {}.getType(), dataConsumer, 5), this, null);

                break;
            case 1:

                // The department code is built from the current user's craftCode; with no user it
                // is sent blank.
                UserEntity currentUser = UserSession.getCurrentUser();
                String deptCode = "";
                if (currentUser != null) {
                    deptCode = ViewHelper.appendIntAndString(new StringBuilder(), "", currentUser.craftCode);
                }
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), deptCode);

                // departId is read from the tab map and passed to the callback together with the
                // map.
                String departId = (String) dataConsumer.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(httpRequest).requestWithLoading(new ClientLoadTask(this, new TypeToken<BaseObjectDataResult<ArrayList<DepartOverListItem>>>() {}.getType(), dataConsumer, departId, 4), this, null);

                break;


            case 0:

                new RequestHelper<>(httpRequest).requestWithLoading(new MultiResultCallback(this, new TypeToken<BaseObjectDataResult<ArrayList<DepartWaitListItem>>>() {}.getType(), dataConsumer, 6), this, null);

                break;

        }
    }

    @Override
    public int setRootView() {
        // A value of 1 picks the layout with the tabs on the left; any other value, including the
        // int default 0, picks the other layout.
        return twoListLayoutHorizontal == 1 ? R.layout.home_sumup_page2_tab_left : R.layout.home_sumup_page2;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {
        return getString(R.string.home_sumup_get_manager_head);
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }


    @Override
    public void bindViews(Bundle view) {


    }


    /**
     * Views and lists are set up first because loadTabData, called at the end, uses
     * rightRecyclerView and listData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        leftListContainer = findViewById(R.id.ll_left_list_container);
        rightListContainer = findViewById(R.id.ll_right_list_container);
        titleBar = findViewById(R.id.title);
        leftRecyclerView = findViewById(R.id.rc_left);
        rightRecyclerView = findViewById(R.id.rc_right);
        closeButton = findViewById(R.id.bt_close);

        tabItems = new ArrayList<>();
        listData = new ArrayList<>();


        TablizedArrayMap firstItem = null;

        if (!StringUtils.isListEmpty(leftDataIn)) {

            // A negative index is raised to 0. An index past the end matches no item, so no tab is
            // selected and nothing loads at start.
            if (selectedIndex <= 0) {
                selectedIndex = 0;
            }
            for (int i = 0; i < leftDataIn.size(); i++) {

                DeptManagerWaitFinishItem finishItem = leftDataIn.get(i);
                if (i == selectedIndex) {
                    // Each item becomes a tab map using lastPageName; only the one at
                    // selectedIndex is marked selected and kept for the first load.
                    firstItem = finishItem.getTablizedArrayMapByTAB_NAME(lastPageName);
                    firstItem.selected = true;
                    tabItems.add(firstItem);
                } else {
                    tabItems.add(finishItem.getTablizedArrayMapByTAB_NAME(lastPageName));
                }
            }
        }


        //判断纵向横向排列，视觉上，展示3列或横向展示2列，分左边展览表，点击右边展示列表
        if (twoListLayoutHorizontal == 1) {


            // Weights are applied only when nonzero, so a missing extra keeps the weight from the
            // layout file.
            if (leftListWeight != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftListContainer.getLayoutParams();
                layoutParams.weight = leftListWeight;
                leftListContainer.setLayoutParams(layoutParams);
            }
            if (rightListWeight != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightListContainer.getLayoutParams();
                layoutParams.weight = rightListWeight;
                rightListContainer.setLayoutParams(layoutParams);
            }

            HomeSumInfoLeftAdapter homeSumInfoLeftAdapter = new HomeSumInfoLeftAdapter(tabItems);
            leftRecyclerView.setAdapter(homeSumInfoLeftAdapter);
            leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        } else {


            // Outside the horizontal layout, the tabs are shown in a grid of 3 columns.
            HomeSumInfoGridAdapter homeSumInfoGridAdapter = new HomeSumInfoGridAdapter(tabItems);
            leftRecyclerView.setAdapter(homeSumInfoGridAdapter);
            leftRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        }


        closeButton.setText(getString(R.string.public_close));
        closeButton.setOnClickListener(v -> {
            finish();
        });

        // Selecting a tab loads its rows and then redraws the tab list so the new selection shows;
        // a null selection does nothing.
        leftRecyclerView.addOnItemTouchListener(new ListSelectClickListener<TablizedArrayMap>(new ListSelectClickListener.SelectPairListener<TablizedArrayMap>() {
            @Override
            public void onPairSelected(BaseQuickAdapter adapter, SelectableItem item, SelectableItem lastItem) {
                //选中item后也要处理右边显示窗口列表的数据
                TablizedArrayMap nowItem = (TablizedArrayMap) item;
                TablizedArrayMap tab = (TablizedArrayMap) lastItem;
                if (nowItem != null) {
                    loadTabData(nowItem);
                    //做完相关处理后再刷新布局
                    adapter.notifyDataSetChanged();
                }
            }
        }));


        //默认加载选中的tab
        if (firstItem != null) {
            // Loads the preselected tab without waiting for a tap.
            loadTabData(firstItem);
        }
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
