/*
 * Removes its contract input item from the adapter's data list on click and then refreshes the
 * whole list.
 */
package contract;

import android.view.View;

import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.ui.contract.adapter.ContractToSendAdapter;

public final class RemoveItemClickListener
  implements View.OnClickListener
{
  public final ContractToSendAdapter adapter;
  public final ContractInputItem item;
  
  public RemoveItemClickListener(ContractToSendAdapter paramContractToSendAdapter, ContractInputItem paramContractInputItem)
  {
    this.adapter = paramContractToSendAdapter;
    this.item = paramContractInputItem;
  }
  
  public final void onClick(View paramView)
  {
    ContractToSendAdapter adapter = this.adapter;
    // List.remove(Object) drops the first element equal to the item; if none matches, nothing is
    // removed, yet the full refresh below still runs.
    ContractToSendAdapter.getAdapterData(adapter).remove(this.item);
    adapter.notifyDataSetChanged();
  }
}
