package com.ixbezo.washsystem.ui;

public final class PieceSearchRefreshListener implements Refreshable {
		public final PieceSearchStyleClickListener holder;

		public PieceSearchRefreshListener(PieceSearchStyleClickListener holder) {
			this.holder = holder;
		}

		@Override
		public final void refresh() {
			holder.page.styleHelper.refresh();
		}
	}
