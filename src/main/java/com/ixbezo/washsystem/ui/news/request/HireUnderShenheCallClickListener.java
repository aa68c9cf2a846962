/*
 * On a tap on a HireUnderShenheAdapter row's phone field, starts an activity with an Intent whose
 * data is a fixed prefix followed by the item's phone value. The activity used is the one held by
 * the HireUnderShenheRequest.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.news.model.HireItem;

public final class HireUnderShenheCallClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireUnderShenheAdapter adapter;

    public HireUnderShenheCallClickListener(final HireUnderShenheAdapter adapter, final HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final HireUnderShenheRequest base = adapter.request;
        // When the request has no activity, the tap does nothing.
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
