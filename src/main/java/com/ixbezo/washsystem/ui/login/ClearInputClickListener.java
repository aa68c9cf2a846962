/*
 * Clear button beside a login input: it empties the text and hides its own icon.
 */
package com.ixbezo.washsystem.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ClearInputClickListener implements View.OnClickListener {
    public final int type;
    public final TextView input;
    public final ImageView clearIcon;

    public ClearInputClickListener(int type, TextView input, ImageView clearIcon) {
        this.type = type;
        this.input = input;
        this.clearIcon = clearIcon;
    }

    @Override
    public void onClick(View v) {
        input.setText("");
        // The icon is hidden at once so it does not stay visible over a field that is now empty.
        clearIcon.setVisibility(View.GONE);
    }
}
