/*
 * Click handler that leaves the hire page for login or factory selection. It first clears the
 * hire-login preference flag. It then reads a saved list from the user session with the page's
 * listType: an empty list or a single entry opens LoginPage, while two or more entries open
 * FactorySelectPage.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.raw.FactorySelectPage;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import prefs.PrefKeys;
import app.util2.StringUtils;
import app.util3.UserSession;

import java.util.ArrayList;

public final class HireRouteClickListener implements View.OnClickListener {
    public final HirePage hirePage;

    public HireRouteClickListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override
    public final void onClick(View v) {
        HirePage page = this.hirePage;
        page.getClass();
        // The flag is cleared before any routing, so it is already false whichever page opens
        // next.
        ColorResolver.setFlag(PrefKeys.hireLoginFlag, false);
        Object savedList = UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), page.listType);
        // The object is cast to ArrayList for both checks, so the session value must be of that
        // type.
        if (StringUtils.isListEmpty(((ArrayList) savedList))) {
            page.skipActivity(page, LoginPage.class);
            return;
        } else if (((ArrayList) savedList).size() == 1) {
            page.skipActivity(page, LoginPage.class);
        } else {
            page.skipActivity(page, FactorySelectPage.class);
        }
    }
}
