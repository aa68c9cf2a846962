/*
 * Decides where a click on the home title bar's search input goes, based on how many factories are
 * stored in the user session. It first clears the factory flag. It then reads the stored list
 * using WasherHomePage.listType. No factories opens AskFactoryNewUserPage, exactly one opens
 * LoginPage, and two or more open FactorySelectPage.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import app.crypto.CipherUtil;
import prefs.PrefKeys;
import app.util3.UserSession;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.login.AskFactoryNewUserPage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.raw.FactorySelectPage;

import java.util.ArrayList;

public final class FactoryRouteClickListener implements View.OnClickListener {
    public final WasherHomePage page;

    public FactoryRouteClickListener(WasherHomePage page) { this.page = page; }

    @Override
    public final void onClick(View v) {
        WasherHomePage currentPage = page;
        ColorResolver.saveFlag(PrefKeys.KEY_FACTORY_FLAG, false);
        ArrayList factoryList = (ArrayList) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), currentPage.listType);
        if (StringUtils.isListEmpty(factoryList)) {
            Intent intent = new Intent(currentPage, AskFactoryNewUserPage.class);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
            currentPage.skipActivity(currentPage, intent);
        } else if (factoryList.size() == 1) {
            currentPage.skipActivity(currentPage, LoginPage.class);
        } else {
            currentPage.skipActivity(currentPage, FactorySelectPage.class);
        }
    }
}
