/*
 * Registers a news account on the shared edit-text layout. initData binds the four inputs, styles
 * the title and hides debug_bottom_two. The register button compares the trimmed password with the
 * trimmed confirmation. When they are equal it calls loadBaseResultData with NewsRegisterCallback;
 * otherwise it shows the passwords-differ message.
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

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.dialog.ActionHandler;
import app.util3.ThemeValues;

public class NewNewsUserRegisterPage extends BaseLoadingEnjectActivity {
    public EditText nameInput, passwordInput, accountInput, confirmPasswordInput;
    public Button submitButton;
    public TextView titleText;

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
    public final boolean enableCheckReLogin() {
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
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout openRootView = findViewById(R.id.openRootView);
        ImageView mainImageView = findViewById(R.id.mainImageView);
        titleText = findViewById(R.id.itemContent);
        nameInput = findViewById(R.id.itemOne);
        accountInput = findViewById(R.id.itemTwo);
        passwordInput = findViewById(R.id.itemThree);
        confirmPasswordInput = findViewById(R.id.itemFour);

        submitButton = findViewById(R.id.bottomLogin);

        titleText.setText(getString(R.string.NewsAccountRegister));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTextColor(ThemeValues.largeTextSize);
        titleText.getPaint().setFakeBoldText(true);
        submitButton.setText(R.string.register);
        submitButton.setOnClickListener(v -> {
            // Only equality is tested. Two empty fields match and are submitted, and the name and
            // account inputs are not validated here.
            if (TextUtils.equals(ActionHandler.getTrimmedText(passwordInput), confirmPasswordInput.getText().toString().trim())) {

                // NewsRegisterCallback is given this page so it can act on the result.
                loadBaseResultData(true, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), new NewsRegisterCallback(this));
            }
            else{
                showMessage(getString(R.string.passwordnotsame));
            }
        });
        // Hides debug_bottom_two from the shared layout, which this screen does not use.
        findViewById(R.id.debug_bottom_two).setVisibility(View.GONE);
    }
}
