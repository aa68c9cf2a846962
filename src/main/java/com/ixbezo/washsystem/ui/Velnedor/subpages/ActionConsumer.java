/*
 * Runs one of two actions chosen by an integer code: code 0 clears the memo on the edit page's
 * main item, and any other code writes the received string into a son list item's responsible
 * employee.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import androidx.core.util.Consumer;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;

public final class ActionConsumer implements Consumer {
    public final int type;
    public final Object target;

    public ActionConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // The type picks how target and obj are cast, so each code must be paired with the
        // matching target class or accept fails with ClassCastException.
        switch (this.type) {
            case 0:
                ((VelnedorManagerEditPage) this.target).mainItem.embMemo = "";
                return;
            default:
                VelnedorManagerSonListItem sonItem = (VelnedorManagerSonListItem) this.target;
                sonItem.responEmp = (String) obj;
                // The id is reset because the name was set directly rather than picked from a
                // list.
                sonItem.responId = 0;
                return;
        }
    }
}
