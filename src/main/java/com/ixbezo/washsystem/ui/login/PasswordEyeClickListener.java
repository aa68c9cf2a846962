/*
 * Click listener for the eye icon. It switches page.userIdEdit between masked and plain text and
 * keeps the icon's selected state in step.
 */
package com.ixbezo.washsystem.ui.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/** The eye icon on the login screen: shows or hides the password field's text. */
public final class PasswordEyeClickListener implements View.OnClickListener {
    public final LoginPage page;

    public PasswordEyeClickListener(LoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Only a PasswordTransformationMethod counts as masked. Any other method counts as
        // visible, so the next click masks the text.
        boolean hidden = page.userIdEdit.getTransformationMethod() instanceof PasswordTransformationMethod;
        page.userIdEdit.setTransformationMethod(hidden
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // The icon is selected while the text is shown in plain form.
        v.setSelected(hidden);
        // Puts the cursor after the last character; for example, text of length 6 gives selection
        // 6.
        page.userIdEdit.setSelection(page.userIdEdit.getText().length());
    }
}
