/*
 * Requests the part-code details for a scanned QR code using the current user's craft code, then
 * stores the returned process list and the entity on the page.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.PartCodeGxBean;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.base.BaseDataFragment;

import java.util.HashMap;

public final class ChemicalMakeQrCallback implements BaseDataFragment.ObjectCallback {
    public final ChemicalMakePage page;
    public final String qrCode;

    public ChemicalMakeQrCallback(ChemicalMakePage page, String qrCode) {
        this.page = page;
        this.qrCode = qrCode;
    }

    @Override
    public final void fillParams(HashMap params) {
        UserEntity user = UserSession.getCurrentUser();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? 0 : user.craftCode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), qrCode);
    }

    @Override
    public final void onSuccess(Object data) {
        PartCodeQrCodeEntity entity = (PartCodeQrCodeEntity) data;
        // craftCodes is cleared before refilling so that entries from an earlier scan do not
        // remain. entity.gx must be non-null or the loop throws.
        page.craftCodes.clear();
        for (int i = 0; i < entity.gx.size(); i++) {
            PartCodeGxBean bean = entity.gx.get(i);
            page.craftCodes.add(bean);
        }
        // partCode is set last, after craftCodes already matches it.
        page.partCode = entity;
    }
}
