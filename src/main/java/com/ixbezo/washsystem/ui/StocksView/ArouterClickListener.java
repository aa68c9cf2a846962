/*
 * Click handler for StocksViewPage that opens a routed screen and passes it the page's keyword and
 * selected clients.
 */
package com.ixbezo.washsystem.ui.StocksView;

import android.view.View;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import router.RouteNavigator;

public final class ArouterClickListener implements View.OnClickListener {
    public final StocksViewPage page;

    public ArouterClickListener(StocksViewPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Builds the route from ColorResolver.buildPostcard, then adds two fixed decoded string
        // extras, the keyword, two false flags, the clients turned into id tags and the int 4, and
        // navigates from the page with 22. The keyword and clients are read at click time, so the
        // target gets whatever the page holds when tapped.
        ColorResolver.buildPostcard(new byte[]{}, RouteNavigator.getInstance()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})).withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})).withString(CipherUtil.decodeXorUtf8(new byte[]{}), page.keyword).withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false).withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false).withObject(CipherUtil.decodeXorUtf8(new byte[]{}), com.ixbezo.washsystem.entity.ClientModel.toStringIdTags(page.clients)).withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4).navigation(page, 22);
    }
}
