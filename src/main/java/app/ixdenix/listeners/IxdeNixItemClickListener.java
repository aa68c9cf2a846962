package app.ixdenix.listeners;

import android.app.Activity;
import android.view.View;

import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;
import com.ixbezo.washsystem.ui.IxdeNix.CancelDialogListener;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixConfirmListener;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment$IxdeNixOwner;
import com.ixbezo.washsystem.ui.IxdeNix.adapter.IxdeNixAdapter;

import app.crypto.CipherUtil;

import dialog.ConfirmDialog;

public final class IxdeNixItemClickListener implements View.OnClickListener {
    public final IxdeNixAdapter adapter;
    public final IxdeNixModel model;
    public final boolean enabled;

    public IxdeNixItemClickListener(IxdeNixAdapter adapter, boolean enabled, IxdeNixModel model) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        IxdeNixFragment$IxdeNixOwner clickListener = adapter.clickListener;
        if (clickListener != null && enabled) {
            int keyId = model.keyId;
            String content = CipherUtil.decodeXorUtf8(new byte[]{});
            int status = IxdeNixFragment.status;
            Activity activity = clickListener.this$0.activity;
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
            builder.title(2131952083);
            builder.content = content;
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.positiveText(2131953183);
            builder.negativeText(2131951879);
            builder.onNegative = new CancelDialogListener();
            builder.onPositive = new IxdeNixConfirmListener(clickListener, model);
            builder.show();
        }
    }
}
