/*
 * On success, refreshes the styleHelper of the page reached through the
 * PieceSearchStyleClickListener; on failure it does nothing.
 */
package com.ixbezo.washsystem.ui;

public final class PieceSearchRefreshListener implements UIInteractCallback {
		public final PieceSearchStyleClickListener holder;

		public PieceSearchRefreshListener(PieceSearchStyleClickListener holder) {
			this.holder = holder;
		}

		@Override
		public final void fail() {
		}

		@Override
		public final void success() {
			holder.page.styleHelper.refresh();
		}
	}
