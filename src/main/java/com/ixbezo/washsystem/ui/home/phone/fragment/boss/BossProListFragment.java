/*
 * Shows a list screen filtered by an optional client and a search text. Init binds the views,
 * attaches BossProListListAdapter over items, and runs a first loadProList. Tapping the client
 * name opens ClientSelectDialog over the shared clients list. If that list is still empty,
 * ClientListCallback fetches it first and then performs the click again. Picking a client only
 * stores its id and shows its name; the list reloads when search is pressed. Each load clears the
 * rows and sends a secure request whose reply goes to a ClickActionHandler built with code 7.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import com.ixbezo.washsystem.entity.newhome.NewHomeProListItem;
import com.ixbezo.washsystem.entity.craftover.ProfClientModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseFlowSumList;
import com.google.gson.reflect.TypeToken;
import app.crypto.CipherUtil;

import app.action.ClickActionHandler;

import app.request.HttpRequest;

import app.util2.StringUtils;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.ui.home.phone.adapter.BossProListListAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

/**
 * Registered with ARouter, so the screen is opened by this route path.
 */
@Route(path = "/home/boss/prolist")
public class BossProListFragment extends BSArouterFragment {
    @Override
    public final void onBeforeInit(){
        // onAfterInit and loadProList use titleBar, listRecyclerView, searchEdit and emptyText, so
        // these lookups must run before those methods do.
        titleBar = rootView.findViewById(2131362208);
        clientNameText = (TextView)rootView.findViewById(2131363435);
        searchEdit = rootView.findViewById(2131363514);
        Button searchButton = rootView.findViewById(2131362071);
        listRecyclerView = (RecyclerView)rootView.findViewById(2131363102);
        LinearLayout emptyLayout = rootView.findViewById(2131362786);
        emptyText = (TextView)rootView.findViewById(2131363609);
        listRecyclerView = (RecyclerView)rootView.findViewById(2131363102);
        Button latestButton = rootView.findViewById(2131362030);
        latestButton.setText(this.getString(2131952017));
        latestButton.setVisibility(View.VISIBLE);
        // The extra title-bar button gets a label and only goes back; it does not reload anything.
        latestButton.setOnClickListener((v) -> {
            this.goBack();
        });
    }

    /**
     * Client id sent with every list request. When it is null or empty it is sent as an empty
     * string. Only the picker's onClientsChosen sets it.
     */
    public String selectedClientId;

    @Override
    public final void onAfterInit() {
        this.listRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        this.titleBar.setSubtitle(this.name);
        new Handler();
        // The adapter receives the items list; loadProList clears that same list and then notifies
        // the adapter.
        this.listAdapter = new BossProListListAdapter(this.items);
        // Item types 2 and 3 use the same layout, so both kinds of row render with one view.
        this.listAdapter.addItemType(2, 2131558778);

        this.listAdapter.addItemType(3, 2131558778);
        this.listRecyclerView.setAdapter(this.listAdapter);
        // Clicks on these two views are handled in onContentClick.
        this.setClickListeners(this.rootView, new int[]{R.id.client_name_text,
                R.id.search_button});
        // The first load runs with no client id and whatever text the search box holds.
        this.loadProList();
    }

    @Override
    public final void onContentClick(View v) {
        int id = v.getId();
        if (id == R.id.client_name_text) {
            this.hideKeyboard();
            // With no cached clients, the list is fetched first, and the callback performs this
            // click again so the dialog opens on that second pass. A failed fetch or a status
            // other than 1 only shows a message, and no dialog appears.
            if(StringUtils.isListEmpty(clients)){
                RequestMaster.getAllClients(new ClientListCallback(this, ()->clientNameText.performClick()));
                return;
            }

            // Marks only the client whose Column1 matches selectedClientId, so the dialog opens
            // with the current choice checked; with no choice, no client is marked.
            for (ClientModel item : this.clients) {
                item.setSelected(TextUtils.equals(item.Column1, this.selectedClientId));
            }

            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable doAfter) {
                    RequestMaster.getAllClients(new ClientListCallback(BossProListFragment.this, doAfter));
                }

                @Override
                public final void onClientsChosen(String whochosen, ArrayList clients) {
                    // Only the first chosen client is used. An empty selection sets both the id
                    // and the name to empty strings, which removes the client filter on the next
                    // search.
                    String clientId = StringUtils.isListEmpty(clients) ? "" : ((ClientModel)clients.get(0)).Column1;
                    // The new choice takes effect only on the next loadProList, for example after
                    // pressing search.
                    BossProListFragment.this.selectedClientId = clientId;
                    String clientName = !StringUtils.isListEmpty(clients) ? ((ClientModel)clients.get(0)).ClientName : "";
                    BossProListFragment.this.clientNameText.setText(clientName);
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                   // Returns the shared list itself, with the selected flags set just before the
                   // dialog was built.
                   return BossProListFragment.this.clients;
                }
            }, this.getResources().getString(2131951943), true, true);
            dialog.show(this.getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else if (id == R.id.search_button) {
            this.loadProList();
        }

    }

    /**
     * Clears the rows and hides the empty-state text before sending, so old results are gone while
     * the request is in flight. The request is bound to this fragment's lifecycle.
     */
    public final void loadProList() {
        this.items.clear();
        this.listAdapter.notifyDataSetChanged();
        this.emptyText.setVisibility(View.GONE);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String fieldGuid = CipherUtil.decodeXorUtf8(new byte[]{});
        // putParam takes the value first and the key second.
        request.putParam(TextUtils.isEmpty(this.selectedClientId) ? "" : this.selectedClientId, fieldGuid);
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParam(this.searchEdit.getText().toString().trim(), key);
        // The reply is parsed as a data result that wraps a flow-sum list of per-client groups of
        // list items. It is then handed to ClickActionHandler with code 7.
        request.responseType = new TypeToken<BaseObjectDataResult<BaseFlowSumList<ProfClientModel<NewHomeProListItem>>>>() {
        }.getType();
        request.callback = new ClickActionHandler(this, 7);
        request.execute();
    }


    public static final int PLACEHOLDER_INDEX = 0;
    public TextView emptyText;
    public RecyclerView listRecyclerView;
    public EditText searchEdit;
    /**
     * Shared with ClientListCallback, which replaces its contents on each successful fetch. It
     * stays empty until the first fetch.
     */
    public final ArrayList<ClientModel> clients = new ArrayList();
    public TextView clientNameText;
    public BossProListListAdapter listAdapter;
    /**
     * Rows shown by listAdapter. The field is final, so the adapter and this fragment keep working
     * on the same list.
     */
    public final ArrayList<MultiItemEntity> items = new ArrayList();
    public CellTitleBar titleBar;

    @Override
    public final String getExtraValue() {
        // Falls back to a fixed string when no name was passed in.
        return !TextUtils.isEmpty(this.name) ? this.name : CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return this.titleBar;
    }
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558583, container, false);
    }
    @Override
    public final void onPostCreateView(View view) {

    }
    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }
}
