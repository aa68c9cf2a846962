package com.ixbezo.washsystem.ui;

import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import pagination.ListCallback;

public final class GetToDoCraftPage1New$4 implements ListCallback {
    public final GetToDoCraftPage1New activity;

    public GetToDoCraftPage1New$4(GetToDoCraftPage1New activity) {
        this.activity=activity;
    }

    @Override
    public void captureKeyword() {
        activity.keyword = activity.searchEdit.getText().toString();
    }

    @Override
    public void loadPage( boolean paramBoolean, HeaderedListHelper pager) {
        activity.loadObjectDataWithNoToast(paramBoolean, new GetToDoCraftPage1New$4$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                new TodoListLoadCallback(this, pager));
    }
}
