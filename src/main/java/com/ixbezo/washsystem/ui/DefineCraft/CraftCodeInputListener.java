/*
 * Keeps a DefineCraft's code in step with the code entry field. Each change stores the typed
 * digits as tempCode and rebuilds craftCode as the trimmed prefix shown in craftCodeView followed
 * by those digits, and clearing empties both.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.DefineCraft;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CraftCodeInputListener implements BrickLinearLayout.ValueListener {
    public final DefineCraft craft;
    public final TextView craftCodeView;

    public CraftCodeInputListener(DefineCraft craft, TextView craftCodeView) {
        this.craft = craft;
        this.craftCodeView = craftCodeView;
    }

    @Override
    public void onChanged(Object value) {
        craft.tempCode=(String)value;
        // For example, prefix "12" and typed "345" give craftCode "12345".
        craft.craftCode= craftCodeView.getText().toString().trim()+craft.tempCode;
    }

    @Override
    public void onCleared() {
        craft.craftCode="";
        craft.tempCode="";
    }
}
