/*
 * Click handler that resets a category choice. It empties the page's category and sub category
 * lists and the dialog's selection list, clears both category fields on the DriverInputItem, and
 * drops cached requests for a tag. It then asks the page to reload categories. The callback passed
 * to loadCateItems refreshes the adapter and refills the selection list from the page's reloaded
 * categories, which keeps the dialog's list and the page's data in step.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;

import java.util.ArrayList;
import java.util.HashSet;

public final class ClearCategoryClickListener implements View.OnClickListener {
    public final MakeOrderImplPage page;
    public final ArrayList selectedItems;
    public final DriverInputItem item;
    public final MultiTypeItemAdapter2 adapter;
    public ClearCategoryClickListener(
            MakeOrderImplPage page,
            ArrayList selectedItems,
            DriverInputItem item,
            MultiTypeItemAdapter2 adapter
    ) {
        this.page = page;
        this.selectedItems = selectedItems;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MakeOrderImplPage page = this.page;
        // The three lists are cleared only when the page already holds categories. If it holds
        // none, the selection list keeps its old entries, and the reload adds to them.
        if (!StringUtils.isEmpty(page.cateItems)) {
            page.cateItems.clear();
            page.subCateItems.clear();
            selectedItems.clear();
        }
        DriverInputItem item = this.item;
        item.setCate(null);
        item.setCateSub(null);
        adapter.notifyDataSetChanged();
        // cancel pending requests before reloading
        HashSet<String> tags = new HashSet<>();
        tags.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        for (String tag : tags) {
            RequestHelper.removeCachedKey(tag);
        }
        page.loadCateItems(new Runnable() {
            @Override
            public final void run() {
                ClearCategoryClickListener listener = ClearCategoryClickListener.this;
                listener.adapter.notifyDataSetChanged();
                listener.selectedItems.addAll(listener.page.cateItems);
            }
        });
    }
}
