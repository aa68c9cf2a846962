/*
 * Reacts to clicks on group rows of the wage list by opening a bottom-anchored, full-screen dialog
 * that lists the matching wage entries. For a clicked MyWageGroupModel, it copies the entries in
 * the fragment's pageLoader2 that equal the group into a detail adapter. It then assembles a title
 * bar, a caption, that list and a close button in a BrickLinearLayout. The DialogBuilder is
 * created first so that both the title bar and the button listeners can hold it and dismiss the
 * same dialog once it is shown.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import app.util3.ThemeValues;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MyWageTotalDetailAdapter;
import com.ixbezo.washsystem.entity.MyPiece.MyWageGroupModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

/**
 * Group item click listener that shows the matching wage details in a dialog.
 */
public final class MyWageItemClickListener extends MultiTypeItemSubClick {

	public final MyWageListFragment host;

	public MyWageItemClickListener(MyWageListFragment host) {
		this.host = host;
	}

	@Override
	public final void click(Tablizable data) {
		// Other Tablizable types are ignored, so only group rows open the detail dialog.
		if (data instanceof MyWageGroupModel) {
			MyWageGroupModel group = (MyWageGroupModel) data;
			popDetail(group);
		}
	}

	@Override
	public final void subViewClickClick(Tablizable data, View view) {
	}

	private void popDetail(MyWageGroupModel group) {
		DialogBuilder buildr = new DialogBuilder();
		BrickLinearLayout build = new BrickLinearLayout(host.getcontext(), null);
		CellTitleBar cellTitleBar = build.addCellTitleBar(AppUpdater.getContext().getString(R.string.switch_worker));
		cellTitleBar.ensureBackIconVisible();
		cellTitleBar.setClickListener(new CloseTitleListener(buildr));
		build.addGravityText(Gravity.LEFT, group.getString()).setTextColor(ThemeValues.smallTextSize);
		build.setPadding(0, 0, 0, 0);
		ArrayList<Tablizable> dd = new ArrayList<>();
		// Membership is decided by equals against the clicked group, so the dialog shows whichever
		// loaded entries that equals treats as matching; if none match, it shows an empty list.
		for (int i = 0; i < host.pageLoader2.items.size(); i++) {
			Tablizable item = (Tablizable) host.pageLoader2.items.get(i);
			if (item.equals(group)) {
				dd.add(item);
			}
		}
		RecyclerView recyclerView2 = build.addRecyclerView(new LinearLayoutManager(host.hostActivity), 1);
		MyWageTotalDetailAdapter myWageTotalDetailAdapter = new MyWageTotalDetailAdapter(dd);
		// View types 1 and 3 share the worker-item layout, while type 2 uses the group layout.
		myWageTotalDetailAdapter.addItemType(2, R.layout.fp_missing_group);
		myWageTotalDetailAdapter.addItemType(3, R.layout.item_workeritem);
		myWageTotalDetailAdapter.addItemType(1, R.layout.item_workeritem);
		recyclerView2.setAdapter(myWageTotalDetailAdapter);
		build.addTwoButtonRow().setLeftOnlyText(AppUpdater.getContext().getString(R.string.close), new CloseButtonListener(buildr));
		buildr.contentView = build;
		// -1 by -1 requests MATCH_PARENT for both width and height, so the bottom gravity and
		// popup animation apply to a dialog filling the window.
		buildr.params = new DialogBuilder.DialogParams(-1, -1);
		buildr.params.windowAnimations = R.style.PopupAnimation;
		buildr.params.gravity = Gravity.BOTTOM;
		buildr.showFullScreen(host.hostActivity, null);
	}
}
