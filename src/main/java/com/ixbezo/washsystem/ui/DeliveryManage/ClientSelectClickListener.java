/*
 * Opens the client picker for the DeliveryManage fragment and writes the chosen client's name and
 * guid back into its fields. When the fragment holds no clients yet, the click only requests them,
 * so the picker appears on a later click once AllClientCallback has filled the list.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientSelectClickListener implements View.OnClickListener {
	public final DeliveryManage manage;

	public ClientSelectClickListener(DeliveryManage manage) {
		this.manage = manage;
	}

	@Override
	public final void onClick(View view) {
		manage.hideKeyboard();

		if (!StringUtils.isListEmpty(manage.clients)) {
			ClientChooser chooser = new ClientChooser() {
				@Override
				public ArrayList<ClientModel> getSelectedClients() {
					// Returns the fragment's whole client list, not a filtered subset.
					return manage.clients;
				}

				@Override
				public void onClientsChosen(String text, ArrayList list) {
					// An empty choice resets the filter to no client. Otherwise only the first
					// entry is used, with Column1 taken as the guid that LoadCallback sends.
					if (StringUtils.isListEmpty(list)) {
						manage.clientView.setText("");
						manage.clientGuid = "";
					} else {
						ClientModel model = (ClientModel) list.get(0);
						manage.clientView.setText(model.ClientName);
						manage.clientGuid = model.Column1;
					}

				}

				@Override
				public void syncClients(Runnable runnable) {
					RequestMaster.getAllClients(new AllClientCallback(manage, runnable));
				}
			};
			ClientSelectDialog dialog = new ClientSelectDialog(chooser, manage.getResources().getString(R.string.form_client_select));
			dialog.show(manage.getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		} else {
			RequestMaster.getAllClients(new AllClientCallback(manage, null));
		}
	}
}
