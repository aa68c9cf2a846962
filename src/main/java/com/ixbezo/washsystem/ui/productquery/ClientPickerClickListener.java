/*
 * Handles taps on the page's client field. When clients are already loaded it opens a client
 * dialog over page.clientModels; otherwise it only requests the client list. The dialog's chooser
 * reads and refreshes that shared list through the page. It writes the pick back into
 * page.clientView and page.clientCode, which the production query sends.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientPickerClickListener implements View.OnClickListener
{
   public final ProductionQueryManagerPage page;
   
   @Override
   public void onClick(View view)
   {
      // The keyboard is closed first so it does not cover the dialog.
      page.hideSoftInput();
      if (!StringUtils.isListEmpty(page.clientModels))
      {
         new ClientSelectDialog(new ClientChooser()
         {
            
            @Override
            public void syncClients(Runnable runnable)
            {
               ProductionQueryManagerPage page = ClientPickerClickListener.this.page;
               RequestMaster.getAllClients(new ClientListCallback(page, runnable));
            }
            
            
            @Override
            public ArrayList<ClientModel> getSelectedClients()
            {
               
               return ClientPickerClickListener.this.page.clientModels;
            }
            
            @Override
            public void onClientsChosen(String column1, ArrayList clients)
            {
               // Clearing both keeps the shown name and the sent code in step when nothing is
               // picked.
               if (StringUtils.isListEmpty(clients))
               {
                  page.clientView.setText("");
                  page.clientCode = "";
               }
               else
               {
                  // Only the first chosen client is used, even if the dialog returns several.
                  ClientModel clientModel = (ClientModel) clients.get(0);
                  page.clientView.setText(clientModel.ClientName);
                  page.clientCode = clientModel.Column1;
               }
            }

         }, page.getResources().getString(2131951943)).show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
         return;
      }
      
      // With no clients loaded, a tap only starts the fetch; the dialog opens on a later tap if
      // page.clientModels then has entries.
      RequestMaster.getAllClients(new ClientListCallback(page, null));
   }
   
   public ClientPickerClickListener(ProductionQueryManagerPage page)
   {
      this.page = page;
   }
   
}
