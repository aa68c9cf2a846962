/*
 * Keeps a craft detail's realEndQuantity in step with a quantity input. onChanged stores the new
 * text, which must be a String or the cast throws. onCleared stores the decoded constant that
 * SubmitClickListener2 treats as having no valid quantity.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.crypto.CipherUtil;
import app.zalritix.QuantityListener;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraftDetail;

public final class RealEndQuantityCallback implements QuantityListener {

    public final ReworkSetCraftDetail craftDetail;

    public RealEndQuantityCallback(ReworkSetCraftDetail craftDetail) {
        this.craftDetail = craftDetail;
    }

    @Override
    public final void onChanged(Object o) {
        String content = (String) o;
        craftDetail.realEndQuantity = content;
    }

    @Override
    public final void onCleared() {
        craftDetail.realEndQuantity = CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
