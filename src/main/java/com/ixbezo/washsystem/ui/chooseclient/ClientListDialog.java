/*
 * Full-screen dialog that lists the host's clients in a three-column grid and reports the chosen
 * ones through the host's onClientsChosen. The constructor stores a header label and boolean flags
 * in the arguments Bundle, and onCreateView reads them to decide whether a search box is shown and
 * which of two selection modes is built. In one mode taps mark items and a confirm button reports
 * every selected client. In the other, a single tap reports the selection and closes the dialog.
 * When the host has no clients yet, the host is asked to sync and is given an AdapterRefresher for
 * this dialog's adapter.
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

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import label.ClientLabelBinder;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import ui.listener.SearchableSelectClickListener;
import ui.listener.SingleSelectClickListener;
import selection.SelectableItem2;

@SuppressLint( "ValidFragment" )
public final class ClientListDialog extends DialogFragment {
    /**
     * Supplies the client list and the sync call, and receives the final choice.
     */
    public final ClientChooser host;
    /**
     * Set in onCreateView from the host and given to the adapter; both selection handlers filter
     * this field for selected items.
     */
    public ArrayList<ClientModel> clients;

    /**
     * Values go into the arguments Bundle, which the fragment keeps across recreation. filterLabel
     * becomes the header text, and enableMultiSelect is one of the flags read in onCreateView.
     */
    public ClientListDialog(ClientChooser host, String filterLabel, boolean enableMultiSelect) {
        this.host = host;
        Bundle arguments = new Bundle();
        arguments.putString(CipherUtil.decodeXorUtf8( new byte[0] ), filterLabel);
        arguments.putBoolean(CipherUtil.decodeXorUtf8( new byte[0] ), true);
        arguments.putBoolean(CipherUtil.decodeXorUtf8(new byte[0]), true);
        arguments.putBoolean(CipherUtil.decodeXorUtf8( new byte[0] ), false);
        arguments.putBoolean(CipherUtil.decodeXorUtf8( new byte[0] ), enableMultiSelect);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before DialogFragment builds the dialog, or the no-title
        // full-screen theme is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullScreenDialogStyle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Handler handler = new Handler();
        // ADJUST_PAN pans the full-screen window to keep the focused search field visible when the
        // keyboard opens, instead of resizing the layout.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String src = getArguments().getString(CipherUtil.decodeXorUtf8( new byte[0] ));

        // Inflated with a null parent, so root layout params from the XML are not applied to this
        // view.
        BrickLinearLayout view = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_single_line_list, null);

        view.setPadding(5, 0, 5, 0);
        view.setHeaderText(src);

        EditText input = view.findViewById(R.id.edt_keyword);
        TextView clearView = view.findViewById(R.id.tv_clear);
        // This dialog hides the tv_clear control; ClientSelectDialog2 uses the same id as its
        // reload button.
        clearView.setVisibility(View.GONE);

        RecyclerView recycler = view.findViewById(R.id.recycler);

        clients = host.getSelectedClients();
        ClientListAdapter adapter = new ClientListAdapter(clients);

        boolean showSearch = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean complexMode = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));

        if (showSearch) {
            input.setHint(2131953039);
            input.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // dpToPx turns the 5 dp left inset into pixels for the current screen density.
            input.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);

            adapter.attachSearch(input);

            input.setVisibility(View.VISIBLE);
        } else {
            input.setVisibility(View.GONE);
        }

        // Three columns, so client names are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(inflater.getContext(), 3);
        recycler.setLayoutManager(manager);

        // The sync runs only when the host's list is empty. The AdapterRefresher lets the host
        // redraw this adapter after the sync.
        if (StringUtils.isListEmpty(clients)) {
            host.syncClients(new AdapterRefresher(adapter));
        }

        recycler.setAdapter(adapter);

        // complexMode adds a cancel/confirm button row and reports only on confirm. Otherwise a
        // tap reports at once.
        if (complexMode) {
            SingleSelectClickListener<ClientModel> listener = new SingleSelectClickListener<>();
            recycler.addOnItemTouchListener(listener);

            BrickLinearLayout.ButtonRowViews builder = view.addTwoButtonRow();

            builder.setLeftText(AppUpdater.getContext().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            builder.setRightText(AppUpdater.getContext().getString(R.string.xuanze), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filters the whole clients field, not only the rows the adapter currently
                    // shows.
                    ArrayList<ClientModel> allSelecteds = StringUtils.filterSelected(clients);

                    StringUtils.isListEmpty(allSelecteds);
                    // The label is built from the selected names through
                    // ClientLabelBinder.appendAndLastIndex. When its return value equals i, a
                    // further decoded string is appended after that name.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allSelecteds.size(); i++) {
                        if (i == ClientLabelBinder.appendAndLastIndex( stringBuffer,allSelecteds.get(i).ClientName, allSelecteds, 1 ))
                            stringBuffer.append(CipherUtil.decodeXorUtf8( new byte[]{} ));
                    }

                    // The host receives both the label and the selected list, then the dialog
                    // closes.
                    host.onClientsChosen(stringBuffer.toString(),allSelecteds);
                    dismiss();
                }
            });
            // Returning here means the code after the if/else runs only in tap-to-report mode.
            return view;

        } else {
            SearchableSelectClickListener<ClientModel> listener = new SearchableSelectClickListener<>(new SearchableSelectClickListener.OnSearchItemSelectedListener<ClientModel>() {
                @Override
                public void onItemSelected(SelectableItem2 item) {
                    ClientModel model = (ClientModel) item;

                    // The result comes from the selected flags in the dialog's list rather than
                    // from the tapped item. The first selected name is the label, or "" when
                    // nothing is selected.
                    ArrayList<ClientModel> clients = StringUtils.filterSelected(ClientListDialog.this.clients);

                    host.onClientsChosen(StringUtils.isListEmpty(clients) ? "" : clients.get(0).ClientName, clients);

                    dismiss();
                }
            });

            recycler.addOnItemTouchListener(listener);

            // A third flag adds a button row that holds only a cancel button in this mode.
            boolean allValid = getArguments().getBoolean(CipherUtil.decodeXorUtf8( new byte[0] ));

            if (allValid) {
                BrickLinearLayout.ButtonRowViews builder = view.addTwoButtonRow();
                builder.setLeftOnlyText(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        // The window animation and full-size layout are set after super.onStart(), once the
        // dialog's window has been set up.
        super.onStart();
        //设置dialog的宽高为屏幕的宽高
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_bottom2top_v2);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
}
