/*
 * Tally query list: the user filters by keyword, start and end date and a chosen client, and a
 * HeaderedListHelper pages the results into a TallyQueryAdapter through TallyPageLoader. Clients
 * are fetched when the views are built, and fetched again whenever the client row is tapped while
 * the list is still empty; LoadClientsCallback fills the shared clientList. Choosing a client in
 * ClientSelectDialog sets both the visible name and clientCode, which the loader reads on every
 * page request, so a new filter takes effect on the next load or refresh.
 */
package com.ixbezo.washsystem.ui.TallyManage;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.TallyQuery.TallyQueryModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.TallyManage.adapter.TallyQueryAdapter;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tally query list screen.
 */
public class TallyQueryFragment extends BaseDataFragment {
    public static final int DEFAULT_VALUE = 0;

    public CellTitleBar titleBar;
    public EditText searchInput;
    public TextView startDateView;
    public TextView endDateView;
    public TextView clientView;

    public FrameLayout listContainer;

    public HeaderedListHelper pager;
    public RecyclerView recyclerView;
    public TallyQueryAdapter adapter;

    /**
     * Shared with LoadClientsCallback, which replaces its contents, and handed to
     * ClientSelectDialog as the list to choose from. Being final, it stays the same list object
     * for every reader.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();


    @Override
    public final void onPostCreateView(View contentView) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.viewquery_list, null);
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.please_input_outsourcing_code);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View contentView) {
        // Content
        LinearLayout layoutContent = contentView.findViewById(R.id.layout_query);

        titleBar = contentView.findViewById(R.id.titlebar);
        recyclerView = contentView.findViewById(R.id.list_tallyreport_query);

        clientView = contentView.findViewById(R.id.client);

        listContainer = contentView.findViewById(R.id.frag_container);

        startDateView = contentView.findViewById(R.id.DateStart);
        endDateView = contentView.findViewById(R.id.DateEnd);

        searchInput = contentView.findViewById(R.id.et_query);

        LinearLayout layoutDateTime = contentView.findViewById(R.id.layout_datetime);

        // The two pickers start at today's start and the next day's start.
        long start = DateUtils.getTodayStart(true);
        long end = DateUtils.getNextDayStart();

        startDateView.setHint(R.string.datetime_start);
        endDateView.setHint(R.string.datetime_end);

        DateUtils.showDatePicker(start, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(end, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        contentView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset keeps the filters and reloads with whatever keyword, dates and client are
                // currently set.
                pager.refresh();
            }
        });

        // Clients are loaded up front so the dialog can usually open on the first tap; no
        // follow-up is needed, hence the null runnable.
        RequestMaster.getAllClients(new LoadClientsCallback(this, null));

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any dialog opens, so it does not cover the client
                // list.
                hideKeyboard();

                // If the list is still empty because the first load failed or has not returned, a
                // tap only starts another load, and the user must tap again after it arrives.
                if (StringUtils.isListEmpty(clientList)) {
                    RequestMaster.getAllClients(new LoadClientsCallback(TallyQueryFragment.this, null));
                    return;
                }

                ClientSelectDialog clientSelectDialog = new ClientSelectDialog(new ClientChooser() {
                    @Override
                    public ArrayList<ClientModel> getSelectedClients() {
                        // The dialog gets the fragment's own list, so a reload from syncClients is
                        // visible to it without handing over a new list.
                        return clientList;
                    }

                    @Override
                    public void onClientsChosen(String keyword, ArrayList clients) {
                        // Clearing the choice blanks both the label and clientCode, and the loader
                        // then sends an empty client filter.
                        if (StringUtils.isListEmpty(clients)) {
                            clientView.setText("");
                            clientCode = "";
                        } else {
                            // Only the first chosen client is used, and its Column1 value becomes
                            // the code sent with each page request.
                            ClientModel client = (ClientModel) clients.get(0);
                            clientView.setText(client.ClientName);
                            clientCode = client.Column1;
                        }
                    }

                    @Override
                    public void syncClients(final Runnable runnable) {
                        int defaultValue = TallyQueryFragment.DEFAULT_VALUE;
                        // LoadClientsCallback runs the runnable only after a status-1 response has
                        // refilled clientList, so the dialog refreshes from the new data.
                        RequestMaster.getAllClients(new LoadClientsCallback(TallyQueryFragment.this, runnable));
                    }
                }, getResources().getString(R.string.choose_ClientName));

                clientSelectDialog.show(getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        });

        adapter = new TallyQueryAdapter();

        // Built last, once the adapter, list container and recycler view with its layout manager
        // all exist, since the helper receives them together with the loader.
        pager = new HeaderedListHelper<>(listContainer, new TallyPageLoader(this), adapter, recyclerView);
        pager.setup(getcontext(), true);
    }

    @Override
    public final void onContentClick(View view) {
        // No-op
    }

    /**
     * Code of the chosen client, or null before any choice; the loader sends null as an empty
     * string.
     */
    public String clientCode;

    /** Loads the tally records page by page for the keyword, dates and client. */
    public static final class TallyPageLoader implements app.callback.ListCallback {
        /**
         * Kept so that each request reads the fragment's current filter views and clientCode at
         * the moment it is sent.
         */
        public final TallyQueryFragment fragment;

        public TallyPageLoader(TallyQueryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onLoad(boolean isFirst, HeaderedListHelper helper) {
            Type type = new TypeToken<BaseObjectDataResult<ArrayList<TallyQueryModel>>>() {}.getType();
            fragment.requestTypedObjectNoCache(isFirst, type, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public final void fillParams(HashMap params) {
                    // Filters are read when this request is built, so edits made after a page
                    // loads only affect later pages or a refresh. The dates are sent exactly as
                    // the text displayed in their fields.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.searchInput.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.startDateView.getText().toString());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.endDateView.getText().toString());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientCode == null ? "" : fragment.clientCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                }

                @Override
                public final void onSuccess(Object result) {
                    ArrayList<TallyQueryModel> list = (ArrayList<TallyQueryModel>) result;
                    // A null or empty page marks the list as fully loaded and leaves the page
                    // number unchanged.
                    if (StringUtils.isListEmpty(list)) {
                        fragment.adapter.loadMoreEnd();
                        return;
                    }
                    helper.addAll(list);
                    for (TallyQueryModel item : list) {
                        helper.addItem(item);
                    }
                    // The page number advances only after items arrive, so a failed or empty load
                    // keeps the same page number for the next call.
                    helper.nextPage();
                    fragment.adapter.notifyDataSetChanged();
                    fragment.adapter.loadMoreComplete();
                }

                @Override
                public final void onError(Exception e) {
                    // An error shows the exception message and marks the current load-more attempt
                    // as failed on the adapter.
                    fragment.showMessage(e.getMessage());
                    fragment.adapter.loadMoreFail();
                }

                @Override
                public final void onComplete() {
                    fragment.adapter.loadMoreEnd();
                }
            });
        }
    }
}
