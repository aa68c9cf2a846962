/*
 * Abstract activity pairing a three-column RecyclerView of selectable items with routed fragments;
 * subclasses supply the items, the routes and two hooks. initData builds the adapter, creates one
 * fragment per route, shows the one at defaultIndex and then calls onDataReady. A click, a restore
 * or request code 9 chooses a position. selectItem marks that item alone, and switchFragment shows
 * the fragment at the same position and redraws the list, so item and fragment positions must line
 * up.
 */
package com.ixbezo.washsystem.ui.base;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;
import app.util3.LogHelper;
import router.RouteNavigator;
import page.FragmentPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.ui.base.fragment.adapter.PlateCarSegmentAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class RCVSegmentBasicManage extends ArouterActivity {

    /**
     * Current position, used as the index into both items and fragments.
     */
    @Autowired
    public int defaultIndex;
    public LinearLayout contentLayout;
    public Fragment currentFragment;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    // Autowired will load data from Intent automatically
    @Autowired
    public String selectedFactoryName = "";
    @Autowired
    public String selectedFactoryId = "";
    public ArrayList enabledFlags = new ArrayList();
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    public PlateCarSegmentAdapter adapter;
    public List<StringIdTag> items;
    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public abstract void prepareFragments();

    public abstract List<String> getRouteNames();

    public abstract void onDataReady();

    /**
     * Called once in initData; the result becomes items and is passed to the adapter.
     */
    public abstract List<StringIdTag> getItems();

    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Clears the selected flag on every item, then sets it on position, so one item ends up
     * selected. position must be a valid item index.
     */
    public final void selectItem(int position) {
        for(int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        items.get(position).setSelected(true);
    }

    /**
     * Hides the current fragment and adds or shows the target in one transaction, refreshing an
     * already-added FragmentPage. The adapter is redrawn only on an actual switch, because the
     * same-fragment branch returns early.
     */
    public final void switchFragment(Fragment targetFragment) {
        hideKeyboard();
        // 目标已是当前 Fragment，只通知该页面
        if (currentFragment != null && currentFragment.equals(targetFragment)) {
            if (targetFragment instanceof FragmentPage) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + currentFragment.getClass().getSimpleName());
                ((FragmentPage) targetFragment).onRefresh();
            }
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 隐藏当前 Fragment
        if (currentFragment != null && !currentFragment.isHidden()) {
            fragmentTransaction.hide(currentFragment);
        }
        if (!targetFragment.isAdded()) {
            // 如果目标 Fragment 未被添加过，则添加到 FragmentManager 中
            fragmentTransaction.add(R.id.fragmentcontainer, targetFragment);
        } else {
            // 否则直接显示目标 Fragment
            fragmentTransaction.show(targetFragment);
            if (targetFragment instanceof FragmentPage) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + targetFragment.getClass().getSimpleName());
                ((FragmentPage) targetFragment).onRefresh();
            }
        }
        fragmentTransaction.commit();
        // 更新当前显示的 Fragment
        currentFragment = targetFragment;
        // adapter must already exist here; initData creates it before the first switch.
        adapter.notifyDataSetChanged();
    }


    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }


    /**
     * Order matters: the adapter comes before any switch, the fragments before selectItem and
     * switchFragment, and onDataReady last, after the first fragment is shown.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        contentLayout = findViewById(R.id.contentLayout);
        titleBar = findViewById(R.id.titlebar);
        TextView versionTv = findViewById(R.id.versionTv);
        FrameLayout frameLayout = findViewById(R.id.fragmentcontainer);
        recyclerView = findViewById(R.id.segmented2);
        // 设置布局管理器为GridLayoutManager，这里的3表示每行的列数
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 设置适配器
        items = getItems();
        adapter = new PlateCarSegmentAdapter(items);
        recyclerView.setAdapter(adapter);
        // 设置点击事件
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // 单选逻辑
            selectItem(position);
            defaultIndex = position;
            // 通知适配器数据发生变化
            adapter.notifyDataSetChanged();
            Fragment fragmentTo = fragments.get(defaultIndex);
            switchFragment(fragmentTo);
        });
        // After a restore, a fragment left in the container is hidden, and the position comes from
        // the saved bundle with no range check.
        if (savedInstanceState != null) {
            //隐藏已有的fragment
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer);
            if (fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(fragment);
                ft.commit();
            }
            defaultIndex = savedInstanceState.getInt(CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // A fresh start is clamped against items.size(); for example, defaultIndex -1 or 4
            // with four items becomes 0.
            if (defaultIndex < 0 || defaultIndex >= items.size()) {
                defaultIndex = 0;
            }
        }

        List<String> fragmentRoutes = getRouteNames();
        enabledFlags = null;
        for (int i = 0; i < fragmentRoutes.size(); i++) {
            // prepareFragments runs once per route, after that route's postcard is built and
            // before its fragment is created. Each fragment gets its position as an int argument.
            Postcard postcard = RouteNavigator.getInstance().build(fragmentRoutes.get(i)).withInt(CipherUtil.decodeXorUtf8(new byte[]{}), i);
            prepareFragments();
            Fragment fragment = (Fragment) postcard.navigation();
            fragments.add(fragment);
        }
        contentLayout.setOnClickListener(v -> {
            hideKeyboard();
        });
        // Marks the starting item; the adapter notify inside switchFragment then redraws the list.
        selectItem(defaultIndex);
        Fragment fragmentTo = fragments.get(defaultIndex);
        switchFragment(fragmentTo);
        // Runs once, after the adapter, the fragments and the first fragment are in place.
        onDataReady();
    }


    @Override
    public final int setRootView() {
        return R.layout.activity_rcv_stock_manage_flow;
    }


    /**
     * Drops results other than RESULT_OK. Request code 9 away from position 0 selects item 0 and
     * switches to fragments.get(0) directly, without forwarding the result. At position 0, and for
     * other codes, the result goes to the current fragment if there is one.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        SerializationService accessor = ActionHandler.findProvider(SerializationService.class);
        if (requestCode == 9) {
            if (defaultIndex != 0) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                defaultIndex = 0;
                selectItem(defaultIndex);
                boolean flag = false;
                if (!StringUtils.isListEmpty(enabledFlags)) {
                    flag = (boolean) enabledFlags.get(defaultIndex);
                }
                Fragment fragmentTo = fragments.get(defaultIndex);
                switchFragment(fragmentTo);
                return;
            } else {
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        } else if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
            LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), requestCode + CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
    }
}
