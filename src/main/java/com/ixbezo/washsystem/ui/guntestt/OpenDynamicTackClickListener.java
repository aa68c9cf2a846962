/*
 * Click listener for the icon set up by CraftInfoCallback: it opens DynamicTackDetailPage through
 * the owning callback's page and passes that callback's task number.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackDetailPage;

public final class OpenDynamicTackClickListener implements android.view.View.OnClickListener {
    public final CraftInfoCallback owner;

    public OpenDynamicTackClickListener(CraftInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.page, DynamicTackDetailPage.class);
        // The task number is passed as a string extra on the intent for the detail page.
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), owner.taskNo);
        owner.page.showActivity(owner.page, intent);
    }
}
