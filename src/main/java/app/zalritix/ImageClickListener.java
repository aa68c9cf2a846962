/*
 * Opens the item's images through the page. The item is stored as the page's pendingItem, each
 * ImageInfo's bigImageUrl is collected in list order, and the URL list goes to
 * MediaHelper.requestStoragePermission with the value 5. Nothing happens while the adapter has no
 * pageCallback.
 */
package app.zalritix;

import android.view.View;
import android.widget.ImageView;

import app.gallery.MediaHelper;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;

import java.util.ArrayList;

public final class ImageClickListener implements View.OnClickListener {
    public final DriverInputItem item ;
    public final ArrayList images;
    public final RcvToSendAdapter adapter;

    public ImageClickListener(RcvToSendAdapter adapter2, DriverInputItem item2, ArrayList images2,ImageView imageView){
        adapter = adapter2;
        item = item2;
        images = images2;
    }


    @Override
    public final void onClick(View view) {
        Object pageCallback2 = adapter.pageCallback;
        if (pageCallback2 != null) {
            DriverInputNewTempPage host = (DriverInputNewTempPage) pageCallback2;
            var pendingItem = item;

            // pendingItem is replaced even when images is empty.
            host.pendingItem = pendingItem;
            ArrayList<String> urlList = new ArrayList<>();

            int index = 0;
            while (index < images.size()) {
                // Every element must be an ImageInfo, or the cast throws.
                urlList.add(((ImageInfo) images.get(index)).bigImageUrl);
                index++;
            }
            MediaHelper.requestStoragePermission(host, urlList, 5);
        }
    }
}
