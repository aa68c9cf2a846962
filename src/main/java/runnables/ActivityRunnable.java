package runnables;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

import app.scan.ScanResultCallback;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/** Step run for an activity once a permission dialog is through; kind says which one. */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // CustomViewFinderScannerActivity: storage settled, the camera is asked for; granted -> scanning starts.
                CustomViewFinderScannerActivity scanner = (CustomViewFinderScannerActivity) activity;
                XXPermissions builder = XXPermissions.with(scanner);
                builder.permission(PermissionLists.getCameraPermission());
                builder.request(new ScanResultCallback(scanner));
                break;
            }
            default:
                break;
        }
    }
}
