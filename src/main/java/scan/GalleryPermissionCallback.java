/*
 * Passes the first picked image's bigImageUrl to the scanner activity's decodeFromPath, which
 * reads a code from that file.
 */
package scan;

import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

import app.gallery.MediaHelper;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/** The picture picked for the scanner: its code is read from the picture's file. */
public final class GalleryPermissionCallback implements MediaHelper.PhotoPickerCallback {
    public final CustomViewFinderScannerActivity activity;

    public GalleryPermissionCallback(CustomViewFinderScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesReady(ArrayList<ImageInfo> location) {
        // A null or empty result returns without touching the activity.
        if (location == null || location.isEmpty()) {
            return;
        }
        // Only index 0 is read, so picking three images decodes just the first.
        activity.decodeFromPath(location.get(0).bigImageUrl);
    }
}
