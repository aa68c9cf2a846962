/*
 * Form activity for registering a sample: the user picks a client, a class and a sub-class from
 * three bottom, full-screen, single-select ChooseDialog pickers, types a number, quantity and
 * memo, then submits. One style request fills both class lists, split by classLevel, and a
 * separate request fills the client list. Each picker writes its choice into selectedClient,
 * selectedCraft or selectedEmployee. Submit checks those in order before building a string map of
 * parameters and sending it; on success it sets RESULT_OK and finishes. Tapping a picker whose
 * list is still empty reloads its data instead of opening it.
 */
package com.ixbezo.washsystem.ui.sample;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import android.view.Gravity;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.model.ListItem2;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ColorRes;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selection.SelectableItem2;

public class SampleAddPage extends BaseLoadingEnjectActivity{

    @Override
    public int setRootView() {
        return R.layout.shoufa_addsample;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    /**
     * The return flag is shown on titleBar, which getReturnFlagPosition hands back, while
     * isSendReturnFlag stays false.
     */
    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public String getPageName() {
        return getString(R.string.sample_register);
    }

    CellTitleBar titleBar;
    TextView clientView;
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    RelativeLayout startLayout;
    TextView craftView;
    TextView employeeView;
    EditText numberEdit;
    EditText quantityEdit;
    EditText infoEdit;
    Button submitButton;
    LinearLayout fullLayout;
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.ctbTitle);
        clientView = (TextView) findViewById(R.id.tvClient);
        startLayout = (RelativeLayout) findViewById(R.id.rl_start);
        craftView = (TextView) findViewById(R.id.tvCraft);
        employeeView = (TextView) findViewById(R.id.tvEmployee);
        numberEdit = (EditText) findViewById(R.id.etNo);
        quantityEdit = (EditText) findViewById(R.id.etQuantity);
        infoEdit = (EditText) findViewById(R.id.tvInfo);
        submitButton = (Button) findViewById(R.id.btnSumbit);
        fullLayout = (LinearLayout) findViewById(R.id.layout_full);

        // These four ids are the ones onClick handles below.
        setOnclick(new int[]{R.id.tvClient, R.id.tvCraft, R.id.tvEmployee, R.id.btnSumbit});
        clientView.setHint(R.string.chooseclient1);
        craftView.setHint(R.string.icategory);
        employeeView.setHint(R.string.icategorysub);
        numberEdit.setHint(R.string.nohint);
        quantityEdit.setHint(R.string.quantityhint);
        infoEdit.setHint(R.string.requirehint);
        submitButton.setText(R.string.submit);
        // The two class pickers are built before loadStyles, so both exist when handleStyles calls
        // refresh on them; setupClientPicker starts its own client request once its picker exists.
        setupEmployeePicker();
        setupCraftPicker();
        loadStyles();
        setupClientPicker();
        // Digits only on the keyboard, but the field can still be left empty, which submit
        // rejects.
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Raw type; built once in setupCraftPicker and only refreshed afterwards.
     */
    private ChooseDialog craftPicker;

    /**
     * Holds the style items whose classLevel is 0; the craft picker's adapter is built over this
     * list, and handleStyles refills it in place.
     */
    private ArrayList<GetStyleItem> craftItems = new ArrayList<>();


