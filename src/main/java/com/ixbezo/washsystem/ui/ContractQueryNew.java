/*
 * Lists contracts filtered by year-month, keyword and client, and opens the chosen one. initViews
 * builds a three-column adapter over contractList, and initEvents wires the date picker, the
 * search button and the client picker. loadContracts empties the list and refills it from an
 * unpaged "GetHandList" request; it runs on every onResume and on each search. Tapping a row marks
 * it as the single selection and opens ContractPreviewPage with its keyId, and the title-bar
 * action opens ContractInputPage. The client picker caches clients from
 * RequestMaster.getAllClients in clientList, and the chosen client's Column1 becomes the
 * clientGuid filter.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import callback.ResponseCallback;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContractQueryNew extends BSReturnFragment {

    EditText keywordView;
    Button searchButton;
    CellTitleBar titleBar;
    TextView dateView;
    TextView clientView;

    RecyclerView recyclerView;
    protected BaseQuickAdapter<ContractModel, BaseViewHolder> adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    protected ArrayList<ContractModel> contractList = null;

    public ContractQueryNew() {
        new ArrayList<>();
    }

    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_query_contract,null);
    }

    public void initViews(View contentView) {
        titleBar = contentView.findViewById(R.id.titlebar);
        dateView = contentView.findViewById(R.id.tv_contract_get_date);
        clientView = contentView.findViewById(R.id.et_contract_get_client);
        RelativeLayout searchDateContainer = contentView.findViewById(R.id.rl_contract_get_date);
        RelativeLayout clientContainer = contentView.findViewById(R.id.rl_contract_get_client);
        searchButton = contentView.findViewById(R.id.btn_contract_get);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        LinearLayout bottom = contentView.findViewById(R.id.ll_frag_bottom);
        keywordView = contentView.findViewById(R.id.et_keyword);

        contractList = new ArrayList<>();
        // The column titles are blank. Each row fills three text views with year-month, client and
        // memo at weights 1, 1 and 3, so the memo takes three fifths of the row width.
        adapter = new BaseRawObjectListAdapter<ContractModel>(contractList) {
            @Override
            public String[] getColumnTitles() {
                return new String[]{"","",""};
            }

            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public void convertItem(ContractModel model, TextView dateText, TextView clientText, TextView memoText, TextView fourthText, TextView fifthText, TextView sixthText) {
                dateText.setText(model.handYM);
                clientText.setText(model.clientName);
                memoText.setText(model.handMemo);
                setWeight(new TextView[]{dateText,clientText,memoText}, new int[]{1,1,3});
            }

            @Override
            public int getTextSize() {
                return 15;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(getLayoutManager());

        // set item click events listener if need
        OnItemClickListener listener = createItemClickListener();
        // The touch listener first updates the selection and then passes the click to the listener
        // from createItemClickListener. If that method returns null, no touch listener is added at
        // all.
        if (listener != null) {
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ContractModel contract = contractList.get(position);
                    // Selection is tracked only when the row is a BaseSeletable. Any earlier,
                    // different selection is cleared first, so at most one row stays selected.
                    if(contract instanceof BaseSeletable) {
                        if(selectedContract != null && !selectedContract.equals(contract)) {
                            selectedContract.setSelected(false);
                        }
                        contract.setSelected(true);
                        selectedContract = contract;
                        adapter.notifyDataSetChanged();
                    }
                    if (listener != null) {
                        listener.onSimpleItemClick(adapter, view, position);
                    }
                }
            });
        }


        // 设置标题栏事件
        titleBar.setRightText2Visible(true).setRightText2(getString(R.string.conntract_get)).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ContractInputPage.class);

                showActivity((Activity) getContext(),intent);
            }
        });

    }

    /**
     * type and method together name the list result type and the server call used by
     * loadContracts.
     */
    public Type type(){
        return new com.google.gson.reflect.TypeToken<NewBaseSimpleListResult<ContractModel>>(){}.getType();
    }
    public String method() {
        return "GetHandList";
    }

    protected void initEvents(View contentView) {
        // 设置日期控件
        long now = SuperDateUtil.today();
        dateView.setHint(R.string.select_date);
        // A year-month picker seeded with today writes into dateView, whose text later becomes
        // sSelectYM.
        SuperDateUtil.getTimePickerDialogWithType(now,dateView,getFragmentManager(),"start", com.jzxiang.pickerview.data.Type.YEAR_MONTH);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContracts();
            }
        });

        setupClientPicker();

        keywordView.setHint(R.string.key_word_hint);
    }

    /**
     * The row last marked selected by the touch listener; null until the first tap.
     */
    protected BaseSeletable selectedContract = null;

    private void loadContracts() {
        // Clearing and notifying before the request keeps old rows from showing during loading or
        // after a failure; when no data comes back the list stays empty.
        contractList.clear();
        adapter.notifyDataSetChanged();
        this.loadDataNoPage(true, type(), method(), new BSReturnFragment.OnListCome<ContractModel>() {

            @Override
            public void onNoListDataCome() {
            }

            @Override
            public void onListCome(List<ContractModel> result) {
                contractList.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorHappen(Exception e) {
                showMessage(e);
            }

            @Override
            public void setRequestMap(BSReturnFragment bs, Map<String, Object> params) {

                SPUtil.reset();

                // The date text is sent as shown, which is empty if no date was picked. The
                // keyword is trimmed, and clientGuid is "" when no client is chosen.
                params.put("sSelectYM", dateView.getText().toString());
                params.put("sKeyWord", keywordView.getText().toString().trim());
                params.put("sClientGuid", clientGuid);
            }
        },true);
    }


    protected void onViewReady(View contentView) {
    }

    @Override
    public String getPageName() {
        return getTitle();
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return getTitleBar();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return createContentView(inflater);
    }

    @Override
    public void initData(View contentView) {
        initViews(contentView);
    }

    @Override
    public void initWidget(View contentView) {
        // initEvents uses the views found by initViews, so initData must have run before this.
        initEvents(contentView);
        onViewReady(contentView);
    }

    @Override
    public boolean isSendReturnFlag() {
        return isShowReturnFlag();
    }

    @Override
    public void widgetClick(View v) {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Opens ContractPreviewPage with the row's keyId under the extra name "keyId", which is the
     * name ContractPreviewPage reads. Subclasses may override this, and returning null turns off
     * row clicks.
     */
    protected  OnItemClickListener createItemClickListener(){
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContractModel contractModel = contractList.get(position);


                int keyId = contractModel.keyId;

                Intent intent = new Intent(getContext(), ContractPreviewPage.class);
                intent.putExtra("keyId",keyId);
                showActivity(getActivity(),intent);

            }
        };
    }
    /**
     * "" means no client filter; it is set by the picker dialog.
     */
    private String clientGuid = "";
    /**
     * Final and filled in place, because the dialog reads this same list through the provider's
     * getClients.
     */
    private final ArrayList<ClientModel> clientList = new ArrayList<>();

    /**
     * onLoaded runs only after the clients have been stored; an error or a non-success status
     * skips it.
     */
    private void getClients(final Runnable onLoaded) {
        RequestMaster.getAllClients(new ResponseCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity rs) {

                ResultEntity result = rs.result;
                // Status 1 is the only success case, and its clients replace the contents of clientList.
                // Any other status shows the server message.
                if(result.status == 1){
                    ArrayList<ClientModel> clientList1 = rs.data.clientList;
                    clientList.clear();
                    clientList.addAll(clientList1);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }else{
                    showMessage(result.message);
                }
            }
        });
    }

    private void setupClientPicker() {
        clientView.setHint(R.string.select_client);

        // Fetched early so that the first tap on the client field can usually open the dialog at
        // once.
        getClients(null);

        // 显示选择客户picker
        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                view.requestFocus();
                // If no clients are cached yet, the tap only starts a fetch and the dialog opens
                // on a later tap.
                if(StringUtils.isEmpty(clientList)) {
                    getClients(null);
                } else {
                    ChooseClientDialog dialog = new ChooseClientDialog(new ChooseClientDataProvider() {
                        @Override
                        public void loadClient(Runnable next) {
                            ContractQueryNew.this.getClients(next);
                        }
                        @Override
                        public ArrayList<ClientModel> getClients() {
                            return clientList;
                        }

                        @Override
                        public void onSuccessSelected(ArrayList<ClientModel> selectedClients, String chooseType) {
                            // An empty selection clears both the shown name and the filter;
                            // otherwise the first selected client is used.
                            if(StringUtils.isEmpty(selectedClients)) {
                                clientView.setText("");
                                clientGuid = "";
                            } else {
                                ClientModel selectedClient = selectedClients.get(0);
                                clientView.setText(selectedClient.ClientName);
                                clientGuid = selectedClient.Column1;
                            }
                        }
                    },getResources().getString(R.string.chooseclient1));
                    dialog.show(getFragmentManager(),"ChooseClientDialog");
                }
            }
        });
    }

    public boolean isShowReturnFlag() {
        return true;
    }

    public String getTitle() {
        return getString(R.string.query_page_chart);
    }

    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onResume() {
        // 返回时加载
        super.onResume();

        // Runs on every resume, including the first display and the return from the preview or
        // input pages, so the list reflects changes made there.
        loadContracts();
    }
}
