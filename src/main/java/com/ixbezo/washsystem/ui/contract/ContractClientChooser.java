/*
 * Ties a client picker and a quantity entry to one row item. Used as a ClientChooser, it works
 * against a ContractInputPage: it passes client reloading to that page, stores the chosen client
 * on the ContractInputItem, and builds a selection list of cloned clients with only the item's
 * current client marked. Used as a QuantityTarget, it treats the same fields as a
 * ChemicalInputItem and a ChemicalInputAdapter instead, storing a trimmed unit price and
 * refreshing the total shown in the text view.
 */
package com.ixbezo.washsystem.ui.contract;

import app.util2.StringUtils;
import quantity.QuantityTarget;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.ui.chemicalInput.adapter.ChemicalInputAdapter;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;

import java.util.ArrayList;

public final class ContractClientChooser implements ClientChooser, QuantityTarget {
    /**
     * page and item are held untyped and cast on each call: ContractInputPage and
     * ContractInputItem for the client methods, ChemicalInputAdapter and ChemicalInputItem for
     * setQuantity. Each instance must therefore be built with the pair that matches the interface
     * it is used through.
     */
    public final Object page;
    public final BaseSeletable item;
    public final TextView clientView;

    public ContractClientChooser(Object page, BaseSeletable item, TextView clientView) {
        this.page = page;
        this.item = item;
        this.clientView = clientView;
    }

    @Override
    public void syncClients(Runnable onFinished) {
        ((ContractInputPage) page).loadClients(onFinished);
    }

    @Override
    public void onClientsChosen(String selectedNames, ArrayList selectedClients) {
        if (StringUtils.isListEmpty(selectedClients)) {
            clientView.setText("");
            ((ContractInputItem) item).client = null;
            return;
        }
        ClientModel chosen = (ClientModel) selectedClients.get(0);
        clientView.setText(chosen.ClientName);
        ((ContractInputItem) item).client = chosen;
    }

    @Override
    public ArrayList<ClientModel> getSelectedClients() {
        ArrayList<ClientModel> result = new ArrayList<>();
        ContractInputPage host = (ContractInputPage) page;
        for (ClientModel m : host.clients) {
            // Each client is cloned, so marking selection here leaves host.clients untouched. For
            // example, with clients A and B and the item holding B, the result is a copy of A
            // unselected and a copy of B selected.
            ClientModel copy = m.clone();
            ClientModel current = ((ContractInputItem) item).client;
            String keyword = current == null ? "" : current.Column1;
            copy.setSelected(TextUtils.equals(keyword, copy.Column1));
            result.add(copy);
        }
        return result;
    }

    @Override
    public void setQuantity(String value) {
        ChemicalInputItem host = (ChemicalInputItem) item;
        // A null or blank value leaves UnitPrice unchanged, but the total below is still
        // recalculated.
        if(value!=null&&!TextUtils.isEmpty(value.trim())) {
            try {
                host.UnitPrice = value.trim();
            }catch (Exception ignore){}

        }
        ChemicalInputAdapter.updateTotalPrice((ChemicalInputAdapter) page,host,clientView);
    }
}
