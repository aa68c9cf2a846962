/*
 * Opens the submit screen for a to-do craft row. On a sub-view tap of a CraftTodoByReceiveItemData
 * row, it builds an Intent that carries the row converted to a craft to-do item. When the page's
 * mode is 1 it adds one more extra. It then remembers the row on the page and starts the screen
 * for result with request code 1.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.entity.CraftTodoByReceiveItemData;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;

import app.crypto.CipherUtil;

public final class TodoCraftSubClickListener extends MultiTypeItemSubClick {
    public final GetToDoCraftPage page;

    public TodoCraftSubClickListener(GetToDoCraftPage page) {
        this.page = page;
    }

    @Override
    public final void subViewClickClick(Tablizable item, View viewClicked) {
        if (!(item instanceof CraftTodoByReceiveItemData)) {
            return;
        }
        CraftTodoByReceiveItemData data = (CraftTodoByReceiveItemData) item;
        Intent intent = new Intent(page, SumbitTodoPageForTablize.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.toCraftTodoItemData());
        // When the page's intent has no mode extra, the mode defaults to 1, so the additional
        // extra is added in that case as well.
        int mode = page.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
        if (mode == 1) {
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        page.selectedReceiveItem = data;
        page.showActivityForResult(intent, 1);
    }
}
