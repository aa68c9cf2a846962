package com.ixbezo.washsystem.ui;

public final class PieceSearchRefreshCallback implements Refreshable {
    public final CraftSearchClickListener holder;

    public PieceSearchRefreshCallback(CraftSearchClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void refresh() {
        this.holder.page.styleHelper.refresh();
    }
}
