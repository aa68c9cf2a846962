/*
 * Responds to a click on the picker's hint by decoding an encoded byte array with CipherUtil and
 * showing the text through the picker.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.view.View;

import app.crypto.CipherUtil;

public final class StringIdTagPickerHintClickListener implements View.OnClickListener
{
    public final StringIdTagPicker picker;

    @Override
    public final void onClick(View v) {
        byte[] bytes = new byte[0];
        String decoded = CipherUtil.decodeXorUtf8(bytes);
        picker.showMessage(decoded);
    }

    public StringIdTagPickerHintClickListener(StringIdTagPicker matcher)
    {
        super();
        picker = matcher;
    }
}
