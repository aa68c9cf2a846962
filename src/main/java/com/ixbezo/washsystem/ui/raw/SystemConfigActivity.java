/*
 * Activity with two modes chosen by an int intent extra that defaults to 1. In mode 1 it shows a
 * server form: the right button stores the userEdit text, wraps it with the hintEdit text in an
 * IdTagEntity, saves that as the sole tagList element in UserSession and opens LoginPage. Any
 * other mode shows account fields and the device id: the left button validates the optional
 * password-change fields and sends them through submitChange. bindViews uses views that initData
 * looks up, so it relies on initData having run first.
 */
package com.ixbezo.washsystem.ui.raw;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import app.dialog.ActionHandler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.DynamicTack.ResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

@Deprecated
public class SystemConfigActivity extends BaseLoadingEnjectActivity {
    public LinearLayout configLayout;
    public LinearLayout ipLayout;
    public LinearLayout portLayout;
    public LinearLayout userLayout;
    public LinearLayout passwordLayout;
    public LinearLayout flagLayout;
    public EditText serverEdit, userEdit, oldPwdEdit, newPwdEdit, confirmPwdEdit, accountEdit, hintEdit;
    public CellTitleBar titleBar;
    public TextView addressText;
    public LinearLayout bottomLayout;
    public Button copyButton;
    /**
     * Screen mode read from the intent in initData: 1 is the server form and any other value is
     * the account form. The right button does nothing unless the mode is 1.
     */
    public int mode = 1;
    /**
     * Holds at most one configuration entry, because the right button adds one when the list is
     * empty and replaces index 0 otherwise.
     */
    public final ArrayList<IdTagEntity> tagList;

    public SystemConfigActivity() {
        new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
        tagList = new ArrayList<>();
    }

    /**
     * Builds a secure request from trimmed values: userEdit, accountEdit, the device id shown in
     * addressText, the old and new passwords and the device language. RequestHelper runs it with a
     * loading indicator and passes the outcome to ResultCallback together with the userEdit value.
     */
    public final void submitChange() {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // confirmPwdEdit is not sent; it serves only the match check in onClick.
        String accountId = ActionHandler.getTrimmedLabel(userEdit);
        String userINdEx = ActionHandler.getTrimmedLabel(accountEdit);
        String pwd = ActionHandler.getTrimmedLabel(oldPwdEdit);
        String newPwd = ActionHandler.getTrimmedLabel(newPwdEdit);
        String server = ActionHandler.getTrimmedLabel(addressText);
        request.putParamRaw(accountId, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(userINdEx, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(server, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(pwd, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(newPwd, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper<String> helper = new RequestHelper<>(request);
        helper.requestWithLoading(new ResultCallback(this, accountId), this, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReturn:
                //返回
                finish();
                return;
            case R.id.btnBottomLeft:
                //确定
                if (HeaderInflater.isEmptyEdit(userEdit)) {
                    showMessage(getApplicationContext().getResources().getString(R.string.txt_hint_need_userId));
                    return;
                }
                // The password block is all or nothing. If the account, old password or new
                // password has any text, all of them and the confirmation must be filled, and the
                // new password must equal the confirmation. With all three blank, only userEdit is
                // required and the submission carries blank password fields.
                if (accountEdit.getText().toString().trim().length() > 0
                        || oldPwdEdit.getText().toString().trim().length() > 0
                        || newPwdEdit.getText().toString().trim().length() > 0) {
                    //是否填写帐号,原密码及新密码
                    if (HeaderInflater.isEmptyEdit(accountEdit)) {
                        showMessage(getApplicationContext().getResources().getString(R.string.txt_hint_need_account));
                        return;
                    }
                    if (HeaderInflater.isEmptyEdit(oldPwdEdit)) {
                        showMessage(getApplicationContext().getResources().getString(R.string.txt_hint_oldPassword));
                        return;
                    }
                    if (HeaderInflater.isEmptyEdit(newPwdEdit)) {
                        showMessage(getApplicationContext().getResources().getString(R.string.txt_hint_newPassword));
                        return;
                    }
                    if (HeaderInflater.isEmptyEdit(confirmPwdEdit)) {
                        showMessage(getApplicationContext().getResources().getString(R.string.txt_hint_confirm_password));
                        return;
                    }
                    // Both sides are trimmed before the comparison, so "abc " and "abc" match.
                    if (!TextUtils.equals(ActionHandler.getTrimmedLabel(newPwdEdit), confirmPwdEdit.getText().toString().trim())) {
                        //入密码与确认密码不符
                        showMessage(getApplicationContext().getResources().getString(R.string.confirm_pwd_error));
                        return;
                    }
                }
                //提交修改
                submitChange();
                return;
            case R.id.btnBottomRight:

                //确定
                if (mode != 1)
                    return;
                // The values are read untrimmed, so a whitespace-only value counts as filled; each
                // field's hint doubles as its error message.
                String server = userEdit.getText().toString();
                String port = hintEdit.getText().toString();
                if (TextUtils.isEmpty(server)) {
                    showMessage(userEdit.getHint().toString().trim());
                    return;
                }
                if (TextUtils.isEmpty(port)) {
                    showMessage(hintEdit.getHint().toString().trim());
                    return;
                }
                // The server text is stored on its own first and is then paired with the port in a
                // new IdTagEntity.
                UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), server);
                IdTagEntity config;
                config = new IdTagEntity(server, port);
                if (tagList.size() == 0)
                    tagList.add(config);
                else
                    tagList.set(0, config);
                // The list is saved before LoginPage starts, and finish then closes this form.
                UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), tagList);
                startActivity(new Intent(this, LoginPage.class));
                finish();
                return;
        }
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_config;
    }

    @Override
    public final void bindViews(@Nullable Bundle savedInstanceState) {

        // serverEdit shows the app version and addressText the device id, which submitChange later
        // sends as a parameter.
        serverEdit.setText(DeviceInfo2.getAppVersion(this));
        userEdit.setText(UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
        addressText.setText(DeviceInfo2.getDeviceId(this));

        // Copies the device id, read again from DeviceInfo2 rather than from addressText.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = StringUtils.getClipboard(SystemConfigActivity.this);
                ClipData mClipData = ClipData.newPlainText(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(SystemConfigActivity.this));
                clip.setPrimaryClip(mClipData);
                showMessage(getString(R.string.msg_clipHasBeenCopied));
            }
        });
    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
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
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        //版本号
        serverEdit = findViewById(R.id.serverEdit);
        addressText = findViewById(R.id.addressText);

