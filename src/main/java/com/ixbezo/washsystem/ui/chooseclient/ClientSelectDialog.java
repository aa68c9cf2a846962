/*
 * Full-screen dialog for picking clients from the list a ClientChooser supplies, shown in a
 * three-column grid with an optional search box. Constructor values travel through the fragment's
 * argument Bundle and are read back in onCreateView: the header title, whether to show the search
 * box, and whether originSingleSelect mode is on. In that mode a two-button row lets the user
 * cancel or report every selected client with a joined label; otherwise choosing an item reports
 * the selection, labelled with the first client's name, and closes at once. A text view clears the
 * list and cached request entries and asks the chooser to sync again, and an empty list is also
 * synced when the view is built.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import label.ClientLabelBinder;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import ui.listener.SearchableSelectClickListener;
import ui.listener.SingleSelectClickListener;

import selectable.SelectableItem;

@SuppressLint("ValidFragment")
public final class ClientSelectDialog extends DialogFragment {
    /**
     * Both the source of the client list and the receiver of the result; every listener below
     * reads through this field.
     */
    public final ClientChooser chooser;

    @Deprecated
    @SuppressLint("ValidFragment")
    public ClientSelectDialog(ClientChooser clientChooser, String str) {
        // Two-argument form: the search box is shown and originSingleSelect is off.
        this(clientChooser, str, true, false);
    }

    public ClientSelectDialog(ClientChooser clientChooser, String str, boolean additionalTitle, boolean originSingleSelect) {
        this.chooser = clientChooser;
        // The title and both flags are stored as fragment arguments; two further booleans are
        // always stored as false.
        Bundle bundle = new Bundle();
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), str);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), additionalTitle);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), originSingleSelect);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the no-title style with the given theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017167);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setWindowAnimations(2132018660);
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen; this runs
        // in onStart, when the dialog's window exists.
        getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        final Handler handler = new Handler();
        // ADJUST_PAN moves the window rather than resizing it when the keyboard opens, keeping the
        // focused search box in view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String string = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(2131558554, null);
        brickLinearLayout.setPadding(5, 0, 5, 0);
        brickLinearLayout.setHeaderText(string);
        EditText editText = (EditText) brickLinearLayout.findViewById(2131362311);
        final TextView textView = (TextView) brickLinearLayout.findViewById(2131363578);
        RecyclerView recyclerView = (RecyclerView) brickLinearLayout.findViewById(2131363102);
        final ClientChooser clientChooser = this.chooser;
        // The adapter is given the list object the chooser returns here, and every later redraw is
        // a notify call on this adapter.
        final ArrayList<ClientModel> selectedClients = clientChooser.getSelectedClients();
        ClientSelectAdapter clientSelectAdapter = new ClientSelectAdapter(selectedClients);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClientChooser chooser1 = chooser;
                // The list is cleared only when it is non-empty, then the grid is redrawn so it
                // empties before the sync finishes.
                if (!StringUtils.isListEmpty(chooser1.getSelectedClients())) {
                    chooser1.getSelectedClients().clear();
                }
                clientSelectAdapter.notifyDataSetChanged();
                HashSet<String> hashSet = new HashSet<>();
                hashSet.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                hashSet.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                // Each key in the set is removed through RequestHelper.removeCachedKey before
                // syncClients is called.
                Iterator<String> it = hashSet.iterator();
                while (it.hasNext()) {
                    RequestHelper.removeCachedKey(it.next());
                }
                // Redraws again once the chooser reports that the sync has finished.
                chooser1.syncClients(new Runnable() {
                    @Override
                    public void run() {
                        clientSelectAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        boolean additionalTitle = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean originSingleSelect = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));
        // additionalTitle turns on the search box: a hint, left and vertical-center gravity, 5 dp
        // left padding, and attachSearch so typing goes to the adapter's search.
        if (additionalTitle) {
            editText.setHint(2131953039);
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            editText.setPadding(DeviceInfo2.dpToPx(5.0f), 0, 0, 0);
            clientSelectAdapter.attachSearch(editText);
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(layoutInflater.getContext(), 3));
        // The list is loaded on open only when it is empty; a non-empty list is shown as it is,
        // and ClientSelectRefresher redraws this same adapter once the sync completes.
        if (StringUtils.isListEmpty(this.chooser.getSelectedClients())) {
            ClientChooser clientChooser2 = this.chooser;
            clientChooser2.syncClients(new ClientSelectRefresher(clientSelectAdapter));
        }
        recyclerView.setAdapter(clientSelectAdapter);
        if (originSingleSelect) {
            // In originSingleSelect mode, taps go to SingleSelectClickListener and the result is
            // sent only from the button row.
            recyclerView.addOnItemTouchListener(new SingleSelectClickListener());
            final BrickLinearLayout.ButtonRowViews brickActions = brickLinearLayout.addTwoButtonRow();
            // The left button closes without reporting anything.
            brickActions.setLeftText(AppUpdater.getContext().getString(2131952017), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClientSelectDialog.this.dismiss();
                }
            });
            brickActions.setRightText(AppUpdater.getContext().getString(2131953183), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClientSelectDialog clientSelectDialog = ClientSelectDialog.this;
                    // Builds the label from every selected client: each ClientName goes through
                    // ClientLabelBinder.appendAndLastIndex, and an extra fixed string is appended
                    // whenever the returned index equals the current index.
                    ArrayList filterSelected = StringUtils.filterSelected(clientSelectDialog.chooser.getSelectedClients());
                    StringUtils.isListEmpty(filterSelected);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < filterSelected.size(); i++) {
                        if (i == ClientLabelBinder.appendAndLastIndex(stringBuffer, ((ClientModel) filterSelected.get(i)).ClientName, filterSelected, 1)) {
                            stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }
                    clientSelectDialog.chooser.onClientsChosen(stringBuffer.toString(), filterSelected);
                    clientSelectDialog.dismiss();
                }
            });
        } else {
            // Without originSingleSelect, each item selection reports straight away with an empty
            // label when nothing is selected or the first selected name otherwise, then dismisses.
            recyclerView.addOnItemTouchListener(new SearchableSelectClickListener(new SearchableSelectClickListener.OnSearchItemSelectedListener() {
                @Override
                public void onItemSelected(selection.SelectableItem2 selectableItem) {
                    ClientSelectDialog clientSelectDialog = ClientSelectDialog.this;
                    ClientChooser clientChooser3 = clientSelectDialog.chooser;
                    ArrayList filterSelected = StringUtils.filterSelected(clientChooser3.getSelectedClients());
                    clientChooser3.onClientsChosen(StringUtils.isListEmpty(filterSelected) ? "" : ((ClientModel) filterSelected.get(0)).ClientName, filterSelected);
                    clientSelectDialog.dismiss();
                }
            }));
            // An optional lone button that only dismisses, shown when the matching argument flag
            // is set.
            if (getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                brickLinearLayout.addTwoButtonRow().setLeftOnlyText(getString(2131952017), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClientSelectDialog.this.dismiss();
                    }
                });
            }
        }
        return brickLinearLayout;
    }
}
