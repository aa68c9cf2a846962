/*
 * Click handler for the contact line on the hire detail page: it builds an Intent whose action and
 * data prefix come from CipherUtil strings, joins that prefix with the item's phone number, and
 * starts the Intent from the detail page.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixbezo.washsystem.entity.HireDetailItem;

import app.crypto.CipherUtil;

public final class ContactPhoneClickListener implements View.OnClickListener {
    public final NewsDetailPage detailPage;
    public final HireDetailItem item;

    public ContactPhoneClickListener(NewsDetailPage newsDetailPage, HireDetailItem hireDetailItem) {
        this.detailPage = newsDetailPage;
        this.item = hireDetailItem;
    }

    @Override
    public final void onClick(View v) {
        Intent dialIntent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The phone value is appended as it is, so a null phone becomes the text "null" through
        // string concatenation.
        dialIntent.setData(Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{}) + item.phone));
        detailPage.startActivity(dialIntent);
    }
}
