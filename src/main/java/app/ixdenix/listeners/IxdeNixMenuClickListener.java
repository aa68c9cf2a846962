/*
 * Handles a row's menu click. When the adapter has an owner, it shows an action sheet with two
 * print options for the row's keyId and a third option with no listener. The option labels come
 * from the owner's fragment. The sheet takes the theme's text color and is shown through that
 * fragment's FragmentManager.
 */
package app.ixdenix.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;
import com.ixbezo.washsystem.ui.IxdeNix.adapter.IxdeNixAdapter;
import com.ixbezo.washsystem.view.ActionSheetDialog;

import app.util3.ThemeValues;

public final class IxdeNixMenuClickListener implements View.OnClickListener {
    public final IxdeNixAdapter adapter;
    public final IxdeNixModel model;

    public IxdeNixMenuClickListener(IxdeNixAdapter adapter, IxdeNixModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        IxdeNixFragment.IxdeNixOwner clickListener = adapter.clickListener;
        if (clickListener != null) {
            // keyId is read once here, and both print listeners capture it, so each option acts on
            // this row.
            int keyId = model.keyId;
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
            Fragment fragment = clickListener.fragment;
            builder.addOption(fragment.getString(2131952815), new IxdeNixFragment.PrintClickListener(clickListener, keyId));
            builder.addOption(fragment.getString(2131952809), new IxdeNixFragment.PrintAllClickListener(clickListener, keyId));
            // A null listener gives this option no action of its own beyond what the sheet does on
            // selection.
            builder.addOption(fragment.getString(2131951879), null);
            builder.build();
            ActionSheetDialog dialog = builder.build();
            // The text color is set on the built dialog before showSafely, so it applies from the
            // first draw.
            dialog.textColor = ThemeValues.textColor;
            dialog.showSafely(fragment.getFragmentManager());
        }
    }
}
