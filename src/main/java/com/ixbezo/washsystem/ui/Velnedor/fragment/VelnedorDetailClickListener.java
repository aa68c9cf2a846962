/*
 * Opens a detail screen for one manager list item through the route navigator. It builds a
 * postcard for a fixed route path and adds two string extras, one a constant value and one the
 * item's embGuid. It then navigates from the fragment's host activity with request code 12.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.crypto.CipherUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

import router.RouteNavigator;

public final class VelnedorDetailClickListener implements android.view.View.OnClickListener {
    public final VelnedorManagerFragment fragment;
    public final VelnedorManagerMainlistItem item;

    public VelnedorDetailClickListener(VelnedorManagerFragment frag, VelnedorManagerMainlistItem item) {
        this.fragment = frag;
        this.item = item;
    }

    @Override
    public final void onClick(android.view.View v) {
        // embGuid is read at click time, so the value the item holds at the moment of the tap is
        // the one sent.
        String guid = this.item.embGuid;

        String path = CipherUtil.decodeXorUtf8(new byte[]{});

        RouteNavigator instance = RouteNavigator.getInstance();
        instance.getClass();

        Postcard postcard = RouteNavigator.build(path);

        String key1 = CipherUtil.decodeXorUtf8(new byte[]{});
        String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
        // withString returns the postcard, and the result is reassigned so each extra stays on the
        // same chain.
        postcard = postcard.withString(key1, key2);

        String key3 = CipherUtil.decodeXorUtf8(new byte[]{});
        postcard = postcard.withString(key3, guid);
        int tab = VelnedorManagerFragment.TAB_ALL;
        // Request code 12 lets the host activity tell this screen's result apart when it returns.
        postcard.navigation(this.fragment.hostActivity, 12);
    }
}
