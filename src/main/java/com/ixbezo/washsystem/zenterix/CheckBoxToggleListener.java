/*
 * Click handler that flips a checkbox in code and stores the new checked state as a saved boolean
 * setting.
 */
package com.ixbezo.washsystem.zenterix;

import android.view.View;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;

import com.quatatia.view.UnClickCheckBoxNew;

import java.util.ArrayList;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final UnClickCheckBoxNew checkBox;

    public CheckBoxToggleListener(UnClickCheckBoxNew unClickCheckBoxNew) {
        this.checkBox = unClickCheckBoxNew;
    }

    @Override
    public final void onClick(View view) {
        this.checkBox.setChecked(!this.checkBox.isChecked());
        // Unchecking saves an empty list of crafts, which writes an empty saved selection
        // whichever branch saveCraftSelections takes.
        if (!this.checkBox.isChecked()) {
            EmpAutoHandler.saveCraftSelections(new ArrayList());
        }
        // The value stored is read after the toggle, so it is the new state.
        ColorResolver.saveBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), this.checkBox.isChecked());
    }
}
