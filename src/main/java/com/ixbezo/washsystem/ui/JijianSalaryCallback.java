package com.ixbezo.washsystem.ui;

import android.content.Context;

import java.lang.reflect.Type;

import app.crypto.CipherUtil;
import paging.ListPage;
import paging.ListPage2;

public final class JijianSalaryCallback implements ListPage {
    public final JijianSalary2Page page;

    public JijianSalaryCallback(JijianSalary2Page page) {
        this.page = page;
    }

    @Override
    public final Type type() {
        return new JijianSalaryCallbackType().getType();
    }

    @Override
    public final ListPage2 getLoadingView() {
        return new ListPage2() {
            @Override
            public final void showLoading(String taskKey, String msg) {

            }

            @Override
            public final void updateLoadingText(String taskKey, String msg) {

            }

            @Override
            public final void dismissLoading(String taskKey) {

            }

            @Override
            public final Context getContext() {
                return page;
            }
        };
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    @Override
    public final String getRequestUrl() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
