/*
 * Handles a tap on the client field. When the fragment's shared clients list has entries, it opens
 * a ClientSelectDialog whose chooser reads that list, can fetch it again through
 * ClientListCallback, and writes the first chosen client's code and name back into the fragment.
 * When the list is empty, it fetches clients first and passes a runnable that clicks tvClient
 * again. Once ClientListCallback has filled the list, that click runs this method again, which now
 * takes the dialog branch.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

/**
 * 点击"客户"区域 → 弹出客户选择对话框（ClientSelectDialog）。
 *
 * <p>流程：若 {@link VelnedorManagerFragment#clients} 为空，先拉一次，完成后再触发点击；
 * 否则直接弹 dialog，选定后回填客户。</p>
 */
public final class ChooseClientClickListener implements View.OnClickListener {

    public final VelnedorManagerFragment fragment;

    public ChooseClientClickListener(VelnedorManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VelnedorManagerFragment f = fragment;
        f.hideKeyboard();

        // Only a non-empty list goes straight to the dialog; an empty list falls through to the
        // fetch-and-retry path below.
        if (!StringUtils.isListEmpty(f.clients)) {
            new ClientSelectDialog(
                    new ClientChooser() {
                        @Override
                        public final void syncClients(Runnable refreshClients) {
                            VelnedorManagerFragment ff = fragment;
                            int unused = VelnedorManagerFragment.TAB_ALL;
                            // The fetch clears and refills fragment.clients in place.
                            // ClientListCallback runs the dialog's refreshClients runnable only
                            // after a response with status 1, so a failed fetch never calls it.
                            RequestMaster.getAllClients(new ClientListCallback(ff, refreshClients));
                        }

                        @Override
                        public final void onClientsChosen(String clientName, ArrayList selectedClients) {
                            VelnedorManagerFragment ff = fragment;
                            // Only the first selected client is kept. With selection [A, B],
                            // clientCode becomes A.Column1 and clientName becomes A.ClientName; an
                            // empty selection sets both to empty strings.
                            ff.clientCode = StringUtils.isListEmpty(selectedClients) ? ""
                                    : ((ClientModel) selectedClients.get(0)).Column1;
                            ff.clientName = !StringUtils.isListEmpty(selectedClients)
                                    ? ((ClientModel) selectedClients.get(0)).ClientName : "";
                            // The label shows the name, while clientCode is what
                            // ListLoader.fillParams sends with each page request.
                            ff.tvClient.setText(ff.clientName);
                        }

                        @Override
                        public final ArrayList<ClientModel> getSelectedClients() {
                            // Returns the fragment's own list rather than a new one, so a fetch
                            // that clears and refills it is visible to the dialog.
                            return fragment.clients;
                        }
                    },
                    f.getResources().getString(2131951943),
                    true,
                    true
            ).show(f.getParentFragmentManager(),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        // 客户列表为空 → 拉取完成后自动再触发一次。
        Runnable retry = new Runnable() {
            @Override
            public final void run() {
                // performClick runs the OnClickListener set on tvClient, which is this class, and
                // by then clients has been filled. If the fetch fails or returns a status other
                // than 1, this runnable never runs and no dialog opens.
                fragment.tvClient.performClick();
            }
        };
        RequestMaster.getAllClients(new ClientListCallback(f, retry));
    }
}
