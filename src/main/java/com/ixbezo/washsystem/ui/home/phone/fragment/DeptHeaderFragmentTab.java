/*
 * Drives a department header tab. initViews looks up the views, fills the info line either from
 * session data or by sending a device request with a loading indicator, and wires up the list,
 * header part, scan button and pull-to-refresh, then calls loadData. loadData posts the user's
 * craft code and hands the reply to a ReplyTaskCallback typed for DeptManagerData. bindCraftTabs
 * copies a list of DeptManagerWaitFinishData onto the tab views already in the layout, and copies
 * the selected entry's list into items, the same list the adapter shows, so initViews must have
 * run first. onResume drops a cached request key and loads again.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.request.ResponseCallback;
import router.RouteNavigator;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.UserSession;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.DeptManagerData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;
import com.ixbezo.washsystem.ui.home.AlternateTimingPolicy;
import com.ixbezo.washsystem.ui.home.OnResultCallback;
import com.ixbezo.washsystem.ui.home.phone.adapter.DeptCraftListAdapter;
import com.ixbezo.washsystem.ui.home.phone.view.MPChartMultilineView;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DeptHeaderFragmentTab extends BaseDataFragment {

    /**
     * Read by the item click handler, which does nothing while this is null or has no selected
     * entry.
     */
    public DeptManagerData managerData;
    public RecyclerView recyclerView;
    /**
     * The adapter holds this exact list; bindCraftTabs clears and refills it in place instead of
     * replacing it, so the adapter keeps pointing at the same object.
     */
    public ArrayList<DeptManagerWaitFinishItem> items;
    public DeptCraftListAdapter adapter;
    public TextView infoText;
    public Button scanButton;
    public LinearLayout tabContainer;
    public MPChartMultilineView chartView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout headerLayout;
    public FrameLayout headerPartLayout;
    public RelativeLayout toolbarLayout;
    /**
     * Same value as View.VISIBLE, which is 0; used to show the scan button.
     */
    public static final int VISIBLE = 0;
    /**
     * Gson type used to read a list of IdTagEntity back from the session store.
     */
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.dept_tab_title);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * Every field it assigns is used later by bindCraftTabs, the click handlers and loadData, so
     * it has to run before any of them.
     */
    @Override
    public final void initViews(View view) {
        // 查找所有组件
        infoText = view.findViewById(R.id.infoText);
        chartView = view.findViewById(R.id.chartView);
        headerLayout = view.findViewById(R.id.headerLayout);
        tabContainer = view.findViewById(R.id.tabContainer);
        TextView unsubmittedText = view.findViewById(R.id.unsubmittedText);
        TextView pendingText = view.findViewById(R.id.pendingText);
        scanButton = view.findViewById(R.id.scanButton);
        headerPartLayout = view.findViewById(R.id.headerPartLayout);
        TextView approvalText = view.findViewById(R.id.approvalText);
        TextView unqualifiedText = view.findViewById(R.id.unqualifiedText);
        TextView developingText = view.findViewById(R.id.developingText);
        recyclerView = view.findViewById(R.id.recyclerView);
        toolbarLayout = view.findViewById(R.id.toolbarLayout);

        Context context = getSafeContext();
        // Both branches need a live context; when the fragment is detached, neither the text nor
        // the request happens, but the list, buttons and refresh below are still set up.
        if (context != null && isAdded()) {
            // A false result fills the text locally from session data; a true result sends the
            // device request instead and leaves the text alone here.
            if (!DeviceInfo2.endsWithLanguage(context)) {
                ArrayList<IdTagEntity> list = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
                String craftIdStr = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                String craftDesc = "";
                // The first entry whose Id matches the stored craft id string wins; craftDesc
                // stays empty when nothing matches.
                for (IdTagEntity item : list) {
                    if (TextUtils.equals(item.Id, craftIdStr)) {
                        craftDesc = item.desc;
                        break;
                    }
                }
                String fmt = context.getString(R.string.department_progress_format);
                UserEntity user = UserSession.getCurrentUser();
                // With no current user, the info text keeps whatever the layout gave it.
                if (user != null){
                    // The format string takes three arguments in this order: employee name, craft
                    // name, then the matched description.
                    String text = String.format(fmt, user.employeeName, user.craftName, craftDesc);
                    infoText.setText(text);
                }
            }

            else {
                String method = CipherUtil.decodeXorUtf8(new byte[]{});
                HttpRequest request = HttpRequest.newSecureFor(method);
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                String deviceIdKey = CipherUtil.decodeXorUtf8(new byte[]{});
                request.putParamRaw(DeviceInfo2.getDeviceId(context), deviceIdKey);
                String versionKey = CipherUtil.decodeXorUtf8(new byte[]{});
                request.putParamRaw(DeviceInfo2.getAppVersion(context), versionKey);
                String languageKey = CipherUtil.decodeXorUtf8(new byte[]{});
                request.putParamRaw(DeviceInfo2.getLanguage(), languageKey);

                // The reply goes to a ResponseCallback bound to this fragment, with
                // AlternateTimingPolicy(1) as the timing policy and null for the middle argument.
                new RequestHelper<>(request).requestWithLoading(
                        new ResponseCallback(this),
                        null,
                        new AlternateTimingPolicy(1));
            }
        }

        items = new ArrayList<>();
        new ArrayList<>();
        // Because the adapter holds items, changing items in place and then calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new DeptCraftListAdapter(R.layout.dept_top_tab_list_item, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.setAdapter(adapter);

        // 初始化 HeaderPart 区域
        adapter.initHeaderPart(headerPartLayout);
        // The header part starts with null data; bindCraftTabs later shows it or hides it together
        // with the tab row.
        adapter.setHeaderPart(null, headerPartLayout);

        recyclerView.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Sends the whole current items list plus the tapped position, so the target
                // screen gets every row and knows which one was tapped.
                final ArrayList<DeptManagerWaitFinishItem> pi = items;
                DeptManagerData data = managerData;
                // Both guards block navigation until data with a selected entry exists.
                if (data == null) return;
                DeptManagerWaitFinishData selectedData = data.getSelectedData();
                if (selectedData == null) return;
                String path = CipherUtil.decodeXorUtf8(new byte[]{});
                RouteNavigator.getInstance()
                        .build(path)
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedData.descRaw)
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(R.string.dept_tab_title))
                        .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), pi)
                        .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), position)
                        .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 1)
                        .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 2)
                        .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                        .navigation();
            }
        });

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a host activity implementing OnResultCallback is told about the tap;
                // otherwise the tap is ignored. The code 82 and the scan label text are passed as
                // they are.
                if(hostActivity instanceof OnResultCallback)
                    ((OnResultCallback) hostActivity).onResult(82, AppUpdater.getContext().getString(R.string.SM));
            }
        });

        // 设置按钮显示逻辑，根据用户标志决定可见性
        UserEntity currentUser = UserSession.getCurrentUser();
        // Hidden when there is no current user or when the user's flag is false.
        boolean showOrHide = (currentUser != null) && currentUser.showScanToSumitBtnInDeptHeaderPage();
        // INVISIBLE, not GONE, so the button keeps its space in the layout; also turning off
        // clickable, enabled and focusable means a hidden button can't be triggered by touch or
        // focus.
        scanButton.setVisibility(showOrHide ? VISIBLE : View.INVISIBLE);
        scanButton.setClickable(showOrHide);
        scanButton.setEnabled(showOrHide);
        scanButton.setFocusable(showOrHide);

        // 在 initViews 方法中初始化
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh goes to DeptHeaderRefreshListener, which is given this fragment.
        refreshLayout.setOnRefreshListener(new DeptHeaderRefreshListener(this));

        // 首次加载数据
        loadData();
    }

    /**
     * 数据加载方法
     */
    public final void loadData() {
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        // The reply is parsed as BaseObjectDataResult<DeptManagerData>; the 7 is passed through to
        // ReplyTaskCallback unchanged.
        ReplyTaskCallback callback = new ReplyTaskCallback(this, new TypeToken<BaseObjectDataResult<DeptManagerData>>(){}.getType(), 7);
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // 参数
        String craftCodeKey = CipherUtil.decodeXorUtf8(new byte[]{});
        // With no current user the parameter is an empty String; otherwise craftCode is boxed as
        // an Integer, so the value's type differs between the two cases.
        request.putParamRaw(user == null ? "" : Integer.valueOf(user.craftCode), craftCodeKey);

        // 请求数据
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, callback, null, true);
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup contentPanel) {
        // With a parent given, inflate attaches the layout to contentPanel and returns
        // contentPanel itself, not the inflated root.
        return inflater.inflate(R.layout.dept_header_tab, contentPanel);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Works on the tab it is given and needs initViews to have run on that tab, since it uses
     * tabContainer, headerPartLayout, items and adapter.
     */
    public static void bindCraftTabs(DeptHeaderFragmentTab tab, ArrayList<DeptManagerWaitFinishData> dataList) {
        // An empty list, as StringUtils.isListEmpty judges it, hides both the tab row and the
        // header part and leaves items unchanged.
        if (StringUtils.isListEmpty(dataList)) {
            tab.tabContainer.setVisibility(View.GONE);
            tab.headerPartLayout.setVisibility(View.GONE);
            return;
        } else {
            tab.tabContainer.setVisibility(View.VISIBLE);
            tab.headerPartLayout.setVisibility(View.VISIBLE);
        }

        int btnCount = tab.tabContainer.getChildCount();
        int dataCount = dataList.size();
        // Only as many entries are bound as there are child views. With 5 entries and 3 children,
        // entries 3 and 4 are dropped; with 2 entries and 3 children, the third child keeps its
        // old text, tag and listener.
        int bindCount = Math.min(dataCount, btnCount);

        for (int i = 0; i < bindCount; i++) {
            // Each child of tabContainer must be a TextView, or this cast throws.
            final TextView btn = (TextView) tab.tabContainer.getChildAt(i);
            DeptManagerWaitFinishData data = dataList.get(i);
            btn.setText(data.desc);
            btn.getPaint().setFakeBoldText(true);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The data object is stored on the view as its tag, next to the click listener that is
            // given the tab.
            btn.setTag(data);
            // Background colour comes from the entry's selected flag, so exactly the selected
            // entries are drawn in the selected colour.
            int color = AppUpdater.getContext().getResources().getColor(data.isSelected() ? R.color.tab_selected_bg : R.color.tab_unselected_bg);
            btn.setBackground(DrawableUtils.createFilledDrawable(color));
            btn.setOnClickListener(new DeptTagClickListener(tab));
            // If several bound entries are selected, each one replaces items in turn, so the list
            // ends up showing the last selected one.
            if (data.isSelected()) {
                tab.items.clear();
                tab.items.addAll(data.list);
                tab.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        // Runs on every resume, including the first one right after initViews, which has already
        // called loadData itself.
        super.onResume();
        // 先清除缓存，然后加载最新数据
        com.ixbezo.washsystem.network.RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        loadData();
    }
}
