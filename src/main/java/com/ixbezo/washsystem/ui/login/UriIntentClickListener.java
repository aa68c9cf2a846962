/*
 * Click handler on LoginPage that builds a URI string from fixed parts plus the current time in
 * milliseconds, then starts an activity for it with a fixed action.
 */
package com.ixbezo.washsystem.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

public final class UriIntentClickListener implements View.OnClickListener {
    public final LoginPage page;

    public UriIntentClickListener(LoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        String action = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder builder = new StringBuilder();
        a_2.k(new byte[]{}, builder);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Appending the millisecond timestamp makes clicks at different moments produce different
        // URIs.
        long timestamp = System.currentTimeMillis();
        builder.append(timestamp);
        String uriStr = builder.toString();
        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(action, uri);
        page.startActivity(intent);
    }
}
