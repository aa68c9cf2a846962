/*
 * Shows the craft picker when craft infos are loaded; otherwise it requests the task crafts and
 * shows nothing on this tap.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import app.util2.StringUtils;
import com.ixbezo.washsystem.network.RequestMaster;

public final class ProductTransferSubmitClick implements View.OnClickListener {
    public ProductTransferSubmitClick(ProductTransfer p0) {
        productTransfer = p0;
    }
    public final ProductTransfer productTransfer;

    @Override
    public final void onClick(View v) {
        ProductTransfer productTransfer = this.productTransfer;
        // With an empty craftInfos list there is nothing to pick from, so only the request is
        // made.
        if (StringUtils.isListEmpty(productTransfer.craftInfos)) {
            RequestMaster.getTaskCraft(new TaskCraftInfoCallback(productTransfer), null);
        } else {
            ProductTransfer.showCraftPicker(productTransfer);
        }
    }
}
