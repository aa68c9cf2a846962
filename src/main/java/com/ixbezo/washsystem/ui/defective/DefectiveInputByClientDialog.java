/*
 * Records defective goods against a client in a full-screen dialog. The user picks a client, a
 * top-level style category and a subcategory, then fills rows that each need a responsible
 * manager, a reason and a quantity, and may attach photos. Every list (clients, categories,
 * subcategories, reason classes, craft employees) comes from the shared DefectiveDataProvider,
 * which also loads missing data, sends the request and uploads images. Pickers open as
 * HeadUpDialog panels that hold a BrickLinearLayout, write the choice into a row entity or a
 * label, and refresh the row adapter. submitByDan validates the rows, builds the request from the
 * provider's selected items and, on success, uploads picInfoToSend against the ids the server
 * returns.
 */
package com.ixbezo.washsystem.ui.defective;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.ui.DefectiveInputByDanAdapter;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.iwf.photopicker.PermissionRequestHelper;
import me.iwf.photopicker.PhotoPreview;

/**
 * Takes its data provider through the constructor rather than from arguments, so the ValidFragment
 * lint check, which expects a no-argument fragment constructor, is suppressed here and on the
 * constructor.
 */
@SuppressLint("ValidFragment")
public class DefectiveInputByClientDialog extends DialogFragment {
    /**
     * Shared with the screen that opened this dialog. Submission reads the client and category
     * choices back from the selection flags in this provider's lists, not from the label text.
     */
    private final DefectiveDataProvider sharedDataProvider;
    Handler handler;
    /**
     * Holds per-dialog clones of the provider's reason classes, so flags toggled in the reason
     * grid never touch the provider's own objects. It is cleared and refilled on every
     * onCreateView.
     */
    protected ArrayList<DefectiveClass> classesCopy = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public DefectiveInputByClientDialog(DefectiveDataProvider provider)
    {
        sharedDataProvider = provider;
    }

    /**
     * Appends one clone per source item and never clears the target, so callers must clear it
     * first, as onCreateView does. An empty source leaves the target unchanged.
     */
    private void copyClasses(ArrayList<DefectiveClass> classes, ArrayList<DefectiveClass> classesCopy) {
        for (int i = 0; i < classes.size(); i++) {
            classesCopy.add(classes.get(i).clone());
        }
    }

    /**
     * SOFT_INPUT_ADJUST_PAN pans the window so the focused field stays visible instead of resizing
     * the layout. This relies on getDialog() already existing when the method is called.
     */
    private void setSoftInputMode()
    {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void showChooseClient(TextView dTvClient, ArrayList<ClientModel> clients)
    {
        // Bridges ChooseClientDialog to the shared provider: the picker reads clients and triggers
        // loads through the provider instead of holding its own copy.
        final ChooseClientDialog chooseClientDialog = new ChooseClientDialog
                (
                new ChooseClientDataProvider() {
                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return sharedDataProvider.getClients();
                    }

                    @Override
                    public void loadClient(Runnable callback) {
                        sharedDataProvider.loadClient();
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> clients, String bltCode) {
                        // Only the first selected client's name is shown, and an empty selection
                        // clears the label. The label serves only the non-empty check in
                        // submitByDan; the client id sent comes from the provider's list.
                        if(DataUtil.isArrayEmpty(clients))
                        {
                            dTvClient.setText("");
                        }
                        else
                        {
                            ClientModel clientModel = clients.get(0);
                            dTvClient.setText(clientModel.ClientName);
                        }
                    }
                },
                getResources().getString(R.string.chooseclient1));
        chooseClientDialog.show(getFragmentManager(),"ChooseClientDialog");
    }

