/*
 * Full-screen client picker that is its own ClientChooser: it owns the clients list, loads it over
 * HTTP in syncClients and hands the final selection to a SelectionCallback. onCreateView starts
 * from a new empty list, so each view build triggers a sync. The sync's follow-up marks clients
 * whose Column1 equals the preSelect argument. A reload button empties the list, removes a cached
 * request key and syncs again. An add button opens a small pop-up for entering a client code,
 * which ConfirmClickListener handles. A tap reports the selected clients and closes the dialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import ui.listener.SearchableSelectClickListener;
import selection.SelectableItem2;

@SuppressLint( "ValidFragment" )
public final class ClientSelectDialog2 extends DialogFragment implements ClientChooser {
    /**
     * May be null, in which case onClientsChosen drops the result.
     */
    public final SelectionCallback<ClientModel> listener;
    /**
     * Null until onCreateView, which replaces it with a new list each time. It is read by the
     * adapter constructor, the sync follow-ups, ConfirmClickListener and SelectClientRunnable.
     */
    public ArrayList<ClientModel> clients;

    /**
     * filterLabel becomes the header. The other values go into the arguments Bundle, with one flag
     * fixed to true, and onCreateView reads them back by key.
     */
    public ClientSelectDialog2(
            String filterLabel,
            boolean enableMultiSelect,
            boolean allValid,
            SelectionCallback listener,
            String preSelect) {

        this.listener = listener;

        Bundle arguments = new Bundle();
        arguments.putString(CipherUtil.decodeXorUtf8( new byte[]{} ), filterLabel);
        arguments.putBoolean(CipherUtil.decodeXorUtf8( new byte[]{} ), enableMultiSelect);
        arguments.putBoolean(CipherUtil.decodeXorUtf8( new byte[] {}), true);
        arguments.putBoolean(CipherUtil.decodeXorUtf8( new byte[] {} ), allValid);
        arguments.putString(CipherUtil.decodeXorUtf8( new byte[] {} ), preSelect);
        setArguments(arguments);
    }

    @Override
    public void syncClients(Runnable refresher) {
        // Builds a secure request and runs it through RequestHelper.execute. ClientLoadCallback2
        // receives this dialog and the caller's refresher, so each follow-up is tied to its own
        // load.
        String key = CipherUtil.decodeXorUtf8( new byte[] {} );
        ClientLoadCallback2 callback = new ClientLoadCallback2(this, refresher );
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8( new byte[] {} ));
        RequestHelper.execute(
                key,
                request,
                callback,
                null,
                true
        );
    }

    @Override
    public void onClientsChosen(String clientName, ArrayList clients) {
        if (listener != null) listener.onSelected(clients);
    }

    @Override
    public ArrayList<ClientModel> getSelectedClients() {
        return clients;
    }

    /**
     * Created in onCreateView. ConfirmClickListener and SelectClientRunnable call
     * notifyDataSetChanged on it after they change clients.
     */
    public ClientSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullScreenDialogStyle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Handler handler = new Handler();

        // A new empty list on each view build, so the isListEmpty check below is always true and a
        // sync always starts.
        clients = new ArrayList<>();

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String src = getArguments().getString(CipherUtil.decodeXorUtf8( new byte[]{} ));

        BrickLinearLayout view = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_single_line_list2, null);

        view.setPadding(5, 0, 5, 0);
        view.setHeaderText(src);

        EditText input = view.findViewById(R.id.edt_keyword);

        TextView updateView = view.findViewById(R.id.tv_clear);

        TextView addView = view.findViewById(R.id.tv_add);

        RecyclerView recycler = view.findViewById(R.id.recycler);

        adapter = new ClientSelectAdapter(clients);

        // Reload clears the list and redraws it so old rows vanish at once. It then removes the
        // cached key before syncing, and redraws again when the refresher runs.
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isListEmpty(clients)) {
                    clients.clear();
                }
                adapter.notifyDataSetChanged();

                HashSet<String> keysToClear = new HashSet<>();
                keysToClear.add(CipherUtil.decodeXorUtf8( new byte[]{} ));
                for (String key : keysToClear) {
                    RequestHelper.removeCachedKey(key);
                }

                syncClients(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createClientCustom();
            }
        });

        boolean showSearch = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean complexMode = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));

        if (showSearch) {
            input.setHint(2131953039);
            input.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            input.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);

            adapter.attachSearch(input);

            input.setVisibility(View.VISIBLE);
        } else {
            input.setVisibility(View.GONE);
        }

        GridLayoutManager manager = new GridLayoutManager(inflater.getContext(), 3);
        recycler.setLayoutManager(manager);

        // The follow-up only changes selection flags and does not redraw. Example: with preSelect
        // "C01", each client whose Column1 is "C01" becomes selected and every other client is
        // deselected. An empty preSelect leaves the flags as they were loaded.
        if (StringUtils.isListEmpty(clients)) {
            syncClients(new Runnable() {
                @Override
                public void run() {
                    String preSelect = getArguments().getString(CipherUtil.decodeXorUtf8( new byte[]{} ));
                    if (!TextUtils.isEmpty(preSelect)) {
                        for (ClientModel client : clients) {
                            client.setSelected(TextUtils.equals(client.Column1, preSelect));
                        }
                    }

                }
            });
        }

        recycler.setAdapter(adapter);

        // The result is every client flagged selected in the full list. The first name or "" is
        // passed as the label, but only the list reaches the listener.
        SearchableSelectClickListener<ClientModel> listener = new SearchableSelectClickListener<>(new SearchableSelectClickListener.OnSearchItemSelectedListener<ClientModel>() {
            @Override
            public void onItemSelected(SelectableItem2 item) {
                ClientModel model = (ClientModel) item;

                ArrayList<ClientModel> clients = StringUtils.filterSelected(ClientSelectDialog2.this.clients);

                onClientsChosen(StringUtils.isListEmpty(clients) ? "" : clients.get(0).ClientName, clients);

                dismiss();
            }
        });

        recycler.addOnItemTouchListener(listener);

        return view;
    }

    /**
     * Builds the add-client pop-up from a default header, one code input and a two-button row.
     * DismissClickListener is set on all buttons first, then ConfirmClickListener is set on the
     * right button.
     */
    private void createClientCustom() {
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout view = new BrickLinearLayout(getContext(), null);
        view.setPadding(0, 0, 0, 0);

        view.addDefaultHeader(getString(R.string.add_client));

        BrickLinearLayout.RowViews inputBuilder = view.addSingleLineInputRow();
        // EmptyCallback ignores edits, because ConfirmClickListener reads inputBuilder.input
        // directly when the user confirms.
        inputBuilder.bindTextInput(getString(R.string.placeholder_client_code), getString(R.string.placeholder_client_code), "", new EmptyCallback());

        BrickLinearLayout.ButtonRowViews builder = view.addTwoButtonRow();
        builder.setAllClickListeners( new DismissClickListener( dialog ));
        builder.setRightClickListeners( new ConfirmClickListener( this, inputBuilder, dialog));

        dialog.contentView = view;

        // The width is 80% of the screen, cast down to int: on a 1080 px screen, 1080 * 0.8 = 864
        // px. The height wraps the content.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.dialog_animation_bottom2top_v2;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(getContext(), null, false);
    }

    @Override
    public void onStart() {
        // The window animation and full-size layout are set after super.onStart(), once the dialog
        // window exists.
        super.onStart();
        //设置dialog的宽高为屏幕的宽高
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_bottom2top_v2);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
}
