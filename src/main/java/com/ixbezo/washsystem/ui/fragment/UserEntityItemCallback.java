/*
 * Single-select listener for UserEntity items; on selection it casts the chosen item to
 * UserEntity, which throws ClassCastException for any other type.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.UserEntity;

import selection.SelectableItem2;
import ui.listener.SingleSelectClickListener;

public final class UserEntityItemCallback implements SingleSelectClickListener.ItemSelectListener<UserEntity> {
    @Override
    public final void onItemSelected(int position, SelectableItem2 item) {
        UserEntity staffLevel2 = (UserEntity) item;
    }
}
