/*
 * Registers a factory user on a shared edit-text layout. initData binds the views, styles the
 * title, hides the third and fourth inputs, and shows a department text filled from a list cached
 * in the user session. The register button checks that the account and password inputs are not
 * empty, then calls loadBaseResultData with FactoryRegisterCallback. onResume moves focus to the
 * account input after a short delay.
 */
package com.ixbezo.washsystem.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util2.StringUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class NewFactoryUserRegisterPage extends BaseLoadingEnjectActivity {
    public EditText accountInput, passwordInput;
    public TextView departmentText;
    public EditText hiddenInputOne, hiddenInputTwo;
    public Button submitButton;
    public TextView titleView;

    /**
     * Filled in initData from the session cache; only its first entry is displayed.
     */
    public final ArrayList<IdTagEntity> userList = new ArrayList<>();
    /**
     * Gson type token that UserSession.getObject uses to read the cached value as
     * ArrayList<IdTagEntity>.
     */
    public final Type userListType = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    @Override
    public final int setRootView() {
        return R.layout.base_edittext_layout;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout contentContainer = findViewById(R.id.openRootView);
        ImageView topBackground = findViewById(R.id.mainImageView);
        titleView = findViewById(R.id.itemContent);

        accountInput = findViewById(R.id.itemOne);
        passwordInput = findViewById(R.id.itemTwo);
        departmentText = findViewById(R.id.itemOneRightText);

        // 隐藏用于占位的输入框
        hiddenInputOne = findViewById(R.id.itemThree);
        hiddenInputTwo = findViewById(R.id.itemFour);
        submitButton = findViewById(R.id.bottomLogin);

        // 标题文案与样式
        titleView.setText(getString(R.string.CreatefactoryUser));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(ThemeValues.largeTextSize);
        titleView.getPaint().setFakeBoldText(true);

        // 默认展示“部门”相关 UI
        hiddenInputOne.setVisibility(View.GONE);
        hiddenInputTwo.setVisibility(View.GONE);
        departmentText.setHint(getString(R.string.checkDepart));
        departmentText.setVisibility(View.VISIBLE);

        // 加载与展示当前选中部门
        ArrayList<IdTagEntity> cachedDeps = (ArrayList<IdTagEntity>) UserSession.getObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), userListType);
        if (!StringUtils.isListEmpty(cachedDeps)) {
            userList.addAll(cachedDeps);
        }
        // Only the first entry is shown, formatted by a decoded pattern with desc as the first
        // argument and Id as the second.
        if (userList.size() != 0) {
            String depId = userList.get(0).Id;
            String depDesc = userList.get(0).desc;
            departmentText.setText(String.format(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), depDesc, depId));
        }

        // 部门文本外观
        departmentText.setBackgroundDrawable(null);
        departmentText.setTextColor(ThemeValues.largeTextSize);
        departmentText.getPaint().setFakeBoldText(true);


        // 提交按钮文案与点击
        submitButton.setText(R.string.register);
        submitButton.setOnClickListener(v -> {
            // Only the account and password inputs are checked; submission does not require a
            // department in userList.
            String firstEmptyHintText = StringUtils.firstEditHint(new EditText[]{accountInput, passwordInput});
            if (!TextUtils.isEmpty(firstEmptyHintText)) {
                showMessage(firstEmptyHintText);
                return;
            }
            // FactoryRegisterCallback is given this page so it can act on the result.
            loadBaseResultData(true, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), new FactoryRegisterCallback(this));
        });
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus is requested 300 ms after resume rather than immediately, and this repeats on
        // every resume.
        accountInput.postDelayed(() -> {
            // 让输入框获取焦点
            accountInput.requestFocus();
        }, 300);
    }
}
