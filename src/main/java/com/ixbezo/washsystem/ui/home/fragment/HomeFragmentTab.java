/*
 * Home tab fragment that loads the home data, shows it as a list, builds a header summary line and
 * routes list clicks to sub pages. initData binds the views, then starts the header request, wires
 * the adapter, and only then starts the "GetHomeInfo" load. loadData parses the response into
 * multi-type items and refills the list the adapter holds. Pull-to-refresh clears the cached
 * "GetHomeInfo" entry and repeats that load. Click events reach onEvent, which reads routing keys
 * from the tapped item's extra map and opens one of two ARouter paths.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.quatatia.datastructure.RanArrayMap;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.UiResult;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.newhome.NewHomeData;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.ui.home.adapter.TabHomeAdapter;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeFragmentTab extends BSReturnFragment {
    public final static String TAB_NAME2 = "HomeFragmentTab";
    protected CellTitleBar ctb;

    protected RelativeLayout rlLoading;
    protected ImageView ivAd;
    protected RecyclerView rcv;
    /**
     * The adapter is built over this same list object, so loadData clears and refills it in place
     * and then notifies; replacing the reference would leave the adapter showing the old list.
     */
    ArrayList<MultiItemEntity> multiItemEntities = new ArrayList();
    TabHomeAdapter tabHomeAdapter;
    JSONArray data = null;
    int index = 0;

    private Handler handler;
    private NewHomeData homeData;
    /**
     * Gson type used to read the remembered factory list back from SPUtil as IdTagEntity items.
     */
    Type typeFactory = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();
    private SwipeRefreshLayout swp;
    /**
     * Stores the single string argument under whatever key the caller passes.
     */
    public static HomeFragmentTab newInstance(String k, String arg2) {
        HomeFragmentTab tab = new HomeFragmentTab();
        Bundle arg = new Bundle();
        arg.putString(k, arg2);
        tab.setArguments(arg);
        return tab;
    }

    @Override
    public void initWidget(View mRootView) {

    }

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }

    @Override
    public void initData(View mRootView) {
        ctb = mRootView.findViewById(R.id.ctb);
        rcv = mRootView.findViewById(R.id.rcv);
        ivAd = mRootView.findViewById(R.id.ivAd);
        // tvSum must be bound before loadHelloWorldInfo runs, because its non-Chinese branch
        // writes the header text at once rather than in a callback.
        tvSum = mRootView.findViewById(R.id.tvSum1);
        rlLoading = mRootView.findViewById(R.id.rlLoading);
        ivAd.setVisibility(View.GONE);
        ctb.setVisibility(View.GONE);
        rcv.setVisibility(View.VISIBLE);
        loadHelloWorldInfo();
        // The no-argument Handler binds to the looper of the thread running initData, and the
        // adapter receives it.
        handler = new Handler();
        tabHomeAdapter = new TabHomeAdapter(multiItemEntities,handler);
        rcv.setLayoutManager(new LinearLayoutManager(getcontext()));
        rcv.setAdapter(tabHomeAdapter);

        initSwipeToRefresh(mRootView);
        loadData();
    }

    private void initSwipeToRefresh(View mRootView) {
        swp = mRootView.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removes the entry under the same key that loadData passes to cacheRequest,
                // before reloading.
                RanRequestMaster.clearCacheWithKey("GetHomeInfo");
                loadData();
            }
        });
    }

    private void loadData() {
        Type type = new com.google.gson.reflect.TypeToken<com.ixbezo.washsystem.entity.base.BaseObjectDataResult<NewHomeData>>() {
        }.getType();
        // Every branch of both callbacks stops the refresh spinner. The loading overlay is hidden
        // only on success, so after a failed first load it stays visible.
        SuperObjectCallback<com.ixbezo.washsystem.entity.base.BaseObjectDataResult<NewHomeData>> spO = new SuperObjectCallback<com.ixbezo.washsystem.entity.base.BaseObjectDataResult<NewHomeData>>(type) {

            @Override
            public void onError(Exception e) {

                showMessage(new Throwable(e).toString());
                swp.setRefreshing(false);

            }

            @Override
            public void onResponse(com.ixbezo.washsystem.entity.base.BaseObjectDataResult<NewHomeData> response) {
                Logger.w("GetHomeInfoTime", "hasRequest:" + System.currentTimeMillis());
                // On success the list is rebuilt from homeData.toHomeCardList(). On failure the
                // current items are kept and only a non-empty server message is shown.
                if (response.result.isSuccess()) {
                    homeData = response.data;
                    multiItemEntities.clear();
                    UiResult uiResult = homeData.toHomeCardList();
                    multiItemEntities.addAll(uiResult.items);
                    tabHomeAdapter.notifyDataSetChanged();
                    rlLoading.setVisibility(View.GONE);
                    swp.setRefreshing(false);
                } else {
                    if (!TextUtils.isEmpty(response.result.message)) {
                        showMessage(response.result.message);
                    }
                    swp.setRefreshing(false);
                }
            }

        };
        RanRequestMaster.cacheRequest("GetHomeInfo", RequestInfo.instance().method("GetHomeInfo"), spO, null);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.frg_home, viewGroup);
    }

    @Override
    public void widgetClick(View v) {
    }


    /**
     * SPUtil looks up this string value, not the field name.
     */
    private String REMEMBER_FACTORY_LIST = "REMENBER_FACTORY_LIST";

    /**
     * Header text is the headlogininfo format filled with employeeName, craftName and REMARK.
     * REMARK is the desc of the remembered factory whose Id equals the stored "system_user_name",
     * or "" when none matches. For example, a list [{Id:"A1", desc:"North"}] with name "A1" gives
     * REMARK "North". Only a Chinese locale sends the HelloWorld request, with device ID, version
     * and language.
     */
    public void loadHelloWorldInfo() {
        if (DeviceUtil.isZh(getcontext())) {
            RequestInfo info = RequestInfo.instance("mis").method("HelloWorld");
            info.put("sIMEI", DeviceUtil.getTelephoneDeviceID(getcontext()));
            info.put("sVersion", DeviceUtil.getVersionName(getcontext()));
            info.put("sLanguage", DeviceUtil.getLang());
            info.build().execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onError(Exception e) {

                    // If the request fails, the header falls back to the same locally built text
                    // with no server line.
                    String head = getcontext().getString(R.string.headlogininfo);
                    UserEntity userEntity = SPUtil.getUser();
                    ArrayList<IdTagEntity> rarr = (ArrayList) SPUtil.getObject(typeFactory, REMEMBER_FACTORY_LIST);
                    String facturyNum = SPUtil.getString("system_user_name");
                    String REMARK = "";
                    for (IdTagEntity idTagEntity : rarr)
                        if (TextUtils.equals(idTagEntity.Id, facturyNum)) {
                            REMARK = idTagEntity.desc;
                            break;
                        }

                    head = String.format(head, userEntity.employeeName, userEntity.craftName, REMARK);
                    tvSum.setText(head);
                }

                @Override
                public void onResponse(RealStringResultEntity response) {
                    // Only status 1 changes the header; any other status leaves tvSum as it was.
                    if (response.result.status == 1) {
                        String headText = response.data;

                        ArrayList<IdTagEntity> rarr = (ArrayList) SPUtil.getObject(typeFactory, REMEMBER_FACTORY_LIST);
                        String facturyNum = SPUtil.getString("system_user_name");
                        String REMARK = "";
                        for (IdTagEntity idTagEntity : rarr)
                            if (TextUtils.equals(idTagEntity.Id, facturyNum)) {
                                REMARK = idTagEntity.desc;
                                break;
                            }
                        String head = getcontext().getString(R.string.headlogininfo);
                        UserEntity userEntity = SPUtil.getUser();

                        head = String.format(head, userEntity.employeeName, userEntity.craftName, REMARK);
                        // The locale is checked again through ContextKeeper. When it is Chinese,
                        // the server text goes on a second line below the local header.
                        if (DeviceUtil.isZh(ContextKeeper.getContext())) {
                            tvSum.setText(head + "\n" + headText);
                        } else {
                            ivAd.setVisibility(View.GONE);
                            tvSum.setText(head);
                        }
                    }
                }
            }, null, new SuperNetworkConfig() {
                // Each timeout returns 2000 and retry is off, so a slow or unreachable service
                // ends in onError without a second attempt.
                @Override
                public long connectTimeout() {
                    return 2000;
                }

                @Override
                public long readTimeout() {
                    return 2000;
                }

                @Override
                public long writeTimeout() {
                    return 2000;
                }

                @Override
                public boolean retryOnConnectionFailure() {
                    return false;
                }
            });
        } else {
            // Outside a Chinese locale no request is made, and the header is set synchronously
            // from stored data.
            ArrayList<IdTagEntity> rarr = (ArrayList) SPUtil.getObject(typeFactory, REMEMBER_FACTORY_LIST);
            String facturyNum = SPUtil.getString("system_user_name");
            String REMARK = "";
            for (IdTagEntity idTagEntity : rarr)
                if (TextUtils.equals(idTagEntity.Id, facturyNum)) {
                    REMARK = idTagEntity.desc;
                    break;
                }
            String head = getcontext().getString(R.string.headlogininfo);
            UserEntity userEntity = SPUtil.getUser();

            head = String.format(head, userEntity.employeeName, userEntity.craftName, REMARK);

            tvSum.setText(head);
        }
    }

    /**
     * This tab sends no return flag and has no title bar position to report.
     */
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }


    TextView tvSum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * The item's extraInfo key "router" chooses the target page. "/home/sub/brar" gets the item
     * url plus parameters rebuilt from numbered keys; any other value sends the whole extra map to
     * "/home/sub/".
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventMultiItemClick) {
            TapableText tapableText = (TapableText) ((EventMultiItemClick) event).data;
            String url = tapableText.getUrl();
            RanArrayMap ranArrayMap = tapableText.extraInfo;
            String router = (String) ranArrayMap.getValue("router");
            Logger.w("tableTextClick", url + "  " + ranArrayMap);
            if ("/home/sub/brar".equals(router)) {
                String showInfo;

                tapableText.dataSource.get();
                // The cast to int unboxes, so paramsCount must be stored as an Integer; a missing
                // key would throw here.
                int count = (int) ranArrayMap.getValue("paramsCount");
                AbstractMap<String, String> params = new LinkedHashMap<>();

                // parameters are stored 1-based as "<n>paramName" / "<n>param"
                for(int i = 0 ; i < count; i ++){
                    int trueCount = i+1;
                    // For paramsCount 2 this reads "1paramName"→"1param" and then
                    // "2paramName"→"2param". LinkedHashMap keeps that order in the Gson JSON, and
                    // a repeated name overwrites its earlier value.
                    params.put((String) ranArrayMap.getValue(trueCount+"paramName"),(String) ranArrayMap.getValue(trueCount+"param"));
                }

                // A missing showInfoNextPage becomes an empty description rather than null.
                Object o = ranArrayMap.getValue("showInfoNextPage");
                if (o == null)
                    showInfo = "";
                else
                    showInfo = (String) o;
                ARouter.getInstance().build("/home/sub/brar").withString("name", ContextKeeper.getContext().getString(R.string.app_name)).
                        withString("namePrePage", getString(R.string.homepage)).withString("methods", url).withString("desc", showInfo).withString("paramsString", GsonParser.getGson().toJson(params)).
                        navigation();
            } else {
                // qty and dan default to 0 when absent. A present value must be an Integer because
                // of the unboxing cast.
                Object obj = ranArrayMap.getValue("qty");
                int qty = 0;
                if (obj == null)
                    qty = 0;
                else
                    qty = (int) obj;
                obj = ranArrayMap.getValue("dan");
                int dan = 0;
                if (obj == null)
                    dan = 0;
                else
                    dan = (int) obj;

                JSONObject param=new JSONObject();
                // Every key/value pair of the extra map, including router, qty and dan, is copied
                // into the JSON passed as extrasString.
                for(int i=0;i<ranArrayMap.size();i++){
                    param.put((String) ranArrayMap.keyAt(i),ranArrayMap.valueAt(i));
                }

                // Navigation is skipped only when both counts are zero. For example, qty 0 with
                // dan 3 still opens the page.
                if (qty == 0&&dan==0) {
                    showMessage(R.string.nodatatodisplay);
                    return;
                }
                ARouter.getInstance().build("/home/sub/").withString("name", ContextKeeper.getContext().getString(R.string.app_name)).
                        withString("namePrePage", getString(R.string.homepage)).withString("extrasString", param.toString()).
                        navigation();
            }
        }
    }

    /**
     * onResume and onStop only call the base class; the list and header are refreshed through
     * initData and pull-to-refresh, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
