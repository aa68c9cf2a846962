/*
 * Builds the app's home screen: a tab strip linked to a ViewPager2, a title bar and an optional
 * scan action. bindViews creates a fragment adapter, joins it to the tab layout through
 * TabMediatorVp2NoScroll, then fills both adapters from one TabBean list, so each tab and its page
 * share an index. A scanned code comes back through onActivityResult. Request code 1 checks the
 * code's first field against a stored factory list and, once the user confirms, sends the raw code
 * in a "WebLogin" request; request code 13 stores a debug server URL. onFunctionClick turns a
 * chosen function into a navigation intent with return-flag extras.
 */
package com.ixbezo.washsystem.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.tablayoutniubility.FragPageAdapterVp2NoScroll;
import com.cy.tablayoutniubility.TabAdapterNoScroll;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabMediatorVp2NoScroll;
import com.cy.tablayoutniubility.TabNoScrollViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.quatatia.util.debugserver.DebugLogSender;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.TabBean;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.OnObjectCome;
import com.ixbezo.washsystem.ui.base.NavRanCreator;
import com.ixbezo.washsystem.ui.home.fragment.DanTrackerFragmentTab;
import com.ixbezo.washsystem.ui.home.fragment.DeptHeaderFragmentTab;
import com.ixbezo.washsystem.ui.home.fragment.DevelopingFragmentTab;
import com.ixbezo.washsystem.ui.home.fragment.HomeFragmentTab;
import com.ixbezo.washsystem.ui.home.fragment.ManagerFragmentTab;
import com.ixbezo.washsystem.ui.home.fragment.SettingFragmentTab;
import com.ixbezo.washsystem.ui.home.fragment.TvWorkbenchFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.WorkbenchFragmentTab;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * As an OnFunctionClickCallback, this activity turns function selections into activity launches
 * built by NavRanCreator.
 */
public class NewHomePage extends ArouterActivity implements OnFunctionClickCallback {
    private CellTitleBar ctb;
    private ViewPager2 viewPager;
    private TabLayoutNoScroll tablayout;

    /**
     * Passed when the scanner is launched in bindViews and matched in onActivityResult to send the
     * result to the web-login branch.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * Tab data filled in bindViews and handed to both adapters; its order fixes each tab's page
     * position.
     */
    List<TabBean> list = new ArrayList<>();

