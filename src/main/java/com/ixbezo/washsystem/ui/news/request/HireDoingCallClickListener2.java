/*
 * On a tap on a HireDoneAdapter row's phone field, starts an activity with an Intent whose data
 * URI is a fixed prefix followed by the item's phone value. The activity used is the one held by
 * the adapter's HireDoneRequest.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.news.model.HireItem;

public final class HireDoingCallClickListener2 implements View.OnClickListener {
    public final HireItem item;
    public final HireDoneAdapter adapter;

    public HireDoingCallClickListener2(final HireDoneAdapter adapter, final HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final HireDoneRequest base = adapter.request;
        // With no activity there is nothing to start the Intent from, so the tap is ignored.
        if (base.activity == null) {
            return;
        }
        final Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        final StringBuilder sb = new StringBuilder();
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(item.phone);
        intent.setData(Uri.parse(sb.toString()));
        base.activity.startActivity(intent);
    }
}
