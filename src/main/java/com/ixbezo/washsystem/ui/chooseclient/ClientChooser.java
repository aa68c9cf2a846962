/*
 * Contract for a client picker: it supplies the list the picker shows, reloads that list and then
 * runs a callback, and receives the chosen clients with a label.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import com.ixbezo.washsystem.entity.ClientModel;

import java.util.ArrayList;

public interface ClientChooser {
    void onClientsChosen(String label, ArrayList<ClientModel> clients);

    ArrayList<ClientModel> getSelectedClients();

    void syncClients(Runnable runnable);
}
