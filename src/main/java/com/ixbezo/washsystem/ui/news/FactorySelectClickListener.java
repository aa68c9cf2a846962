/*
 * Clears the factory list preference flag and leaves the article page for either the login screen
 * or the factory selection screen, depending on how many factory entries the session holds.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.raw.FactorySelectPage;

import java.util.ArrayList;

import app.util3.UserSession;
import prefs.PrefKeys;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

public final class FactorySelectClickListener implements View.OnClickListener {
    public final ArticlePage page;

    public FactorySelectClickListener(ArticlePage page) {

        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ColorResolver.saveFlag(PrefKeys.factoryListKey, false);

        ArrayList factoryEntityList = (ArrayList) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), page.listType);
        // A missing or empty list and a list with one entry both lead to LoginPage; only two or
        // more entries open FactorySelectPage.
        if (StringUtils.isListEmpty(factoryEntityList)) {
            page.skipActivity(page, LoginPage.class);
        } else if (factoryEntityList.size() == 1) {
            page.skipActivity(page, LoginPage.class);
        } else {
            page.skipActivity(page, FactorySelectPage.class);
        }
    }
}
