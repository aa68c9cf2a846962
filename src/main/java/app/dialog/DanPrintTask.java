package app.dialog;

import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;

import dialog.ConfirmDialog;

import java.util.ArrayList;

public final class DanPrintTask implements io.reactivex.functions.Function, ConfirmDialog.ConfirmDialogListener
{
    /**
     * When applied, the type is {@link ParallelRunner.ErrorRecoverer}.
     * When the dialog calls back, the type is {@link IxdeNixFragment.PrintTask}.
     */
    public final Object receiver;
    /**
     * When applied, the item that failed.
     * When the dialog calls back, the type is {@link java.util.ArrayList} (contains {@link com.ixbezo.washsystem.entity.DanInfo}).
     */
    public final Object items;

    public DanPrintTask(Object receiver, Object items) {
        this.receiver = receiver;
        this.items = items;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        IxdeNixFragment.PrintTask task = (IxdeNixFragment.PrintTask) receiver;

        for (int index = 0; index < ((ArrayList) items).size(); ++index) {
            DanInfo info = (DanInfo) ((ArrayList) items).get(index);
            task.outer.handler.postDelayed(new androidx.activity.StoragePermissionStep(info, 6), index * 600L);
        }

        dialog.dismiss();
    }

    @Override
    public Object apply(Object object) {
        return ((ParallelRunner.ErrorRecoverer) receiver).recover(items, (Throwable) object);
    }
}
