/*
 * Drives a manager home screen: a greeting line in tvSum and a RecyclerView of cards built from
 * the "GetManagerHome" request. initData binds the views, fills the greeting, creates the adapter
 * over the shared cards list, wires pull-to-refresh and starts the first load. Each successful
 * response is stored in val and rebuilt into cards in place, and later taps read val. onEvent
 * turns EventMultiItemClick taps into ARouter navigation: waiting items open a detail page over
 * the selected department's list, and basic or rs entries open a sub page carrying their extra
 * info as JSON.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.quatatia.datastructure.RanArrayMap;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.ManagerHomeData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.entity.newhome.NewHomeBasic;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.home.adapter.ManagerHomeAdapter;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ManagerFragmentTab extends BSReturnFragment {

    /**
     * Sent as lastPageName when opening the detail page, so that page receives this tab's name.
     */
    public static final String TAB_NAME2 = "ManagerFragmentTab";

    private ManagerHomeAdapter managerHomeAdapter;
    private TextView tvSum;
    private SwipeRefreshLayout swp;
    protected RelativeLayout rlLoading;
    protected RecyclerView rcv;
    /**
     * The adapter is built over this exact list, so loads must change it in place (clear, then
     * fill) rather than assign a new list, or the adapter would keep showing the old one.
     */
    private ArrayList<MultiItemEntity> cards;
    /**
     * Latest successful home data; it stays null until the first good response, which is why
     * onEvent checks it before using it.
     */
    private ManagerHomeData val;
    /**
     * Runtime generic type used to read the saved factory list from SPUtil as
     * ArrayList<IdTagEntity>.
     */
    Type typeFactory = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    /**     * 初始化 SwipeRefreshLayout
     */
    private void initSwipeToRefresh(View rootView) {
        swp = rootView.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops whatever is stored under the same key that loadData passes to cacheRequest
                // before loading again.
                RanRequestMaster.clearCacheWithKey("GetManagerHome");
                loadData();
            }
        });
    }

    private void loadData() {
        SuperObjectCallback<BaseObjectDataResult<ManagerHomeData>> callback = new SuperObjectCallback<BaseObjectDataResult<ManagerHomeData>>
                (new TypeToken<BaseObjectDataResult<ManagerHomeData>>() {
                }.getType()) {
            @Override
            public void onError(Exception e) {
                Toast.makeText(getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                // The spinner is stopped on errors too, so a failed refresh does not keep
                // spinning.
                swp.setRefreshing(false);
            }

            @Override
            public void onResponse(BaseObjectDataResult<ManagerHomeData> response) {
                Logger.w("GetHomeInfoTime", "hasRequest:" + System.currentTimeMillis());
                // Stopped before the success check, so a failed result also ends the refresh
                // gesture.
                swp.setRefreshing(false);
                // On a failed result the old cards and the loading view are left as they are; the
                // server message is shown only when it is non-empty.
                if (!response.result.isSuccess()) {
                    if (!TextUtils.isEmpty(response.result.message)) {
                        showMessage(response.result.message);
                    }
                    return;
                }
                val = response.data;
                // Cleared first so that cards from a previous load do not stay next to the new
                // ones.
                cards.clear();
                val.toCardList(cards);
                managerHomeAdapter.notifyDataSetChanged();
                Logger.w("GetHomeInfoTime", "setEngine:" + System.currentTimeMillis());
                // The loading overlay is hidden only here, so it stays visible until the first
                // successful response.
                rlLoading.setVisibility(View.GONE);
            }
        };
        UserEntity ue = SPUtil.getUser();
        //网络
        RequestInfo request =
                RequestInfo.instance().method("GetManagerHome")
                        ;
        // Uses the key "GetManagerHome", the same key the refresh listener clears.
        RanRequestMaster.cacheRequest("GetManagerHome", request, callback, null);
    }

    /**
     * Stores a single key/value pair in the fragment arguments.
     */
    public static ManagerFragmentTab newInstance(String key, String value) {
        ManagerFragmentTab frg = new ManagerFragmentTab();
        Bundle b = new Bundle();
        b.putString(key, value);
        frg.setArguments(b);
        return frg;
    }

    /**
     * list and current are handed on as the detail page's data and its starting index; nothing is
     * opened when val has no selected department data.
     */
    private void openDetailPage(ArrayList<DeptManagerWaitFinishItem> list, int current) {
        DeptManagerWaitFinishData data = val.getSelectedDeptManagerWaitFinishData();
        if (data == null) {
            return;
        }
        ARouter.getInstance().build("/home/suminfo/")
                .withString("name", data.descRaw)
                .withString("namePrePage", getString(R.string.app_name))
                .withObject("leftDataIn", list)
                .withInt("selectedIndex", current)
                .withString("lastPageName", TAB_NAME2)
                .navigation();
    }

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }

    @Override
    public void initData(View rootView) {
        // Order matters: cards and the adapter exist before loadData runs, because its callback
        // clears cards and notifies managerHomeAdapter.
        rcv = rootView.findViewById(R.id.rcv);
        tvSum = rootView.findViewById(R.id.tvSum1);
        rlLoading = rootView.findViewById(R.id.rlLoading);
        rcv.setVisibility(View.VISIBLE);

        // Fills tvSum on its own, separately from the card list.
        loadHelloWorldInfo();
        cards = new ArrayList<>();
        managerHomeAdapter = new ManagerHomeAdapter(cards
        );
        rcv.setAdapter(managerHomeAdapter);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        initSwipeToRefresh(rootView);
        loadData();
    }

    @Override
    public void initWidget(View rootView) {

    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // There is no title bar for a return flag, and isSendReturnFlag below turns the flag off.
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frg_manager_home, container, false);
        return view;
    }

    /**
     * When DeviceUtil.isZh is true it asks the "mis" service for extra text and builds the
     * greeting in the callbacks; otherwise it builds the greeting locally at once.
     */
    public void loadHelloWorldInfo() {
        if (DeviceUtil.isZh(getcontext())) {
            RequestInfo infoRequest = RequestInfo.instance("mis").method("HelloWorld");
            infoRequest.put("sIMEI", DeviceUtil.getTelephoneDeviceID(getcontext()));
            infoRequest.put("sVersion", DeviceUtil.getVersionName(getcontext()));
            infoRequest.put("sLanguage", DeviceUtil.getLang());
            infoRequest.build().execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onError(Exception e) {

                    // On error the greeting is built only from locally saved data, so the header
                    // is still filled when the request fails.
                    String formatText = getcontext().getString(R.string.headlogininfo);
                    UserEntity ue = SPUtil.getUser();
                    ArrayList<IdTagEntity> allTag = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
                    String factoryStr = SPUtil.getString("system_user_name");
                    String usedFactoryName = "";
                    // Finds the saved factory whose Id equals the stored "system_user_name" value;
                    // for stored "F2" and entries {F1, A}, {F2, B}, the name is "B", and it stays
                    // "" when nothing matches.
                    for (IdTagEntity idTagEntity : allTag) {
                        if (TextUtils.equals(idTagEntity.Id, factoryStr)) {
                            usedFactoryName = idTagEntity.desc;
                            break;
                        }
                    }
                    // headlogininfo is formatted with three values in order: employee name, craft
                    // name and factory name.
                    tvSum.setText(String.format(formatText, ue.employeeName, ue.craftName, usedFactoryName));

                }

                @Override
                public void onResponse(RealStringResultEntity response) {
                    // Any status other than 1 returns early and leaves tvSum unchanged.
                    if (response.result.status != 1) {
                        return;
                    }
                    String apiInfo = response.data;
                    ArrayList<IdTagEntity> allTag = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
                    String factoryStr = SPUtil.getString("system_user_name");
                    String usedFactoryName = "";
                    for (IdTagEntity idTagEntity : allTag) {
                        if (TextUtils.equals(idTagEntity.Id, factoryStr)) {
                            usedFactoryName = idTagEntity.desc;
                            break;
                        }
                    }
                    String formatText = getcontext().getString(R.string.headlogininfo);
                    UserEntity ue = SPUtil.getUser();
                    String helloStr = String.format(formatText, ue.employeeName, ue.craftName, usedFactoryName);

                    // Checked again with ContextKeeper's context: when true, the text gets a
                    // prefix and the server text on a second line; otherwise only the local
                    // greeting is shown.
                    if (DeviceUtil.isZh(ContextKeeper.getContext())) {
                        tvSum.setText("管理:" + helloStr + "\n" + apiInfo);
                    } else {
                        tvSum.setText(helloStr);
                    }
                }
            }, null, new SuperNetworkConfig() {
                // Connect, read and write limits are each 2000 and retries are off, so this
                // optional request fails fast and falls through to onError.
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
            // Without the request, the same local greeting as the error path is built.
            String formatText = getcontext().getString(R.string.headlogininfo);
            UserEntity ue = SPUtil.getUser();
            ArrayList<IdTagEntity> allTag = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
            String factoryStr = SPUtil.getString("system_user_name");
            String usedFactoryName = "";
            for (IdTagEntity idTagEntity : allTag) {
                if (TextUtils.equals(idTagEntity.Id, factoryStr)) {

                    usedFactoryName = idTagEntity.desc;
                    break;
                }
            }
            String helloStr = String.format(formatText, ue.employeeName, ue.craftName, usedFactoryName);
            tvSum.setText(helloStr);
        }
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle b = getArguments();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventMultiItemClick) {
            // The event's data is cast to TapableText with no type check, so any
            // EventMultiItemClick reaching this fragment must carry one.
            TapableText tapableText = (TapableText) ((EventMultiItemClick) event).data;
            Object targetData = tapableText.dataSource.get();
            if (targetData instanceof DeptManagerWaitFinishItem) {
                DeptManagerWaitFinishItem item = (DeptManagerWaitFinishItem) targetData;
                // A tap before the first successful load (val still null) does nothing.
                if (val == null) {
                    return;
                }
                // The tapped item takes the tap's URL before the list holding it is passed to the
                // detail page.
                item.setUrl(tapableText.getUrl());
                DeptManagerWaitFinishData allData = val.getSelectedDeptManagerWaitFinishData();
                if (allData == null) {
                    return;
                }
                // The start index is the tapped item's position found by indexOf in the selected
                // department's list.
                openDetailPage(allData.list, allData.list.indexOf(item));
            } else if (targetData instanceof NewHomeBasic || targetData instanceof NewHomeRsInfo) {
                RanArrayMap<String, Object> extraInfo = tapableText.extraInfo;
                JSONObject j = new JSONObject();
                // Copies extraInfo entries into JSON by index in map order; an entry whose put
                // throws is logged and skipped.
                for (int i = 0; i < extraInfo.size(); i++) {
                    String key = extraInfo.keyAt(i);
                    Object v = extraInfo.valueAt(i);
                    try {
                        j.put(key, v);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
                // fastjson's getIntValue gives 0 for a missing key, so an absent count counts as
                // zero; qty 0 and dan 0 shows "no data", while qty 3 and dan 0 navigates.
                int qty = j.getIntValue("qty");
                int dan = j.getIntValue("dan");
                if (qty == 0 && dan == 0) {
                    showMessage(R.string.nodatatodisplay);
                    return;
                }
                // The sub page gets the whole extra info as one JSON string in "extrasString".
                ARouter.getInstance().build("/home/sub/")
                        .withString("name", ContextKeeper.getContext().getString(R.string.app_name))
                        .withString("namePrePage", getString(R.string.homepage))
                        .withString("extrasString", j.toString())
                        .navigation();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
