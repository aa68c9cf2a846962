/*
 * Handles a click on one client row in single-selection fashion. It finds the currently selected
 * entry and the clicked entry in the adapter's data, then either moves the selection to the
 * clicked entry or toggles it if it was already the selected one, and refreshes the changed rows.
 * Finally it reports the host's selected clients to the owning dialog's host, labelled with the
 * first one's name, and dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.view.View;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;

public final class ClientItemClickListener implements View.OnClickListener {
    public final BaseSearchableOriginalAdapter<ClientModel> adapter;
    public final ClientSearchDialog owner;
    public final int position;

    /**
     * The position is captured when the listener is created and indexes adapter.getData().
     */
    public ClientItemClickListener(BaseSearchableOriginalAdapter<ClientModel> clientPickerAdapter, ClientSearchDialog owner, int i) {
        this.adapter = clientPickerAdapter;
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        BaseSearchableOriginalAdapter<ClientModel> adapter = this.adapter;
        int i = this.position;

        // index of the currently selected client, or -1
        int index = 0;
        // Scans for the first selected entry; selectedIndex ends as -1 when nothing is selected.
        int selectedIndex;
        while (true) {
            List<ClientModel> list = adapter.data;
            if (index >= list.size()) {
                selectedIndex = -1;
                break;
            }
            if (list.get(index).isSelected()) {
                selectedIndex = index;
                break;
            }
            index++;
        }

        List<ClientModel> data = adapter.getData();
        ClientModel clientModel = data.get(i);
        // Finds the clicked model by equals, so idxNew is the first entry equal to it, which may
        // come before the clicked position.
        int idxNew;
        List<ClientModel> list2 = adapter.data;
        int idxTarget = selectedIndex;
        int j = 0;
        while (true) {
            if (j >= list2.size()) {
                idxNew = -1;
                break;
            }
            if (list2.get(j).equals(clientModel)) {
                idxNew = j;
                break;
            }
            j++;
        }
        // A different entry was clicked: the old selection, if any, is cleared, the new one is
        // set, and both rows are redrawn.
        if (idxNew != idxTarget) {
            if (idxTarget != -1) {
                list2.get(idxTarget).setSelected(false);
            }
            list2.get(idxNew).setSelected(true);
            adapter.notifyItemChanged(idxTarget);
            adapter.notifyItemChanged(idxNew);
        } else {
            // The clicked entry was already the selected one, so its flag flips; a second click on
            // it deselects it.
            ClientModel clickedModel = list2.get(idxNew);
            clickedModel.setSelected(!clickedModel.isSelected());
            adapter.notifyItemChanged(i);
        }

        ClientSearchDialog dialog = this.owner;
        ArrayList filterSelected = StringUtils.filterSelected(dialog.host.getSelectedClients());
        // The label is the empty string when nothing is selected, otherwise the first selected
        // client's ClientName.
        String sb = StringUtils.isListEmpty(filterSelected) ? "" : ((ClientModel) filterSelected.get(0)).ClientName;
        dialog.host.onClientsChosen(sb, filterSelected);
        dialog.dismiss();
    }
}
