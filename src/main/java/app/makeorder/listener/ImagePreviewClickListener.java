/*
 * Handles a tap on a make-order row's images. It records the row's item on the hosting
 * MakeOrderImplPage, then passes every image's bigImageUrl to MediaHelper.requestStoragePermission
 * with the value 5.
 */
package app.makeorder.listener;

import android.view.View;
import android.widget.ImageView;

import app.gallery.MediaHelper;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderImplPage;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.MakeOrderAdapter;

import java.util.ArrayList;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ArrayList imageList;
    public final MakeOrderAdapter adapter;
    public final DriverInputItem item;

    public ImagePreviewClickListener(MakeOrderAdapter makeOrderAdapter, DriverInputItem driverInputItem, ArrayList arrayList, ImageView imageView) {
        this.adapter = makeOrderAdapter;
        this.item = driverInputItem;
        this.imageList = arrayList;
    }

    @Override
    public final void onClick(View view) {
        // The page that set the adapter's listener is the activity the row was inflated in.
        if (this.adapter.implPageListener != null && view.getContext() instanceof MakeOrderImplPage) {
            MakeOrderImplPage makeOrderImplPage = (MakeOrderImplPage) view.getContext();
            // The page keeps this item in temp after the call returns; nothing here clears it.
            makeOrderImplPage.temp = this.item;
            ArrayList arrayList = new ArrayList();
            // URLs keep the order of imageList, and an empty list still makes the call with an
            // empty list.
            for (int i = 0; i < this.imageList.size(); i++) {
                arrayList.add(((ImageInfo) this.imageList.get(i)).bigImageUrl);
            }
            MediaHelper.requestStoragePermission(makeOrderImplPage.getcontext(), arrayList, 5);
        }
    }
}
