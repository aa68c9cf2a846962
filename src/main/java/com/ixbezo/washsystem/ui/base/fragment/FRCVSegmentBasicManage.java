/*
 * Hosts child fragments behind a three-column RecyclerView grid of StringIdTag segments instead of
 * radio buttons. onPostCreateView binds the header, title bar and grid. initViews, which needs the
 * grid, takes the items from getSegmentItems and builds one child per route. It then wires a
 * PlateCarSegmentAdapter whose item click listener is a ClickHandler built with this fragment.
 * switchFragment hides the shown child, adds or shows the target, refreshes it when it is a
 * FragmentPage, and redraws the grid. selectItem keeps the selected flags on the items.
 * defaultIndex comes from arguments or saved state and names the starting position for both.
 */
package com.ixbezo.washsystem.ui.base.fragment;

import app.util2.StringUtils;

import app.dialog.ClickHandler;

import app.base.BaseDataFragment;

import app.util3.LogHelper;

import app.crypto.CipherUtil;

import router.RouteNavigator;

import page.FragmentPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.ui.base.fragment.adapter.PlateCarSegmentAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过RecyclerView分段切换子Fragment的基础管理Fragment
 */
public abstract class FRCVSegmentBasicManage extends BaseDataFragment {

    public LinearLayout headerLayout;
    public CellTitleBar titleBar;

    // RecyclerView版本 - 分段管理
    public RecyclerView recyclerView;
    /**
     * The segment list from getSegmentItems. selectItem edits its selected flags in place, and the
     * adapter is built over this same list.
     */
    public List<StringIdTag> items;
    public PlateCarSegmentAdapter adapter;
    /**
     * Children in route order, indexed by segment position.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The child shown in fl_content, or null before the first switch. Forwarded activity results
     * go to it.
     */
    public Fragment currentFragment;
    public static final int DEFAULT_INDEX = 0;
    @Autowired
    public int defaultIndex = DEFAULT_INDEX;

    // 额外字段（子类可选使用）
    @Autowired
    public String selectedFactoryName = "";
    @Autowired
    public String selectedFactoryId = "";

    // 各分段的状态集合
    public ArrayList<Boolean> selectionStates = new ArrayList<>();

    // 主线程Handler，onDestroyView时清空消息
    public final Handler handler = new Handler(Looper.getMainLooper());

    // ==================== 抽象方法 ====================

    /**
     * 获取Fragment路径列表
     */
    public abstract List<String> getFragmentPaths();

    /**
     * 获取分段项列表（RecyclerView版本）
     */
    public abstract List<StringIdTag> getSegmentItems();

    /**
     * 准备Fragment参数
     */
    public abstract void prepareFragmentArgs();

    /**
     * Tab创建完成后的回调
     */
    public abstract void onTabsReady();

    // ==================== 公共方法 ====================

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * RecyclerView选中指定位置，取消其他项的选中状态
     */
    public final void selectItem(int position) {
        // Clears every flag before setting one, so exactly one item ends up selected. A position
        // outside 0 to size-1 throws after the flags are already cleared. Only data changes here;
        // the notifyDataSetChanged in switchFragment redraws the grid.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        items.get(position).setSelected(true);
    }

