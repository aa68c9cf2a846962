/*
 * Dismisses the tapped action dialog, then asks XXPermissions for every permission in items. It
 * passes the stored callback and activity on to a PermissionCallback, which receives the outcome
 * of the request.
 */
package app.gallery;

import android.app.Activity;

import java.util.ArrayList;

import dialog.ActionDialog;
import com.hjq.permissions.XXPermissions;

/**
 * 弹窗点击监听器：关闭当前弹窗并显示列表弹窗
 */
public final class AlbumDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final Activity activity;
    public final ArrayList items;
    public final androidx.profileinstaller.PhotoPickerTask callback;

    public AlbumDialogListener(Activity activity, ArrayList items, androidx.profileinstaller.PhotoPickerTask callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
        XXPermissions builder = XXPermissions.with(activity);
        // items is a raw list passed straight to the request, so its entries alone decide which
        // permissions are asked for.
        builder.permissions(items);
        builder.request(new PermissionCallback(this.callback, this.activity));
    }
}
