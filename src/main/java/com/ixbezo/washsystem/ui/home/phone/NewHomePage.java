/*
 * Phone home screen that builds a tab strip over a ViewPager2 from the current session user and,
 * for web-login users, offers a scan whose text can be sent to the server. bindViews collects
 * TabBean entries and gives the same list to both the fragment adapter and the tab mediator, and
 * createFragment picks each tab's fragment from its label. A scan result returns through
 * onActivityResult. There, the first field is matched against an ID list stored in UserSession,
 * and only a confirmed match sends the request that BaseResultCallback handles. onResult, the
 * OnResultCallback hook, opens the page that PageRouter returns for an index.
 */
package com.ixbezo.washsystem.ui.home.phone;

import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.FragPageAdapterVp2NoScroll;
import com.cy.tablayoutniubility.TabAdapterNoScroll;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabMediatorVp2NoScroll;
import com.cy.tablayoutniubility.TabNoScrollViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TabBean;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.ui.base.PageRouter;
import com.ixbezo.washsystem.ui.home.OnResultCallback;
import com.ixbezo.washsystem.ui.home.phone.fragment.BossFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.DanTrackerFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.DeptHeaderFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.DevelopingFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.ManagerFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.SettingFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.WorkbenchFragmentTab;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.view.CellTitleBar;