    private void showChooseReason(final DefectiveInputByDanEntity daneEntity, final DefectiveInputByDanAdapter dAdapter, ArrayList<DefectiveClass> classesCopy)
    {
        // Builds a full-screen panel that slides in from the right. It holds a header with an
        // add-reason button, a three-column grid of classesCopy, and cancel and confirm buttons.
        final HeadUpDialog show = new HeadUpDialog();
        BrickLinearLayout m = new BrickLinearLayout(getActivity(), null);
        m.setPadding(0,0,0,0);
        BrickLinearLayout.DescButton descButton = m.addDescAndButton(40, "选择原因", "新增原因", Gravity.CENTER, AppColors.btn_green_noraml,AppColors.se_hei, AppColors.se_graylight);
        m.addLine();
        final RecyclerView rcv = m.addRecyclerView(new GridLayoutManager(getActivity(),3), 1);

        BrickLinearLayout.SubmitSection ss = m.addSumbitSection();
        final BaseQuickAdapter adapter = new BaseQuickAdapter<DefectiveClass, BaseViewHolder>(R.layout.layout_text_only, classesCopy) {
            @Override
            public void convert(BaseViewHolder helper, DefectiveClass item) {
                LinearLayout ll = helper.getView(R.id.ll_onlytext);
                TextView textView = helper.getView(R.id.tv);
                // Each cell is fixed at 50dp high, converted to pixels. Its text colour marks the
                // selection: accent when the class reports isSelected, black otherwise.
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        DeviceUtil.dip2px(50)
                ));
                textView.setTextSize(17);
                textView.setText(item.className);
                textView.setTextColor(ContextKeeper.getContext().getResources().getColor(!item.isSelected()?R.color.black : R.color.colorAccent));
            }
        };

        rcv.setAdapter(adapter);
        rcv.addOnItemTouchListener(new OnlyAllowSingleClick<>());

        ss.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        ss.bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected class is used. For example, with classes A, B and C
                // where B is selected, the row's reason becomes a clone of B. Cloning means later
                // toggles in the grid cannot change a reason that has already been confirmed. With
                // nothing selected, the reason is cleared.
                ArrayList<DefectiveClass> filtered = DataUtil.filterSelected(classesCopy);
                if(filtered.size() == 0) daneEntity.reason = null;
                else
                {
                    daneEntity.reason = filtered.get(0).clone();
                }
                // Rebinds every row so the new reason label appears; cancelling the panel skips
                // this and leaves the row unchanged.
                dAdapter.notifyDataSetChanged();
                show.dismiss();
            }
        });

        descButton.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedDataProvider.showAddReasonDialog(adapter);
            }
        });


        show.customView(m).showWay(new HeadUpDialog.ShowWay().fullScreen().rightIn().right()).show(getActivity(), null, false);
    }
    private void showChooseStyle(final TextView dSpClass, ArrayList<GetStyleItem> bigCates, final ArrayList<GetStyleItem> cateSubs)
    {
        // Opens the top-level category picker. It has no confirm button, because the right section
        // is hidden further down, so a tap on a cell is the only way to choose. bigCates is the
        // provider's category list, and flags set on it are what submitByDan later filters.
        final HeadUpDialog showCat = new HeadUpDialog();
        BrickLinearLayout m = new BrickLinearLayout(getActivity(), null);
        m.setPadding(0,0,0,0);
        m.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        m.addTitleText(getString(R.string.bigcate));
        m.addLine();

        final RecyclerView rcv = m.addRecyclerView(new GridLayoutManager(getActivity(), 3),1);

        BrickLinearLayout.SubmitSection ss = m.addSumbitSection();
        final BaseSearchableRawObjectListAdapterExt adapter = new BaseSearchableRawObjectListAdapterExt<GetStyleItem>(bigCates) {
            @Override
            public void bindText(int position, GetStyleItem item, TextView itemTv, BaseViewHolder holder) {
                itemTv.setText(item.getString());
                itemTv.setSelected(item.isTempSelected());
                itemTv.setBackgroundResource(R.drawable.slt_home_tab_top);
                itemTv.setTextColor(item.isTempSelected()? AppColors.se_juse : AppColors.se_graydark);
                itemTv.setTextSize(17);
                itemTv.getPaint().setFakeBoldText(item.isTempSelected());
            }

            
            public boolean isShowOneItem() {
                return true;
            }
        };
        // The adapter is attached 300 ms after the panel is built, so the grid stays empty for
        // that moment after the panel opens.
        rcv.postDelayed(new Runnable() {
            public void run() {
                rcv.setAdapter(adapter);
            }
        }, 300);

        rcv.addOnItemTouchListener(new OnlyAllowSingleClick<GetStyleItem>(new OnlyAllowSingleClick.OnClickCallBack<GetStyleItem>() {
            public void onSimpleItemClickCallback(BaseQuickAdapter baseQuickAdapter, View view, int position, final GetStyleItem item) {
                // Acts only when the tapped item reports itself selected; a tap that leaves it
                // unselected does nothing and keeps the panel open.
                if (item.isSelected()) {
                    showCat.dismiss();
                    // A category with exactly one subcategory skips the second panel. That
                    // subcategory is flagged directly in cateSubs, and the label is written at
                    // once. For example, with "Jeans" selected and a single subcategory "Denim",
                    // the label becomes "Jeans - Denim".
                    if(cateSubs.size() == 1)
                    {
                        cateSubs.get(0).setSelected(true);
                        ArrayList<GetStyleItem> cates = DataUtil.filterSelected(sharedDataProvider.getCates());
                        ArrayList<GetStyleItem> chooseCates = DataUtil.filterSelected(cateSubs);
                        // Label rules: empty when no category is selected, the category alone when
                        // no subcategory is selected, otherwise "category - subcategory". Both
                        // parts come from filtering flags, not from the tapped item.
                        dSpClass.setText(DataUtil.isArrayEmpty(cates) ? "" : cates.get(0).getString() + (DataUtil.isArrayEmpty(chooseCates)?"" : " - " + chooseCates.get(0).getString()));
                    }
                    else
                    {
                        showSubCatSlt(dSpClass, item, cateSubs);
                    }
                }
            }
        }));

        ss.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCat.dismiss();
            }
        });
        ss.rightParent.setVisibility(View.GONE);
        showCat.customView(m).showWay(new HeadUpDialog.ShowWay().fullScreen().rightIn().right()).show(getActivity(), null, false);
    }

    private void showManager(final DefectiveInputByDanEntity entity, final DefectiveInputByDanAdapter dAdapter, List<CraftList2> crafts)
    {
        // Opens a manager picker that lists crafts with their employees in a single-choice
        // adapter, preselected with the row's current manager.
        final HeadUpDialog show = new HeadUpDialog();
        BrickLinearLayout m = new BrickLinearLayout(getActivity(), null);
        m.setPadding(0,0,0,0);
        m.addTitleText(getString(R.string.chooseempmanage));
        RecyclerView rcv = m.addRecyclerView(new LinearLayoutManager(getActivity()), 1);
        // Wrapping crafts in a new ArrayList gives the adapter its own list object, while the
        // craft elements stay shared with the provider.
        final SelectSingleManagerAdapter selectManagerAdapter = new SelectSingleManagerAdapter(new java.util.ArrayList<>(crafts));
        selectManagerAdapter.updateSelection(entity.manager);
        rcv.setAdapter(selectManagerAdapter);
        m.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clones the chosen employee into the row. With no choice the row keeps
                // its previous manager, but the rows are still refreshed and the panel closes.
                Employeelist2 manager = selectManagerAdapter.selectedEmployee;
                if(manager != null)
                {
                    entity.manager = manager.clone();
                }
                dAdapter.notifyDataSetChanged();
                show.dismiss();
            }
        });
        show.customView(m);
        show.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        show.show(getActivity());
    }

    private void showSubCatSlt(final TextView spBigClass, GetStyleItem item, final ArrayList<GetStyleItem> cateSubs)
    {
        // With exactly one subcategory the label becomes "category - subcategory" straight away,
        // using the passed category item, and no panel is shown.
        if(cateSubs.size() == 1)
        {
            GetStyleItem item1 = cateSubs.get(0).clone();
            item1.setSelected(true);
            spBigClass.setText(item.getString() +" - " + item1.getString());
            return;
        }
        final HeadUpDialog showCat = new HeadUpDialog();
        BrickLinearLayout m = new BrickLinearLayout(getActivity(), null);
        m.setPadding(0,0,0,0);
        m.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        m.addTitleText(getString(R.string.smallcate));
        m.addLine();

        final RecyclerView rcv = m.addRecyclerView(new GridLayoutManager(getActivity(), 3),1);

        BrickLinearLayout.SubmitSection ss = m.addSumbitSection();
        // Uses the same grid and cell styling as the category picker, but over cateSubs.
        final BaseSearchableRawObjectListAdapterExt adapter = new BaseSearchableRawObjectListAdapterExt<GetStyleItem>(cateSubs) {
            @Override
            public void bindText(int position, GetStyleItem item, TextView itemTv, BaseViewHolder holder) {
                itemTv.setText(item.getString());
                itemTv.setSelected(item.isTempSelected());
                itemTv.setBackgroundResource(R.drawable.slt_home_tab_top);
                itemTv.setTextColor(item.isTempSelected()? AppColors.se_juse : AppColors.se_graydark);
                itemTv.setTextSize(17);
                itemTv.getPaint().setFakeBoldText(item.isTempSelected());
            }

            
            public boolean isShowOneItem() {
                return true;
            }
        };
        rcv.postDelayed(new Runnable() {
            public void run() {
                rcv.setAdapter(adapter);
            }
        }, 300);

        rcv.addOnItemTouchListener(new OnlyAllowSingleClick<GetStyleItem>(new OnlyAllowSingleClick.OnClickCallBack<GetStyleItem>() {
            public void onSimpleItemClickCallback(BaseQuickAdapter baseQuickAdapter, View view, int position, GetStyleItem item) {
                if (item.isSelected()) {
                    // Unlike the single-item path, this one builds the label from the provider's
                    // selected category rather than from the item parameter, with the same empty
                    // and dash rules as the category picker.
                    ArrayList<GetStyleItem> cates = DataUtil.filterSelected(sharedDataProvider.getCates());
                    ArrayList<GetStyleItem> chooseCates = DataUtil.filterSelected(cateSubs);
                    spBigClass.setText(DataUtil.isArrayEmpty(cates)?"" : cates.get(0).getString() + (DataUtil.isArrayEmpty(chooseCates) ? "":" - " + chooseCates.get(0).getString()));
                    showCat.dismiss();
                }
            }
        }));

        ss.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCat.dismiss();
            }
        });
        // Hides the confirm button, so the panel closes either on a tap of a selected subcategory
        // or on cancel.
        ss.rightParent.setVisibility(View.GONE);
        showCat.customView(m).showWay(new HeadUpDialog.ShowWay().fullScreen().rightIn().right()).show(getActivity(), null, false);
    }

    private void submitByDan(TextView tvClientName, TextView spClass, ArrayList<DefectiveInputByDanEntity> entities, EditText etCraftCode)
    {
        // DataUtil.checkEts returns a message when a field fails its check, and an empty result
        // means both the client and category labels passed.
        String result = DataUtil.checkEts(new TextView[]{tvClientName, spClass});
        if(!TextUtils.isEmpty(result))
        {
            showMessage(result);
            return;
        }

        // Rows with zero quantity are skipped silently. Any other row needs both a manager and a
        // reason, and the first row missing one stops the loop with that message. For example,
        // rows (2, full), (0, empty) and (1, no reason) show the reason hint and send nothing.
        ArrayList<DefectiveInputByDanEntity> temp = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            DefectiveInputByDanEntity entity = entities.get(i);
            if(entity.quantity != 0)
            {
                if(entity.manager == null)
                {
                    result = getString(R.string.choosedepartmanager);
                    break;
                }
                if(entity.reason == null)
                {
                    result = getString(R.string.choosereasonHint);
                    break;
                }
                temp.add(entity);
            }
        }

        if(!TextUtils.isEmpty(result))
        {
            showMessage(result);
            return;
        }

        // When every row has zero quantity, the dialog simply closes and no request is made.
        if(DataUtil.isArrayEmpty(temp))
        {
            dismiss();
            return;
        }

        // The anonymous TypeToken subclass keeps the generic type BaseObjectDataResult<String> at
        // runtime, so the response can be parsed with String data.
        sharedDataProvider.loadObjectDataWithReturnRawResult(false, new TypeToken<BaseObjectDataResult<String>>(){}.getType(), "DefectiveClientInput", new BSReturnFragment.OnResultObjectCome<String>() {
            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                // Values come from the selection flags in the provider's lists at the moment the
                // map is built. A missing selection sends an empty string for both the id and the
                // name fields.
                ArrayList<ClientModel> clientModels = DataUtil.filterSelected(sharedDataProvider.getClients());
                map.put("sClientGuid", DataUtil.isArrayEmpty(clientModels) ? "" : clientModels.get(0).Column1);
                map.put("sClientName",DataUtil.isArrayEmpty(clientModels) ? "" : clientModels.get(0).ClientName);
                ArrayList<GetStyleItem> styleItems = DataUtil.filterSelected(sharedDataProvider.getCates());
                ArrayList<GetStyleItem> chooseStyleItems = DataUtil.filterSelected(sharedDataProvider.cateSubs());
                map.put("iClassID", DataUtil.isArrayEmpty(styleItems) ? "" : styleItems.get(0).classID);
                map.put("iStyleID", DataUtil.isArrayEmpty(chooseStyleItems) ? "" : chooseStyleItems.get(0).classID);
                map.put("sClientNo", etCraftCode.getText().toString().trim());

                // Each row passes six values to DataUtil.chainWithDIY with ":": craft id, craft
                // name, employee id, employee name, reason class name and quantity. Rows are
                // separated by "|" with none after the last, so three rows add two separators.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < temp.size(); i++)
                {
                    DefectiveInputByDanEntity item = temp.get(i);
                    Employeelist2 temp2 = item.manager;
                    stringBuffer.append(DataUtil.chainWithDIY(":",temp2.craftId, temp2.craftName, temp2.employeeID, item.manager.employeeName, item.reason.className, item.quantity));
                    if(i!=temp.size()-1)
                    {
                        stringBuffer.append("|");
                    }
                }
                map.put("defectiveList", stringBuffer.toString());
            }

            @Override
            public void onListCome(BaseObjectDataResult<String> srcData) {
                // The server message is shown whether or not the call succeeded; only success
                // continues to the id parsing and upload.
                showMessage(srcData.result.message);
                if(srcData.result.isSuccess())
                {
                    String data = srcData.data;
                    if(TextUtils.isEmpty(data))
                    {
                        showMessage(getString(R.string.resultunnormal)+data);
                        return;
                    }
                    // The data is read as comma-separated integer ids, for example "12,13" becomes
                    // [12, 13]. These ids and every attached photo are handed to uploadImgs
                    // together.
                    String[] idsStr = data.split(",");
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (String strId : idsStr) {
                        int id = Integer.parseInt(strId);
                        ids.add(id);
                    }

                    if(picInfoToSend.size() == 0)
                    {
                        dismiss();
                    }
                    // The dialog closes only when the provider runs this callback after the
                    // upload.
                    sharedDataProvider.uploadImgs(picInfoToSend, ids, new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            }
        });


    }

    /**
     * Maps each ImageInfo to its bigImageUrl in the same order. The result preselects photos in
     * the picker and feeds the preview.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> imageInfo) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < imageInfo.size(); i++) {
            paths.add(imageInfo.get(i).bigImageUrl);
        }
        return paths;
    }

    /**
     * Does nothing when the fragment is detached or nothing has focus. HIDE_NOT_ALWAYS leaves the
     * keyboard open if the user opened it explicitly.
     */
    public void hideSoftInput()
    {
        if(getActivity()==null)return;

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Photos to attach. onCreateView replaces this with a fresh list that the grid adapter
     * captures, so later updates must change that same object, as onActivityResult does with clear
     * and add.
     */
    ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();

    /**
     * Set when the picker opens and run at most once after a successful result, then cleared, so
     * the grid rebinds only after the user actually picks.
     */
    private Runnable refreshToSendRunnable = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 233: photo picker result, 28999: preview started from the grid
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 233
                        || requestCode == 28999)) {
            if (data == null) {
                return;
            }

            // The returned list replaces the previous selection rather than extending it.
            picInfoToSend.clear();

            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i = 0; i < photos.size(); i++) {
                String s = photos.get(i);
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = s;
                // Each photo gets a random UUID name with a ".jpg" suffix, and both its big and
                // thumbnail URLs point to the same local path.
                info.uuid = UUID.randomUUID().toString() + ".jpg";
                info.thumbnailUrl = s;
                picInfoToSend.add(info);
            }
            if (refreshToSendRunnable != null) {
                refreshToSendRunnable.run();
                refreshToSendRunnable = null;
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title-less dialog on the app theme; onStart then stretches the window to full screen.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Created in onCreateView on the main thread and handed to the row adapter.
        handler = new Handler();
        setSoftInputMode();
        View inflate = inflater.inflate(R.layout.pg_defective_input_by_dan, null);
        final CellTitleBar ctb = (CellTitleBar) inflate.findViewById(R.id.ctb);
        ctb.backIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefectiveInputByClientDialog.this.dismiss();

            }
        });
        TextView tvHead = (TextView) inflate.findViewById(R.id.tvHead);

        final TextView dTvClient = (TextView) inflate.findViewById(R.id.tvClient);
        final TextView dSpClass = (TextView) inflate.findViewById(R.id.spClass);
        final EditText dEtCraftCode = (EditText) inflate.findViewById(R.id.etCraftCode);

        Button button = inflate.findViewById(R.id.btnAdd);
        Button close = inflate.findViewById(R.id.btn_close);
        Button submit = inflate.findViewById(R.id.btn_submit);

        Button btnAddPic = inflate.findViewById(R.id.btnAddPic);

        final NineGridView ngvToSend = (NineGridView) inflate.findViewById(R.id.ngvToSend);
        // A new list object for each view creation; see picInfoToSend for why it must be mutated
        // rather than reassigned afterwards.
        picInfoToSend = new ArrayList<>();
        final NineGridViewAdapter ngvToSendAdapter = new NineGridViewAdapter(getActivity(), picInfoToSend) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfos) {
                super.onImageItemClick(context, nineGridView, index, imageInfos);
                ArrayList<String> paths = get(picInfoToSend);
                // Opens a preview of all attached photos at the tapped index with deletion turned
                // off. It starts from this fragment so the result comes back to onActivityResult
                // under 28999.
                PhotoPreview.builder()
                        .setPhotos(paths)
                        .setCurrentItem(index)
                        .setShowDeleteButton(false)
                        .start(getActivity(), DefectiveInputByClientDialog.this, 28999);
            }
        };
        btnAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = get(picInfoToSend);
                // The current paths go into the picker as its starting selection. The refresh
                // runnable is set right after the picker opens because the result only arrives
                // later, through onActivityResult.
                PermissionRequestHelper.openPickerWithPermission(getActivity(), paths, 5);
                refreshToSendRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ngvToSend.setAdapter(ngvToSendAdapter);
                    }
                };
            }
        });
        ngvToSend.setMode(3);
        ngvToSend.setAdapter(ngvToSendAdapter);
        ngvToSend.setMaxSize(3);

        RecyclerView rcv = (RecyclerView) inflate.findViewById(R.id.rcv);

        ctb.setCenterText(getString(R.string.inputbyclient));
        tvHead.setText(getString(R.string.defectiveinput) + " - " + getString(R.string.inputbyclient));
        ctb.setRightText2(getString(R.string.defectivebydan)).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefectiveInputByClientDialog.this.dismiss();

            }
        }).setRightText2Visible(true);
        // Data missing from the provider is only requested here. Until a load finishes, a tap on
        // the client or category label starts the load again instead of opening its picker.
        if (DataUtil.isArrayEmpty(sharedDataProvider.getClients()))
        {
            sharedDataProvider.loadClient();
        }
        if (DataUtil.isArrayEmpty(sharedDataProvider.getCates()))
        {
            sharedDataProvider.loadstyle();
        }

        // Clearing first stops reopened views from duplicating reasons. When the classes still
        // need loading, the copy is filled in the load callback, and until then the reason grid is
        // empty.
        classesCopy.clear();
        if(DataUtil.isArrayEmpty(sharedDataProvider.getClasses()))
        {
            sharedDataProvider.loadClasses(new Runnable() {
                @Override
                public void run() {
                    copyClasses(sharedDataProvider.getClasses(), classesCopy);
                }
            });
        }
        else
        {
            copyClasses(sharedDataProvider.getClasses(), classesCopy);
        }

        if(DataUtil.isArrayEmpty(sharedDataProvider.craftlist()))
        {
            sharedDataProvider.GetAllCraftEmployee();
        }

        dSpClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();

                if(DataUtil.isArrayEmpty(sharedDataProvider.getCates()))
                {
                    sharedDataProvider.loadstyle();
                }
                else
                {
                    showChooseStyle(dSpClass, sharedDataProvider.getCates(), sharedDataProvider.cateSubs());
                }
            }
        });
        dTvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();

                if(DataUtil.isArrayEmpty(sharedDataProvider.getClients()))
                {
                    sharedDataProvider.loadClient();
                }
                else
                {
                    showChooseClient(dTvClient, sharedDataProvider.getClients());
                }
            }
        });

        // Starts with three blank rows, and the add button appends more. Pickers change these
        // entities in place, and submitByDan reads them from this list.
        final ArrayList<DefectiveInputByDanEntity> inputList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            inputList.add(new DefectiveInputByDanEntity());
        }
        final DefectiveInputByDanAdapter dAdapter = new DefectiveInputByDanAdapter(R.layout.defective_imgselect_row, inputList);
        dAdapter.handler = handler;
        dAdapter.imgClickAction = (new DefectiveInputByDanAdapter.OnDefectiveItemClick() {
            @Override
            public void onManagerClick(final DefectiveInputByDanEntity ent, TextView spDanMa) {
                showManager(ent, dAdapter, sharedDataProvider.craftlist());
            }

            @Override
            public void onReasonClick(final DefectiveInputByDanEntity daneEntity, TextView spDanReason) {
                showChooseReason(daneEntity, dAdapter, classesCopy);
            }
        });

        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.setAdapter(dAdapter);

        button.setText(getString(R.string.addresponsor));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputList.add(new DefectiveInputByDanEntity());
                dAdapter.notifyDataSetChanged();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitByDan(dTvClient, dSpClass, inputList, dEtCraftCode);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefectiveInputByClientDialog.this.dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The animation style and full-screen size are applied in onStart, where the dialog window
        // exists and the view is already attached.
        getDialog().getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showMessage(String msg)
    {
        // Returns quietly when detached, since request callbacks may arrive after the dialog has
        // gone.
        if(getActivity() == null)
        {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    public void showMessage(Exception e)
    {
        if(getActivity() == null)
        {
            return;
        }
        // Wrapping the exception makes the text "java.lang.Throwable: " followed by the
        // exception's own string. For example, an IOException with message "x" shows
        // "java.lang.Throwable: java.io.IOException: x".
        Toast.makeText(getActivity(), new Throwable(e).toString(), Toast.LENGTH_SHORT).show();
    }
}
