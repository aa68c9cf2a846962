/*
 * Hosts a set of child fragments behind a row of segmented radio buttons, and subclasses supply
 * the routes, titles and hooks. setupViews binds the header, title bar and SegmentedGroup.
 * initViews, which needs those views, then builds one child per route and one button per title.
 * SegmentCheckedListener turns each checked button into a child switch: it hides the visible child
 * and adds or shows the chosen one, keeping defaultIndex and currentFragment in step. defaultIndex
 * comes from router arguments, a saved state overrides it, and onSaveInstanceState writes it back.
 */
package com.ixbezo.washsystem.ui.base.fragment;

import app.base.BaseDataFragment;

import app.crypto.CipherUtil;

import app.util2.ScreenUtils;

import app.util3.LogHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.c_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.CellTitleBar;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import router.RouteNavigator;

/**
 * 基础分段管理Fragment，通过SegmentedGroup切换子Fragment
 */
public abstract class FCreateFlowBasicManage extends BaseDataFragment {

    public LinearLayout headerLayout;
    public CellTitleBar titleBar;

    // 基础分段管理
    public SegmentedGroup segmentedGroup;
    /**
     * Children in route order. Position i matches button id i, which the check listener uses to
     * look up the target.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The child shown in fl_content, or null before the first switch. Results from other
     * activities are forwarded to it.
     */
    public Fragment currentFragment;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Selected segment index. Arguments may set it, saved state overrides it, and initViews resets
     * out-of-range values to 0.
     */
    @Autowired
    public int defaultIndex = DEFAULT_INDEX;

    // 额外字段（子类可选使用）
    @Autowired
    public String selectedFactoryName = "";
    @Autowired
    public String selectedFactoryId = "";

    // 段按钮集合
    public final ArrayList<RadioButton> radioButtons = new ArrayList<>();
    /**
     * When it holds exactly two entries, the listener refuses a switch to segment 0 unless entry 1
     * is true. initViews sets it to null, so a subclass must assign it afterwards for that rule to
     * apply.
     */
    public ArrayList<Boolean> selectItems = new ArrayList<>();

    // 主线程Handler，onDestroyView时清空消息
    public final Handler handler = new Handler(Looper.getMainLooper());

    // ==================== 抽象方法 ====================

    /**
     * 获取Fragment路径列表
     */
    public abstract List<String> getFragmentPaths();

    /**
     * 获取标签标题列表
     */
    public abstract List<String> getTabTitles();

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

    // ==================== 生命周期方法 ====================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on. For request code 9 with a non-zero selection,
        // checking button 0 resets the selection and goes through the check listener, and the
        // result is not forwarded. In every other OK case the shown child receives it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9) {
                if (defaultIndex != 0) {
                    LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    defaultIndex = 0;
                    radioButtons.get(defaultIndex).setChecked(true);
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
     * 初始化子Fragment与分段按钮
     */
    @Override
    public final void initViews(View rootView) {
        // The titles set the button count and the valid index range, and the routes set the child
        // count. The listener looks up fragments by button id, so each title needs a child at the
        // same position.
        List<String> tabTitles = getTabTitles();
        List<String> selectedPathNames = getFragmentPaths();
        selectItems = null;

        // 验证默认索引
        if (defaultIndex < 0 || defaultIndex >= tabTitles.size()) {
            defaultIndex = 0;
        }
        // 创建Fragment实例
        for (int i = 0; i < selectedPathNames.size(); i++) {
            // A child already registered under this per-position tag is reused; otherwise route i
            // builds a new one.
            String tag = c_2.d(new byte[]{}, new StringBuilder(), i);
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                Postcard postcard = RouteNavigator.getInstance()
                        .build(selectedPathNames.get(i))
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
        // 创建分段按钮
        SegmentedGroup group = segmentedGroup;
        for (int i = 0; i < tabTitles.size(); i++) {
            RadioButton rb = new RadioButton(hostActivity);
            rb.setText(tabTitles.get(i));
            if (i == defaultIndex) {
                rb.setChecked(true);
            }
            // The id equals the position, and the check listener uses it as the index into
            // fragments and radioButtons.
            rb.setId(i);

            rb.setTextColor(getResources().getColorStateList(2131230903));
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(null);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rb.setPadding(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);

            // Zero width with weight 1 splits the row evenly; for example, three titles each take
            // a third.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            group.addView(rb, params);
            radioButtons.add(rb);
        }

        // Runs after every button is added, because the group styles each button by its position
        // among its children.
        group.updateBackground();

        // 设置选中变化监听
        group.setOnCheckedChangeListener(new SegmentCheckedListener(this));

        // 初始化显示默认选中的分段
        group.check(defaultIndex);

        // 回调给子类处理各Tab的特殊属性设置
        onTabsReady();
    }

    /**
     * 创建根布局 - 从XML inflate获取根视图
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.format_switch_basic_manage, container, false);
    }

    /**
     * 绑定UI组件 - 从根布局查找子view并绑定共有的事件
     */
    @Override
    public final void setupViews(View rootView) {
        // 查找header布局和点击事件
        headerLayout = rootView.findViewById(R.id.ll_title_info);
        titleBar = rootView.findViewById(R.id.titleBar);
        TextView tvHeaderInfo = rootView.findViewById(R.id.tv_header_info);

        // 查找fragment容器
        FrameLayout flContent = rootView.findViewById(R.id.fl_content);

        // setupViews must run before initViews, which reads segmentedGroup.
        segmentedGroup = rootView.findViewById(R.id.segmentedGroup);

        // header点击事件
        headerLayout.setOnClickListener(new HeaderClickListener(this));
    }

    // ==================== 内部辅助方法 ====================

    /**
     * RadioButton选中状态变化监听
     */
    private static class SegmentCheckedListener implements SegmentedGroup.OnCheckedChangeListener {
        private final FCreateFlowBasicManage fragmentHost;

        SegmentCheckedListener(FCreateFlowBasicManage fragmentHost) {
            this.fragmentHost = fragmentHost;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // If selectItems has two entries and the second is false, a check of segment 0 becomes
            // a check of button 1. That fires this listener again with id 1, which switches there.
            if (fragmentHost.selectItems != null && fragmentHost.selectItems.size() == 2 && checkedId == 0) {
                if (!fragmentHost.selectItems.get(1)) {
                    fragmentHost.radioButtons.get(1).setChecked(true);
                    return;
                }
            }
            // checkedId is used directly as the index, relying on button ids that equal positions.
            fragmentHost.defaultIndex = checkedId;
            Fragment target = fragmentHost.fragments.get(fragmentHost.defaultIndex);
            Fragment current = fragmentHost.currentFragment;
            // Re-checking the child already shown does nothing.
            if (target == current) {
                return;
            }
            // 隐藏当前Fragment并显示选中的Fragment
            FragmentTransaction transaction = fragmentHost.getChildFragmentManager().beginTransaction();
            // Hiding instead of removing keeps each child's state. A child is added once and only
            // shown after that.
            if (current != null && !current.isHidden()) {
                transaction.hide(current);
            }
            if (!target.isAdded()) {
                transaction.add(R.id.fl_content, target);
            } else {
                transaction.show(target);
            }
            // Allows a switch even after state has been saved, at the cost that the change may not
            // be restored.
            transaction.commitAllowingStateLoss();
            fragmentHost.currentFragment = target;
        }
    }

    /**
     * Header点击监听
     */
    private static class HeaderClickListener implements View.OnClickListener {
        private final FCreateFlowBasicManage fragmentHost;

        HeaderClickListener(FCreateFlowBasicManage fragmentHost) {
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
