/*
 * Opens picture selection for one input unit: it stores the unit on the hosting page, gathers the
 * large-image path of each current picture in order, and asks for storage permission with those
 * paths.
 */
package app.processinput;

import android.view.View;
import android.widget.ImageView;

import app.gallery.MediaHelper;

import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;
import com.ixbezo.washsystem.ui.process.adapter.ProcessCardInputAdapter;

import java.util.ArrayList;

/** A tap on a unit's picture: the page remembers the unit and the photo picker opens with its pictures. */
public final class ImageClickListener implements View.OnClickListener {
    public final ProcessCardInputAdapter adapter;
    public final ProcessCardInputUnit unit;
    public final ArrayList<ImageInfo> images;

    public ImageClickListener(ProcessCardInputAdapter adapter, ProcessCardInputUnit unit, ArrayList<ImageInfo> images, ImageView imageView) {
        this.adapter = adapter;
        this.unit = unit;
        this.images = images;
    }

    @Override
    public final void onClick(View v) {
        // The view must sit in a ProcessCardInputPageNew, and any other host context makes this
        // cast throw.
        ProcessCardInputPageNew page = (ProcessCardInputPageNew) v.getContext();
        // Stored on the page first, so it is already set by the time the permission request runs.
        page.pendingUnit = unit;
        ArrayList<String> urls = new ArrayList<>();
        // Paths keep the order of images, so the picker receives them in the same order the unit
        // holds them.
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i).bigImageUrl);
        }
        MediaHelper.requestStoragePermission(page, urls, 5);
    }
}
