/*
 * Copies the additional-quantity input into the page's send record, and sets it back to 0 when the
 * input is cleared.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class AdditionalInputListener implements BrickLinearLayout.ValueListener {
    public final SendSavePageImpl page;
    public AdditionalInputListener(SendSavePageImpl page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object o) {
        // The value must be an Integer; any other type throws ClassCastException here.
        Integer integer = (Integer) o;
        page.sendRecord.Additional = integer;
    }

    @Override
    public final void onCleared() {
        page.sendRecord.Additional=0;
    }
}
