/*
 * Navigates through ARouter to the route stored on the tapped item. It passes four extras: two
 * localized strings, the default index of the function captured at construction, and a true flag.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.newhome.DeptFunctionItem;

public final class DeptFunctionClickListener
        implements View.OnClickListener {
    public final DeptHeaderFragmentTab tab;
    public final DeptFunctionItem function;

    public DeptFunctionClickListener(DeptHeaderFragmentTab tab, DeptFunctionItem function) {
        this.tab = tab;
        this.function = function;
    }

    @Override
    public void onClick(View view) {
        // The route is read from the view tag, which must hold a DeptFunctionItem or the cast
        // throws. The index extra below comes from the function captured at construction instead.
        DeptFunctionItem item = (DeptFunctionItem) view.getTag();

        // this.tab.getString needs the fragment attached, while the first string comes from the
        // application context.
        ARouter.getInstance()
                .build(item.arouterUrl)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(2131951632))
                .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), this.function.defaultIndex)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), this.tab.getString(2131951801))
                .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                .navigation();
    }
}
