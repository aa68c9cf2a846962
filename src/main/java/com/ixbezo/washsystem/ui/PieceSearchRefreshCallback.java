/*
 * UI callback that refreshes the styleHelper of the page held by the CraftSearchClickListener when
 * the interaction succeeds; failure does nothing.
 */
package com.ixbezo.washsystem.ui;

public final class PieceSearchRefreshCallback implements UIInteractCallback {
    public final CraftSearchClickListener holder;

    public PieceSearchRefreshCallback(CraftSearchClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void fail() {
    }

    @Override
    public final void success() {
        this.holder.page.styleHelper.refresh();
    }
}
