/*
 * Shows an action sheet for a tapped manager list item. The sheet has three options: the first
 * opens the detail screen through VelnedorDetailClickListener, the second goes to
 * ItemOptionsClickListener, and the third has no listener. Items that are not
 * VelnedorManagerMainlistItem, or whose flag is 0, get no sheet.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.view.View;

import app.util3.ThemeValues;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.view.ActionSheetDialog;

public final class VelnedorItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final VelnedorManagerFragment fragment;

    public VelnedorItemClickListener(VelnedorManagerFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // The instanceof test also rejects a null item, for example from a position with no item.
        if (!(item instanceof VelnedorManagerMainlistItem)) {
            return;
        }
        VelnedorManagerMainlistItem mainlistItem = (VelnedorManagerMainlistItem) item;
        // A flag of 0 makes the tap do nothing.
        if (mainlistItem.flag == 0) {
            return;
        }

        int ordinal = VelnedorManagerFragment.TAB_ALL;
        VelnedorManagerFragment frag = this.fragment;
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();

        // The two listeners get the same fragment and item, so both options act on the tapped row.
        builder.addOption(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new VelnedorDetailClickListener(frag, mainlistItem)
        );

        builder.addOption(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new ItemOptionsClickListener(frag, mainlistItem)
        );

        // This option carries no listener.
        builder.addOption(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                null
        );

        builder.build();
        ActionSheetDialog dialog = builder.build();
        // The text colour is set on the built dialog before it is shown.
        dialog.textColor = ThemeValues.smallTextSize;
        // The sheet is shown through the fragment's parent FragmentManager.
        dialog.showSafely(frag.getParentFragmentManager());
    }
}
