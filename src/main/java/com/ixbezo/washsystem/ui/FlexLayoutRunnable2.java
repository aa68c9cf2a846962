/*
 * A Runnable that gives a RecyclerView a FlexboxLayoutManager built on the ChemicalMakePage's host
 * activity. It touches a view, so run must execute on the main thread.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexLayoutRunnable2 implements Runnable {
	public final RecyclerView recyclerView;
	public final ChemicalMakePage page;
	public FlexLayoutRunnable2(ChemicalMakePage page, RecyclerView recyclerView){
		this.recyclerView = recyclerView;
		this.page = page;
	}
	@Override
	public final void run() {
		// both values are read but not used
		Object flexboxState = FlexboxLayoutManager.class;
		int pageFlag = ChemicalMakePage.ZERO;
		// hostActivity is read when run executes, not when the runnable is constructed, so it must
		// be set by then.
		Activity activity = page.hostActivity;
		FlexboxLayoutManager m = new FlexboxLayoutManager(activity);
		recyclerView.setLayoutManager(m);
	}

}
