/*
 * Opens a photo preview of a main list item's pictures from the operator adapter. On click it
 * reads the picture list and returns if it is empty; otherwise it builds the picker and starts it
 * on the adapter's context.
 */
package velnedor;

import android.app.Activity;
import android.view.View;

import app.gallery.PhotoPicker;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.ui.Velnedor.adapter.EmbeliishOperatorMultiItemAdapter;

import java.util.ArrayList;

public final class PicturePreviewOperatorClickListener implements View.OnClickListener {

    public final EmbeliishOperatorMultiItemAdapter adapter;
    public final VelnedorManagerMainlistItem item;

    public PicturePreviewOperatorClickListener(EmbeliishOperatorMultiItemAdapter adapter, VelnedorManagerMainlistItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> pics = item.getPics();
        // An empty picture list ends the click here, and no preview is shown.
        if (StringUtils.isListEmpty(pics))
            return;

        int requestCode = me.iwf.photopicker.PhotoPreview.REQUEST_CODE;
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(pics);
        // The preview opens at the first picture, and deleting is turned off.
        builder.setIndex(0);
        builder.setShowDelete(false);
        builder.enableFlag();
        // contextOf must return an Activity; any other context makes this cast throw
        // ClassCastException.
        builder.start((Activity) EmbeliishOperatorMultiItemAdapter.contextOf(adapter));
    }
}
