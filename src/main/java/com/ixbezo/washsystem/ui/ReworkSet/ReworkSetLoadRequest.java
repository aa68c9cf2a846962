/*
 * Starts a page load of rework sets for the fragment's list. Before each request it stores the
 * trimmed barcode input in extraKey, which ReworkSetLoadCallback later sends as a parameter. It
 * then asks for a reply parsed as a list of ReworkSet inside BaseObjectDataResult.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import java.util.ArrayList;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetLoadRequest implements ListAttachCallback {

    public final ReworkSetFragment fragment;

    public ReworkSetLoadRequest(ReworkSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attach(MultiItemListHelper listHelper) {
        ReworkSetFragment fragment = this.fragment;
        fragment.extraKey = ActionHandler.getTrimmedText(fragment.barcodeInput);
        // The anonymous TypeToken subclass keeps the nested generic type available at runtime for
        // Gson to parse the reply.
        fragment.loadObjectDataWithNoToast(true, new TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkSetLoadCallback(this, listHelper));
    }
}
