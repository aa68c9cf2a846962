/*
 * Click handler on FactoryPage that sets the saved login flag to false and then picks where to go
 * next. The choice depends on the stored list of factory entries, read back with the page's
 * listType. An empty list or a list of exactly one entry goes to LoginPage. Two or more entries go
 * to FactorySelectPage.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import app.crypto.CipherUtil;
import prefs.PrefKeys;
import app.util3.UserSession;
import app.util2.StringUtils;

import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.raw.FactorySelectPage;

import java.util.ArrayList;

public final class FactoryLoginCheckClickListener implements View.OnClickListener {
    public final FactoryPage page;

    public FactoryLoginCheckClickListener(FactoryPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        FactoryPage page = this.page;
        // commit() writes the flag synchronously, before the stored list is read and the next page
        // opens.
        UserSession.edit2().putBoolean(PrefKeys.IS_LOGIN, false).commit();
        ArrayList factoryRegs = (ArrayList) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), page.listType);
        // Example: a list of size 0 or 1 leads to LoginPage, and a list of size 3 leads to
        // FactorySelectPage.
        if (StringUtils.isListEmpty(factoryRegs)) {
            page.skipActivity(page, LoginPage.class);
        } else if (factoryRegs.size() == 1) {
            page.skipActivity(page, LoginPage.class);
        } else {
            page.skipActivity(page, FactorySelectPage.class);
        }
    }
}
