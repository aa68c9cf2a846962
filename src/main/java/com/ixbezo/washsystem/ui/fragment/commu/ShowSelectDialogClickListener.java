/*
 * Opens the factory pick dialog: a BrickLinearLayout holding a header row, a divider and a grid
 * RecyclerView, shown in a DialogBuilder popup. The header's right text is wired to
 * SendDialogOpener. SetAdapterRunnable attaches the grid's adapter after a delay. Touches on grid
 * items go through ListSelectClickListener to a FactorySelectListener that holds this dialog.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.ListSelectClickListener;

public final class ShowSelectDialogClickListener implements View.OnClickListener {
    public final SendSavePageImpl page;

    public ShowSelectDialogClickListener(SendSavePageImpl page, java.util.List list) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        SendSavePageImpl p = page;
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout view = new BrickLinearLayout(p.getcontext(), null);
        BrickLinearLayout.TextPair pair = view.addPairRow(40, ThemeValues.largeTextSize, ThemeValues.largeTextSize, ThemeValues.largeTextSize, p.getString(2131951960), p.getString(2131951857));
        pair.right.setOnClickListener(new SendDialogOpener(p));
        pair.right.setBackgroundResource(2131231437);
        view.addDivider();
        // Small screens get 4 grid columns and other screens get 6.
        int i1 = DeviceInfo2.isSmallScreen() ? 4 : 6;
        RecyclerView view3 = view.addRecyclerView(new GridLayoutManager(p.getcontext(), i1), 1);
        // The adapter is attached 300 ms later by SetAdapterRunnable, not at once.
        view3.postDelayed(new SetAdapterRunnable(p, view3), 300);
        view3.addOnItemTouchListener(new ListSelectClickListener(new FactorySelectListener(p, dialog)));
        dialog.contentView = view;
        // The popup params come from ActionHandler.createPopup, with the window animation and
        // gravity overridden to centre the dialog.
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(p.getcontext(), null, false);
    }
}
