/*
 * On click, marks the clicked item as the page's pending item, collects the large-image URL of
 * every entry in the given list in order, and passes the URLs with the page to
 * MediaHelper.requestStoragePermission.
 */
package contract;

import android.view.View;
import android.widget.ImageView;

import app.gallery.MediaHelper;

import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.contract.ContractInputPage;
import com.ixbezo.washsystem.ui.contract.adapter.ContractToSendAdapter;

import java.util.ArrayList;

public final class ImagePreviewClickListener
  implements View.OnClickListener
{
  public final ContractToSendAdapter adapter;
  public final ArrayList images;
  public final ContractInputItem item;
  
  public ImagePreviewClickListener(ContractToSendAdapter paramContractToSendAdapter, ContractInputItem paramContractInputItem, ArrayList paramArrayList, ImageView paramImageView)
  {
    this.adapter = paramContractToSendAdapter;
    this.item = paramContractInputItem;
    this.images = paramArrayList;
  }
  
  public final void onClick(View view)
  {
    ContractInputPage localContractInputPage = adapter.inputPage;
    if (localContractInputPage != null)
    {
      localContractInputPage.pendingItem = item;
      ArrayList<String> urls = new ArrayList<>();
      int i = 0;
      // The raw list is cast per element, so any entry that is not an ImageInfo throws
      // ClassCastException; an empty list still makes the request, with no URLs.
      while (i < images.size())
      {
        urls.add(((ImageInfo)images.get(i)).bigImageUrl);
        i += 1;
      }
      MediaHelper.requestStoragePermission(localContractInputPage, urls, 5);
    }
  }
}
