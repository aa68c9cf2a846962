package app.ixdenix.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment$1$3;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment$1$4;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment$IxdeNixOwner;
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
        IxdeNixFragment$IxdeNixOwner clickListener = adapter.clickListener;
        if (clickListener != null) {
            int keyId = model.keyId;
            ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder();
            Fragment fragment = clickListener.this$0;
            builder.addItem(fragment.getString(2131952815), new IxdeNixFragment$1$3(clickListener, keyId));
            builder.addItem(fragment.getString(2131952809), new IxdeNixFragment$1$4(clickListener, keyId));
            builder.addItem(fragment.getString(2131951879), null);
            builder.build();
            ActionSheetDialog dialog = builder.build();
            dialog.style = ThemeValues.sheetStyle;
            dialog.show(fragment.getFragmentManager());
        }
    }
}
