/*
 * Shows a message from the picker when a view is clicked; each click decodes an encoded byte array
 * with CipherUtil and passes the result to the picker's showMessage.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.view.View;

import app.crypto.CipherUtil;

public final class StringIdTagPickerClickListener implements View.OnClickListener
{
    /**
     * The picker whose showMessage receives the decoded text.
     */
    public final StringIdTagPicker picker;

    public StringIdTagPickerClickListener(StringIdTagPicker picker)
    {
        this.picker = picker;
    }

    @Override
    public final void onClick(View arg0)
    {
        byte  bytes[] = new byte[0];
        String decoded = CipherUtil.decodeXorUtf8(bytes);
        picker.showMessage(decoded);
    }
}