    /**
     * Builds a searchable single-select picker over craftItems in a 3-column grid, anchored to the
     * bottom and made full screen; picking an item closes it and stores the item in selectedCraft.
     */
    private void setupCraftPicker() {

        craftPicker = new ChooseDialog<GetStyleItem>(this, new ChooseDialog.ChooseProvider<GetStyleItem>() {



            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                return new BaseSearchableRawObjectListAdapterExt(craftItems) {
                    @Override
                    public void bindText(int position, SelectableItem2 listItem2, TextView textView, BaseViewHolder helper) {

                        // Items come from craftItems, so each one is cast to GetStyleItem; the
                        // extra text views are passed as null because bindItem only uses textView.
                        bindItem(position, (GetStyleItem) listItem2, textView, null, null, null, null, null, helper.itemView);
                    }

                    public void bindItem(int position, GetStyleItem item,
                                         TextView textView, TextView text2, TextView text3, TextView text4,
                                         TextView text5, TextView tip, View listBackgroundView) {

                        textView.setText(item.getString());
                        textView.setSelected(item.isSelected());
                        textView.setBackgroundResource(R.drawable.slt_home_tab_top);

                        // Selection drives the text colour and fake bold, so the picked item
                        // stands out; setTextSize(17) is in scaled pixels.
                        textView.setTextColor(item.isSelected() ? ColorRes.SELECTED_TEXT_COLOR : ColorRes.UNSELECTED_TEXT_COLOR);
                        textView.setTextSize(17);
                        textView.getPaint().setFakeBoldText(item.isSelected());
                    }

                    public boolean isShowOneItem() {
                        return true;
                    }
                };
            }


            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                return new GridLayoutManager(SampleAddPage.this, 3);
            }

            @Override
            public String getTitle() {
                // The title reuses the hint that initData set on craftView.
                return craftView.getHint().toString();
            }

            public boolean isMultiSelect() {
                return false;
            }

            public boolean isShowTitle() {
                return false;
            }

            public boolean isShowSearch() {
                return true;
            }

            public boolean isCloseOnSelect() {
                return true;
            }

            public boolean isShowClear() {
                return false;
            }

            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GetStyleItem entity) {

            }


            public void onShow() {

            }

            public void onDismiss() {

            }

