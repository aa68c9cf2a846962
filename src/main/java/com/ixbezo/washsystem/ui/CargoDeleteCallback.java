/*
 * Handles the reply to a request that deletes cargo pictures, and supplies that request's
 * parameters. fillParams sends the selectedIds buffer as text together with the page's taskNo.
 * onResult shows the server message, then prunes the page's shared serverImages list and calls
 * notifySourceChanged so the page redraws.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.crypto.CipherUtil;

public final class CargoDeleteCallback implements BaseLoadingEnjectActivity.RawResultCallback<String> {

    public final CargosPicPage page;
    public final ArrayList removedItems;
    public final StringBuffer selectedIds;

    public CargoDeleteCallback(CargosPicPage page, ArrayList removedItems, StringBuffer selectedIds) {
        this.page = page;
        this.removedItems = removedItems;
        this.selectedIds = selectedIds;
    }

    @Override
    public final void onResult(BaseObjectDataResult<String> result) {
        page.showMessage(result.result.message);
        // On success, the entries handed in as removedItems are the ones that leave the list.
        if (result.result.isSuccess()) {
            page.serverImages.removeAll(removedItems);
            page.notifySourceChanged();
        } else {
            String data = result.data;
            // A failure with no data changes nothing beyond the message already shown.
            if (TextUtils.isEmpty(data)) return;
            ArrayList imagesToKeep = new ArrayList<>();
            Iterator<ImageInfo> it = page.serverImages.iterator();
            while (it.hasNext()) {
                ImageInfo imageInfo = it.next();
                // This is a substring test, so an image stays only if its rawFilePath occurs
                // somewhere in data; for data "a.jpg;b.jpg" and images a.jpg and c.jpg, only c.jpg
                // is collected and removed.
                if (!data.contains(imageInfo.rawFilePath())) {
                    imagesToKeep.add(imageInfo);
                }
            }
            // Removal happens after the loop so the list is not changed while its iterator is
            // walking it, which would throw ConcurrentModificationException.
            page.serverImages.removeAll(imagesToKeep);
            page.notifySourceChanged();
        }
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedIds.toString());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.taskNo);
    }
}
