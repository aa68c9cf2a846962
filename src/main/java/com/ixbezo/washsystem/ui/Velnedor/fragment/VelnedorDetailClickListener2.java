/*
 * Opens the detail page of one list item by routing to a fixed path with two string extras, the
 * second being the item's embGuid.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

import app.crypto.CipherUtil;
import router.RouteNavigator;

public final class VelnedorDetailClickListener2 implements View.OnClickListener {
    public final VelnedorOperatorFragment fragment;
    public final VelnedorManagerMainlistItem item;

    public VelnedorDetailClickListener2(VelnedorOperatorFragment fragment, VelnedorManagerMainlistItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        String embGuid = item.embGuid;
        String route = CipherUtil.decodeXorUtf8(new byte[]{});
        Postcard postcard = RouteNavigator.getInstance()
                .build(route)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), embGuid);
        // Started with request code 12, which handleActivityResult answers on RESULT_OK by moving
        // the fragment back to tab 0 and reloading it.
        postcard.navigation(fragment.hostActivity, 12);
    }
}
