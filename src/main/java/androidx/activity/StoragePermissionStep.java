package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/** Step run for an activity after a storage-permission dialog; kind says which one. */
public final class StoragePermissionStep implements Runnable {
    public final Object target;
    public final int kind;

    public StoragePermissionStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // CustomViewFinderScannerActivity: storage refused, the scanner closes.
                ((Activity) target).finish();
                break;
            case 8: {
                // AskFactoryNewUserPage: storage granted, the scanner opens; its result comes back as request 1.
                Activity page = (Activity) target;
                page.startActivityForResult(new Intent(page, CustomViewFinderScannerActivity.class), 1);
                break;
            }
            default:
                break;
        }
    }
}
