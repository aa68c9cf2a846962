/*
 * Opens the task detail screen for the public submit page, taking the page and task number from
 * the craft info callback that created it rather than holding its own copies.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackDetailPage;

public final class ViewDetailClickListener implements android.view.View.OnClickListener {
    public final PublicCraftInfoCallback holder;

    public ViewDetailClickListener(PublicCraftInfoCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.page, DynamicTackDetailPage.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), holder.taskNo);
        holder.page.showActivity(holder.page, intent);
    }
}
