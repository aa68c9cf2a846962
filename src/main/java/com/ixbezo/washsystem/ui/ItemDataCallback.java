/*
 * Holds a PieceAVGPage reference; PieceAVGPage installs it as its adapter's selectListener.
 */
package com.ixbezo.washsystem.ui;

public final class ItemDataCallback {
    public final PieceAVGPage page;

    public ItemDataCallback(final PieceAVGPage page) {
        this.page = page;
    }
}
