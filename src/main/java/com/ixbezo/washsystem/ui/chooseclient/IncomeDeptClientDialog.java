/*
 * Full-screen platform DialogFragment from android.app, not AndroidX, for picking a client on the
 * income department page. It builds its view in code: a header, a divider, an optional search
 * input and a three-column grid over the page's clients list, which it reaches through the
 * ClientSelectCallback's listener. Choosing an item writes the first selected client's name into
 * the page's client view and its GUID into page.client, or clears both when nothing is selected,
 * and then closes the dialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientEntity2;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.ui.incomedept.ClientFieldClickListener;
import com.ixbezo.washsystem.ui.incomedept.ClientSelectCallback;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.FocusNavEditText;

import java.util.ArrayList;

import ui.listener.SearchableSelectClickListener;

import selectable.SelectableItem;

@SuppressLint("ValidFragment")
public final class IncomeDeptClientDialog extends DialogFragment {
    public final ClientSelectCallback host;

    public IncomeDeptClientDialog(ClientSelectCallback clientSelectCallback, String title) {
        this.host = clientSelectCallback;
        Bundle args = new Bundle();
        args.putString(CipherUtil.decodeXorUtf8(new byte[]{}), title);
        // The search flag is always stored as true by this constructor.
        args.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017167);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setWindowAnimations(2132018660);
        // -1, -1 is MATCH_PARENT in both directions, so the dialog covers the screen once its
        // window exists in onStart.
        getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Handler handler = new Handler();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String title = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        // searchInput stays null when the search flag is off; attachSearch below runs only under
        // the same flag, so the null never reaches it.
        FocusNavEditText searchInput = null;
        BrickLinearLayout linearLayout = new BrickLinearLayout(inflater.getContext(), null);
        linearLayout.addHeader(40, title);
        linearLayout.addDivider();
        if (getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            searchInput = linearLayout.addSearchInput(getString(2131952922));
            searchInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            searchInput.setPadding(DeviceInfo2.dpToPx(5.0f), 0, 0, 0);
        }
        // The grid has three columns.
        RecyclerView recyclerView = linearLayout.addRecyclerView(new GridLayoutManager(inflater.getContext(), 3), 1);
        ClientSelectCallback host = this.host;
        BaseSearchableOriginalAdapter iDeptClientAdapter = new IncomeDeptClientAdapter(host.listener.page.clients);
        if (getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            iDeptClientAdapter.attachSearch(searchInput);
        }
        // An empty clients list triggers the page's setupList to load it; the adapter is already
        // built over that list.
        if (StringUtils.isListEmpty(host.listener.page.clients)) {
            ClientFieldClickListener owner = host.listener;
            int pageMode = IncomeDeptPage.DEFAULT_INDEX;
            owner.page.setupList();
        }
        recyclerView.setAdapter(iDeptClientAdapter);
        recyclerView.addOnItemTouchListener(new SearchableSelectClickListener(new SearchableSelectClickListener.OnSearchItemSelectedListener() {
            @Override
            public void onItemSelected(selection.SelectableItem2 selectableItem) {
                ClientEntity2 clientEntity2 = (ClientEntity2) selectableItem;
                ClientSelectCallback host = IncomeDeptClientDialog.this.host;
                // The result is read from the selected flags in the page's clients list, not from
                // the item that was tapped.
                ArrayList filterSelected = StringUtils.filterSelected(host.listener.page.clients);
                if (!StringUtils.isListEmpty(filterSelected)) {
                    String clientName = ((ClientEntity2) filterSelected.get(0)).clientName;
                }
                boolean isListEmpty = StringUtils.isListEmpty(filterSelected);
                IncomeDeptPage page = host.listener.page;
                // With nothing selected, both the shown name and page.client are cleared to the
                // empty string.
                if (isListEmpty) {
                    page.clientView.setText("");
                    page.client = "";
                } else {
                    ClientEntity2 firstSelected = (ClientEntity2) filterSelected.get(0);
                    String name = firstSelected.clientName;
                    page.clientView.setText(name);
                    // The view shows the client's name, while page.client keeps its clientGuid.
                    page.client = firstSelected.clientGuid;
                }
                IncomeDeptClientDialog.this.dismiss();
            }
        }));
        linearLayout.setPadding(0, 0, 0, 0);
        return linearLayout;
    }
}
