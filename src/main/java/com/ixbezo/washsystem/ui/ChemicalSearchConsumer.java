/*
 * Reacts to a list delivered by an asynchronous search result: it reloads the chemical search
 * page, closes the bottom sheet, logs, updates the loading text, and hands the list to the page's
 * static sendPrint.
 */
package com.ixbezo.washsystem.ui;

import app.crypto.CipherUtil;
import app.util.function.ThrowingConsumer;
import app.util3.LogHelper;

import java.util.List;

public final class ChemicalSearchConsumer implements ThrowingConsumer {

    public final ChemicalSearchPage chemicalSearchPage;

    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    public ChemicalSearchConsumer(ChemicalSearchPage chemicalSearchPage, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.chemicalSearchPage = chemicalSearchPage;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void accept( Object o) throws Exception {
        // The cast assumes the emitted object is a List; any other type throws ClassCastException
        // before the page is reloaded or the sheet dismissed.
        List data = (List) o;
        chemicalSearchPage.reload();
        bottomSheetDialog.dismiss();
        LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

        chemicalSearchPage.updateLoadingText(chemicalSearchPage.getString(2131953136),
                CipherUtil.decodeXorUtf8(new byte[]{}));
        ChemicalSearchPage.sendPrint(chemicalSearchPage, data);
    }
}
