package com.ixbezo.washsystem.ui;

public final class PieceSearchRefreshListener implements Refreshable {
		public final PieceSearchHolder holder;

		public PieceSearchRefreshListener(PieceSearchHolder holder) {
			this.holder = holder;
		}

		@Override
		public final void onRefresh() {
			holder.outer.page.loadData(holder.outer.page.pieceList);
		}
	}
