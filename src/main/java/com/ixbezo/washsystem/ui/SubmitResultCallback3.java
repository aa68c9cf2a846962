/*
 * Supplies the request parameter for a craft-over confirmation and handles the server's answer for
 * a CraftOverConfirmListener. fillParams puts the listener's label into the request map under a
 * decoded key. onResult always shows the returned message on the detail page. On success it also
 * dismisses the holder's dialog, copies the search box text into searchKeyword and redraws the
 * current segment so the list reflects the change.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class SubmitResultCallback3 implements BaseLoadingEnjectActivity.ObjectCallback {
    public final CraftOverConfirmListener holder;

    public SubmitResultCallback3(CraftOverConfirmListener taskSubmitState) {
        this.holder = taskSubmitState;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), holder.label);
    }

    @Override
    public final void onResult(Object resultObj) {
        Object result = (BaseResult) resultObj;
        CraftOverConfirmListener submitTaskPage = this.holder;
        String serverMsg = ((BaseResult) result).result.message;
        CraftOverDetailPageNew detailPage = submitTaskPage.page;
        detailPage.showMessage(serverMsg);
        if (((BaseResult) result).result.isSuccess()) {
            submitTaskPage.dataHolder.dismissDialog();
            CraftOverDetailPageNew craftOverDetailPageNew = submitTaskPage.page;
            // searchKeyword is refreshed from the input before showSegment, so the redraw uses the
            // text currently typed.
            craftOverDetailPageNew.searchKeyword = craftOverDetailPageNew.searchInput.getText().toString();
            craftOverDetailPageNew.showSegment(craftOverDetailPageNew.segmentIndex);
        }
    }
}
