/*
 * Click handler for the clear control in the sub-style side dialog. It drops only the sub-category
 * from the input item, yet still empties the page's main and sub style lists and the list it was
 * given, removes one cached request key and reloads styles. When the reload finishes, the given
 * list is refilled with the page's new sub styles and the adapter is redrawn. In
 * StyleItemClickListener that list is the one the dialog's grid adapter was built with.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.SelectableItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

// Clears the selected sub-category and reloads the styles.
public final class ClearSubCateClickListener implements View.OnClickListener {

    public final ReceiveOrderImplPage page;
    public final ArrayList selectedList;
    public final DriverInputItem item;
    public final SelectableItemAdapter adapter;

    public ClearSubCateClickListener(
            ReceiveOrderImplPage receiveOrderImplPage,
            ArrayList list,
            DriverInputItem driverInputItem,
            SelectableItemAdapter adapter
    ) {
        this.page = receiveOrderImplPage;
        this.selectedList = list;
        this.item = driverInputItem;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (!StringUtils.isListEmpty(this.page.mainStyles)) {
            this.page.mainStyles.clear();
            this.page.subStyles.clear();
            this.selectedList.clear();
        }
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
                // The reloaded sub styles are added as they are, not cloned and reset like the
                // copies made when the dialog opened.
                selectedList.addAll(page.subStyles);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
