/*
 * Abstract tabbed activity: subclasses supply the tab titles and fragment routes, and initData
 * makes one RadioButton per title and one fragment per route. A button's id equals its position,
 * so the group's change listener, the saved-state restore and onActivityResult all pick a fragment
 * by defaultIndex and hand it to switchFragment. switchFragment hides the previous fragment and
 * adds or shows the next. Only initData fills fragments and buttons, so it must run before either
 * of the others.
 */
package com.ixbezo.washsystem.ui.base;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;
import app.util2.ScreenUtils;
import app.util3.LogHelper;
import router.RouteNavigator;
import page.FragmentPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.CellTitleBar;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CreateFlowBasicManage extends ArouterActivity {

    /**
     * Selected tab position, used both as a button id and as the index into fragments.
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
    public SegmentedGroup segmentedGroup;
    public final ArrayList<RadioButton> buttons = new ArrayList<>();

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

    public abstract List<String> getFragmentRoutes();
    public abstract List<String> getTabTitles();

    @Override
    public final String getPageName() {
        return null;
    }
    /**
     * Hides the current fragment and adds or shows the target in one transaction, then records the
     * target as current. An already-added FragmentPage is refreshed when it is shown; a newly
     * added one is not.
     */
    public final void switchFragment(Fragment targetFragment) {
        hideKeyboard();
        // 目标已是当前 Fragment，只通知该页面
        if (currentFragment != null && currentFragment.equals(targetFragment)) {
            if (targetFragment instanceof FragmentPage) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + currentFragment.getClass().getSimpleName());
                ((FragmentPage) targetFragment).onRefresh();
            }
            // Returning before any transaction keeps a repeat call from hiding and re-showing the
            // same fragment.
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
        // commit() schedules the hide, add and show for later, while currentFragment below changes
        // at once.
        fragmentTransaction.commit();
        // 更新当前显示的 Fragment
        currentFragment = targetFragment;
    }


    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        contentLayout = findViewById(R.id.contentLayout);
        titleBar = findViewById(R.id.titlebar);
        TextView versionTv = findViewById(R.id.versionTv);
        FrameLayout frameLayout = findViewById(R.id.fragmentcontainer);
        segmentedGroup = findViewById(R.id.segmented2);
        List<String> titles = getTabTitles();
        for (int i = 0; i < titles.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(titles.get(i));
            // This runs before the change listener is attached, so no fragment is switched here.
            // It also uses defaultIndex before the clamp below, so an out-of-range value leaves
            // every button unchecked at this point.
            if (i == defaultIndex) {
                radioButton.setChecked(true);
            }
            // Because the id equals the position, the listener can use checkedId directly as an
            // index into fragments.
            radioButton.setId(i);
            radioButton.setTextColor(2131230903);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(null);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            radioButton.setPadding(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
            // Width 0 with weight 1 splits the group evenly; for example, three titles take a
            // third each.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            segmentedGroup.addView(radioButton, params);
            buttons.add(radioButton);
        }
        segmentedGroup.updateBackground();
        // Fires whenever the checked button changes, including through the check and setChecked
        // calls this class makes later.
        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            defaultIndex = checkedId;
            if (!StringUtils.isListEmpty(enabledFlags)) {
                boolean flag = (boolean) enabledFlags.get(defaultIndex);
            }
            Fragment fragmentTo = fragments.get(defaultIndex);
            switchFragment(fragmentTo);
        });

        // After a restore, any fragment already in the container is hidden, and the index is read
        // from the saved bundle with no range check.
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
            // Only a fresh start is clamped; for example, defaultIndex 5 with three titles becomes
            // 0.
            if (defaultIndex < 0 || defaultIndex >= titles.size()) {
                defaultIndex = 0;
            }
        }

        List<String> fragmentRoutes = getFragmentRoutes();
        enabledFlags = null;
        // Each fragment receives its position as an int argument. The routes must reach
        // defaultIndex, or fragments.get below throws.
        for (int i = 0; i < fragmentRoutes.size(); i++) {
            Fragment fragment = (Fragment) RouteNavigator.getInstance().build(fragmentRoutes.get(i)).withInt(CipherUtil.decodeXorUtf8(new byte[]{}), i).navigation();
            fragments.add(fragment);
        }
        contentLayout.setOnClickListener(v -> {
            hideKeyboard();
        });
        // If this changes the checked button, the listener switches first and the direct call
        // below finds that fragment already current. Otherwise the direct call makes the first
        // switch.
        segmentedGroup.check(defaultIndex);
        Fragment fragmentTo = fragments.get(defaultIndex);
        switchFragment(fragmentTo);
    }


    @Override
    public final int setRootView() {
        return R.layout.activity_creat_stock_manage_flow;
    }


    public final boolean enableDispatchOnActivityResultToFragment() {
        return false;
    }

    /**
     * Drops results other than RESULT_OK. Request code 9 away from the first tab returns to tab 0
     * without forwarding the result. Every other accepted result goes to the current fragment when
     * one exists.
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
                // Checking button 0 fires the group listener, which sets defaultIndex again and
                // switches to fragments.get(0).
                buttons.get(0).setChecked(true);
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
