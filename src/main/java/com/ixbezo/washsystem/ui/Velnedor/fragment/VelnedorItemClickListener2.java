/*
 * Opens an action sheet for a tapped row of the main list. Only VelnedorManagerMainlistItem rows
 * react, and only while tab 0 is showing. The sheet offers a detail option, adds a confirm option
 * only when the item's flag is non-zero, and ends with an option that has no listener.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

import app.util3.ThemeValues;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import app.crypto.CipherUtil;

public final class VelnedorItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final VelnedorOperatorFragment fragment;

    public VelnedorItemClickListener2(VelnedorOperatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Rows of any other type are ignored, so the cast below cannot fail.
        if (!(item instanceof VelnedorManagerMainlistItem)) return;
        // Tab 1 shares this adapter but gets no actions; only tab 0 does.
        if (fragment.currentTab != 0) return;

        VelnedorManagerMainlistItem unit = (VelnedorManagerMainlistItem) item;
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
        builder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new VelnedorDetailClickListener2(fragment, unit));
        if (unit.flag != 0) {
            builder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new VelnedorConfirmClickListener(fragment, unit));
        }

        builder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), null);
        builder.build();
        ActionSheetDialog dialog = builder.build();
        dialog.textColor = ThemeValues.smallTextSize;
        dialog.showSafely(fragment.getParentFragmentManager());
    }
}
