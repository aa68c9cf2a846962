/*
 * When a view gains focus, asks the input method service from that view's context to show the soft
 * keyboard implicitly; losing focus does nothing.
 */
package com.ixbezo.washsystem.ui.login;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入框获得焦点时弹出键盘
 */
public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int requestCode = LoginPage.FACTORY_REQUEST_CODE;
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
