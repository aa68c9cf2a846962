/*
 * When a phone number is tapped, starts an activity from the adapter's page with an intent. The
 * intent's action is a decoded string, and its data is a decoded prefix followed by the item's
 * phone.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.news.model.HireItem;

public final class DialPhoneListener implements View.OnClickListener {
    public final WasherJobAdapter adapter;
    public final HireItem item;

    public DialPhoneListener(WasherJobAdapter adapter, HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The phone value is appended exactly as stored, with no formatting or check.
        intent2.setData(Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{}) + item.phone));
        adapter.page.startActivity(intent2);
    }
}
