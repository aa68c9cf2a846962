/*
 * Opens a detail dialog when a group row in MyPieceFragment's grouped list is tapped. For a
 * MyPieceGroupModel, it gathers the loaded items equal to that group and shows them in a
 * full-screen dialog anchored at the bottom. The dialog has a title bar, the group's text, the
 * detail list and a close button. The title bar and close button both dismiss the same dialog, and
 * sub-view clicks do nothing.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MyPieceTotalDetailAdapter;
import com.ixbezo.washsystem.entity.MyPiece.MyPieceGroupModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

public final class PieceGroupClickListener extends MultiTypeItemSubClick {
    public final MyPieceFragment fragment;

    public PieceGroupClickListener(MyPieceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void click(Tablizable item) {
        // Only MyPieceGroupModel items open the dialog; any other row type is ignored.
        if (!(item instanceof MyPieceGroupModel)) {
            return;
        }

        MyPieceGroupModel group = (MyPieceGroupModel) item;

        DialogBuilder dialog = new DialogBuilder();

        BrickLinearLayout layout = new BrickLinearLayout(fragment.getcontext(), null);
        CellTitleBar titleBar = layout.addCellTitleBar(AppUpdater.getContext().getString(R.string.detail_view));
        titleBar.ensureBackIconVisible();
        titleBar.setClickListener(new TitleBarCloseListener(dialog));
        layout.addGravityText(Gravity.LEFT, group.getString()).setTextColor(ThemeValues.textColor);
        layout.setPadding(0, 0, 0, 0);

        // Matching uses equals against every item pieceLoader holds, so which rows appear depends
        // on how those models define equality; with no match, the dialog shows an empty list.
        ArrayList<Tablizable> details = new ArrayList<>();
        ArrayList<Tablizable> models = fragment.pieceLoader.items;
        for (Tablizable current : models) {
            if (current.equals(group)) {
                details.add(current);
            }
        }

        RecyclerView detailListView = layout.addRecyclerView(new LinearLayoutManager(fragment.hostActivity), 1);
        BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> detailListAdapter = new MyPieceTotalDetailAdapter(details);
        // Types 1 and 3 share the rank row layout and type 2 uses the total layout, so each detail
        // row is drawn by the layout for its item type.
        detailListAdapter.addItemType(2, R.layout.item_new_emp_rank_total);
        detailListAdapter.addItemType(3, R.layout.item_new_emp_rank);
        detailListAdapter.addItemType(1, R.layout.item_new_emp_rank);
        detailListView.setAdapter(detailListAdapter);
        layout.addTwoButtonRow().setLeftOnlyText(AppUpdater.getContext().getString(R.string.close), new DialogButtonListener(dialog));

        // The two listeners above hold this same dialog object, whose content and params are set
        // only now, so they close the dialog once it is shown.
        dialog.contentView = layout;

        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
        params.windowAnimations = R.style.BottomPopupDialog;
        params.gravity = Gravity.BOTTOM;
        dialog.params = params;
        dialog.showFullScreen(fragment.hostActivity, null);
    }

    @Override
    public void subViewClickClick(Tablizable item, View subView) {
    }
}
