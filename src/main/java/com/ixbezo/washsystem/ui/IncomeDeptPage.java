/*
 * Lists income records for a date range and an optional client, and lets the user add or delete
 * records through server calls. initData binds the views, sets up both date pickers and the
 * title-bar add action, hides the result frame, then initClient loads clients into the shared
 * clients list and attaches the adapter over incomes. The search button clears incomes, requests
 * IncomeListData with the two date texts and selectedClientGuid, and refills the list. Adding and
 * deleting both end by clicking search, so the list reloads with the current filters. The filter
 * picker reads clients directly, while the add dialog works on cloned copies.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.bosscontrol.IncomeDeptAdapter;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientEntity2;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProviderForIncomeDept;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialogForIncomeDept;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SuperDateUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Most overrides here are hooks of BaseLoadingEnjectActivity. title, client, search and the list
 * views are only assigned in initData, so they are null before it runs.
 */
public class IncomeDeptPage extends BaseLoadingEnjectActivity {
    CellTitleBar title;
    TextView startDate;
    TextView endDate;
    TextView client;
    Button search;
    RecyclerView recyclerView;

    private IncomeDeptAdapter adapter;
    private FrameLayout baseHolderOrder;
    /**
     * Passed to the adapter. Search clears and refills this same list and then calls
     * notifyDataSetChanged instead of creating a new list.
     */
    private final ArrayList<IncomeDeptEntity> incomes = new ArrayList<>();
    /**
     * Filled by getClients, and each successful reply is appended to it. The filter picker hands
     * this list over as is, while the add dialog clones its entries.
     */
    private final ArrayList<ClientEntity2> clients = new ArrayList<>();
    /**
     * Guid of the client chosen in the filter picker, sent as sClientGuid. It starts empty and is
     * reset to empty when the picker returns no selection.
     */
    private String selectedClientGuid="";


