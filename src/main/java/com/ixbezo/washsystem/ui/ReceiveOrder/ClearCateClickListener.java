/*
 * Click handler for the clear control of the main style list. It empties the page's main and sub
 * style lists and the list it was given, removes both category and sub-category from the input
 * item, drops one cached request key and asks the page to reload styles. Only when the reload
 * finishes does its callback redraw the adapter and refill the given list from the freshly loaded
 * main styles.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.network.RequestHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

// Clears the selected category (main and sub style) and reloads the styles.
public final class ClearCateClickListener implements View.OnClickListener {

    public final ReceiveOrderImplPage page;
    public final ArrayList selectedList;
    public final DriverInputItem item;
    public final StyleListAdapter adapter;

    public ClearCateClickListener(
            ReceiveOrderImplPage receiveOrderImplPage,
            ArrayList list,
            DriverInputItem driverInputItem,
            StyleListAdapter adapter
    ) {
        this.page = receiveOrderImplPage;
        this.selectedList = list;
        this.item = driverInputItem;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The three lists are cleared only when mainStyles holds entries. With an empty mainStyles
        // the clears are skipped, but the item reset, cache removal and reload still run.
        if (!StringUtils.isListEmpty(this.page.mainStyles)) {
            this.page.mainStyles.clear();
            this.page.subStyles.clear();
            this.selectedList.clear();
        }
        this.item.setCate(null);
        this.item.setCateSub(null);
        adapter.notifyDataSetChanged();
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        Iterator<String> it = hashSet.iterator();
        while (it.hasNext()) {
            RequestHelper.removeCachedKey(it.next());
        }
        this.page.loadStyles(new Runnable() {
            @Override
            public final void run() {
                adapter.notifyDataSetChanged();
                selectedList.addAll(page.mainStyles);
            }
        });
    }

}