            @Override
            public void onItemSelected(SelectableItem2 item) {
                // isCloseOnSelect returns true, so every selection closes the dialog.
                if (isCloseOnSelect()) {
                    craftPicker.dismissDialog();
                }
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void applySelection(ArrayList selectedItems) {
                // The same list is passed as both arguments, and onSelectionChanged only reads the
                // first one, so it is effectively the list of selected items.
                onSelectionChanged(selectedItems, selectedItems);
            }

            public void onSelectionChanged(List<GetStyleItem> unselectedItems, List<GetStyleItem> selectedItems) {
                // For example, selecting item a shows a.className and stores a; an empty selection
                // clears the text and sets selectedCraft to null, so submit stops at the class
                // check.
                if (StringUtils.isListEmpty(unselectedItems)) {
                    dismissMenu();
                    craftView.setText("");
                    selectedCraft = null;
                } else {
                    GetStyleItem item = unselectedItems.get(0);
                    craftView.setText(item.className);
                    selectedCraft = item;
                }
            }
        });
        DialogBuilder.DialogParams craftPickerParams = new DialogBuilder.DialogParams();
        craftPickerParams.gravity = Gravity.BOTTOM;
        craftPickerParams.makeFullScreen();
        craftPicker.setParams(craftPickerParams);
    }

    /**
     * Holds every style item whose classLevel is not 0; the employee picker's adapter reads this
     * list.
     */
    private ArrayList<GetStyleItem> employeeItems = new ArrayList<>();

    private ChooseDialog employeePicker;


    /**
     * Same setup as the craft picker, but over employeeItems, with its title from employeeView's
     * hint and its choice stored in selectedEmployee.
     */
    private void setupEmployeePicker() {
        employeePicker = new ChooseDialog<GetStyleItem>(this, new ChooseDialog.ChooseProvider<GetStyleItem>() {

            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                return new BaseSearchableRawObjectListAdapterExt(employeeItems) {
                    @Override
                    public void bindText(int position, SelectableItem2 listItem2, TextView textView, BaseViewHolder helper) {

                        bindItem(position, (GetStyleItem) listItem2, textView, null, null, null, null, null, helper.itemView);
                    }

                    public void bindItem(int position, GetStyleItem item,
                                         TextView textView, TextView text2, TextView text3, TextView text4,
                                         TextView text5, TextView tip, View listBackgroundView) {

                        textView.setText(item.getString());
                        textView.setSelected(item.isSelected());
                        textView.setBackgroundResource(R.drawable.slt_home_tab_top);

                        textView.setTextColor(item.isSelected() ? ColorRes.SELECTED_TEXT_COLOR : ColorRes.UNSELECTED_TEXT_COLOR);
                        textView.setTextSize(17);
                        textView.getPaint().setFakeBoldText(item.isSelected());
                    }

                    public boolean isShowOneItem() {
                        return true;
                    }
                };
            }

            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GetStyleItem entity) {

            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                return new GridLayoutManager(SampleAddPage.this, 3);
            }

            @Override
            public String getTitle() {
                return employeeView.getHint().toString();
            }

            public boolean isMultiSelect() {
                return false;
            }

            public boolean isShowTitle() {
                return false;
            }

            public boolean isShowSearch() {
                return true;
            }

            public boolean isCloseOnSelect() {
                return true;
            }

            public boolean isShowClear() {
                return false;
            }

            public void onShow() {

            }

            public void onDismiss() {

            }

            @Override
            public void onItemSelected(SelectableItem2 item) {
                if (isCloseOnSelect()) {
                    employeePicker.dismissDialog();
                }
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void applySelection(ArrayList selectedItems) {
                // Same list for both arguments; the first selected item, or none, decides
                // selectedEmployee.
                onSelectionChanged(selectedItems, selectedItems);
            }

            public void onSelectionChanged(List<GetStyleItem> unselectedItems, List<GetStyleItem> selectedItems) {
                // An empty selection clears the field and selectedEmployee, and submit then stops
                // with the sub-class prompt.
                if (StringUtils.isListEmpty(unselectedItems)) {
                    dismissMenu();
                    employeeView.setText("");
                    selectedEmployee = null;
                } else {
                    GetStyleItem item = unselectedItems.get(0);
                    employeeView.setText(item.className);
                    selectedEmployee = item;
                }
            }
        });
        DialogBuilder.DialogParams employeePickerParams = new DialogBuilder.DialogParams();
        employeePickerParams.gravity = Gravity.BOTTOM;
        employeePickerParams.makeFullScreen();
        employeePicker.setParams(employeePickerParams);

    }

    /**
     * Both lists are emptied before the request, so until a good response arrives, tapping either
     * class field calls loadStyles again instead of opening the picker.
     */
    private void loadStyles()
    {
        craftItems.clear();
        employeeItems.clear();
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the response
        // can be parsed as BaseSimpleListResult of GetStyleItem.
        ApiClient.request(new ResponseCallback(new TypeToken<BaseSimpleListResult<GetStyleItem>>(){}.getType()) {
            @Override
            public void onResponse(Object response) {
                handleStyles((BaseSimpleListResult<GetStyleItem>) response);
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }
        });
    }

    private void handleStyles(BaseSimpleListResult<GetStyleItem> result){
        // Status 1 means success; any other status shows the server's message and leaves both
        // lists as they were.
        if(result.result.status==1){
           // No data or an empty list returns without refreshing, so both lists stay empty from
           // loadStyles and the class fields keep triggering reloads.
           if(result.data==null||StringUtils.isListEmpty(result.data.list)){
               return;
           }else{
               ArrayList<GetStyleItem> list = result.data.list;
               // Cleared again so two overlapping loadStyles responses don't leave duplicate
               // items.
               craftItems.clear();
               employeeItems.clear();
               for(int i=0;i<list.size();i++){
                   GetStyleItem item = list.get(i);
                   // Split by level: with levels 0, 1, 0, 2 in order, items 1 and 3 go to
                   // craftItems and items 2 and 4 go to employeeItems.
                   if(item.classLevel==0){
                       craftItems.add(item);
                   }else{
                       employeeItems.add(item);
                   }
               }
               // Both dialogs are refreshed after the lists change so they display the new items.
               craftPicker.refresh();
               employeePicker.refresh();
           }

        }else{
            showMessage(result.result.message);
        }

    }

    /**
     * Backing list for the client picker's adapter; it is filled only by handleClients.
     */
    private ArrayList<ClientModel> clientItems = new ArrayList<>();
    /**
     * Called once from setupClientPicker and again from onClick while clientItems is empty.
     */
    private void loadClients() {
        ApiClient.getAllClients(new ResponseCallback(AllClientEntity.class) {
            @Override
            public void onResponse(Object response) {
                handleClients((AllClientEntity) response);
            }


            @Override
            public void onError(Exception e) {
                // The exception is wrapped in a Throwable and shown through that wrapper's
                // toString.
                showMessage(new Throwable(e).toString());
            }
        });

    }

    /**
     * Replaces the contents of clientItems. onClick requests again only while the list is still
     * empty.
     */
    private void handleClients(AllClientEntity clientEntity){
        // On any other status the previous client list stays as it was.
        if(clientEntity.result.status==1){
            //设置客户
            clientItems.clear();
            clientItems.addAll(clientEntity.data.clientList);

        }else{
            showMessage(clientEntity.result.message);
        }

    }


    /**
     * Null until a client is picked; submit refuses to send without one.
     */
    private ClientModel selectedClient = null;

    private ChooseDialog clientPicker;

    /**
     * Same picker pattern as the class pickers, over clientItems, with a fixed title string; the
     * client data request starts only after the dialog exists.
     */
    private void setupClientPicker() {

        clientPicker = new ChooseDialog<ClientModel>(this, new ChooseDialog.ChooseProvider<ClientModel>() {

            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
               return new BaseSearchableRawObjectListAdapterExt(clientItems) {

                    @Override
                    public void bindText(int position, SelectableItem2 listItem2, TextView textView, BaseViewHolder helper) {

                        bindItem(position, (ClientModel) listItem2, textView, null, null, null, null, null, helper.itemView);
                    }

                    public void bindItem(int position, ClientModel item,
                                         TextView textView, TextView text2, TextView text3, TextView text4,
                                         TextView text5, TextView tip, View listBackgroundView) {

                        textView.setText(item.getString());

                        textView.setSelected(item.isSelected());
                        textView.setBackgroundResource(R.drawable.slt_home_tab_top);

                        textView.setTextColor(item.isSelected() ? ColorRes.SELECTED_TEXT_COLOR : ColorRes.UNSELECTED_TEXT_COLOR);
                        textView.setTextSize(17);
                        textView.getPaint().setFakeBoldText(item.isSelected());
                    }

                    public boolean isShowOneItem() {
                        return true;
                    }
                };
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                return new GridLayoutManager(SampleAddPage.this, 3);
            }

            @Override
            public String getTitle() {
                return getResources().getString(R.string.chooseclient1);
            }

            public boolean isMultiSelect() {
                return false;
            }

            public boolean isShowTitle() {
                return false;
            }

            public boolean isShowSearch() {
                return true;
            }

            public boolean isCloseOnSelect() {
                return true;
            }

            public boolean isShowClear() {
                return false;
            }

            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ClientModel entity) {


            }




            public void onShow() {

            }

            public void onDismiss() {

            }

            @Override
            public void onItemSelected(SelectableItem2 item) {
                if (isCloseOnSelect()) {
                    clientPicker.dismissDialog();
                }
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void applySelection(ArrayList selectedItems) {
                onSelectionChanged(selectedItems, selectedItems);
            }

            public void onSelectionChanged(List<ClientModel> unselectedItems, List<ClientModel> selectedItems) {
                if (StringUtils.isListEmpty(unselectedItems)) {
                    clientView.setText("");
                    selectedClient = null;
                } else {
                    ClientModel item = unselectedItems.get(0);
                    // The field shows ClientName, while the picker lists the text from getString.
                    clientView.setText(item.ClientName);
                    selectedClient = item;
                }
            }
        });
        DialogBuilder.DialogParams clientPickerParams = new DialogBuilder.DialogParams();
        clientPickerParams.gravity = Gravity.BOTTOM;
        clientPickerParams.makeFullScreen();
        clientPicker.setParams(clientPickerParams);
        loadClients();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvClient:
                // Only the client tap hides the soft keyboard before opening its picker.
                hideSoftInput();
                // With an empty list the tap only starts a new request, and the user must tap
                // again once the data has arrived.
                if (!StringUtils.isListEmpty(clientItems)) {
                    clientPicker.show(this);
                } else {
                    loadClients();
                }
                break;
            case R.id.tvCraft:
                // Both class fields fall back to the same loadStyles call, which reloads both
                // lists together.
                if (!StringUtils.isListEmpty(craftItems)) {
                    craftPicker.show(this);
                } else {
                    loadStyles();
                }
                break;
            case R.id.tvEmployee:
                if (!StringUtils.isListEmpty(employeeItems)) {
                    employeePicker.show(this);
                } else {
                    loadStyles();
                }
                break;

            // Checks run in order client, class, sub-class, quantity; the first one missing shows
            // its prompt and returns before any request is made.
            case R.id.btnSumbit:
                HashMap<String, String> map = new HashMap<>();
                if(selectedClient == null) {
                    showMessage(R.string.chooseclient1);
                    return;
                } else {
                    // The client's guid is read from its Column1 field.
                    map.put("sClientGuid", selectedClient.Column1);
                    map.put("sClientName", selectedClient.ClientName);
                }

                if(selectedCraft == null)
                {
                    showMessage(craftView.getHint().toString());
                    return;
                } else {
                    // Numeric ids are turned into strings by appending an empty string, because
                    // the parameter map holds only strings.
                    map.put("iClassID",selectedCraft.classID + "");
                    map.put("sClassName", selectedCraft.className);
                }


                if(selectedEmployee == null)
                {
                    showMessage(employeeView.getHint().toString());
                    return;
                } else {
                    map.put("iSmallClassID", selectedEmployee.classID + "");
                    map.put("sSmallClassName", selectedEmployee.className);
                }
                // The number and memo are optional and are sent trimmed, possibly as empty
                // strings.
                map.put("sClientNo", numberEdit.getText().toString().trim());
                String quantity = quantityEdit.getText().toString().trim();
                // A quantity of only spaces trims to "" and is rejected with the field's hint as
                // the message.
                if(TextUtils.isEmpty(quantity))
                {
                    showMessage(quantityEdit.getHint().toString());
                    return;
                }
                map.put("iQuantity", quantity);
                map.put("sProofMemo", infoEdit.getText().toString().trim());
                // The form values are sent as request parameters, and the reply is handled in
                // handleResult.
                ApiClient.request(new ResponseCallback(BaseResult.class) {
                    @Override
                    public void onResponse(Object baseResult) {
                        handleResult((BaseResult) baseResult);
                    }



                    @Override
                    public void onError(Exception e) {
                        showMessage(e);

                    }
                }, map);
                break;
            }
        }
    /**
     * Status 1 shows the success message, sets RESULT_OK for the caller and closes the page; any
     * other status shows the server message and keeps the form open, so the user can submit again.
     */
    private void handleResult(BaseResult result) {
        if(result.result.status==1){
            showMessage(R.string.submit_success);
            setResult(RESULT_OK);
            finish();
        }else{
            showMessage(result.result.message);
        }

    }

    /**
     * Set by the craft picker and read by submit for iClassID and sClassName.
     */
    private GetStyleItem selectedCraft = null;

    /**
     * Set by the employee picker and read by submit for iSmallClassID and sSmallClassName.
     */
    private GetStyleItem selectedEmployee = null;
}