import dialog.ConfirmDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class NewHomePage extends ArouterActivity implements OnResultCallback {

    /**
     * Tab entries in display order, filled in bindViews; the fragment adapter and the tab
     * indicator each receive this same list, so their positions line up.
     */
    public final ArrayList<TabBean> tabBeans = new ArrayList<>();

    public ViewPager2 viewPager;
    public TabLayoutNoScroll tabLayout;
    public CellTitleBar titleBar;
    /**
     * Gson type used in onActivityResult to read the stored ID list back as
     * ArrayList<IdTagEntity>.
     */
    public final Type idTagListType = new TypeToken<ArrayList<IdTagEntity>>(){}.getType();

    @Override
    public final int setRootView() {
        return R.layout.page_home_phone;
    }

    @Override
    public final void bindViews(Bundle extras) {
        titleBar = findViewById(R.id.title_bar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setBackgroundColor(ThemeValues.getDimenAlt(R.color.tab_selected_bg_new));

        // Each tab cell shows the TabBean text and icon. When selected, only the text colour and
        // the icon change, switching to the bean's selected resources.
        FragPageAdapterVp2NoScroll<TabBean> fragmentTabAdapter = new FragPageAdapterVp2NoScroll<TabBean>(this) {
            @Override
            public int getTabLayoutID(int position, TabBean data) {
                return R.layout.item_tab_main;
            }

            @Override
            public void bindDataToTab(TabNoScrollViewHolder holder, int position, TabBean data, boolean isSelected) {
                TextView tv = holder.getView(R.id.tv);
                tv.setTextColor(isSelected ? AppColors.btn_green_noraml : AppColors.se_hei);
                holder.setImageResource(R.id.iv, isSelected ? data.getResID_selected() : data.getResID_normal());
                tv.setText(data.getText());
            }

            @Override
            public Fragment createFragment(TabBean data, int position) {
                // As in ui.home.NewHomePage: the board by the user's home page kind, the settings, else the workbench.
                if (TextUtils.equals(getString(R.string.kanban), data.getText())) {
                    // This point is reached only for the board tab, which bindViews adds only when
                    // the current user is non-null, so the user is not null-checked here. Values 1
                    // to 4 map to BossFragmentTab, ManagerFragmentTab, DeptHeaderFragmentTab and
                    // DanTrackerFragmentTab; any other value gives DevelopingFragmentTab.
                    switch (UserSession.getCurrentUser().showWhichHomePage()) {
                        case 1: return new BossFragmentTab();
                        case 2: return new ManagerFragmentTab();
                        case 3: return new DeptHeaderFragmentTab();
                        case 4: return new DanTrackerFragmentTab();
                        default: return new DevelopingFragmentTab();
                    }
                }
                // Tabs are matched by comparing their label with the string resource, so the text
                // given to the TabBean decides which fragment a tab gets.
                if (TextUtils.equals(getString(R.string.report), data.getText())) {
                    return new SettingFragmentTab();
                }
                // Every other label, including profit analysis, gets a workbench fragment that
                // carries the label text.
                return WorkbenchFragmentTab.newInstance("WorkbenchFragmentTab", data.getText());
            }
        };
        // The mediator links the tab strip to the pager and returns the indicator adapter, which
        // must receive the same entries as fragmentTabAdapter.
        TabAdapterNoScroll<TabBean> tabIndicatorHolder = new TabMediatorVp2NoScroll<TabBean>(tabLayout, viewPager)
                .setAdapter(fragmentTabAdapter);
        UserEntity currentUser = UserSession.getCurrentUser();
        //是否显示看板
        boolean shouldShowHome = ((currentUser != null) &&
                (currentUser.showHomePage()));

        // Large layouts get only the profit analysis tab. Other screens get board (if allowed),
        // then profit analysis, then report. Example: a phone user whose showHomePage() is false
        // ends up with two tabs.
        boolean largeLayout = DeviceInfo2.isLargeLayout(getcontext(), null);
        if (largeLayout) {
            tabBeans.add(new TabBean(getString(R.string.profit_analysis_new), R.drawable.left_btn_profit_click, R.drawable.left_btn_profit_normal));
        } else {
            if (shouldShowHome) {
                tabBeans.add(new TabBean(getString(R.string.kanban), R.drawable.bottom_btn_costomer_click, R.drawable.bottom_btn_costomer_normal));
            }
            tabBeans.add(new TabBean(getString(R.string.profit_analysis_new), R.drawable.left_btn_profit_click, R.drawable.left_btn_profit_normal));
            tabBeans.add(new TabBean(getString(R.string.report), R.drawable.bottom_btn_set_click, R.drawable.bottom_btn_set_normal));
        }
        fragmentTabAdapter.add(tabBeans);
        tabIndicatorHolder.add(tabBeans);
        // With a single tab, as on every large layout, the strip is hidden and only the one page
        // shows.
        tabLayout.setVisibility(tabBeans.size() > 1 ? View.VISIBLE : View.GONE);
        UserEntity user = UserSession.getCurrentUser();
        // Only a user whose webLogin equals 1 gets the scan icon; its result returns to
        // onActivityResult under request code 1.
        if (user != null && user.webLogin == 1) {
            titleBar.actionIcon.setImageResource(R.drawable.icon_scan);
            titleBar.actionIcon.setVisibility(View.VISIBLE);
            titleBar.actionIcon.setFocusable(true);
            titleBar.actionIcon.setOnClickListener(v ->
                    startActivityForResult(new Intent(getcontext(),
                            CustomViewFinderScannerActivity.class), 1));

        }
        titleBar.setSubtitle(getString(R.string.desktop_version));
        titleBar.showBackIcon();
        titleBar.setRightText("");
        titleBar.invalidate();
    }

    @Override
    public final void onResume() {
        super.onResume();
        titleBar.setSubtitle(getString(R.string.desktop_version));
    }


    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.desktop_version);
    }


    @Override
    public final void onDestroy() {
        //页面退出前清空数据
        com.ixbezo.washsystem.network.RequestHelper.clearCachedKeys();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onResult(int index, String value) {
        // The intent from PageRouter gets fixed extras, the value under two keys, and this page's
        // name; then it is started. getComponent() is read to log the target class, so PageRouter
        // must return an intent that names an explicit class.
        Intent intent = PageRouter.createIntent(getcontext(), index);
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true);
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.please_enter));
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), value);
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), value);
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.desktop_version));
        showActivity(this, intent);
        String className = intent.getComponent().getClassName();
        LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), className);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running page reloads data through initData; the tabs built
        // in bindViews are left as they are.
        initData(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with non-null data is handled; any other result passes through to
        // the base class alone.
        if (requestCode == 1 && data != null) {
            String result = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            if (TextUtils.isEmpty(result)) {
                showMessage(R.string.parse_error);
            } else {
                // Only field 0 of the split scan text is used for the lookup; the whole, unsplit
                // text is what gets sent later.
                String[] loginParams = result.split(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                String loginName = loginParams[0];
                String desc = "";
                // The loop stops at the first entry whose Id matches, so if Ids repeat, the first
                // entry's desc wins.
                ArrayList<IdTagEntity> idTagEntityArrayList = (ArrayList<IdTagEntity>) UserSession.getObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
                for (IdTagEntity idTagEntity :
                        idTagEntityArrayList) {
                    if (TextUtils.equals(idTagEntity.Id, loginName)) {
                        desc = idTagEntity.desc;
                        break;
                    }
                }
                // An empty desc, whether from no match or from a match with no description, shows
                // a notice whose two buttons only close it; no request is sent.
                if (TextUtils.isEmpty(desc)) {
                    ConfirmDialog.ConfirmDialogBuilder builder;
                    builder = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                    builder.setTitle(R.string.notice);
                    builder.message = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.setPositiveText(R.string.confirm);
                    builder.setNegativeText(R.string.cancel);
                    builder.onNegative = new DismissListenerTwo();
                    builder.onPositive = new DismissListenerOne();
                    builder.show();
                } else {
                    ConfirmDialog.ConfirmDialogBuilder builder;
                    builder = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                    builder.setTitle(R.string.notice);
                    builder.setMessage(R.string.allow_user_ids_login);
                    // Neither dialog closes on back or on an outside touch, so the user must press
                    // one of the two buttons.
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.setPositiveText(R.string.confirm);
                    builder.setNegativeText(R.string.cancel);
                    builder.onNegative = new DismissListenerThree();
                    // Only this button sends a request: the full scan text goes to
                    // BaseResultCallback, which puts it in the parameter map and later shows the
                    // reply message on this page.
                    builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public final void onClick(@NonNull ConfirmDialog dialog) {
                            dialog.dismiss();
                            String requestUrl = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                            ResultCallback callback = new BaseResultCallback(NewHomePage.this, result);
                            loadBaseResultDataCommon(true, requestUrl, callback);
                        }
                    };
                    builder.show();
                }
            }
        }
    }
}
