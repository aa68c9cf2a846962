/*
 * Shows an error passed to this throwing consumer as a message on the chemical search page.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.R;

import app.crypto.CipherUtil;
import app.util.function.ThrowingConsumer;

public final class ChemicalSearchErrorHandler implements ThrowingConsumer {

    public final ChemicalSearchPage page;

    public ChemicalSearchErrorHandler(ChemicalSearchPage page) {
        this.page = page;
    }

    @Override
    public final void accept(Object item) throws Exception {
        Throwable e = (Throwable) item;
        // A null error shows a fixed decoded text; otherwise the localized error prefix is joined
        // to the exception message, which prints as null when the exception has none.
        page.showMessage(e == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : page.getString(R.string.error) + e.getMessage());
    }
}
