/*
 * Click handler that opens a PhotoPicker over the given list of selected items, starting at the
 * first entry with deletion turned off. The picker is launched from the adapter's context, which
 * the cast requires to be an Activity.
 */
package app.rawlist.ui;

import android.app.Activity;
import android.view.View;

import app.gallery.PhotoPicker;

import com.ixbezo.washsystem.ui.RawList.adapter.RawListQueryAdapter;

import java.util.ArrayList;

public final class ShowSelectedListClickListener implements View.OnClickListener {

    public final RawListQueryAdapter adapter;
    public final ArrayList selectedItems;

    public ShowSelectedListClickListener(RawListQueryAdapter adapter, ArrayList selectedItems) {
        this.adapter = adapter;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onClick(View view) {

        int defaultSpan = PhotoPicker.defaultSpan;

        final PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(this.selectedItems);
        builder.setIndex(0);
        builder.setShowDelete(false);
        final Activity context = (Activity) RawListQueryAdapter.getContext(this.adapter);
        builder.start(context);
    }
}
