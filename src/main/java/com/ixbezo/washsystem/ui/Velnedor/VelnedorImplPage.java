/*
 * Shows a routed fragment inside fl_container and keeps the one on display in currentFragment.
 * initData first hides any fragment the system restored. It then picks a route branch from the
 * logged-in user's showVelnedorOperator setting and wires the title bar's right-hand action to
 * open a routed page for result with request code 12. Finally it adds or shows the target
 * fragment. onActivityResult passes successful results on to currentFragment when it is a
 * FragmentPage. Tapping the root layout hides the keyboard.
 */
package com.ixbezo.washsystem.ui.Velnedor;

import app.dialog.ActionHandler;

import app.util3.LogHelper;
import app.util3.UserSession;

import app.crypto.CipherUtil;

import router.RouteNavigator;

import page.FragmentPage;

import app.imageupload.ColorResolver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.view.CellTitleBar;

/**
 * The base activity calls setRootView, getPageName, initData and bindViews as its lifecycle hooks.
 */
public class VelnedorImplPage extends ArouterActivity {
    @Override
    public final int setRootView() {
        // The layout must contain rl_root, titleBar01, tv_right and fl_container, since initData
        // looks each of them up.
        return R.layout.velnedor_impl_page;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.velnedor_impl_page);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // Returns null until initData has assigned titleBar.
        return titleBar;
    }


    /**
     * Both view fields stay null until initData runs.
     */
    public LinearLayout rootLayout;
    public CellTitleBar titleBar;
    @Override
    public final void initData(Bundle savedInstanceState) {
        // The base setup runs before any view lookup here.
        super.initData(savedInstanceState);

        rootLayout = findViewById(R.id.rl_root);
        titleBar = findViewById(R.id.titleBar01);
        TextView tvRightTitle = findViewById(R.id.tv_right);
        FrameLayout contentFrame = findViewById(R.id.fl_container);
        // 1. 重启时隐藏旧 Fragment
        if (savedInstanceState != null) {
            // A restored fragment is only hidden, not removed. In a recreated activity
            // currentFragment starts out null, so the switch below adds a new instance beside it
            // instead of reusing it.
            Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (oldFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(oldFragment);
                transaction.commit();
            }
        }

        // Tapping empty space in the page hides the keyboard.
        rootLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });



        // A null user keeps newStyle true. Only a user whose showVelnedorOperator returns false
        // selects the other branch.
        UserEntity userEntity = UserSession.getUserOrNotify();
        boolean newStyle = true;
        if(null != userEntity && !userEntity.showVelnedorOperator() )
            newStyle = false;

        // 2. 根据用户设置获取对应的 Fragment 实例
        Fragment targetFragmentInstance;
        // navigation() returns a plain object. If the route resolves to anything but a Fragment,
        // the cast throws ClassCastException.
        if(newStyle)
            targetFragmentInstance = (Fragment) RouteNavigator.getInstance().build(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .navigation();
        else
            targetFragmentInstance = (Fragment) RouteNavigator.getInstance().build(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .navigation();

        // Both branches set and show the right-hand text and launch a route for result with
        // request code 12, so the answer comes back through onActivityResult.
        if(newStyle)
        {
            titleBar.setRightText(CipherUtil.decodeXorUtf8(new byte[]{}));
            titleBar.setRightTextVisible(true);
            titleBar.setRightTextAction( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))// 传递参数
                            .navigation(VelnedorImplPage.this, 12);
                }
            });
        }
        else
        {
            titleBar.setRightText(CipherUtil.decodeXorUtf8(new byte[]{}));
            titleBar.setRightTextVisible(true);
            titleBar.setRightTextAction( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))// 传递参数
                            .navigation(VelnedorImplPage.this, 12);
                }
            });
        }


        // The keyboard is hidden again once setup is done, in case a view took focus during it.
        hideKeyboard();
        // 3. 检查目标 Fragment 是否已经是当前显示的 Fragment
        // 如果 currentFragment 为 null（首次加载），或者与 targetFragmentInstance 不相同（切换Fragment），则执行切换逻辑。
        if (currentFragment != null && currentFragment.equals(targetFragmentInstance)) {
            // 如果当前想加载的 Fragment 已经是当前页面的 Fragment，通知它重新加载数据
            if (targetFragmentInstance instanceof FragmentPage) {
                ((FragmentPage) targetFragmentInstance).onRefresh();
            }
        } else {
            // 如果是切换到一个新的 Fragment，执行 Fragment 的显示/隐藏逻辑
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // 开始 Fragment 事务

            // 如果当前有显示的 Fragment，则将其隐藏。
            if (currentFragment != null && !currentFragment.isHidden()) {
                // Only a visible current fragment is hidden, so a transaction never hides the same
                // fragment twice.
                transaction.hide(currentFragment);
            }

            // 如果目标 Fragment 还未添加，则添加它。
            if (!targetFragmentInstance.isAdded()) {
                // 将 Fragment 添加到容器中。
                transaction.add(R.id.fl_container, targetFragmentInstance);
            } else {
                // 目标 Fragment 已添加，只需 show。
                transaction.show(targetFragmentInstance);
                // Only a fragment that is shown again is refreshed here; a newly added one is not
                // told to refresh.
                if (targetFragmentInstance instanceof FragmentPage) {
                    ((FragmentPage) targetFragmentInstance).onRefresh();
                }
            }

            // 提交事务，使所有操作（隐藏旧Fragment，显示新Fragment）生效。
            transaction.commit();

            // Recording the target lets the next initData run spot an unchanged fragment, and lets
            // onActivityResult reach it.
            currentFragment = targetFragmentInstance;
        }
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Null until the first fragment switch, so results that arrive before then are not passed on.
     */
    public Fragment currentFragment;  // 当前显示的 Fragment

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped; only RESULT_OK reaches the fragment.
        if (resultCode == Activity.RESULT_OK) { // 确保是成功返回的结果
            SerializationService serializationService = ActionHandler.findProvider(SerializationService.class);
            if (currentFragment != null) {
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                // The fragment gets the original request code, for example 12 from the title-bar
                // action, so it can tell its own requests apart.
                if (currentFragment instanceof FragmentPage) {
                    ((FragmentPage) currentFragment).handleActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
