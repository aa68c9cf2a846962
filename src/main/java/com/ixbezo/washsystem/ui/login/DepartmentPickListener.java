package com.ixbezo.washsystem.ui.login;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DepartmentModel;

import app.util2.StringUtils;

import java.util.ArrayList;

public final class DepartmentPickListener implements View.OnClickListener {
    public final AskFactoryNewUserPage page;
    // Variable for the TextView that displays the selected department name
    public final TextView craftNameView;
    // Dialog to dismiss after picking
    public final DialogBuilder popup;

    /**
     * Constructor to explicitly receive context and dependencies.
     * @param page The outer instance of AskFactoryNewUserPage, required to access its members.
     * @param craftNameView The TextView displaying the craft name.
     * @param popup The DialogBuilder instance for dismissing the dialog.
     */
    public DepartmentPickListener(AskFactoryNewUserPage page, TextView craftNameView, DialogBuilder popup) {
        this.page = page;
        this.craftNameView = craftNameView;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Access fields via the outer instance 'page'
        final ArrayList<DepartmentModel> list = StringUtils.filterSelected(page.departments);

        // Update page.department based on selection
        page.department = list.size() == 0 ? null : list.get(0);
        String name = page.department == null ? "" : page.department.craftName;

        // Update UI and dismiss dialog
        craftNameView.setText(name);
        popup.dismissDialog();
    }
}
