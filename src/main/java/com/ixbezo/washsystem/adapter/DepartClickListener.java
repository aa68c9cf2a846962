/*
 * Handles a tap on a department row. If the adapter still holds its selection page and UserSession
 * returns a user, it switches that user to the tapped department and opens the page's home class
 * with one string extra.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.entity.DepartEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.CraftSelectPage;

import app.crypto.CipherUtil;
import app.util3.UserSession;

public final class DepartClickListener implements View.OnClickListener {
    public final DepartAdapter adapter;
    public final DepartEntity depart;

    public DepartClickListener(DepartAdapter adapter2, DepartEntity depart2) {
        this.adapter = adapter2;
        this.depart = depart2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CraftSelectPage craftSelectPage = this.adapter.selectPage;
        // A null page or a null user from getUserOrNotify ends the tap with no department change.
        if (craftSelectPage != null) {
            UserEntity userEntity = UserSession.getUserOrNotify();
            if (userEntity != null) {
                // The switch runs before the intent is built and shown, so the home screen starts
                // after the user already holds the new department.
                userEntity.switchDepartment(this.depart.departId, this.depart.depart);
                Intent intent = new Intent(craftSelectPage, craftSelectPage.getHomeClass());
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), craftSelectPage.getString(2131952185));
                craftSelectPage.showActivity(craftSelectPage, intent);
            }
        }
    }
}
