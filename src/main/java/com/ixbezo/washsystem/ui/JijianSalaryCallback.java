/*
 * Supplies the settings for the second list loader made by JijianSalary2Page in isSingle mode:
 * pages of 10 rows, a method name decoded from bytes, and results read as
 * BaseSimpleListResult<JijianSalary1>. Its loading handler leaves showLoading, updateLoadingText
 * and dismissLoading empty, so these requests show no progress UI. The handler's context is the
 * owning page.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;

import java.lang.reflect.Type;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;

public final class JijianSalaryCallback implements Listable {
    public final JijianSalary2Page page;

    public JijianSalaryCallback(JijianSalary2Page page) {
        this.page = page;
    }

    @Override
    public final Type type() {
        return new JijianSalaryCallbackType().getType();
    }

    @Override
    public final UiLoadingExt loading() {
        return new UiLoadingExt() {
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
            public final Context context() {
                return page;
            }
        };
    }

    @Override
    public final int pageSize() {
        return 10;
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