    /**
     * The TypeToken subclass keeps the generic element type that erasure would lose, so
     * SPUtil.getObject can rebuild the stored list as IdTagEntity objects.
     */
    Type typeFactory = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    @Override
    public void bindViews(Bundle savedInstanceState) {
        ctb = findViewById(R.id.ctb);
        viewPager = findViewById(R.id.view_pager);
        tablayout = findViewById(R.id.tablayout);
        tablayout.setBackgroundColor(AppColors.getColor(R.color.se_super_blue_light_ext));

        //1.建立一个Fragment适配器
        FragPageAdapterVp2NoScroll adapter = new FragPageAdapterVp2NoScroll<TabBean>(this) {
            // Every tab uses the same item layout, whatever its position or data.
            @Override
            public int getTabLayoutID(int pos, TabBean data) {
                return R.layout.item_tab_main;
            }

            // Selection state picks both the text colour and which of the bean's two icons is
            // shown; the label text is set in either case.
            @Override
            public void bindDataToTab(TabNoScrollViewHolder holder, int position, TabBean data, boolean isSelected) {
                TextView tv = holder.getView(R.id.tv);

                if (isSelected) {
                    tv.setTextColor(AppColors.btn_green_noraml);
                    holder.setImageResource(R.id.iv, data.getResID_selected());
                } else {
                    tv.setTextColor(AppColors.se_hei);
                    holder.setImageResource(R.id.iv, data.getResID_normal());
                }
                tv.setText(data.getText());
            }

            // Fragments are chosen by comparing the tab's text with the same string resources used
            // to build the list, so a tab whose text matches neither homepage nor setting falls
            // through to a workbench fragment.
            @Override
            public Fragment createFragment(TabBean data, int position) {
                //根据每页的title创建对应的Fragment
                if (TextUtils.equals(getString(R.string.homepage), data.getText())) {
                    // Read when the fragment is created. Values 1 to 4 pick a fragment; any other
                    // value gives DevelopingFragmentTab. For example, 3 yields
                    // DeptHeaderFragmentTab.
                    int whichHomePage = SPUtil.getUser().showWhichHomePage();
                    if (whichHomePage == 1) {
                        return HomeFragmentTab.newInstance("HomeFragmentTab", getList_bean().get(position).getText());
                    }else if (whichHomePage == 2) {
                        return ManagerFragmentTab.newInstance("ManagerFragmentTab", getList_bean().get(position).getText());
                    }else if (whichHomePage == 3) {
                        return DeptHeaderFragmentTab.newInstance("DeptManagerFragmentTab", getList_bean().get(position).getText());
                    }else if (whichHomePage == 4) {
                        return DanTrackerFragmentTab.newInstance("DanTrackerFragmentTab", getList_bean().get(position).getText());
                    }else{
                        return DevelopingFragmentTab.newInstance("DevelopingFragmentTab", getList_bean().get(position).getText());
                    }
                }
                if(TextUtils.equals(getString(R.string.setting), data.getText())){
                    return SettingFragmentTab.newInstance("SettingFragmentTab", getList_bean().get(position).getText());
                }
                StringBuffer tvTag = new StringBuffer();
                // The device check picks the TV workbench over the phone one; either way the tab's
                // own text is passed to the fragment.
                if(DeviceUtil.isTvWithCurrentActivity(getcontext(), tvTag)){
                    return TvWorkbenchFragmentTab.newInstance("WorkbenchFragmentTab", getList_bean().get(position).getText());
                }
                return WorkbenchFragmentTab.newInstance("WorkbenchFragmentTab", getList_bean().get(position).getText());
            }
        };

        //2.建立TabLayout和ViewPager2之间的联系
        TabAdapterNoScroll tabAdapter = new TabMediatorVp2NoScroll<TabBean>(tablayout, viewPager)
                .setAdapter(adapter);
        //3.填充数据和tab样式布局
        //3.1 填充数据 TabBean 和Fragment是一一对应关系
        boolean isHomePageVisible = SPUtil.getUser().showHomePage();
        // A TV gets only the workbench tab. Other devices get workbench and setting, with homepage
        // first when showHomePage() is true, giving two or three tabs.
        if(DeviceUtil.isTvWithCurrentActivity(getcontext(), null)) {
            list.add(new TabBean(getString(R.string.workbench), R.drawable.cons_noselect, R.drawable.cons_select));
        }else{
            if(isHomePageVisible) {
                list.add(new TabBean(getString(R.string.homepage), R.drawable.homepage_noselect, R.drawable.homepage_select));
            }
            list.add(new TabBean(getString(R.string.workbench), R.drawable.cons_noselect, R.drawable.cons_select));
            list.add(new TabBean(getString(R.string.setting), R.drawable.setting_nocons, R.drawable.setting_cons));
        }

        //3.2 将数据填充给Fragment适配器
        adapter.add(list);
        //3.3 将数据给Tab适配器
        tabAdapter.add(list);
        // With a single tab, which is the TV case, the strip is hidden because there is nothing to
        // switch between.
        tablayout.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        //判断是否有扫描功能
        if(SPUtil.getUser().webLogin == 1) {
            // The scan icon is added only when webLogin is 1. Its click opens the scanner with
            // request code 1, and onActivityResult handles what comes back.
            ctb.setRight1Icon(R.drawable.scan)
                    .actionIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(getcontext(), CustomViewFinderScannerActivity.class), REQUEST_CODE_QRCODE_PERMISSIONS);
                        }
                    });
        }
        // Title setup: the app name goes in the centre and the title text is cleared. onResume
        // sets the centre text again.
        ctb.setCenterText(getPageName());
        ctb.setSubtitleVisible(true);
        ctb.setTitle("");
        ctb.showBackIcon();
    }

    @Override public java.lang.String getPageName() { return getString(R.string.app_name); }

    @Override public void onClick(View v) {
    }

    /**
     * Layout resource that holds the views looked up in bindViews.
     */
    @Override public int setRootView() { return R.layout.pg_newhome; }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Results are routed by request code. Codes other than 1 and 13 get only the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QRCODE_PERMISSIONS){
            // With no result intent there is nothing to read, so the method returns without any
            // message.
            if(data==null) return;
            // 处理二维码扫描结果
            java.lang.String rawBarcodeString = data.getStringExtra("rawBarcodeString");
            if (TextUtils.isEmpty(rawBarcodeString)) {
                showMessage(R.string.nodata_for_query);
                return;
            }

            // split takes a regex, so the pipe is escaped to match it literally. For example,
            // "A|B" gives ["A","B"] and "A" is taken as the factory Id; a code with no pipe is
            // used whole as element 0.
            java.lang.String[] splitCodeString = rawBarcodeString.split("\\|");
            //1.校验数据
            java.lang.String codeUUID_factoryId = splitCodeString[0];

            // factoryName stays empty unless an entry in the stored list has an Id equal to the
            // scanned one. The break keeps the first match.
            ArrayList<IdTagEntity> rememberList = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
            java.lang.String factoryName = "";
            for (IdTagEntity idTagEntity : rememberList) {
                if(TextUtils.equals(idTagEntity.Id, codeUUID_factoryId)) {
                    factoryName = idTagEntity.desc;
                    break;
                }
            }

            // When no factory matches, a warning dialog is shown whose two buttons only dismiss
            // it, and no request is sent.
            if(TextUtils.isEmpty(factoryName)) {
                new MaterialDialog.Builder(getcontext())
                        .title(R.string.notice)
                        .content("非法操作")
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .positiveText(R.string.sure)
                        .negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return;
            }

            // The code passed the factory check, but the request is sent only if the user
            // confirms. Cancel just closes the dialog.
            new MaterialDialog.Builder(getcontext())
                    .title(R.string.notice)
                    .content(R.string.suretoopeninbrowser)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // The full raw code, not only its factory part, goes in the request
                            // map under "codeString". The server's message is then shown to the
                            // user.
                            loadBaseResultDataCommon(true, "WebLogin", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                                @Override
                                public void setRequestMap(Map<java.lang.String, Object> requestMap) {
                                    requestMap.put("codeString", rawBarcodeString);
                                }

                                @Override
                                public void onListCome(BaseResult obj) {
                                    showMessage(obj.result.message);
                                }
                            });
                        }
                    })
                    .show();
        } else if (requestCode == 13) {
            // 扫码设置调试服务器结果处理
            if (data == null) return;
            // This branch treats the scanned text as a debug server address.
            java.lang.String rawBarcodeString = data.getStringExtra("rawBarcodeString");
            if (rawBarcodeString != null) {
                try {
                    // Adds a trailing slash if it is missing, so "x" becomes "x/" and a value that
                    // already ends in "/" is left as is.
                    if (!rawBarcodeString.endsWith("/")) {
                        rawBarcodeString = rawBarcodeString + "/";
                    }
                    // Sets the static field used in memory and also saves the value through
                    // DebugLogSender with this context.
                    DebugLogSender.serverUrl = rawBarcodeString;
                    DebugLogSender.saveServerUrl(this, rawBarcodeString);
                    Toast.makeText(this, "调试服务器已设置: " + rawBarcodeString, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception while setting or saving the address is reported as a bad code
                    // format.
                    Toast.makeText(this, "二维码格式错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A redelivered intent makes the base class's data loading run again with no saved state.
        initData(null);
    }

    @Override
    public void onDestroy() {
        // The request manager's teardown hook runs before the base onDestroy.
        RanRequestMaster.onDestroy_Ran();
        super.onDestroy();
    }

    @Override
    public void onFunctionClick(int resID, java.lang.String name) {
        // NavRanCreator maps the function's resource id to a target intent. The extras give the
        // target its return label, its page name and this screen's name as the previous page.
        Intent intent = NavRanCreator.getIntent(getcontext(), resID, true);
        intent.putExtra("isShowReturnFlag", true);
        intent.putExtra("ReturnFlag", getString(R.string.featureChoose));
        intent.putExtra("pageName", name);
        // The same name is stored under both "pageName" and "name".
        intent.putExtra("name", name);
        intent.putExtra("pageNamePrePage", getString(R.string.app_name));
        showActivity(this, intent);
        Logger.w("home", intent.getComponent().getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The centre title is set again each time the activity comes back to the foreground, not
        // only when the views are bound.
        ctb.setCenterText(getPageName());
    }
}
