/*
 * Works as the start page. It merges the saved user id into a persisted list of id tags, then
 * decides the first screen after a delay. initData puts the normalized user id at the front of the
 * stored list when it is missing and saves the list back. Each onResume posts run after 3 seconds
 * until it has fired once, and onPause cancels the pending post. run either shows a privacy
 * agreement dialog, a plain Dialog on tablets or a non-back bottom sheet otherwise, or calls
 * navigateNext once agreement is stored. navigateNext chooses the next page from prefs flags, the
 * device kind and the tag count, and startTargetPage passes the joined TvTagStore tags as an
 * extra.
 */
package com.ixbezo.washsystem.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.application.WashWaterApplication;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.AskFactoryUserPage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.raw.FactorySelectPage;
import com.ixbezo.washsystem.ui.tvAutoLogin.tv.page.TvBarcodePage;
import com.ixbezo.washsystem.ui.tvAutoLogin.tv.util.TvTagStore;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import prefs.PrefKeys;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.SpannableBuilder;
import app.util3.UserSession;
import model.ScalarItem;
import model.ViewItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SplashPage extends BaseLoadingEnjectActivity implements Runnable {

    public ImageView splashImage;
    /**
     * Gson type token for ArrayList<IdTagEntity>, used to read back the persisted id-tag list.
     */
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();
    /**
     * Filled only in initData and only when a user id is stored; navigateNext routes by whether it
     * is empty and whether it has exactly one entry.
     */
    public final ArrayList<IdTagEntity> idTags = new ArrayList<>();
    public static final int defaultIndex = 0;
    /**
     * Set by run, so that an onResume after the delay has fired does not post it again.
     */
    public boolean delayDone;

    @Override
    public final int setRootView() {
        // The immersion bar is set up before the layout id is returned to the base activity.
        ImmersionBar.with(this).init();
        return R.layout.page_splash;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ImageView logo = findViewById(R.id.logo);
        TextView ipDescView = (TextView) findViewById(R.id.login_ip_key);
        TextView ipView = (TextView) findViewById(R.id.login_ip_desc);
        splashImage = findViewById(R.id.splash_image);
        // The id is trimmed and lowercased so that the match below ignores case and outer spaces;
        // for example " AB12 " matches a stored "ab12 ".
        String userId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{})).trim().toLowerCase();
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<IdTagEntity> old = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
            if (!StringUtils.isListEmpty(old)) {
                idTags.addAll(old);
            }


            boolean contain = false;
            for (int i = 0; i < idTags.size(); i++) {
                IdTagEntity entity = idTags.get(i);
                // Stored ids are normalized the same way before they are compared, and the loop
                // stops at the first match.
                if (TextUtils.equals(userId, entity.Id.trim().toLowerCase())) {
                    contain = true;
                    break;
                }
            }

            if (!contain) {
                String names;

                // A missing id is added under the login_myuser string as its name.
                String defaultName = getString(R.string.login_myuser);

                names = defaultName;
                IdTagEntity idTag = new IdTagEntity(userId, names);
                // Both branches leave the new tag at index 0, ahead of any older tags.
                if (idTags.size() == 0) {
                    idTags.add(idTag);
                } else {
                    idTags.add(0, idTag);
                }
            }

            // The list is written back whenever a user id exists, even when nothing was added.
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), idTags);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Leaving the page within 3 seconds removes the post in onPause, so returning starts the
        // full delay again.
        if (!delayDone) splashImage.postDelayed(this, 3000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        splashImage.removeCallbacks(this);
    }

    /**
     * Back presses are ignored here, so the splash can only be left by the dialog actions or by
     * navigation.
     */
    @Override
    public final void onBackPressed() {
    }

    static {
        // Runs the decoder once when the class loads and discards its result.
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void run() {
        // Marked first, so that returning to the page while the dialog is open does not run this
        // again.
        delayDone = true;
        // The agreement flag defaults to false, so a missing value shows the dialog.
        boolean agreed = UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), false);

        if (!agreed) {
            if (DeviceInfo2.isTablet(getcontext())) {
                Dialog dialog = new Dialog(this);
                // 1. 设置无标题 (必须在 setContentView 前调用)
                if (dialog.getWindow() != null) {
                    // The transparent background and no-title feature are applied only when the
                    // dialog has a window.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }
                dialog.setContentView(R.layout.agree_policy_dialog_tablet);
                // The dialog cannot be cancelled by back or by an outside touch, so only the two
                // buttons act on it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                View agreeAction = dialog.findViewById(R.id.positive_button);
                View disagreeAction = dialog.findViewById(R.id.negative_button);


                agreeAction.setOnClickListener(new SplashPrivacyAgreeClickListener(this, dialog));
                disagreeAction.setOnClickListener(new SplashPrivacyDialogClickListener(this, dialog));

                dialog.show();
                // Focus is placed on the agree button after show, so key navigation starts there.
                agreeAction.requestFocus();
            } else {
                final NonBackBottomSheetDialog bottomDialog = new NonBackBottomSheetDialog(this, R.style.BottomSheetDialog_Transparent);
                View dialogView = LayoutInflater.from(getcontext()).inflate(R.layout.agree_policy_dialog, null);

                TextView firstBtn = dialogView.findViewById(R.id.first_btn);
                TextView secondtBtn = dialogView.findViewById(R.id.second_btn);
                TextView thirdBtn = dialogView.findViewById(R.id.thiredBtn);
                TextView checkBtn = dialogView.findViewById(R.id.check);
                TextView confirmBtn = dialogView.findViewById(R.id.confirm);
                SplashDismissClickListener mSplashDismissClickListener = new SplashDismissClickListener(SplashPage.this, bottomDialog);
                ConfirmDialogClickListener mConfirmDialogClickListener = new ConfirmDialogClickListener(SplashPage.this, bottomDialog);

                String servicePrivacy = getString(R.string.servicePrivacy);

                String privatePolicy = getString(R.string.privatePolicy);

                // parseColor throws IllegalArgumentException if the decoded text is not a valid
                // color string.
                int linkTextColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));

                // Each notice text is built from its full string resource plus link spans, each
                // carrying its own decoded URL, for the service and privacy terms.
                firstBtn.setText(SpannableBuilder.buildSpannable(AppUpdater.getContext().getString(R.string.servicePrivacy_entire),
                        buildLinkSpan(servicePrivacy, linkTextColor, firstBtn, CipherUtil.decodeXorUtf8(new byte[]{})),
                        buildLinkSpan(privatePolicy, linkTextColor, firstBtn, CipherUtil.decodeXorUtf8(new byte[]{}))));
                secondtBtn.setText(SpannableBuilder.buildSpannable(AppUpdater.getContext().getString(R.string.privateInformationInside),
                        buildLinkSpan(privatePolicy, linkTextColor, secondtBtn, CipherUtil.decodeXorUtf8(new byte[]{}))));
                thirdBtn.setText(SpannableBuilder.buildSpannable(AppUpdater.getContext().getString(R.string.agreementAndPolicyUpdate),
                        buildLinkSpan(servicePrivacy, linkTextColor, thirdBtn, CipherUtil.decodeXorUtf8(new byte[]{})),
                        buildLinkSpan(privatePolicy, linkTextColor, thirdBtn, CipherUtil.decodeXorUtf8(new byte[]{}))));

                // The check button goes to the dismiss listener and the confirm button to the
                // confirm listener; both hold this page and the bottom sheet.
                checkBtn.setOnClickListener(mSplashDismissClickListener);
                confirmBtn.setOnClickListener(mConfirmDialogClickListener);

                bottomDialog.setContentView(dialogView);
                bottomDialog.setCanceledOnTouchOutside(false);
                bottomDialog.setCancelable(false);
                bottomDialog.show();
            }

        } else {
            navigateNext();
        }
    }

    /**
     * 构建带点击事件的文本超链接
     */
    public final ScalarItem buildLinkSpan(String span, int linkTextColor, TextView tv, String url) {
        // The text carries the link color in count. A ViewItem holds the TextView, a
        // ChemicalSearchResetCallback for the URL, and the same constant that is used as the
        // highlight color.
        ScalarItem linkSpan = new ScalarItem(span);
        linkSpan.count = linkTextColor;
        tv.setHighlightColor(-7876870);
        ChemicalSearchResetCallback callback = new ChemicalSearchResetCallback(SplashPage.this, url);
        ViewItem clickableSpan = new ViewItem(null);
        clickableSpan.textView = tv;
        clickableSpan.adapter = callback;
        clickableSpan.maxCount = -7876870;
        linkSpan.item = clickableSpan;
        return linkSpan;
    }

    public final void navigateNext() {
        // The application-level init runs only when the application object is a
        // WashWaterApplication.
        if (getApplication() instanceof WashWaterApplication) {
            ((WashWaterApplication) getApplication()).init();
        }

        // The TV login flag defaults to true, so when it is unset a TV goes to the barcode page
        // and any other device to AskFactoryUserPage, and the rest is skipped.
        boolean tvLoginKey = UserSession.getBoolean2(PrefKeys.keyTvLogin, true);
        if (tvLoginKey) {
            if (DeviceInfo2.isTvDevice(AppUpdater.getContext())) {
                startTargetPage(SplashPage.this, TvBarcodePage.class);
                return;
            } else {
                startTargetPage(SplashPage.this, AskFactoryUserPage.class);
                return;
            }
        }

        String currentBaseUrl = Constans.getBaseUrl();
        // With the factory-selected flag set, an empty tag list goes to login. Otherwise the flag
        // is cleared, and one tag goes to login while two or more go to factory selection.
        if (UserSession.getBoolean2(PrefKeys.keyFactorySelected, false)) {
            if (StringUtils.isListEmpty(idTags)) {
                startTargetPage(SplashPage.this, LoginPage.class);
                return;
            }
            ColorResolver.saveFlag(PrefKeys.keyFactorySelected, false);
            if (idTags.size() == 1) {
                //直接加注工号登录
                startTargetPage(SplashPage.this, LoginPage.class);
                return;
            }
            //让用户选择工厂模样进去
            startTargetPage(SplashPage.this, FactorySelectPage.class);
            return;
        }

        // Without the flag, an empty list on a non-TV device sets the flag and goes to login, so
        // the next launch takes the flagged branch above.
        if (StringUtils.isListEmpty(idTags)) {
            if (DeviceInfo2.isTvDevice(AppUpdater.getContext())) {
                startTargetPage(SplashPage.this, TvBarcodePage.class);
                return;
            } else {
                UserSession.edit2().putBoolean(PrefKeys.keyFactorySelected, true).commit();
                startTargetPage(SplashPage.this, LoginPage.class);
                return;
            }
        } else {
            // One saved tag goes straight to login; two or more go to factory selection.
            if (idTags.size() == 1) {
                //直接加注工号登录
                startTargetPage(SplashPage.this, LoginPage.class);
                return;
            }
            startTargetPage(SplashPage.this, FactorySelectPage.class);
        }
    }

    /**
     * Every tag is followed by a decoded separator, so tags [a, b] give a, separator, b,
     * separator; an empty tag store gives an empty string. The page is then started through
     * skipActivity.
     */
    public final void startTargetPage(SplashPage splashPage, Class mainPage) {
        ArrayList<String> tags = TvTagStore.tags;
        StringBuilder sb = new StringBuilder();
        for (String tag : tags) {
            sb.append(tag).append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        String result = sb.toString();
        Intent intent = new Intent(splashPage, mainPage);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), result);
        skipActivity(this, intent);
    }
}
