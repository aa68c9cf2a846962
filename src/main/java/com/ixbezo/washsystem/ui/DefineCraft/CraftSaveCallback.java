/*
 * Sends a confirmed craft save request using the data held by its CraftSaveClickListener, and
 * handles the reply.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.HashMap;

public final class CraftSaveCallback implements BaseDataFragment.ObjectCallback {
    public final CraftSaveClickListener saveClickListener;

    public CraftSaveCallback(CraftSaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void fillParams(HashMap params) {
        // The code sent is the trimmed prefix in titleView plus the digits held in craft.tempCode,
        // matching how CraftCodeInputListener builds craftCode; isView goes as "1" or "0".
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), saveClickListener.titleView.getText().toString().trim() + saveClickListener.craft.tempCode);
        ViewHelper.putTrimmedText(saveClickListener.nameEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(saveClickListener.craft.isView));
    }

    @Override
    public void onSuccess(Object statusEntity) {
        BaseResult entity = (BaseResult) statusEntity;
        // Only on success is the edit dialog closed, the cached list request dropped and the list
        // reloaded; the server message is shown either way.
        if (entity.result.isSuccess()) {
            saveClickListener.dialog.dismissDialog();
            DefineCraftFragment.clearNetworkCache();
            DefineCraftFragment.loadCrafts(saveClickListener.fragment);
        }
        saveClickListener.fragment.showMessage(entity.result.message);
    }
}
