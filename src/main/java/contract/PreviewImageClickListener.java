/*
 * Opens a viewer built by HeaderInflater over the thumbnail URLs of the item's pictures to send,
 * showing it on the adapter's context.
 */
package contract;

import android.app.Activity;
import android.view.View;

import app.util2.StringUtils;

import app.gallery.PhotoPicker;

import header.HeaderInflater;

import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.contract.adapter.ContractToSendAdapter;

import java.util.ArrayList;

public final class PreviewImageClickListener
  implements View.OnClickListener
{
  public final ContractToSendAdapter adapter;
  public final ContractInputItem item;
  
  public PreviewImageClickListener(ContractToSendAdapter paramContractToSendAdapter, ContractInputItem paramContractInputItem)
  {
    this.adapter = paramContractToSendAdapter;
    this.item = paramContractInputItem;
  }
  
  public final void onClick(View paramView)
  {
    ArrayList localArrayList = new ArrayList();
    ArrayList<ImageInfo> picInfoToSend = this.item.getPicInfoToSend();
    // When StringUtils reports the list empty, the loop is skipped and the viewer receives an
    // empty list.
    if (!StringUtils.isListEmpty(picInfoToSend)) {
      for (ImageInfo info : picInfoToSend) {
        localArrayList.add(info.thumbnailUrl);
      }
    }
    int pickerMode = PhotoPicker.defaultSpan;
    // The adapter's context must be an Activity; any other Context makes this cast throw
    // ClassCastException.
    HeaderInflater.create(localArrayList, 0, false).show((Activity)ContractToSendAdapter.getAdapterContext(this.adapter));
  }
}
