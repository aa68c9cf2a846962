/*
 * Home tab fragment that shows a header summary line and a list of cards built from the
 * GetClientHome response. initView inflates the layout, and initData binds views from it, fills
 * the header through loadHelloWorldInfo, attaches the adapter to the shared cards list and starts
 * loadData. loadData refills cards in place and keeps the parsed response in val, which
 * onDayViewClick later reads to build the list it passes on when navigating. Pull-to-refresh drops
 * the cached response before reloading, and EventMultiItemClick taps are packed into a JSON string
 * for a sub page.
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
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.DanTrackerHomeData;
import com.ixbezo.washsystem.entity.newhome.NewHomeBasic;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.home.adapter.DanTrackerHomeAdapter;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.ui.home.listener.DayViewClick;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements DayViewClick so that initData can register the fragment with the adapter and taps on
 * day items reach onDayViewClick.
 */
public class DanTrackerFragmentTab extends BSReturnFragment implements DayViewClick {
    public static final String TAB_NAME2 = "DanTrackerFragmentTab";
    protected RecyclerView rcv;
    /**
     * Owned by the fragment and handed to the adapter once, so loadData must change this same list
     * in place for notifyDataSetChanged to show the new cards.
     */
    private ArrayList<MultiItemEntity> cards;
    protected RelativeLayout rlLoading;
    private DanTrackerHomeAdapter managerHomeAdapter;
    private SwipeRefreshLayout swp;
    /**
     * Last successful response, null until one arrives; onDayViewClick reads its rslist.
     */
    private DanTrackerHomeData val;
    private TextView tvSum;
    /**
     * Captures the full generic type ArrayList<IdTagEntity> so the stored factory list can be read
     * back with its element type intact.
     */
    Type typeFactory = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    private void initSwipeToRefresh(View parent) {
        swp = (SwipeRefreshLayout) parent.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops the entry kept under the same key that loadData passes to cacheRequest, so
                // the refresh does not reuse that stored reply.
                RanRequestMaster.clearCacheWithKey("GetClientHome");
                loadData();
            }
        });
    }

    private void loadData() {
        SuperObjectCallback callback = new SuperObjectCallback<BaseObjectDataResult<DanTrackerHomeData>>(new TypeToken<BaseObjectDataResult<DanTrackerHomeData>>() {
        }.getType()) {
            @Override
            public void onError(Exception e) {
                Toast.makeText(getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                // Stops the refresh spinner on failure as well, otherwise the pull indicator would
                // keep spinning.
                swp.setRefreshing(false);
            }

            @Override
            public void onResponse(BaseObjectDataResult<DanTrackerHomeData> result) {
                swp.setRefreshing(false);
                if (result.result.isSuccess()) {
                    val = result.data;
                    // Clearing first keeps toCardList from appending a second copy of the cards to
                    // the list the adapter already shows.
                    cards.clear();
                    val.toCardList(cards);
                    managerHomeAdapter.notifyDataSetChanged();
                    // The loading overlay is hidden only after a successful response, so after a
                    // failure it stays visible behind the message.
                    rlLoading.setVisibility(View.GONE);
                } else {
                    // A failed result with an empty message is dropped without any notice.
                    if (!TextUtils.isEmpty(result.result.message)) {
                        DanTrackerFragmentTab.this.showMessage(result.result.message);
                    }
                }
            }
        };
        SPUtil.getUser();
        // The key passed as the first argument is the same one that the swipe refresh clears.
        RanRequestMaster.cacheRequest("GetClientHome", RequestInfo.instance().method("GetClientHome"), callback, null);
    }

    /**
     * The title argument is used as the bundle key and the content as its value, so
     * newInstance("title", "x") stores "x" under "title".
     */
    public static DanTrackerFragmentTab newInstance(String _title, String _content) {
        DanTrackerFragmentTab fragment = new DanTrackerFragmentTab();
        Bundle args = new Bundle();
        args.putString(_title, _content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }

    @Override
    public void initData(View parent) {
        rcv = (RecyclerView) parent.findViewById(R.id.rcv);
        tvSum = (TextView) parent.findViewById(R.id.tvSum1);
        rlLoading = (RelativeLayout) parent.findViewById(R.id.rlLoading);
        rcv.setVisibility(View.VISIBLE);
        // Fills tvSum on its own and does not depend on the card list that is created below.
        loadHelloWorldInfo();

        cards = new ArrayList<>();
        managerHomeAdapter = new DanTrackerHomeAdapter(cards);
        rcv.setAdapter(managerHomeAdapter);
        managerHomeAdapter.setDayViewClick(this);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        initSwipeToRefresh(parent);
        loadData();

    }

    @Override
    public void initWidget(View parent) {


    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // This inflate call uses the container only for layout parameters and returns the
        // inflated layout root without attaching it. The lookups in initData start from that view.
        View parent = inflater.inflate(R.layout.frg_manager_home, container, false);
        return parent;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Sets the header text from the stored user and the remembered factory list. On Chinese-locale
     * devices it first asks the mis HelloWorld method for an extra message, and uses the local
     * text as a fallback when that call fails.
     */
    public void loadHelloWorldInfo() {
        // Only Chinese-locale devices make the network call; other devices build the text locally
        // in the else branch.
        if (DeviceUtil.isZh(getcontext())) {
            RequestInfo requestInfo = RequestInfo.instance("mis").method("HelloWorld");
            requestInfo.put("sIMEI", DeviceUtil.getTelephoneDeviceID(getcontext()));
            requestInfo.put("sVersion", DeviceUtil.getVersionName(getcontext()));
            requestInfo.put("sLanguage", DeviceUtil.getLang());
            // Short timeouts with no retry keep a slow server from delaying the header for long.
            requestInfo.build().execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onError(Exception e) {
                    // Error fallback that builds the same local text as the non-Chinese branch.
                    String variety = "";
                    String info = getcontext().getString(R.string.headlogininfo);
                    UserEntity userinfo = SPUtil.getUser();
                    ArrayList<IdTagEntity> tempArray = SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
                    String climntName = SPUtil.getString("system_user_name");
                    // The first entry whose Id equals the stored system_user_name supplies the
                    // desc; with no match, variety keeps its initial value.
                    for (IdTagEntity temp : tempArray) {
                        if (TextUtils.equals(temp.Id, climntName)) {
                            variety = temp.desc;
                            break;
                        }
                    }
                    // headlogininfo takes three format arguments, in the order employee name,
                    // craft name and the matched factory desc.
                    info = String.format(info, userinfo.employeeName, userinfo.craftName, variety);
                    tvSum.setText(info);
                }

                @Override
                public void onResponse(RealStringResultEntity result) {
                    // Only status 1 updates the header; any other status leaves tvSum as it was.
                    if (result.result.status == 1) {
                        String message = result.data;
                        ArrayList<IdTagEntity> tempArray = SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
                        String variety = "";
                        String climntName = SPUtil.getString("system_user_name");
                        for (IdTagEntity temp : tempArray) {
                            if (TextUtils.equals(temp.Id, climntName)) {
                                variety = temp.desc;
                                break;
                            }
                        }
                        String info = getcontext().getString(R.string.headlogininfo);
                        UserEntity userinfo = SPUtil.getUser();
                        info = String.format(info, userinfo.employeeName, userinfo.craftName, variety);
                        // Checks the locale again through ContextKeeper; only in the Chinese
                        // branch is the server message appended on a second line after the prefix.
                        if (DeviceUtil.isZh(ContextKeeper.getContext()))
                            tvSum.setText("管理:" + info + "\n" + message);
                        else
                            tvSum.setText(info);
                    }

                }
            },
                    null, new SuperNetworkConfig() {
                        // The same limit of 2000 is used for connect, write and read, in whatever
                        // unit SuperNetworkConfig expects.
                        @Override
                        public long connectTimeout() {
                            return 2000;
                        }

                        @Override
                        public long writeTimeout() {
                            return 2000;
                        }

                        @Override
                        public long readTimeout() {
                            return 2000;
                        }

                        @Override
                        public boolean retryOnConnectionFailure() {
                            // Turns off retry on connection failure so that a failed connect goes
                            // straight to onError.
                            return false;
                        }
                    });
        } else {
            // Non-Chinese devices never call HelloWorld and show only the locally built text.
            String variety = "";
            String info = getcontext().getString(R.string.headlogininfo);
            UserEntity userinfo = SPUtil.getUser();
            ArrayList<IdTagEntity> tempArray = SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
            String climntName = SPUtil.getString("system_user_name");
            for (IdTagEntity temp : tempArray) {
                if (TextUtils.equals(temp.Id, climntName)) {
                    variety = temp.desc;

                    break;
                }
            }
            info = String.format(info, userinfo.employeeName, userinfo.craftName, variety);
            tvSum.setText(info);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDayViewClick(DayViewItem data, boolean isSend) {
        // Items with an empty ItemIndex are ignored.
        if (!TextUtils.isEmpty(data.ItemIndex)) {
            ArrayList<DayViewItem> dayViews = new ArrayList<>();
            // The copy leaves out the first element of rslist, and the fragment's own list is not
            // modified.
            if (!DataUtil.isArrayEmpty(val.rslist)) {
                dayViews.addAll(val.rslist);
                dayViews.remove(0);
            }

            // Reversing the copy sets the order that the index is counted in. With rslist [A, B,
            // C, D] the copy becomes [D, C, B], so a tap on C sends index 1.
            Collections.reverse(dayViews);

            // indexOf matches by equals; a tap on the dropped first item gives -1, so the
            // navigation below is skipped.
            int index = dayViews.indexOf(data);
            if (index >= 0 && index < dayViews.size()) {
                // sendOrReceive is passed as the opposite of isSend, so a send tap sends false.
                ARouter.getInstance().build("/home/sub/tracker/sendorreceive")
                        .withString("name", ContextKeeper.getContext().getString(R.string.app_name))
                        .withString("namePrePage", getString(R.string.homepage))
                        .withObject("datas", dayViews)
                        .withBoolean("sendOrReceive", !isSend)
                        .withInt("index", index)
                        .navigation();
            }
        }
    }

    /**
     * Adds nothing to the teardown done by the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The payload is cast to TapableText without a check, so every EventMultiItemClick
        // reaching this fragment must carry one.
        if (event instanceof EventMultiItemClick) {
            TapableText temp = (TapableText) ((EventMultiItemClick) event).data;
            Object tempData = temp.dataSource.get();
            // Only taps whose data source is a NewHomeBasic or NewHomeRsInfo lead to navigation;
            // other sources are ignored.
            if (tempData instanceof NewHomeBasic || tempData instanceof NewHomeRsInfo) {
                RanArrayMap<String, Object> hmParams = temp.extraInfo;
                JSONObject myjsonObject = new JSONObject();
                // Copies each entry of extraInfo into a fastjson object, and a later duplicate key
                // overwrites an earlier one.
                for (int i = 0; i < hmParams.size(); i++) {
                    String key = hmParams.keyAt(i);
                    Object value = hmParams.valueAt(i);
                    try {
                        myjsonObject.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // getIntValue gives 0 for a missing key, so an absent qty or dan counts as zero.
                int qty = myjsonObject.getIntValue("qty");
                int dan = myjsonObject.getIntValue("dan");
                // The tap is refused only when both counts are zero; qty 0 with dan 3 still
                // navigates.
                if (qty == 0 && dan == 0) {
                    showMessage(R.string.nodatatodisplay);
                    return;
                }

                // The sub page receives the tap's parameters as a single JSON string under
                // extrasString.
                ARouter.getInstance().build("/home/sub/")
                        .withString("name", ContextKeeper.getContext().getString(R.string.app_name))
                        .withString("namePrePage", getString(R.string.homepage))
                        .withString("extrasString", myjsonObject.toString())
                        .navigation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