    // ==================== 生命周期方法 ====================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped. For request code 9 with a non-zero selection, the method
        // selects item 0 and switches straight to child 0, and the result is not forwarded.
        // Otherwise the shown child receives it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9) {
                if (defaultIndex != 0) {
                    LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    defaultIndex = 0;
                    selectItem(defaultIndex);
                    if (!StringUtils.isListEmpty(selectionStates)) {
                        selectionStates.get(defaultIndex);
                    }
                    switchFragment(fragments.get(defaultIndex));
                } else if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            } else if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the saved-state read, so a restored index wins over one passed in
        // arguments.
        RouteNavigator.getInstance().inject(this);
        if (savedInstanceState != null) {
            defaultIndex = savedInstanceState.getInt(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        }
    }

    /**
     * 切换Fragment显示
     * 当选中同一个Fragment时，不进行任何替换操作
     * 当选中不同Fragment时，执行正常的替换操作
     */
    public final void switchFragment(Fragment targetFragment) {
        // Runs on every call, including a repeat selection of the shown child.
        hideKeyboard();

        // 检查是否选中同一个Fragment
        if (currentFragment != null && currentFragment.equals(targetFragment)) {
            // 选中同一个Fragment时只刷新该页面
            if (targetFragment instanceof FragmentPage) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(currentFragment.getClass().getSimpleName()));
                ((FragmentPage) targetFragment).onRefresh();
            }
            return;
        }

        // 选中不同的Fragment，执行正常的替换操作
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentFragment != null && !currentFragment.isHidden()) {
            ft.hide(currentFragment);
        }
        if (!targetFragment.isAdded()) {
            // The tag is built from the current defaultIndex. It names the target's position only
            // when defaultIndex was set before the call, as initViews and onActivityResult do.
            ft.add(
                    R.id.fl_content,
                    targetFragment,
                    CipherUtil.decodeXorUtf8(new byte[]{}) +
                            defaultIndex
            );
        } else {
            // A child shown again is also refreshed when it is a FragmentPage; a newly added child
            // is not.
            ft.show(targetFragment);
            if (targetFragment instanceof FragmentPage) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(targetFragment.getClass().getSimpleName()));
                ((FragmentPage) targetFragment).onRefresh();
            }
        }

        // Allows a switch even after state has been saved, at the cost that the change may not be
        // restored.
        ft.commitAllowingStateLoss();
        // Set right after the commit is scheduled, so later calls compare against the target even
        // before the transaction runs.
        currentFragment = targetFragment;

        // 刷新分段列表
        if (adapter != null) {
            // Redraws the grid so flags changed by selectItem appear. The adapter is null until
            // initViews creates it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops every pending callback and message on the main-thread handler, so none runs after
        // the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 保存当前选中的index
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the index that onCreate reads back when the fragment is recreated.
        outState.putInt(CipherUtil.decodeXorUtf8(new byte[]{}), defaultIndex);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * 标题信息栏点击时的处理
     */
    @Override
    public final void onContentClick(View v) {
        // 不处理
    }

    /**
     * 初始化子Fragment与分段列表
     */
    @Override
    public final void initViews(View rootView) {
        // The items fix the valid index range; for example, three items with a saved index of 5
        // fall back to 0.
        items = getSegmentItems();
        // 验证默认索引
        if (defaultIndex < 0 || defaultIndex >= items.size()) {
            defaultIndex = 0;
        }

        // 获取Fragment路径列表
        List<String> paths = getFragmentPaths();
        selectionStates = null;

        // 创建Fragment实例
        for (int i = 0; i < paths.size(); i++) {
            // A child already registered under this per-position tag is reused; otherwise route i
            // builds a new one.
            String tag = c_2.d(new byte[]{}, new StringBuilder(), i);
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                Postcard postcard = RouteNavigator.getInstance()
                        .build(paths.get(i))
                        .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), i);
                // Called once for each child built here, between creating the postcard and
                // navigating. It receives neither the index nor the postcard.
                prepareFragmentArgs();
                // Navigating with the host activity returns the routed instance. The cast assumes
                // every route targets a Fragment.
                fragment = (Fragment) postcard.navigation(hostActivity);
            }
            fragments.add(fragment);
        }

        // 配置RecyclerView版本 - 分段管理
        adapter = new PlateCarSegmentAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickHandler(this));

        // 初始化显示默认选中的项
        selectItem(defaultIndex);
        // Indexes fragments by a position checked only against items, so paths needs at least as
        // many entries as items.
        switchFragment(fragments.get(defaultIndex));

        // 回调给子类处理各Tab的特殊属性设置
        onTabsReady();
    }

    /**
     * 创建根布局 - 从XML inflate获取根视图
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.format_switch_rcv_manage, container, false);
    }

    /**
     * 绑定UI组件 - 从根布局查找子view并绑定共有的事件
     */
    @Override
    public final void onPostCreateView(View rootView) {
        // 查找header布局和点击事件
        headerLayout = rootView.findViewById(R.id.ll_title_info);
        titleBar = rootView.findViewById(R.id.titleBar);
        TextView tvHeaderInfo = rootView.findViewById(R.id.tv_header_info);

        // 查找fragment容器
        FrameLayout flContent = rootView.findViewById(R.id.fl_content);

        // The view with id segmentedGroup in this layout is a RecyclerView. onPostCreateView must
        // run before initViews, which uses it.
        recyclerView = rootView.findViewById(R.id.segmentedGroup);
        // Three columns, so five items fill one row and two cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // header点击事件
        headerLayout.setOnClickListener(new HeaderClickListener(this));
    }

    // ==================== 内部辅助方法 ====================

    /**
     * Header点击监听
     */
    private static class HeaderClickListener implements View.OnClickListener {
        private final FRCVSegmentBasicManage fragmentHost;

        HeaderClickListener(FRCVSegmentBasicManage fragmentHost) {
            this.fragmentHost = fragmentHost;
        }

        @Override
        public void onClick(View v) {
            // Forwards header clicks to onContentClick, which is final and empty here, so the
            // clicks have no effect.
            fragmentHost.onContentClick(v);
        }
    }

}
