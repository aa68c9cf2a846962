/*
 * Shows the clear icon only while the watched text field holds text, and hides it as soon as the
 * text becomes empty.
 */
package com.ixbezo.washsystem.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class ClearIconWatcher implements TextWatcher {
    public final ImageView clearIcon;

    public ClearIconWatcher(ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero-length text alike, so deleting the last character
        // sets GONE, which also frees the icon's layout space.
        boolean isEmpty = TextUtils.isEmpty(s);
        int visibility = isEmpty ? View.GONE : View.VISIBLE;
        clearIcon.setVisibility(visibility);
    }
}
