/*
 * Handles the craft list loaded for PieceWagePage. For a user whose craft code has two digits, it
 * keeps only the matching craft, selects it on the page, resets the employee selection and sends a
 * request for that craft's employees. PageCallback mode 4 appends that response to the page. Every
 * other user gets the whole list. The error, completion and parameter hooks do nothing.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.boss.production.NewCraftList2;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.UserSession;

import java.util.HashMap;
import java.util.List;

public final class CraftListCallback implements BaseDataFragment.ListCallback<NewCraftList2> {
    public final PieceWagePage page;

    public CraftListCallback(PieceWagePage pieceWagePage) {
        this.page = pieceWagePage;
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(List<NewCraftList2> list) {
        int i = PieceWagePage.defaultIndex;
        PieceWagePage pieceWagePage = this.page;
        UserEntity currentUser = UserSession.getCurrentUser();
        int i2 = 0;
        // Without a session user the code counts as 0, so the whole list is added.
        int i3 = currentUser == null ? 0 : currentUser.craftCode;
        // Only codes 10 to 99 are filtered; e.g. 25 is filtered, while 5 or 100 add every craft
        // unfiltered.
        if (i3 < 100 && i3 > 9) {
            UserEntity currentUser2 = UserSession.getCurrentUser();
            int craftCode = currentUser2 == null ? 0 : currentUser2.craftCode;
            while (i2 < list.size()) {
                NewCraftList2 newCraftList2 = list.get(i2);
                // Compares the entry's text code with the user's code written as decimal text, so
                // 25 matches "25". The first match ends the method. With no match, craftList gets
                // nothing and no request is sent.
                if (TextUtils.equals(newCraftList2.craftCode, "" + craftCode)) {
                    pieceWagePage.craftList.add(newCraftList2);
                    pieceWagePage.craftHintView.setText(newCraftList2.craftName);
                    pieceWagePage.craft = newCraftList2.craftCode;
                    // The employee list, its hint and the keyword are reset before the request
                    // because PageCallback mode 4 appends to employeeList rather than replacing
                    // it.
                    pieceWagePage.employeeList.clear();
                    pieceWagePage.employeeHintView.setText("");
                    pieceWagePage.secondaryKeyword = "";
                    HttpRequest httpRequest = HttpRequest.newSecure();
                    httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    httpRequest.bindLifecycle(pieceWagePage);
                    httpRequest.putParamRaw(currentUser2.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
                    httpRequest.putParamRaw(currentUser2.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
                    // PageCallback(this) selects mode 4 and reaches the page through this
                    // callback's page field.
                    new RequestHelper<>(httpRequest).requestWithLoading(new PageCallback(this), null, null);
                    return;
                }
                i2++;
            }
            return;
        }
        pieceWagePage.craftList.addAll(list);
    }

    @Override
    public final void fillParams(HashMap hashMap) {
    }
}
