package com.ixbezo.washsystem.ui;

public final class CheckedItemCallback {
    public final PieceAVGPage page;

    public CheckedItemCallback(final PieceAVGPage page) {
        this.page = page;
    }
}
