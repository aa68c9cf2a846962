/*
 * Supplies the header row for the stock preview list from the page's date field: item type 0, a
 * first column built from the date text, and null for the other columns.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import app.crypto.CipherUtil;

import app.dialog.ActionHandler;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class StocksPreviewTablizable implements Tablizable {
    public final StocksPreviewPage page;

    public StocksPreviewTablizable(StocksPreviewPage page) {
        this.page = page;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getColumn1() {
        String txt = ActionHandler.getTrimmedText(page.date);
        // Expects the trimmed date text to split on a decoded separator into at least three parts,
        // and joins the second and third with another decoded string. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String[] arr = txt.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        return arr[1] + CipherUtil.decodeXorUtf8(new byte[]{}) + arr[2];
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
