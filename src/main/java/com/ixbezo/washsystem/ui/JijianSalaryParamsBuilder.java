/*
 * Paged loader for the piecework salary page. Its request parameters are read from the page at
 * each fill: the selected craft code, the page param, the current user's employee guid, and the
 * start and end time texts, plus a fixed zero entry. The other hooks take no action on the page.
 */
package com.ixbezo.washsystem.ui;

import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util2.StringUtils;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;

public final class JijianSalaryParamsBuilder extends PagedListLoader {
    public final JijianSalary2Page page;

    public JijianSalaryParamsBuilder(JijianSalary2Page jijianSalary2Page, JijianSalaryCallback callback) {
        super(callback);
        this.page = jijianSalary2Page;
    }

    @Override
    public void onParamsAdded(String title, RequestBuilder builder) {
        PagedListLoader helper = (PagedListLoader) builder;
    }

    @Override
    public void onResultHandled(RequestBuilder builder, boolean b) {
        ArrayList items = ((PagedListLoader) builder).items;
        if (!StringUtils.isListEmpty(items))
            items.size();
    }

    @Override
    public void fillParams(RequestBuilder builder, HashMap targetMap) {
        PagedListLoader helper = (PagedListLoader) builder;
        targetMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.craft);
        targetMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.param);
        UserEntity user = UserSession.getCurrentUser();
        // A missing user sends an empty guid instead of failing.
        targetMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeGuid);

        // Times are copied from the page's start and end views through the header helper under
        // decoded keys.
        HeaderInflater.putText(page.startTime, targetMap, CipherUtil.decodeXorUtf8(new byte[]{}));
        HeaderInflater.putText(page.endTime, targetMap, CipherUtil.decodeXorUtf8(new byte[]{}));
        targetMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
    }
}
