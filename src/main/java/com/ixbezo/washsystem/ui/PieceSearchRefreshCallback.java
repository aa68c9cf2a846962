package com.ixbezo.washsystem.ui;

public final class PieceSearchRefreshCallback implements Refreshable {
    public final PieceSearchHolder holder;

    public PieceSearchRefreshCallback(PieceSearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void refresh() {
        PieceSearchPage page = this.holder.this$0.page;
        page.reloadWith(page.pieceList);
    }
}
