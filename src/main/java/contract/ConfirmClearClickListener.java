/*
 * Click handler that lets the user pick a client for one contract input item. It hands a
 * ContractClientChooser, built from the page, the item and the text view, to a client list dialog,
 * and loads the client list first if the page has none yet.
 */
package contract;

import android.view.View;
import android.widget.TextView;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import tasks.TextColorTask;

import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.ui.chooseclient.ClientListDialog;
import com.ixbezo.washsystem.ui.contract.ContractClientChooser;
import com.ixbezo.washsystem.ui.contract.ContractInputPage;
import com.ixbezo.washsystem.ui.contract.adapter.ContractToSendAdapter;

public final class ConfirmClearClickListener
  implements View.OnClickListener
{
  public final ContractToSendAdapter adapter;
  public final ContractInputItem item;
  public final TextView textView;
  
  public ConfirmClearClickListener(ContractToSendAdapter paramContractToSendAdapter, ContractInputItem paramContractInputItem, TextView paramTextView)
  {
    this.adapter = paramContractToSendAdapter;
    this.item = paramContractInputItem;
    this.textView = paramTextView;
  }
  
  public final void onClick(View paramView)
  {
    ContractInputPage page = adapter.inputPage;
    // Does nothing when the adapter has no input page.
    if (page != null)
    {
      page.hideSoftInput();
      // If clients are already loaded, the dialog opens at once and the handler returns; otherwise
      // loadClients is called with a TextColorTask for this text view, and no dialog is shown on
      // this click.
      if (!StringUtils.isListEmpty(page.clients))
      {
        new ClientListDialog(new ContractClientChooser(page, this.item, this.textView), page.getResources().getString(2131951943), false)
          .show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[0]));
        return;
      }
      // No clients yet: load them first
      page.loadClients(new TextColorTask(this.textView, 1));
    }
  }
}
