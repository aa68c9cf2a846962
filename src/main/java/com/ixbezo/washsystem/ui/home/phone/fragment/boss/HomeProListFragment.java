/*
 * Shows a server-built production progress list, grouped by client and filtered by an optional
 * chosen client and a typed keyword. onBeforeInit binds the views and the close button, and
 * onAfterInit then uses them to attach an adapter to the shared vertualList and run the first
 * loadData. loadData sends "GetHome_prolist" and flattens each returned client group and its rows
 * into that one list. Tapping the client field opens ChooseClientDialog, fetching the client list
 * first if it is empty. A selection only stores the client, so the query button must be pressed to
 * reload.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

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
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseFlowSumList;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.ProfClientModel;
import com.ixbezo.washsystem.entity.newhome.NewHomeProListItem;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.ObjectCallback;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.home.phone.adapter.BossProListListAdapter;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/boss/prolist")
public class HomeProListFragment extends BSArouterFragment {
    private CellTitleBar ctb;
    private TextView tvClient;
    private Button btnQuery;
    private RecyclerView rcv;
    private LinearLayout llSearchArea;
    private TextView tvTitle;
    private EditText tvKeyword;
    /**
     * Filled in place by getClients, and handed to the dialog through its provider, so the dialog
     * reads this same list rather than a copy made here.
     */
    private final ArrayList<ClientModel> clients = new ArrayList<>();
    private String clientNameSelected;
    /**
     * Stays null until the first dialog selection; loadData sends an empty string while it is null
     * or empty.
     */
    private String clientGuidSelected;
    /**
     * Holds group headers (ProfClientModel) and their rows (NewHomeProListItem) in display order;
     * the adapter keeps this instance, so it must be changed in place and never reassigned.
     */
    private final ArrayList<MultiItemEntity> vertualList = new ArrayList<>();
    private BossProListListAdapter adapter;

    /**
     * On status 1, replaces the contents of clients and then runs the optional follow-up; on an
     * error or any other status it only shows a message, and the follow-up is not run.
     */
    private void getClients(Runnable runnable) {
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity response) {
                ResultEntity result = response.result;
                if (result.status == 1) {
                    clients.clear();
                    clients.addAll(response.data.clientList);
                    if (runnable != null) runnable.run();
                } else {
                    showMessage(result.message);
                }
            }
        });
    }

    private void loadData() {
        // Clearing and notifying before the request removes the previous results at once, and the
        // summary stays hidden until a reply with text arrives.
        vertualList.clear();
        adapter.notifyDataSetChanged();
        tvTitle.setVisibility(View.GONE);
        // The keyword is read and trimmed at call time, so each query uses whatever is in the
        // field when it is sent.
        RequestInfo.instance().method("GetHome_prolist")
                .context(getContext()).param("sClientGuid", TextUtils.isEmpty(clientGuidSelected) ? "" : clientGuidSelected).param("sKeyWord", tvKeyword.getText().toString().trim())
                .type(new TypeToken<BaseObjectDataResult<BaseFlowSumList<ProfClientModel<NewHomeProListItem>>>>() {
                }.getType()).callback(new com.ixbezo.washsystem.http.callback.ObjectCallback<BaseObjectDataResult<BaseFlowSumList<ProfClientModel<NewHomeProListItem>>>>() {
            @Override
            public void onError(Throwable throwable) {
                showMessage(throwable.getMessage());
            }

            @Override
            public void onResult(BaseObjectDataResult<BaseFlowSumList<ProfClientModel<NewHomeProListItem>>> baseResult) {
                if (baseResult.result.isSuccess()) {
                    BaseFlowSumList<ProfClientModel<NewHomeProListItem>> data = baseResult.data;
                    String sumInfo = data.column1();
                    tvTitle.setText(sumInfo);
                    // The summary from column1 is shown only when it is non-empty.
                    tvTitle.setVisibility(TextUtils.isEmpty(sumInfo) ? View.GONE : View.VISIBLE);
                    List<ProfClientModel<NewHomeProListItem>> list = data.list;
                    // Flattening example: two groups with 3 and 1 rows yield 6 entries in the
                    // order header, 3 rows, header, 1 row.
                    if (!DataUtil.isArrayEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            ProfClientModel<NewHomeProListItem> model = list.get(i);
                            vertualList.add(model);
                            List<NewHomeProListItem> innerList = model.list;
                            for (int j = 0; j < innerList.size(); j++) {
                                NewHomeProListItem item = innerList.get(j);
                                vertualList.add(item);
                            }
                        }
                    }
                    // Notifying even when nothing was added lets the adapter show the cleared,
                    // empty state.
                    adapter.notifyDataSetChanged();
                } else {
                    showMessage(baseResult.result.message);
                }
            }
        }).execRawResult(true);
    }

    public static HomeProListFragment newInstance() {
        return new HomeProListFragment();
    }

    @Override
    public void onAfterInit() {
        // hostActivity and name come from the base fragment.
        rcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        ctb.setCenterText(name);
        adapter = new BossProListListAdapter(vertualList);
        rcv.setAdapter(adapter);
        // Clicks on these two views are routed to onContentClick.
        setClickListeners(rootView, new int[]{R.id.tvClient, R.id.btnQuery});
        // The first load runs with no client chosen and the keyword field's current text.
        loadData();
    }

    @Override
    public void onContentClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnQuery) {
            loadData();
        } else if (id == R.id.tvClient) {
            // The keyboard is hidden first so it does not stay over the dialog.
            hideKeyboard();
            if (!DataUtil.isArrayEmpty(clients)) {
                for (ClientModel model : clients) {
                    // Before the dialog opens, this resets every client's selected flag so that
                    // only a client whose Column1 equals the stored guid is marked.
                    model.setSelected(TextUtils.equals(model.Column1, clientGuidSelected));
                }
                ChooseClientDialog dialog = new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return clients;
                    }

                    @Override
                    public void loadClient(Runnable runnable) {
                        HomeProListFragment.this.getClients(runnable);
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> selectedClients, String sDue) {
                        // Only the first selected client is kept; an empty selection sets both
                        // guid and name to an empty string.
                        clientGuidSelected = DataUtil.isArrayEmpty(selectedClients) ? "" : selectedClients.get(0).Column1;
                        clientNameSelected = DataUtil.isArrayEmpty(selectedClients) ? "" : selectedClients.get(0).ClientName;
                        // The list is not reloaded here; the new filter applies on the next query.
                        tvClient.setText(clientNameSelected);
                    }
                }, getResources().getString(R.string.chooseclient1), true, true, false);
                dialog.show(getParentFragmentManager(), "ChooseClientDialog");
            } else {
                // With no clients cached, this fetches them and then clicks the field again in
                // code, so the dialog branch runs with the filled list.
                getClients(new Runnable() {
                    @Override
                    public void run() {
                        tvClient.performClick();
                    }
                });
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frg_boss_prolist, container, false);
        return view;
    }

    @Override
    public void setupViews(View rootView) {

    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        // onAfterInit uses ctb, rcv and tvClient, so this binding has to happen before it.
        ctb = rootView.findViewById(R.id.ctb);
        tvClient = rootView.findViewById(R.id.tvClient);
        tvKeyword = rootView.findViewById(R.id.tvKeyword);
        btnQuery = rootView.findViewById(R.id.btnQuery);
        rcv = rootView.findViewById(R.id.rcv);
        llSearchArea = rootView.findViewById(R.id.llSearchArea);
        tvTitle = rootView.findViewById(R.id.tvSumInfo);
        rcv = rootView.findViewById(R.id.rcv);
        // The layout's cancel button is relabelled as close, made visible and set to go back.
        Button btn = rootView.findViewById(R.id.btnCancel);
        btn.setText(getString(R.string.close));
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public String getExtraValue() {
        // Falls back to a fixed default title when name is empty.
        return !TextUtils.isEmpty(name) ? name : "生产进度";
    }

    @Override
    public CellTitleBar getTitleBar() {
        return ctb;
    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }
}
