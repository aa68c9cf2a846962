/*
 * Launches an Intent whose action and URI prefix are decoded from byte arrays, with the item's
 * phone appended to the prefix; the adapter's HirePage starts it, so the phone value is read at
 * click time.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixbezo.washsystem.ui.news.model.HireItem;

import app.crypto.CipherUtil;

public final class PhoneCallListener implements View.OnClickListener {
    public final HireAdapter adapter;

    public final HireItem item;

    public PhoneCallListener(HireAdapter hireAdapter, HireItem hireItem) {
        this.adapter = hireAdapter;
        this.item = hireItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        intent.setData(Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{}) + this.item.phone));
        this.adapter.page.startActivity(intent);
    }
}