        userEdit = findViewById(R.id.userEdit);
        TextView userTitle = findViewById(R.id.userTitle);
        accountEdit = findViewById(R.id.accountEdit);
        TextView accountTitle = findViewById(R.id.accountTitle);
        oldPwdEdit = findViewById(R.id.oldPwdEdit);
        TextView oldPwdTitle = findViewById(R.id.oldPwdTitle);
        newPwdEdit = findViewById(R.id.newPwdEdit);
        TextView newPwdTitle = findViewById(R.id.newPwdTitle);
        confirmPwdEdit = findViewById(R.id.confirmPwdEdit);
        hintEdit = findViewById(R.id.hintEdit);
        Button btnBottomLeft = findViewById(R.id.btnBottomLeft);
        Button btnBottomRight = findViewById(R.id.btnBottomRight);
        copyButton = findViewById(R.id.btnCopy);
        titleBar = findViewById(R.id.titleBar);
        configLayout = findViewById(R.id.configLayout);
        ipLayout = findViewById(R.id.ipLayout);
        portLayout = findViewById(R.id.portLayout);
        userLayout = findViewById(R.id.userLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        flagLayout = findViewById(R.id.flagLayout);
        bottomLayout = findViewById(R.id.bottomLayout);

        findViewById(R.id.edLayout);

        // Registers the three ids that onClick's switch handles.
        setOnclick(R.id.btnReturn, R.id.btnBottomLeft, R.id.btnBottomRight);
        // With a default of 1, an intent without this extra opens the server form.
        mode = getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
        if (mode == 1) {
            configLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            // hintEdit receives the port hint and the default port text and is then hidden; its
            // text still supplies the port that the right button reads.
            hintEdit.setVisibility(View.VISIBLE);

            hintEdit.setHint(R.string.hint_port);
            hintEdit.setText(R.string.txt_default_port);
            userEdit.setHint(R.string.hint_server);

            hintEdit.setVisibility(View.GONE);
            titleBar.setSubtitle(getString(R.string.txt_config_patient));
            titleBar.backIcon.setVisibility(View.GONE);

            flagLayout.setVisibility(View.GONE);
        } else {
            configLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            ipLayout.setVisibility(View.VISIBLE);
            portLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            titleBar.setSubtitle(getString(R.string.txt_change_user_info));
            // The account field is prefilled only when a current user with a non-empty userId
            // exists.
            UserEntity user = UserSession.getCurrentUser();
            if (user != null && !TextUtils.isEmpty(user.userId))
                accountEdit.setText(user.userId);
        }
        // In account mode, bottomLayout is pinned to its parent's top; the cast requires that
        // parent to be a RelativeLayout.
        if (mode != 1) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bottomLayout.setLayoutParams(linearParams);
        }

    }
}
