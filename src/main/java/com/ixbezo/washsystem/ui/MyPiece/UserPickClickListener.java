/*
 * Applies the user picked in a dialog. It filters the selected entries from users, copies the
 * first one's name and id into MyPieceFragment, and then dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.MyPieceManager;

import java.util.ArrayList;

public final class UserPickClickListener implements View.OnClickListener {
    public final MyPieceFragment fragment;
    public final ArrayList<MyPieceManager> users;
    public final DialogBuilder dialog;

    public UserPickClickListener(MyPieceFragment fragment, ArrayList<MyPieceManager> users, DialogBuilder dialog) {
        this.fragment = fragment;
        this.users = users;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<MyPieceManager> selectedUsers = StringUtils.filterSelected(users);
        // With nothing selected, both the shown name and selectedUserId are reset to empty. With
        // several selected, only the first in list order is used. Either way, the dialog closes
        // afterwards.
        if (selectedUsers.size() == 0) {
            fragment.userNameText.setText("");
            fragment.selectedUserId = "";
        } else {
            fragment.userNameText.setText(selectedUsers.get(0).userName);
            fragment.selectedUserId = selectedUsers.get(0).userId;
        }
        dialog.dismissDialog();
    }
}
