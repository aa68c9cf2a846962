/*
 * Fragment for the department home tab: it inflates frg_deptheader_home, binds its views in
 * initData, fills the greeting line through loadHelloWorldInfo, then loads the "GetDepartMentHome"
 * data through RanRequestMaster.cacheRequest under that same key. A successful answer is kept in
 * val and feeds three renderers in turn: the chart from one string, the function buttons, and a
 * row of switchable entries. The selected entry in that row copies its items into showList, which
 * backs the RecyclerView adapter. Pull-to-refresh clears the cache entry under the same key and
 * calls loadData again. Tapping an entry re-renders the row from val, and tapping a list row opens
 * the detail route with showList and the tapped position.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.DeptFunctionItem;
import com.ixbezo.washsystem.entity.newhome.DeptManagerData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.home.OnFunctionClickCallback;
import com.ixbezo.washsystem.ui.home.adapter.DeptCraftListAdapter;
import com.ixbezo.washsystem.ui.home.view.MPChartMultilineView;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DeptHeaderFragmentTab extends BSReturnFragment{
    /**
     * Same string this class passes as lastPageName when it opens the detail page.
     */
    public static final String TAB_NAME2 = "DeptManagerFragmentTab";
    protected RelativeLayout rlLoading;
 /**
  * Data from the last successful GetDepartMentHome response; it stays null until then.
  * openDetailPage returns early while it is null, and the entry click handlers read and update it.
  */
 private DeptManagerData val;
    private Button btnQuery;
    /**
     * Gson type for the list of IdTagEntity read from SPUtil under "REMENBER_FACTORY_LIST" when
     * looking up the factory name.
     */
    Type typeFactory =  new com.google.gson.reflect.TypeToken<ArrayList<IdTagEntity>>(){}.getType();
    private LinearLayout llManagerTools;
    private LinearLayout llChangingArea;
    private MPChartMultilineView mpChartWrapper;
    private TextView tvSum1;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private RecyclerView rcv;
    private DeptCraftListAdapter showAdapter;
    private SwipeRefreshLayout swp;
    private TextView tvWait;
    private TextView tvOver;
    private FrameLayout llHeader;
    /**
     * List instance handed to DeptCraftListAdapter in initData; renderChangeArea clears and
     * refills this same object, then notifies the adapter, so the field is never reassigned.
     */
    ArrayList<DeptManagerWaitFinishItem> showList;
    ArrayList<DeptManagerWaitFinishData> deptManagerWaitFinishData;
    /**
     * Binds swp here; this must run before the first loadData, because both callbacks in loadData
     * call swp.setRefreshing.
     */
    private void initSwipeToRefresh(View view) {
        swp = view.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removes the entry stored under the same key that loadData passes to
                // cacheRequest, then starts the load again.
                RanRequestMaster.clearCacheWithKey("GetDepartMentHome");
                loadData();
            }
        });
    }

    /**
     * Builds a typed callback and sends the request with the stored user's craftCode as "craftid".
     * Both the error path and the response path stop the refresh spinner, whatever the result.
     */
    private void loadData(){
        SuperObjectCallback<BaseObjectDataResult<DeptManagerData>> callback = new SuperObjectCallback<BaseObjectDataResult<DeptManagerData>>(new TypeToken<BaseObjectDataResult<DeptManagerData>>(){}.getType()) {
            @Override
            public void onError(Exception e) {
                // Shows the exception's localized message as a toast; rlLoading is left as it was.
                Toast.makeText(getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                swp.setRefreshing(false);
            }
            @Override
            public void onResponse(BaseObjectDataResult<DeptManagerData> tBaseObjectDataResult) {
                Logger.w("GetHomeInfoTime","hasRequest:" + System.currentTimeMillis());
                swp.setRefreshing(false);
                // Only a successful result replaces val and redraws the chart, the function area
                // and the change area, in that order. rlLoading is hidden only here, so a failed
                // first load leaves it showing.
                if(tBaseObjectDataResult.result.isSuccess()) {
                    val = tBaseObjectDataResult.data;
                    String fiveToChartString = val.fiveToChartString();
                    ArrayList<DeptFunctionItem> tools = val.getFunctionList();
                    ArrayList<DeptManagerWaitFinishData> changings = val.descedList(true);
                    renderChart(fiveToChartString);
                    renderFunctionArea(tools);
                    renderChangeArea(changings);
                    rlLoading.setVisibility(View.GONE);
                    return;
                }
                // A failed result with an empty or null message shows nothing; otherwise the
                // server message is shown.
                if(!TextUtils.isEmpty(tBaseObjectDataResult.result.message))
                    showMessage(tBaseObjectDataResult.result.message);
            }
        };
        UserEntity userInfo = SPUtil.getUser();
        RanRequestMaster.cacheRequest(
                "GetDepartMentHome",
                RequestInfo.instance()
                        .method("GetDepartMentHome")
                        .put("craftid", userInfo.craftCode),
                callback,null
        );
    }
    /**
     * The argument is stored under the key passed as tab_name, not under a fixed key; onCreate
     * calls getArguments but does not use the result.
     */
    public static DeptHeaderFragmentTab newInstance(String tab_name,String data) {
        DeptHeaderFragmentTab fragment = new DeptHeaderFragmentTab();
        Bundle bundle = new Bundle();
        bundle.putString(tab_name, data);
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void initData(View view) {
        tvSum1 = view.findViewById(R.id.tvSum1);
        mpChartWrapper = view.findViewById(R.id.mpChartWrapper);
        llManagerTools = view.findViewById(R.id.llManagerTools);
        llChangingArea = view.findViewById(R.id.llChangingArea);
        tvWait = view.findViewById(R.id.tvWait);
        tvOver = view.findViewById(R.id.tvOver);
        btnQuery = view.findViewById(R.id.btn_query);
        llHeader = view.findViewById(R.id.llHeader);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        rcv = view.findViewById(R.id.rcv);
        rlLoading = view.findViewById(R.id.rlLoading);
        loadHelloWorldInfo();
        showList = new ArrayList<>();
        deptManagerWaitFinishData = new ArrayList<>();
        showAdapter = new DeptCraftListAdapter(showList);
        rcv.setLayoutManager(new LinearLayoutManager(getcontext()));
        rcv.setAdapter(showAdapter);
        showAdapter.initHeaderPart(llHeader);
        showAdapter.setHeaderPart(null, llHeader);
        // Row taps pass showList and the tapped position; showList holds the items of the entry
        // selected at the time.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeptHeaderFragmentTab.this.openDetailPage(showList,position);
            }
        });
        btnQuery.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The scan action is forwarded only when the host context implements
                // OnFunctionClickCallback; otherwise the tap does nothing.
                if( mContext instanceof OnFunctionClickCallback)
                    ((OnFunctionClickCallback)mContext).onFunctionClick(82, ContextKeeper.getContext().getString(R.string.ScanCode));
            }
        });

        // One user flag drives visibility, clickability, enabled state and focus together;
        // INVISIBLE keeps the button's layout space when it is off.
        btnQuery.setVisibility(SPUtil.getUser().showScanToSumitBtnInDeptHeaderPage() ? View.VISIBLE: View.INVISIBLE);
        btnQuery.setClickable(SPUtil.getUser().showScanToSumitBtnInDeptHeaderPage());
        btnQuery.setEnabled(SPUtil.getUser().showScanToSumitBtnInDeptHeaderPage());
        btnQuery.setFocusable(SPUtil.getUser().showScanToSumitBtnInDeptHeaderPage());
        initSwipeToRefresh(view);
        loadData();
    }

    /**
     * The page title comes from val's selected entry, not from the tapped row. The method returns
     * without navigating if no data has loaded or nothing is selected. The layout is fixed at
     * horizontal, with list weights of 2 and 4.
     */
    private void openDetailPage(ArrayList<DeptManagerWaitFinishItem> leftList,int selectedIndex) {
        if(val == null)return;
        DeptManagerWaitFinishData data = val.getSelectedData();
        if(data == null)return;
        ARouter.getInstance().build( "/home/suminfo/" )
                .withString( "name", data.descRaw)
                .withString( "namePrePage", getString(R.string.app_name))
                .withObject("leftDataIn",leftList)
                .withInt("selectedIndex",selectedIndex)
                .withInt("twoListLayoutHorizontal",1)
                .withInt("leftListWeight",2)
                .withInt("rightListWeight",4)
                .withString( "lastPageName","DeptManagerFragmentTab")
                .navigation();
    }

    /**
     * Reuses the TextViews already inside llChangingArea and fills only the first min(data count,
     * child count) of them. For example, 5 entries and 3 children show 3 entries, while 2 entries
     * and 3 children leave the third child as it was. An empty or null list hides both the row and
     * the list header.
     */
    private void renderChangeArea(ArrayList<DeptManagerWaitFinishData> datas){
        if(DataUtil.isArrayEmpty(datas)){
            llChangingArea.setVisibility(View.GONE);
            llHeader.setVisibility(View.GONE);
            return;
        }
        else {
            llChangingArea.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.VISIBLE);
        }
        int existViewCount = llChangingArea.getChildCount();
        int dataCount = datas.size();
        for (int i = 0; i < Math.min(dataCount,existViewCount); i++) {
            // Assumes every child of llChangingArea is a TextView.
            TextView tv = (TextView) llChangingArea.getChildAt(i);
            DeptManagerWaitFinishData dt = datas.get(i);
            tv.setText(dt.desc);
            tv.getPaint().setFakeBoldText(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            // The tag carries the entry so the click handler can tell which one was tapped.
            tv.setTag(dt);
            // Selected entries get the blue background and all others get white, so the highlight
            // follows isSelected() on each render.
            GradientDrawable onGd = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(dt.isSelected()? R.color.qmui_config_color_50_blue: R.color.white));
            tv.setBackground(onGd);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the tapped entry in val, then re-renders the row from
                    // val.descedList(false); that re-render also refills showList from the newly
                    // selected entry.
                    val.setChecked((DeptManagerWaitFinishData) view.getTag());
                    renderChangeArea(val.descedList(false));
                }
            });
            // Only a selected entry replaces showList. If no entry among those shown is selected,
            // the list keeps its previous items; if several are selected, the last one wins.
            if(dt.isSelected()){
                showList.clear();
                showList.addAll(dt.list);
                showAdapter.notifyDataSetChanged();
            }
        }
    }

    private void renderChart(String fiveToChartString) {
        // The chart wrapper receives the string built by fiveToChartString and handles the binding
        // itself.
        mpChartWrapper.postBindSimpleChartView(fiveToChartString);
    }

    /**
     * Same reuse scheme as renderChangeArea: only the first min(tools count, child count) children
     * are filled and made visible, and any extra children keep their previous state. An empty or
     * null list hides the whole area.
     */
    private void renderFunctionArea(ArrayList<DeptFunctionItem> tools) {
        if(DataUtil.isArrayEmpty(tools)){
            llManagerTools.setVisibility(View.GONE);
            return;
        }
        else llManagerTools.setVisibility(View.VISIBLE);
        int existViewCount = llManagerTools.getChildCount();
        int dataCount = tools.size();
        for (int i = 0; i < Math.min(dataCount,existViewCount); i++) {
            TextView tv = (TextView) llManagerTools.getChildAt(i);
            DeptFunctionItem dt = tools.get(i);
            tv.setVisibility(View.VISIBLE);
            tv.setBackground(ViewUtil.getDefaultTablizeGd());
            tv.setText(dt.name);
            tv.getPaint().setFakeBoldText(true);
            tv.setTag(dt);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route URL comes from the tag and defaultIndex from the captured dt; both
                    // are the same item, because the tag is set to dt just above.
                    DeptFunctionItem item = (DeptFunctionItem) view.getTag();
                    ARouter.getInstance().build( item.arouterUrl )
                            .withString( "name", ContextKeeper.getContext().getString(R.string.ContractTool))
                            .withInt( "defaultIndex", dt.defaultIndex)
                            .withString( "namePrePage", getString(R.string.app_name))
                            .withBoolean("showLoginInfo",true)
                            .navigation();
                }
            });
        }

    }

    @Override
    public String getPageName() {
        // The page title is the app name.
        return getString(R.string.app_name);
    }
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frg_deptheader_home, container, false);
    }
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    /**
     * Sets the greeting in tvSum1 from the stored user and the remembered factory list. The
     * factory name is the desc of the first entry whose Id equals the stored "system_user_name",
     * or "" when none matches. The headlogininfo format takes three arguments: employee name,
     * craft name and factory name. Only Chinese-locale devices make the HelloWorld request; other
     * devices format the line straight away.
     */
    @SuppressLint("RestrictedApi")
    public void loadHelloWorldInfo(){
        if(DeviceUtil.isZh(getcontext())){
            RequestInfo.instance("mis")
                    .method( "HelloWorld")
                    .put("sIMEI", DeviceUtil.getTelephoneDeviceID(getcontext()))
                    .put("sVersion", DeviceUtil.getVersionName(getcontext()))
                    .put("sLanguage", DeviceUtil.getLang())
                    .build()
                    .execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                        @Override
                        public void onError(Exception e) {
                            String headlogininfo = getcontext().getString(R.string.headlogininfo);
                            UserEntity userInfo = SPUtil.getUser();
                            ArrayList<IdTagEntity> remenberFactoryList = (ArrayList<IdTagEntity>)SPUtil.getObject(typeFactory,"REMENBER_FACTORY_LIST");
                            String factoryName = "";
                            String system_user_name = SPUtil.getString("system_user_name");
                            for (IdTagEntity entity : remenberFactoryList) {
                                if(TextUtils.equals(entity.Id,system_user_name)){
                                    factoryName = entity.desc;
                                    break;
                                }
                            }
                            String format = String.format(headlogininfo, userInfo.employeeName, userInfo.craftName,factoryName );
                            tvSum1.setText(format);
                        }

                        @Override
                        public void onResponse(RealStringResultEntity realStringResultEntity) {
                            // Only status 1 updates the text; any other status leaves tvSum1 as it
                            // was.
                            if(realStringResultEntity.result.status == 1){
                                String data = realStringResultEntity.data;
                                ArrayList<IdTagEntity> remenberFactoryList = (ArrayList<IdTagEntity>)SPUtil.getObject(typeFactory,"REMENBER_FACTORY_LIST");
                                String system_user_name = SPUtil.getString("system_user_name");
                                String factoryName = "";
                                for (IdTagEntity entity : remenberFactoryList) {
                                    if(TextUtils.equals(entity.Id,system_user_name)){
                                        factoryName = entity.desc;
                                        break;
                                    }
                                }
                                String headlogininfo = getcontext().getString(R.string.headlogininfo);
                                UserEntity userInfo = SPUtil.getUser();
                                String format = String.format(headlogininfo, userInfo.employeeName, userInfo.craftName,factoryName );
                                // The outer branch already required isZh on getcontext(), so the
                                // else branch applies only when this second check, on
                                // ContextKeeper's context, gives a different answer.
                                if(DeviceUtil.isZh(ContextKeeper.getContext())) {
                                    // On success, the formatted line gets a fixed prefix and the
                                    // server data goes on a new line.
                                    tvSum1.setText("部门主管:"+format+"\n"+data);
                                } else {
                                    tvSum1.setText(format);
                                }
                            }
                        }
                    }, null, new SuperNetworkConfig() {
                        // Connect, read and write limits are all 2000 in SuperNetworkConfig's
                        // units, and connection failures are not retried.
                        @Override
                        public long connectTimeout() {
                            return 2000;
                        }
                        @Override
                        public long readTimeout() {
                            return 2000;
                        }
                        @Override
                        public boolean retryOnConnectionFailure() {
                            return false;
                        }
                        @Override
                        public long writeTimeout() {
                            return 2000;
                        }
                    });
            return;
        }
        // Non-Chinese path: no request is made, and the line is built only from stored data.
        ArrayList<IdTagEntity> remenberFactoryList = (ArrayList<IdTagEntity>)SPUtil.getObject(typeFactory,"REMENBER_FACTORY_LIST");
        String factoryName = "";
        String system_user_name = SPUtil.getString("system_user_name");
        for (IdTagEntity entity : remenberFactoryList) {
            if(TextUtils.equals(entity.Id,system_user_name)){
                factoryName = entity.desc;
                break;
            }
        }
        String headlogininfo = getcontext().getString(R.string.headlogininfo);
        UserEntity userInfo = SPUtil.getUser();
        String format = String.format(headlogininfo, userInfo.employeeName, userInfo.craftName,factoryName );
        tvSum1.setText(format);

    }
}