    /**
     * Flags for the base class: the back control is shown but sends no return flag, and it sits on
     * the title bar returned below.
     */
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return title;
    }

    /**
     * Left empty; all view lookups happen in initData.
     */
    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    /**
     * Sends GetClientbyIncome and, without waiting for the reply, builds a new IncomeDeptAdapter
     * over incomes and attaches it to recyclerView, so every call replaces the adapter. When the
     * reply arrives, status 1 with a non-null list appends to clients. Any other status shows the
     * server message, and an error shows the exception.
     */
    private void getClients() {
        final TypeToken<BaseSimpleListResult<ClientEntity2>> type = new TypeToken<BaseSimpleListResult<ClientEntity2>>() {
        };
        SuperRequestInfo.gen().method("GetClientbyIncome").build().execute(new ResponseCallback<BaseSimpleListResult<ClientEntity2>>(type.getType()) {
            @Override
            public void onResponse(BaseSimpleListResult<ClientEntity2> response) {
                com.ixbezo.washsystem.entity.ResultEntity result = response.result;
                // Status 1 is treated as success here, as in the search request.
                if (result.status == 1) {
                    BaseSimpleListData<ClientEntity2> data = response.data;
                    if (data != null && data.list != null) {
                        clients.addAll(data.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showMessage(result.message);
                }
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }
        }, null);

        // The adapter gets baseHolderOrder, the result frame that search hides and shows, so that
        // field must be bound before this runs.
        adapter = new IncomeDeptAdapter(2131558619, incomes, this, baseHolderOrder);
        adapter.setDeleteAction(new IncomeDeptAdapter.DeleteAction() {
            @Override
            public void onDeleteBtnClick(final IncomeDeptEntity income, final IncomeDeptAdapter adapter) {
                // Sends IncomeDel with the row's incomeGuid and shows the server message. On
                // success it clicks the search button, so the list reloads with the filters
                // currently on screen.
                loadBaseResultDataCommon(true, "IncomeDel", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                            @Override
                            public void onListCome(BaseResult baseResult) {
                                showMessage(baseResult.result.message);
                                if (baseResult.result.isSuccess()) {
                                    findViewById(R.id.search).performClick();
                                }
                            }

                            @Override
                            public void setRequestMap(Map<String, Object> requestMap) {
                                requestMap.put("incomeGuid", income.incomeGuid);
                            }
                        }
                );
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Loads clients once up front, then makes the client field open a picker over the shared
     * clients list. If that list is still empty, a tap only requests it again, so the picker opens
     * on a later tap once a reply has filled it.
     */
    private void initClient() {
        getClients();
        client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                if (!StringUtils.isEmpty(clients)) {
                    new ChooseClientDialogForIncomeDept(new ChooseClientDataProviderForIncomeDept() {
                        @Override
                        public void loadClient(Runnable callback) {
                            // The picker's reload hook goes through getClients, which also
                            // rebuilds the list adapter.
                            getClients();
                        }

                        @Override
                        public void onSuccessSelected(ArrayList<ClientEntity2> chosenResults, String commaChosenGuid) {
                            // No selection clears both the shown name and selectedClientGuid.
                            // Otherwise only the first chosen client is used, even if more are
                            // returned.
                            if (StringUtils.isEmpty(chosenResults)) {
                                client.setText("");
                                selectedClientGuid = "";
                            } else {
                                ClientEntity2 clientSelected = chosenResults.get(0);
                                client.setText(clientSelected.clientName);
                                selectedClientGuid = clientSelected.clientGuid;
                            }
                        }

                        @Override
                        public ArrayList<ClientEntity2> getClients() {
                            return clients;
                        }
                    }, getResources().getString(R.string.text_client_empty), true).show(getFragmentManager(), "ChooseClientDialog");
                } else {
                    getClients();
                }
            }
        });
    }

    @Override
    public int setRootView() {
        return R.layout.activity_income_dept;
    }

    /**
     * Binds the views, sets the title, starts both date pickers at today, adds the new-income
     * action and hides the result frame until a search succeeds. initClient runs last because
     * getClients needs recyclerView and baseHolderOrder already bound.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        title = findViewById(R.id.title);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        TextView department = findViewById(R.id.department);
        client = findViewById(R.id.client);
        search = findViewById(R.id.search);
        recyclerView = findViewById(R.id.rcv);
        LinearLayout layout = findViewById(2131231226);
        setOnclick(new int[]{R.id.client, R.id.search});
        title.setCenterText(getResources().getString(R.string.title_menu_reward));

        long startDateFlag = SuperDateUtil.today();
        long endDateFlag = SuperDateUtil.today();

        startDate.setHint(2131953135);
        endDate.setHint(2131952224);


        // Both pickers use year-month-day. Whatever text they leave in startDate and endDate is
        // what search sends as sStartDate and sEndDate.
        SuperDateUtil.getTimePickerDialogWithType(startDateFlag, startDate, getSupportFragmentManager(), "start", Type.YEAR_MONTH_DAY);
        SuperDateUtil.getTimePickerDialogWithType(endDateFlag, endDate, getSupportFragmentManager(), "end", Type.YEAR_MONTH_DAY);

        title.tvRight.setVisibility(View.VISIBLE);
        title.tvRight.setText(this.getString(R.string.text_new_income));
        title.tvRight.setTextColor(ThemeValues.primaryColor);
        title.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });

        baseHolderOrder = findViewById(R.id.frameArea);
        baseHolderOrder.setVisibility(View.GONE);
        new BaseViewHolder(baseHolderOrder);

        initClient();
    }

    /**
     * Besides returning the page name, this sets it as the title text again.
     */
    @Override
    public String getPageName() {
        String pageName = getResources().getString(R.string.title_menu_reward);
        title.setCenterText(pageName);
        return pageName;
    }

    /**
     * Only the search button is handled. The list is cleared and the frame hidden before the
     * request, so a failed request leaves an empty, hidden list. On status 1, a null data or list
     * still shows the frame, with no rows.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            incomes.clear();
            adapter.notifyDataSetChanged();
            baseHolderOrder.setVisibility(View.GONE);

            // Both dates are sent as the trimmed texts of the date fields. selectedClientGuid is
            // sent as is, including the empty string when no client filter is chosen.
            SuperRequestInfo.gen().method("IncomeListData").put("sStartDate", startDate.getText().toString().trim()).put("sEndDate", endDate.getText().toString().trim()).put("sClientGuid", selectedClientGuid).build().execute(new ResponseCallback<BaseSimpleListResult<IncomeDeptEntity>>(new TypeToken<BaseSimpleListResult<IncomeDeptEntity>>() {
            }.getType()) {
                @Override
                public void onResponse(BaseSimpleListResult<IncomeDeptEntity> response) {
                    com.ixbezo.washsystem.entity.ResultEntity result = response.result;
                    if (result.status == 1) {
                        ArrayList<IncomeDeptEntity> receives = response.data != null ? response.data.list : null;
                        if (receives != null) {
                            incomes.addAll(receives);
                        }
                        adapter.notifyDataSetChanged();
                        baseHolderOrder.setVisibility(View.VISIBLE);
                    } else {
                        showMessage(result.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    showMessage(e);
                }
            }, this);
        }
    }

    /**
     * 新增收入
     */
    private void showAddDialog() {
        // Builds the add form from BrickLinearLayout sections in the order they are added: client,
        // date, amount, year-month, memo. Each section's callback writes into one
        // IncomeDeptEntity, and the submit button posts that entity as IncomeInput.
        final com.quatatia.view.DialogBuilder dialog = new com.quatatia.view.DialogBuilder();
        Activity context = this;
        BrickLinearLayout ll = new BrickLinearLayout(context, null);
        ll.setPadding(10, 0, 10, 0);
        ll.addTitleTextWithGravity(getString(R.string.text_new_income), 30, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ll.addLine();
        ll.addSpace(4);

        // Holds the form state. Its fields change as the user edits, and fillParams reads them
        // only at submit.
        final IncomeDeptEntity income = new IncomeDeptEntity();

        BrickLinearLayout.SpinnerSectionCommon sscClient = ll.addChooseSectionCommon();
        BrickLinearLayout.SpinnerSectionCommon sscDate = ll.addChooseSectionCommon();
        BrickLinearLayout.InputSection editNumber = ll.addTextInputSection();
        BrickLinearLayout.SpinnerSectionCommon sscYm = ll.addChooseSectionCommon();
        BrickLinearLayout.InputSection editMemo = ll.addTextInputSection(70);


        final TextView clientTv = sscClient.spinner;
        sscClient.desc.setText(R.string.text_income_client);
        clientTv.setHint(R.string.text_client_empty);
        // Each shared client is cloned and its selected flag cleared, so the picker in this dialog
        // starts with nothing chosen. The flags are reset on the clones rather than on the entries
        // in clients.
        final ArrayList<ClientEntity2> tempClientList = new ArrayList<ClientEntity2>();
        for (ClientEntity2 client2 :
                clients) {
            ClientEntity2 tempClient = client2.clone();
            tempClient.setSelected(false);
            tempClientList.add(tempClient);
        }
        sscClient.inputGravity(Gravity.CENTER_VERTICAL).inputRoundRect().inputTextSize(17);
        sscClient.spinner.setGravity(Gravity.CENTER);
        sscClient.spinner.setTextColor(ThemeValues.textColor);
        sscClient.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseClient(income, tempClientList, sscClient);
            }
        });

        sscDate.desc.setText(R.string.text_checkout_date);
        sscDate.spinner.setHint(getString(R.string.hint_choose_date));
        sscDate.inputGravity(Gravity.CENTER).inputRoundRect().inputTextSize(17);
        sscDate.spinner.setTextColor(ThemeValues.textColor);
        long startDateFlag = SuperDateUtil.today();
        final Type type1 = Type.YEAR_MONTH_DAY;
        // incomeDate defaults to today in year-month-day form, so it has a value even if the
        // picker is never used. The submit check still requires the date field's text to be
        // non-empty.
        income.incomeDate = SuperDateUtil.dateStringFromMillseconds(startDateFlag, type1);
        SuperDateUtil.getTimePickerDialogWithType(startDateFlag, sscDate.spinner, getSupportFragmentManager(), "start", type1, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String formattedStart = SuperDateUtil.dateStringFromMillseconds(millseconds, type1);
                sscDate.spinner.setText(formattedStart);
                income.incomeDate = formattedStart;
            }
        });

        sscYm.desc.setText("结账年月");
        sscYm.spinner.setHint("结账年月");
        sscYm.spinner.setTextColor(ThemeValues.textColor);
        long endDateFlag = SuperDateUtil.today();
        final Type type2 = Type.YEAR_MONTH;
        // checkoutDate is set only when a year-month is picked, and the field text is cleared
        // below. Without a pick, sYM carries whatever checkoutDate holds on the new entity.
        SuperDateUtil.getTimePickerDialogWithType(endDateFlag, sscYm.spinner, getSupportFragmentManager(), "start", type2, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String formattedStart = SuperDateUtil.dateStringFromMillseconds(millseconds, type2);
                sscYm.spinner.setText(formattedStart);
                income.checkoutDate = formattedStart;
            }
        });
        sscYm.inputGravity(Gravity.CENTER).inputRoundRect().inputTextSize(17);
        sscYm.spinner.setText("");

        editNumber.bindDecimalPart(this.getString(R.string.text_income_amount), this.getString(R.string.text_income_hint_amount), "", new BrickLinearLayout.InputCallback<Double>() {
            @Override
            public void afterTextChanged(Double result) {
                income.amount = result;
            }

            // Clearing the amount input sets amount to 0.0 instead of keeping the last parsed
            // value.
            @Override
            public void afterTextChangedNull() {
                income.amount = 0.0;
            }
        });
        editNumber.spinnerGravity(Gravity.CENTER).inputRoundRect();


        editMemo.bindTextPart(this.getString(R.string.text_income_memo), this.getString(R.string.hint_note), "", new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChanged(String result) {
                income.memo = result;
            }

            // Clearing the memo sets it to the empty string, so sMemo is never a stale value.
            @Override
            public void afterTextChangedNull() {
                income.memo = "";
            }
        });


        sscClient.shutOffDesc();
        sscDate.shutOffDesc();
        editNumber.shutOffDesc();
        editMemo.shutOffDesc();
        sscYm.shutOffDesc();

        editMemo.inputEt.setBackground(getResources().getDrawable(2131165302));
        editMemo.spinnerGravity(Gravity.CENTER);

        ll.addSumbitSection().bindLeft(this.getString(R.string.zhy_dlg_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank date text shows text_showme and stops. Only after that are client, date
                // and amount checked together, and any non-empty text returned by
                // firstEmptyViewHint is shown instead of sending.
                if (android.text.TextUtils.isEmpty(sscDate.spinner.getText().toString())) {
                    showMessage(getResources().getString(R.string.text_showme));
                } else {

                    String stringEmpty = StringUtils.firstEmptyViewHint(new TextView[]{clientTv, sscDate.spinner, editNumber.inputEt});
                    if (TextUtils.isEmpty(stringEmpty)) {
                        // The request is sent only when clientTv has text. chooseClient sets that
                        // text and income.client together, so a non-empty client field means
                        // income.client, which fillParams dereferences, is set.
                        loadBaseResultData(true, "IncomeInput", new LoadingCallback<BaseResult>() {
                            @Override
                            public void onResult(BaseResult result) {
                                // On success the dialog closes and the search button is clicked to
                                // reload the list. The server message is shown either way.
                                if (result.result.isSuccess()) {
                                    dialog.dismissDialog();
                                    search.performClick();
                                }
                                showMessage(result.result.message);
                            }

                            @Override
                            public void fillParams(HashMap requestMap) {
                                // Column1 carries the client guid, copied from clientGuid in
                                // chooseClient.
                                requestMap.put("sClientGuid", income.client.Column1);
                                requestMap.put("sClientName", income.client.ClientName);
                                requestMap.put("dAmount", income.amount);
                                requestMap.put("sIncomeDate", income.incomeDate);
                                requestMap.put("sYM", income.checkoutDate);
                                requestMap.put("sMemo", income.memo);
                            }
                        });
                    } else {
                        showMessage(stringEmpty);
                    }
                }
            }
        });

        dialog.contentView = ll;
        // The dialog is 90% of the screen width and as tall as its content; for example, a 1080 px
        // wide screen gives (int)(1080 * 0.9) = 972 px.
        com.quatatia.view.DialogBuilder.DialogParams params = new com.quatatia.view.DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dialog.setParams(params);
        dialog.showDialog(this, null, false);
    }

    /**
     * Same flow as the filter picker, but it reads the dialog's cloned list and writes the choice
     * into the form. A selection sets the spinner text and a new ClientModel holding the first
     * chosen client's guid and name. No selection sets empty text and a null client. With no
     * clients loaded, a tap only fetches them.
     */
    private void chooseClient(final IncomeDeptEntity income, final ArrayList<ClientEntity2> tempClientList, final BrickLinearLayout.SpinnerSectionCommon sscClient) {
        hideSoftInput();
        if (!StringUtils.isEmpty(clients)) {
            new ChooseClientDialogForIncomeDept(new ChooseClientDataProviderForIncomeDept() {
                @Override
                public void loadClient(Runnable callback) {
                    getClients();
                }

                @Override
                public void onSuccessSelected(ArrayList<ClientEntity2> chosenResults, String commaChosenGuid) {
                    if (StringUtils.isEmpty(chosenResults)) {
                        sscClient.spinner.setText("");
                        income.client = null;
                    } else {
                        ClientEntity2 clientSelected = chosenResults.get(0);
                        sscClient.spinner.setText(clientSelected.clientName);
                        ClientModel clientModel = new ClientModel();
                        clientModel.Column1 = clientSelected.clientGuid;
                        clientModel.ClientName = clientSelected.clientName;
                        income.client = clientModel;
                    }
                }

                @Override
                public ArrayList<ClientEntity2> getClients() {
                    return tempClientList;
                }
            }, IncomeDeptPage.this.getString(R.string.text_client_empty), true).show(getFragmentManager(), "ChooseClientDialog");
        } else {
            getClients();
        }
    }

}
