/*
 * Lets the user pick chemicals with quantities, fill in a task form in a bottom sheet, upload one
 * task per chosen jishou and optionally print what the server returns. bindViews loads the raw
 * list once, and refreshCategoryViews clones it into allRawItems, groups it into superTags and
 * shows a tag strip above a five-column grid. Tapping a grid item opens a quantity dialog whose
 * confirm button adds the item to selectedItems or removes it. The entities in selectedItems are
 * the same objects the grid shows, so edits made anywhere appear in every list. "Next" opens
 * showGenerateSheet, where a ChemicalTaskNo collects the form fields, a manager from
 * workerListCopy and jishou counts from jishouList. uploadTasks then sends one RawInput request
 * per jishou off the main thread and can hand the results to printTasks.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.BaseBTPPage;
import com.qr.demo.BTP;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.ChemicalInputAdapter;
import app.json.GsonHolder;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.SuperTagEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import app.task.RequestParams;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ColorRes;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.LogUtils;
import com.ixbezo.washsystem.util.ViewUtil;
import app.task.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page state lives in the list fields below. Every list the user edits holds clones of the server
 * lists, so the cached server data stays unchanged while selections and quantities are set on the
 * copies.
 */
public class ChemicalInputPage extends BaseBTPPage {//化学品
    /**
     * Server copy of the raw chemical list, filled by loadRawData only while it is empty. Blank
     * class names are replaced with the localized "others" text once the load finishes. The UI
     * never shows these objects directly; it works on clones of them.
     */
    List<SearchRuleTable2> rawList = new ArrayList<>();
    /**
     * Clones of rawList, rebuilt by refreshCategoryViews. These clones carry the selected flag and
     * codeQty that the user edits, and every tag list, visibleItems and selectedItems point at
     * them.
     */
    List<SearchRuleTable2> allRawItems = new ArrayList<>();
    /**
     * Backing list of chemicalAdapter. It is refilled in place, never reassigned, because the
     * adapter keeps this exact instance.
     */
    ArrayList<SearchRuleTable2> visibleItems = new ArrayList<>();
    /**
     * Items confirmed with a nonzero quantity, in the order they were confirmed. It backs
     * selectedAdapter and is also passed as taskNo.gx and as the sheet's chemical list, so all
     * three views share one list.
     */
    ArrayList<SearchRuleTable2> selectedItems = new ArrayList<>();
    /**
     * Tag strip data. buildSuperTags clears and refills it in place; index 0 is the "all" tag and
     * the rest are one per class.
     */
    final ArrayList<SuperTagEntity> superTags = new ArrayList<>();
    /**
     * Cached manager candidates from GetManageWorkEmployee. They are fetched only while this list
     * is empty.
     */
    List<SearchEmployeeEntity> workerList = new ArrayList<>();
    /**
     * Per-sheet clones of workerList. The manager chooser marks selection on these clones, and
     * uploadTasks reads the first selected one as the manager.
     */
    ArrayList<SearchEmployeeEntity> workerListCopy = new ArrayList<>();
    /**
     * Cached operator list from GetOperatorList. It is loaded in bindViews and again in
     * bindFlowEmployeeList if it is still empty.
     */
    List<SearchEmployeeEntity> operatorList = new ArrayList<>();
    /**
     * Clones of operatorList rebuilt by bindListTouchToChooser. Each clone's quantity is that
     * jishou's count, sent as iTimes.
     */
    ArrayList<SearchEmployeeEntity> jishouList = new ArrayList<>();

    private LinearLayout queryLayout;
    private LinearLayout contentLayout;
    BaseQuickAdapter categoryAdapter;
    private RecyclerView supCategoryView;
    private RecyclerView subCategoryView;
    private EditText quickSearchEdit;
    BaseQuickAdapter selectedAdapter;
    ChemicalInputAdapter chemicalAdapter;
    private RecyclerView selectedView;
    private Button submitButton;
    private Button cancelButton;

    /**
     * Position in superTags that is reselected whenever the tags are rebuilt. The category click
     * listener keeps it in step with the user's last tap.
     */
    int selectedTagIndex = 0;
    int spacing = DeviceInfo2.dpToPx(24);

    /**
     * Forces portrait on every resume unless the page is already set to landscape.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Creates the adapter, layout and click handling for the selected list on the first call and
     * only refreshes the data on later calls. It must run after bindViews has found selectedView.
     */
    private void refreshSelectedList(){
        if(selectedAdapter==null){
            selectedAdapter = new BaseRawObjectListAdapterExt(selectedItems) {
                @Override
                public void bindItem(int position, Object o, TextView titleTv, TextView middleTv, TextView helper1, TextView helper2, TextView helper3, TextView helper4, View rootView) {
                    bindRawItem(position,(SearchRuleTable2) o,titleTv,middleTv,helper1,helper2,helper3,helper4,rootView);
                }

                protected void bindRawItem( int position,final SearchRuleTable2 entity,TextView titleTv, TextView middleTv, TextView helper1, TextView helper2, TextView helper3, TextView helper4, View rootView){
                    titleTv.setText(entity.rawName);
                    // Colour and bold follow each entity's selected flag, which the quantity
                    // dialogs keep in step with membership in selectedItems.
                    titleTv.setTextColor(entity.isSelected() ? ColorRes.SELECTED_COLOR : ColorRes.NORMAL_COLOR);
                    titleTv.setTextSize(19);
                    middleTv.setText(""+entity.codeQty);
                    middleTv.setTextColor(entity.isSelected() ? ColorRes.SELECTED_COLOR : ColorRes.NORMAL_COLOR);
                    middleTv.setTextSize(19);
                    titleTv.setBackground(DrawableUtils.createDefaultDrawable());
                    middleTv.setBackground(DrawableUtils.createDefaultDrawable());
                    helper1.setVisibility(View.GONE);
                    helper2.setVisibility(View.GONE);
                    helper3.setVisibility(View.GONE);
                    helper4.setVisibility(View.GONE);
                    titleTv.getPaint().setFakeBoldText(entity.isSelected());
                    middleTv.getPaint().setFakeBoldText(entity.isSelected());
                    // Gives the name column twice the weight of the quantity column.
                    ViewUtil.setWeight(new View[]{titleTv,middleTv},new int[]{2,1});
                }

            };
            selectedView.setAdapter(selectedAdapter);
            selectedView.setLayoutManager(new LinearLayoutManager(this));
            selectedView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes selectedItems so that the position indexes the list this view shows.
                    // The entity edited there is the same object the grid shows.
                    showChemicalQuantityDialog(selectedItems,position);
                }

                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemLongClick(adapter, view, position);
                }
            });
        }else{
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills workerList from the server on first use and otherwise reuses the cache. In both cases
     * it ends in bindWorkerSelector, so the spinner is wired either right away or when the
     * response arrives.
     */
    private void loadWorkers(final TextView spinner, final ChemicalTaskNo taskNo) {
        spinner.setTextSize(17);
        if(StringUtils.isEmpty(workerList)){
            // Requests the manage-work employees with a fixed craft id parameter.
            RequestInfo.gen()
                    .method("GetManageWorkEmployee")
                    .put("iCraftID", Integer.valueOf(80))
                    .build()
                    .execute(new ResponseCallback(SearchEmpEntityResult.class) {
                        @Override
                        public void onError(Exception exception) {
                            // On a request error only the message is shown; workerList stays
                            // empty, so the next sheet asks the server again.
                            showMessage("" + exception.getMessage());
                        }

                        @Override
                        public void onResponse(Object response) {
                            handleResult((SearchEmpEntityResult) response);
                        }

                        public void handleResult(SearchEmpEntityResult entity){
                            if (entity.result.isSuccess()) {
                                List<SearchEmployeeEntity> searchEmps = entity.data.WorkEmployee;
                                // Adds the result to the cache before binding, so later sheets
                                // skip the request.
                                workerList.addAll(searchEmps);
                                bindWorkerSelector(spinner,taskNo);
                            } else {
                                showMessage(entity.result.message);
                            }
                        }
                    }, (DialogControllerable) null);
        } else {
            bindWorkerSelector(spinner,taskNo);
        }
    }

    /**
     * Fetches GetRawList once. Later calls rebuild the category views from the cached rawList.
     */
    private void loadRawData() {
        if(StringUtils.isEmpty(rawList)){
            loadDataNoPage(false, new TypeToken<BaseSimpleListResult<SearchRuleTable2>>() {}.getType(), "GetRawList", new BaseLoadingEnjectActivity.DataLoadCallback<SearchRuleTable2>() {
                @Override
                public void onListLoaded(List<SearchRuleTable2> datas) {
                    rawList.addAll(datas);
                    // Items with no class name get the localized "others" label, so they still
                    // have a tag name in the strip and a title in the quantity dialog.
                    for(int i = 0;i<rawList.size();i++){
                        SearchRuleTable2 raw = rawList.get(i);
                        if(TextUtils.isEmpty(raw.className)){
                            raw.className = getString(R.string.others);
                        }
                    }
                    refreshCategoryViews();
                }

                @Override
                public void fillParams(HashMap paraMap) {

                }
            });
        } else {
            refreshCategoryViews();
        }
    }

    /**
     * Rebuilds allRawItems from fresh clones of rawList, regroups them into superTags, marks the
     * tag at selectedTagIndex as selected and fills visibleItems with that tag's items. Both
     * adapters and their listeners are created only on the first call.
     */
    private void refreshCategoryViews() {
        if(!StringUtils.isEmpty(allRawItems)) {
            allRawItems.clear();
        }
        for (int i = 0; i < rawList.size(); i++) {
            // Each entry is cloned, so quantity and selection edits never reach rawList.
            SearchRuleTable2 tempRaw = rawList.get(i).clone();
            allRawItems.add(tempRaw);
        }

        buildSuperTags();

        // buildSuperTags has just created new tag objects, so the selection must be set again
        // here; it comes from the stored index.
        final SuperTagEntity tag = superTags.get(selectedTagIndex);
        tag.setSelected(true);

        if(categoryAdapter==null){
            // The adapter is bound to the superTags instance itself. This works only because
            // buildSuperTags refills that list instead of replacing it.
            categoryAdapter = new BaseQuickAdapter<SuperTagEntity, BaseViewHolder>(R.layout.item_part_chemical_class,superTags) {

                @Override
                protected void convert(BaseViewHolder helper, SuperTagEntity superTagEntity) {
                    bindTag(helper,superTagEntity);
                }

                protected void bindTag(BaseViewHolder helper, final SuperTagEntity superTagEntity){
                    final TextView tv = helper.getView(R.id.tv_title);
                    tv.setText(superTagEntity.desc);
                    tv.setSelected(superTagEntity.isSelected());
                    tv.setTextColor(superTagEntity.isSelected() ? ColorRes.SELECTED_COLOR : ColorRes.NORMAL_COLOR);
                    tv.setTextSize(19);
                    tv.getPaint().setFakeBoldText(superTagEntity.isSelected());
                    tv.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white),1,DeviceInfo2.dpToPx(0),ContextKeeper.getContext().getResources().getColor(R.color.bg_cash)));
                }
            };
            FlexboxLayoutManager flexBoxLayoutManager = new FlexboxLayoutManager(this);
            supCategoryView.setLayoutManager(flexBoxLayoutManager);
            supCategoryView.setAdapter(categoryAdapter);
            supCategoryView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Finds the currently selected tag by scanning the flags instead of trusting
                    // selectedTagIndex; -1 means no tag is marked.
                    int preSelectedIndex = -1;
                    for(int i = 0; i < superTags.size(); i++){
                        SuperTagEntity tag = superTags.get(i);
                        if(tag.isSelected()){
                            preSelectedIndex = i;
                            break;
                        }
                    }
                    // Tapping the tag that is already selected changes nothing apart from storing
                    // the index again.
                    if(position != preSelectedIndex){
                        if(preSelectedIndex != -1) {
                            superTags.get(preSelectedIndex).setSelected(false);
                        }

                        SuperTagEntity currTag = superTags.get(position);
                        currTag.setSelected(true);

                        // Position 0 is the "all" tag, because buildSuperTags inserts it first. It
                        // shows allRawItems directly.
                        boolean isAll = position==0;
                        // Clears the quick search before the data is swapped, so the new tag
                        // starts with an empty filter text.
                        quickSearchEdit.setText("");
                        visibleItems.clear();
                        // Both sources hold the same clone objects, so quantities entered under
                        // one tag also appear under the others.
                        visibleItems.addAll(isAll ? allRawItems : currTag.getList());
                        categoryAdapter.notifyDataSetChanged();
                        chemicalAdapter.notifyDataSetChanged();
                    }
                    // Stored even when the tap changed nothing, so the next rebuild reselects this
                    // tag.
                    selectedTagIndex = position;
                }
            });
        }

        // Adds the current tag's items to visibleItems. On the first load visibleItems is still
        // empty, so the grid opens with the tag at selectedTagIndex.
        visibleItems.addAll(tag.list);
        // The grid adapter is created once over visibleItems with five columns, and its search
        // watcher is attached to the quick search box.
        if(chemicalAdapter==null){
            chemicalAdapter =  new ChemicalInputAdapter(visibleItems);
            subCategoryView.setLayoutManager(new GridLayoutManager(this,5));
            quickSearchEdit.addTextChangedListener(chemicalAdapter.searchWatcher);
            subCategoryView.setAdapter(chemicalAdapter);
            subCategoryView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the adapter's own data list, so the position indexes what the grid
                    // shows.
                    showChemicalQuantityDialog(adapter.getData(),position);
                }
            });
        }
        chemicalAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a quantity editor for list.get(position). Typing edits the entity live, cancel
     * restores the starting value, and confirm updates the selected flag and adds the entity to
     * selectedItems or removes it.
     */
    private void showChemicalQuantityDialog(final List<SearchRuleTable2> list,final int position){
        final DialogBuilder dialogBuilder = new DialogBuilder();

        BrickLinearLayout brickLayout = new BrickLinearLayout(this,null);
        brickLayout.setPadding(0,0,0,0);
        brickLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(),-2));

        // Shared object: the same instance sits in allRawItems, its tag list, visibleItems and,
        // once confirmed, selectedItems.
        final SearchRuleTable2 entity = list.get(position);

        brickLayout.addTitleText(entity.className+" - "+entity.rawName);
        brickLayout.addLine();

        // 记录原始值以便取消时恢复
        final double origQty = entity.codeQty;

        BrickLinearLayout.InputSection qtySection = brickLayout.addTextInputSection(65);
        // Prefilled with the current quantity, or left empty when it is zero. Each edit writes
        // straight into entity.codeQty and clearing the field writes 0, so the model changes
        // before any button is pressed.
        qtySection
                .bindIntegerPart(getString(R.string.usage), getString(R.string.usage), entity.codeQty == 0 ? "" : "" + entity.codeQty, new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChanged(Integer quantity) {
                        setCodeQty(quantity);
                    }

                    private void setCodeQty(Integer quantity) {
                        entity.codeQty = quantity;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        entity.codeQty = 0;
                    }
                });

        BrickLinearLayout.SubmitSection submitSection = brickLayout.addSumbitSection();
        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel puts back the value saved when the dialog opened. For example, opening at
                // 4, typing 9 and cancelling leaves codeQty at 4.
                entity.codeQty = origQty;
                dialogBuilder.dismissDialog();
                hideKeyboard(dialogBuilder.dialog.getWindow());
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the dialog closes, while its window can still be
                // queried for the focused view.
                hideKeyboard(dialogBuilder.dialog.getWindow());
                // A nonzero quantity selects the item. For example, 0 → 5 selects it and appends
                // it to selectedItems, and a later 5 → empty (stored as 0) deselects it and
                // removes it.
                boolean select = entity.codeQty != 0;
                entity.setSelected(select);
                chemicalAdapter.notifyDataSetChanged();

                // The indexOf check keeps each entity in selectedItems at most once, however often
                // it is confirmed.
                boolean existSelected = selectedItems.indexOf(entity) >= 0;

                if(!select) {
                    if(existSelected) {
                        selectedItems.remove(selectedItems.indexOf(entity));
                    }
                } else {
                    if(!existSelected) {
                        selectedItems.add(entity);
                    }
                }
                selectedAdapter.notifyDataSetChanged();
                dialogBuilder.dismissDialog();
            }
        });

        dialogBuilder.contentView = brickLayout;
        dialogBuilder.setParams(new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400), ViewGroup.LayoutParams.WRAP_CONTENT))
                .showDialog(ChemicalInputPage.this, null, true);
    }

    /**
     * Same editor as showChemicalQuantityDialog, opened from the chemical list inside the bottom
     * sheet. It also hides the sheet's keyboard and refreshes the sheet's list adapter.
     */
    private void showChemicalQuantityInSheet(final BottomSheetDialog sheetDialog,final BaseQuickAdapter adapter, final List<SearchRuleTable2> list, final int position) {
        final DialogBuilder dialogBuilder = new DialogBuilder();

        BrickLinearLayout brickLayout = new BrickLinearLayout(this, null);
        brickLayout.setPadding(0, 0, 0, 0);
        brickLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));

        // The sheet list is selectedItems itself, so confirming a zero quantity removes the entity
        // from the very list this position came from.
        final SearchRuleTable2 entity = list.get(position);

        brickLayout.addTitleText(entity.className + " - " + entity.rawName);
        brickLayout.addLine();

        // 记录原始值以便取消时恢复
        final double origQty = entity.codeQty;

        BrickLinearLayout.InputSection qtySection = brickLayout.addTextInputSection(65);
        qtySection
                .bindIntegerPart(getString(R.string.usage), getString(R.string.usage), entity.codeQty == 0 ? "" : "" + entity.codeQty, new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChanged(Integer quantity) {
                        setCodeQty(quantity);
                    }

                    private void setCodeQty(Integer quantity) {
                        entity.codeQty = quantity;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        entity.codeQty = 0;
                    }
                });

        BrickLinearLayout.SubmitSection submitSection = brickLayout.addSumbitSection();
        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the quantity saved when the dialog opened, then hides the keyboard in
                // both this dialog and the underlying sheet.
                entity.codeQty = origQty;
                dialogBuilder.dismissDialog();
                hideKeyboard(dialogBuilder.dialog.getWindow());
                hideKeyboard(sheetDialog.getWindow());
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Window window1 = dialogBuilder.dialog.getWindow();
                Window window2 = sheetDialog.getWindow();
                hideKeyboard(window1);
                // Hides the sheet's keyboard 200 ms later instead of right away, so it happens
                // after this dialog's own hide request has run.
                window2.getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard(sheetDialog.getWindow());
                    }
                },200);
                // Same selection rule as the page dialog: nonzero selects and adds, zero deselects
                // and removes.
                boolean select = entity.codeQty != 0;
                entity.setSelected(select);
                chemicalAdapter.notifyDataSetChanged();

                boolean existSelected = selectedItems.indexOf(entity) >= 0;

                if(!select) {
                    if(existSelected) {
                        selectedItems.remove(selectedItems.indexOf(entity));
                    }
                } else {
                    if(!existSelected) {
                        selectedItems.add(entity);
                    }
                }
                selectedAdapter.notifyDataSetChanged();
                // Refreshes the sheet's chemical list. After a removal this adapter shows one item
                // fewer, since it shares selectedItems.
                adapter.notifyDataSetChanged();

                dialogBuilder.dismissDialog();
            }
        });

        dialogBuilder.contentView = brickLayout;
        dialogBuilder.setParams(new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400), ViewGroup.LayoutParams.WRAP_CONTENT))
                .showDialog(ChemicalInputPage.this, null, true);
    }

    /**
     * Rebuilds workerListCopy from fresh clones so each sheet starts with a clean manager
     * selection. It then preselects the logged-in user and puts that name on the spinner.
     */
    private void bindWorkerSelector(final TextView spinner, final ChemicalTaskNo taskNo) {
        if(!StringUtils.isEmpty(workerListCopy)){
            workerListCopy.clear();
        }
        for(int i = 0; i < workerList.size(); i++ ){
            SearchEmployeeEntity tempWorker = workerList.get(i).clone();
            workerListCopy.add(tempWorker);
            UserEntity userEntity = SPUtil.getUser();
            // Matches on employeeGuid. If the logged-in user is not in the list, nothing is
            // preselected and the spinner stays blank.
            if(TextUtils.equals(tempWorker.employeeGuid, userEntity.employeeGuid)) {
                tempWorker.setSelected(true);
                spinner.setText(tempWorker.employeeName);
            }
        }
        // Each click opens a new chooser over the same workerListCopy, so the selection is kept
        // between opens.
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWorkerChooser(spinner,taskNo);
            }
        });
    }

    /**
     * Shows the managers from workerListCopy as a five-column grid. Choosing one writes its name
     * to the spinner and closes the dialog; only the cancel button is shown.
     */
    private void showWorkerChooser(final TextView textView,final ChemicalTaskNo taskNo) {
        final DialogBuilder dialogBuilder = new DialogBuilder();

        BrickLinearLayout brickLayout = new BrickLinearLayout(this, null);
        brickLayout.setPadding(0, 0, 0, 0);
        brickLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));

        brickLayout.addTitleText(getString(R.string.chooseworkermanager));
        brickLayout.addLine();

        RecyclerView rcv = brickLayout.addRecyclerView(new GridLayoutManager(this, 5), 1);
        // The same list instance, not a copy, so the flags set here are the ones uploadTasks
        // reads.
        final ArrayList<SearchEmployeeEntity> data = workerListCopy;
        java.lang.String zgh = taskNo.employeeId;
        // If the task already carries a manager id, that entry is also marked selected before the
        // grid is shown.
        if (!TextUtils.isEmpty(zgh)) {
            for (int i = 0; i < data.size(); i++) {
                SearchEmployeeEntity po = data.get(i);
                if (TextUtils.equals(po.employeeID, zgh)) {
                    po.setSelected(true);
                    break;
                }
            }
        }

        BaseRawObjectListAdapterExt adapter = new BaseRawObjectListAdapterExt(data) {
            @Override
            public void bindItem(int position, Object object, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View rootView) {
                bindWorker(position, (SearchEmployeeEntity) object, tv1, tv2, tv3, tv4, tv5, tv6, rootView);
            }

            @Override
            public boolean isClassItem() {
                return true;
            }

            protected void bindWorker(int position, SearchEmployeeEntity object, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View rootView) {
                tv1.getPaint().setFakeBoldText(object.isSelected());
                tv1.setText(object.employeeName);
                tv1.setTextSize(19);
                tv1.setTextColor(object.isSelected() ? ColorRes.SELECTED_COLOR : ColorRes.NORMAL_COLOR);
            }
        };

        rcv.setAdapter(adapter);

        rcv.addOnItemTouchListener(new OnlyAllowSingleClick<>(new OnlyAllowSingleClick.OnClickCallBack<SearchEmployeeEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, SearchEmployeeEntity entry) {
                // Reads the selected flag after the click has been handled: a selected entry puts
                // its name on the spinner, and an unselected one blanks it.
                java.lang.String name = entry.isSelected() ? entry.employeeName : "";
                textView.setText(name);
                dialogBuilder.dismissDialog();
            }
        }));

        BrickLinearLayout.SubmitSection submitSection = brickLayout.addSumbitSection();
        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismissDialog();
            }
        });
        // Only the left (cancel) button is shown; a choice is made by tapping a name.
        submitSection.rightParent.setVisibility(View.GONE);

        dialogBuilder.contentView = brickLayout;
        dialogBuilder.setParams(new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .showDialog(ChemicalInputPage.this, null, false);
    }

    /**
     * Shows jishouList in a five-column grid. Tapping a name opens its count dialog. Confirm
     * replaces the contents of `selected` (the sheet's flow list) with the selected entries and
     * updates the empty mask.
     */
    private void showJishouChooser(final BrickLinearLayout.DescribleListSection section, final ArrayList<SearchEmployeeEntity> selected) {
        final DialogBuilder dialogBuilder = new DialogBuilder();

        BrickLinearLayout brickLayout = new BrickLinearLayout(this, null);
        brickLayout.setPadding(0, 0, 0, 0);
        brickLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));

        brickLayout.addTitleText(getString(R.string.setjishoujishu));
        brickLayout.addLine();

        RecyclerView rcv = brickLayout.addRecyclerView(new GridLayoutManager(this, 5), 1);
        // Bound straight to jishouList, so counts entered in showEmployeeQuantityDialog show here
        // as soon as the adapter is notified.
        BaseRawObjectListAdapterExt adapter = new BaseRawObjectListAdapterExt(jishouList) {
            @Override
            public void bindItem(int position, Object object, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View rootView) {
                bindEmployee(position, (SearchEmployeeEntity) object, tv1, tv2, tv3, tv4, tv5, tv6, rootView);
            }

            @Override
            public boolean isClassItem() {
                return true;
            }
            protected void bindEmployee( int position, SearchEmployeeEntity object, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View rootView) {
                tv1.getPaint().setFakeBoldText(object.isSelected());
                // Shows the name alone when the count is 0; otherwise the name, then the count on
                // a second line.
                tv1.setText(object.quantity == 0 ? object.employeeName : (object.employeeName + "\r\n" + object.quantity));
                tv1.setTextSize(19);
                tv1.setTextColor(object.isSelected() ? ColorRes.SELECTED_COLOR : ColorRes.NORMAL_COLOR);
            }

        };

        rcv.setAdapter(adapter);
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchEmployeeEntity entity = (SearchEmployeeEntity)adapter.getData().get(position);
                // Passes this adapter so the count dialog can refresh this grid after confirming.
                showEmployeeQuantityDialog(entity,adapter);
            }
        });

        BrickLinearLayout.SubmitSection submitSection = brickLayout.addSumbitSection();
        submitSection.bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears and refills the list in place, because the flow adapter from
                // bindFlowEmployeeList holds this exact instance.
                selected.clear();
                ArrayList<SearchEmployeeEntity> entities = StringUtils.getSelected(jishouList);
                if (section.rcvMask != null) {
                    // The mask over the flow list is hidden once at least one jishou is selected
                    // and shown again when none is.
                    section.rcvMask.setVisibility(entities.size() >= 1 ? View.GONE : View.VISIBLE);
                }
                selected.addAll(entities);
                section.rcv.getAdapter().notifyDataSetChanged();
                dialogBuilder.dismissDialog();
            }
        });
        // Only the confirm button is shown, so closing through it always syncs the flow list.
        submitSection.leftParent.setVisibility(View.GONE);

        dialogBuilder.contentView = brickLayout;
        dialogBuilder.setParams(new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .showDialog(ChemicalInputPage.this, null, false);
    }

    /**
     * Count editor for one jishou, following the same pattern as the chemical quantity dialog but
     * on entity.quantity. Confirm selects the entry when the count is nonzero.
     */
    private void showEmployeeQuantityDialog(final SearchEmployeeEntity entity, final BaseQuickAdapter adapter){
        final DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLayout = new BrickLinearLayout(this,null);
        brickLayout.setPadding(0,0,0,0);
        brickLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(),-2));
        brickLayout.addTitleText(java.lang.String.format(getString(R.string.onesjishu),entity.employeeName));
        brickLayout.addLine();
        // Saved so that cancel can restore it; edits are written to the entity while the user
        // types.
        final int originalVal = entity.quantity;
        BrickLinearLayout.InputSection nameSection = brickLayout.addTextInputSection(65);
        nameSection
                .bindIntegerPart(getString(R.string.jishu),getString(R.string.jishu), entity.quantity == 0 ? "" :""+ entity.quantity,new BrickLinearLayout.InputCallback<Integer>() {

                    @Override
                    public void afterTextChanged(Integer quantity) {
                        setQuantity(quantity);
                    }

                    private void setQuantity(Integer quantity) {
                        entity.quantity = quantity;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        entity.quantity = 0;
                    }
                });
        BrickLinearLayout.SubmitSection submitSection = brickLayout.addSumbitSection();
        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, opening at 2, typing 7 and cancelling leaves the count at 2 and the
                // selection flag unchanged.
                entity.quantity = originalVal;
                dialogBuilder.dismissDialog();
                hideKeyboard(dialogBuilder.dialog.getWindow());
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count of 0 deselects the jishou, so it drops out of the next confirm and out
                // of uploadTasks.
                boolean select = entity.quantity != 0;
                entity.setSelected(select);
                adapter.notifyDataSetChanged();
                hideKeyboard(dialogBuilder.dialog.getWindow());
                dialogBuilder.dismissDialog();
            }
        });
        dialogBuilder.contentView = brickLayout;
        dialogBuilder.setParams(new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400), ViewGroup.LayoutParams.WRAP_CONTENT))
                .showDialog(this,null,true);
    }

    /**
     * Rebuilds superTags from allRawItems: first an "all" tag with every item, then one tag per
     * class in order of first appearance. For example, items in classes A, B, A give [all(3),
     * A(2), B(1)].
     */
    private void buildSuperTags() {
        superTags.clear();
        SuperTagEntity allTag = new SuperTagEntity("---",getString(R.string.all));
        allTag.getList().addAll(allRawItems);
        superTags.add(allTag);

        for (int i = 0; i < allRawItems.size(); i++) {
            SearchRuleTable2 entity = allRawItems.get(i);
            java.lang.String classId = entity.classId;
            java.lang.String className = entity.className;
            SuperTagEntity tEntity = new SuperTagEntity(classId, className);
            // Merging depends on SuperTagEntity equality: indexOf finds an existing tag only when
            // its equals matches the new (classId, className) tag.
            int index = superTags.indexOf(tEntity);

            if (index >= 0) {
                superTags.get(index).getList().add(entity);
            } else {
                superTags.add(tEntity);
                tEntity.getList().add(entity);
            }
        }
    }

    @Override
    public int setRootView() {
        return R.layout.pg_chemicalinput;
    }

    /**
     * Finds the views and wires the buttons. It then starts the operator and raw-list loads and
     * sets up the selected list, so the page works before any data arrives.
     */
    @Override
    public void bindViews(Bundle savedInstanceState) {
        queryLayout = (LinearLayout) findViewById(R.id.llQuery);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        supCategoryView = (RecyclerView) findViewById(R.id.rcvSup);
        subCategoryView = (RecyclerView) findViewById(R.id.rcvSub);
        selectedView = (RecyclerView) findViewById(R.id.rcvSelected);
        submitButton = (Button) findViewById(R.id.btnSumbit);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        quickSearchEdit = (EditText) findViewById(R.id.etQuickSearch);
        int round = DeviceInfo2.dpToPx(20);
        int color = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
        int qrColor = ContextKeeper.getContext().getResources().getColor(R.color.white);
        // Search box background: white fill, a 1-pixel stroke in bg_cash, corners rounded by 20
        // dp.
        quickSearchEdit.setBackground(DrawableUtils.createStrokedDrawable(qrColor,1,round,color));

        quickSearchEdit.setHint(R.string.quicksearch);

        findViewById(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ChemicalSearchPage with an empty taskNo extra.
                Intent intent = new Intent(ChemicalInputPage.this, ChemicalSearchPage.class);
                intent.putExtra("taskNo", "");
                showActivity(ChemicalInputPage.this,intent);
            }
        });
        submitButton.setText(R.string.average_next);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClicked();
            }
        });

        // Preloads operators so the jishou section in the sheet can usually bind without waiting.
        // bindFlowEmployeeList loads them again if this has not finished.
        if (StringUtils.isEmpty(operatorList)) {
            loadDirectList(false, new TypeToken<NewBaseSimpleListResult<SearchEmployeeEntity>>() {
            }.getType(), "GetOperatorList", new BaseLoadingEnjectActivity.DirectListCallback<SearchEmployeeEntity>() {

                @Override
                public void onListLoaded(List<SearchEmployeeEntity> datas) {
                    operatorList.clear();
                    operatorList.addAll(datas);
                }

                @Override
                public void fillParams(HashMap paraMap) {

                }
            }, true);
        }

        // refreshSelectedList runs right away, while the raw list may arrive later, so the
        // selected list exists before any item can be confirmed.
        loadRawData();
        refreshSelectedList();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoDismiss(false) keeps the dialog open after a button press, which is why each
                // callback dismisses it itself.
                new MaterialDialog.Builder(ChemicalInputPage.this)
                        .title(R.string.notice)
                        .content(R.string.suretoclear)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.submit)
                        .positiveColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearSelection();
                                dialog.dismiss();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .autoDismiss(false).show();
            }
        });
    }

    /**
     * Resets quantity and selection on each selected entity and empties selectedItems. Because the
     * entities are shared with the grid, both adapters are refreshed.
     */
    private void clearSelection() {
        for(int i = 0; i < selectedItems.size(); i ++) {
            selectedItems.get(i).codeQty = 0;
            selectedItems.get(i).setSelected(false);
        }
        selectedItems.clear();
        selectedAdapter.notifyDataSetChanged();
        chemicalAdapter.notifyDataSetChanged();
    }

    /**
     * The sheet opens only when at least one chemical has a confirmed nonzero quantity.
     */
    private void onNextClicked() {
        if (StringUtils.isEmpty(selectedItems)) {
            showMessage(R.string.choosechemical);
        } else {
            showGenerateSheet(selectedItems);
        }
    }

    /**
     * Builds the full-screen task sheet. Each input writes into one new ChemicalTaskNo through its
     * callback; the manager, jishou and chemical sections are wired separately; the three buttons
     * go back, upload and print, or upload only.
     */
    private void showGenerateSheet(final List<SearchRuleTable2> selectedItems) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final BrickLinearLayout baseContentView = (BrickLinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_chemicalinput, null);
        baseContentView.setPadding(DeviceInfo2.dpToPx(20), 0, DeviceInfo2.dpToPx(20), 0);
        baseContentView.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        baseContentView.initTitleText(R.id.tvTitle, getString(R.string.generatechemicalsheet));
        final ChemicalTaskNo taskNo = new ChemicalTaskNo();
        // takeId starts empty; the jishou of each request is added per upload instead.
        taskNo.takeId = "";
        // gx is the selectedItems list itself, not a copy, so edits made in the sheet reach the
        // upload.
        taskNo.gx = selectedItems;
        BrickLinearLayout.InputSection ruleSection = baseContentView.addTextInputSectionWithParentId(R.id.llDanhao, false);
        // Task number (danhao) as a numeric text field. Clearing it sets taskNoTemp to null, which
        // uploadTasks rejects.
        ruleSection
            .bindTextPart(getString(R.string.danhao), getString(R.string.danhao), TextUtils.isEmpty(taskNo.taskNoTemp) ? "" : ""+taskNo.taskNoTemp, new BrickLinearLayout.InputCallback<java.lang.String>() {
                @Override
                public void afterTextChanged(java.lang.String sDanHao) {
                    setTaskNo(sDanHao);
                }

                private void setTaskNo(java.lang.String sDanHao) {
                    taskNo.taskNoTemp = sDanHao;
                }

                @Override
                public void afterTextChangedNull() {
                    taskNo.taskNoTemp = null;
                }
            }).inputRoundRect().inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_NUMBER);

        // Both sections are created before either is bound, because each one's callback changes
        // the other's background.
        final BrickLinearLayout.InputSection tiaoSection = baseContentView.addTextInputSectionWithParentId(R.id.llTiao, false);
        final BrickLinearLayout.InputSection jinSection = baseContentView.addTextInputSectionWithParentId(R.id.llJin, false);
        // Tiao and jin share taskNo.quantity and taskNo.unit, so the last field typed in wins. For
        // example, 3 in tiao gives quantity 3 with the tiao unit, and a later 10 in jin gives
        // quantity 10 with the jin unit.
        tiaoSection //with jin section
                .bindIntegerPart("", getString(R.string.tiao), taskNo.quantity == 0 ? "" : ""+taskNo.quantity, new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChanged(Integer integer) {
                        setQuantity(integer);
                    }

                    private void setQuantity(Integer integer) {
                        taskNo.quantity = integer;
                        taskNo.unit = getString(R.string.tiao);
                        // Grays out the jin field to show that tiao is the active unit.
                        jinSection.parent.setBackgroundColor(getResources().getColor(R.color.super_light_gray));
                    }

                    @Override
                    public void afterTextChangedNull() {
                        taskNo.quantity = 0;
                        taskNo.unit = "";
                        // Clearing tiao resets quantity to 0 and unit to empty, and gives jin back
                        // its rounded background.
                        jinSection.parent.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roundrect_foncol));
                    }
                }).inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_NUMBER);

        // Mirror of the tiao section: it writes the jin unit and grays out or restores tiao.
        jinSection //with tiao section
                .bindIntegerPart("", getString(R.string.jin), taskNo.quantity == 0 ? "" : ""+taskNo.quantity, new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChanged(Integer integer) {
                        setQuantity(integer);
                    }

                    private void setQuantity(Integer integer) {
                        taskNo.quantity = integer;
                        taskNo.unit = getString(R.string.jin);
                        tiaoSection.parent.setBackgroundColor(getResources().getColor(R.color.super_light_gray));
                    }

                    @Override
                    public void afterTextChangedNull() {
                        taskNo.quantity = 0;
                        taskNo.unit = "";
                        tiaoSection.parent.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roundrect_foncol));
                    }
                }).inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_NUMBER);

        // Duration is entered as an integer. A nonzero starting value would be shown with three
        // decimals.
        baseContentView.addTextInputSectionWithParentId(R.id.llTime, false)
                .bindIntegerPart(getString(R.string.time),getString(R.string.time), taskNo.duration == 0 ? "" : StringUtils.formatFixed((double) taskNo.duration, 3),new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChanged(Integer duration) {
                        setDuration(duration);
                    }

                    private void setDuration(Integer duration) {
                        taskNo.duration = duration;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        taskNo.duration = 0;
                    }
                })
        .inputRoundRect().inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_NUMBER);

        // Temperature accepts decimals and is sent with three decimals; clearing the field stores
        // 0.
        baseContentView.addTextInputSectionWithParentId(R.id.llTemp, false)
                .bindDecimalPart(getString(R.string.temperature), getString(R.string.temperature), taskNo.temperature==0 ? "" : StringUtils.formatFixed(taskNo.temperature,3),new BrickLinearLayout.InputCallback<Double>() {
                    @Override
                    public void afterTextChanged(Double temperature) {
                        setTemperature(temperature);
                    }

                    private void setTemperature(Double temperature) {
                        taskNo.temperature = temperature;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        taskNo.temperature = 0d;
                    }
                })
        .inputRoundRect().inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Dilution follows the temperature pattern: decimal input, sent with three decimals, 0
        // when cleared.
        baseContentView.addTextInputSectionWithParentId(R.id.llDilution, false)
                .bindDecimalPart(getString(R.string.dilution), getString(R.string.dilution), taskNo.dilution==0 ? "" : StringUtils.formatFixed(taskNo.dilution,3),new BrickLinearLayout.InputCallback<Double>() {
                    @Override
                    public void afterTextChanged(Double dilution) {
                        setDilution(dilution);
                    }

                    private void setDilution(Double dilution) {
                        taskNo.dilution = dilution;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        taskNo.dilution = 0d;
                    }
                })
        .inputRoundRect().inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Free-text field; clearing it stores an empty string instead of null.
        baseContentView.addTextInputSectionWithParentId(R.id.llOthers, false)
                .bindTextPart(getString(R.string.others), getString(R.string.others), TextUtils.isEmpty(taskNo.others) ? "" : ""+taskNo.others, new BrickLinearLayout.InputCallback<java.lang.String>() {
                    @Override
                    public void afterTextChanged(java.lang.String others) {
                        setOthers(others);
                    }

                    private void setOthers(java.lang.String others) {
                        taskNo.others = others;
                    }

                    @Override
                    public void afterTextChangedNull() {
                        taskNo.others = "";
                    }
                })
        .inputRoundRect().inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).descTextSize(18).inputType(InputType.TYPE_CLASS_TEXT);

        // Manager picker. Its spinner text and click handling are set by loadWorkers, which may
        // finish after the sheet is shown.
        BrickLinearLayout.SpinnerSectionCommon managerBrick = baseContentView.getSelectSectionCmmonWithParentId(R.id.llManage);
        managerBrick.desc.setText(R.string.manager);
        managerBrick.desc.setTextSize(18);
        managerBrick.inputGravity(Gravity.CENTER);
        managerBrick.inputRoundRect().inputPaddingLeft(5).spinnerGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        loadWorkers(managerBrick.spinner, taskNo);
        managerBrick.inputGravity(Gravity.CENTER);

        // Jishou flow list with an empty-state mask asking the user to choose; touching the area
        // opens the jishou chooser.
        final BrickLinearLayout.DescribleListSection jishouSection = baseContentView.addDescribleListWithEmptyLayerWithParentId(R.id.llJishou)
                .setDescText(getString(R.string.jishoujishu)).setDescTextSize(18).rcvCenterInFrameLayout();
        ((TextView)jishouSection.rcvMask).setText(R.string.chooseJishou);

        // Chemical flow list; bindFlowRuleList hides its mask, since the sheet opens only with
        // chemicals selected.
        final BrickLinearLayout.DescribleListSection chemicalSection = baseContentView.addDescribleListWithEmptyLayerWithParentId(R.id.llChemical)
                .setDescText(getString(R.string.chemicallist)).setDescTextSize(18).rcvCenterInFrameLayout();
        ((TextView)chemicalSection.rcvMask).setText(getString(R.string.chemicallist));

        // Both lists are bound 400 ms after posting instead of inline.
        baseContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindFlowEmployeeList(jishouSection);
                bindFlowRuleList(dialog, chemicalSection, selectedItems);
            }
        },400);

        BrickLinearLayout.TriSubmitSection submitSection = baseContentView.addSumbitSectionTri();
        submitSection.bindLeft(getString(R.string.formaerstep), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back only closes the sheet; the taskNo and everything typed into it are
                // discarded.
                dialog.dismiss();
                hideKeyboard(dialog.getWindow());
            }
        }).bindRight(getString(R.string.sumbitandprint), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload followed by printing of the tasks the server returns.
                uploadAndPrint(taskNo, dialog);
            }
        });
        submitSection.bindCenter(getString(R.string.sumbitWithoutPrint), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload only: isJustSumbit is true, so nothing is sent to the printer.
                uploadTasks(taskNo, dialog, true);
            }
        });
        dialog.setContentView(baseContentView);
        // Sized to the full screen, with a peek height of the full screen height, so the sheet
        // opens at full height.
        baseContentView.setLayoutParams(new FrameLayout.LayoutParams(DeviceInfo2.getScreenWidth(), DeviceInfo2.getScreenHeight()));
        baseContentView.setBackgroundColor(ColorRes.BACKGROUND_COLOR);
        final BottomSheetBehavior mBehavior =  BottomSheetBehavior.from((View) baseContentView.getParent());
        mBehavior.setPeekHeight(DeviceInfo2.getScreenHeight());

        dialog.show();
    }

    /**
     * Attaches a flow adapter over a new empty list that showJishouChooser later fills. The
     * touch-to-chooser wiring waits until operatorList is available.
     */
    private void bindFlowEmployeeList(final BrickLinearLayout.DescribleListSection section) {
        final ArrayList<SearchEmployeeEntity> data= new ArrayList<>();
        BaseQuickAdapter<SearchEmployeeEntity, BaseViewHolder> adapter = new BaseQuickAdapter<SearchEmployeeEntity, BaseViewHolder>(R.layout.item_text_flow_chemical, data) {
            @Override
            protected void convert(BaseViewHolder helper, SearchEmployeeEntity searchEmployeeEntity) {
                bindEmployee(helper, searchEmployeeEntity);
            }

            protected void bindEmployee(BaseViewHolder helper, final SearchEmployeeEntity entity) {
                TextView tv = helper.getView(R.id.tv_title);
                // Each chip reads name:count, for example a name with count 2 gives "name:2".
                tv.setText(entity.employeeName+":"+entity.quantity);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setTextSize(18);
                tv.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white),1,50,ContextKeeper.getContext().getResources().getColor(R.color.bg_cash)));
            }
        };
        FlexboxLayoutManager flexBoxLayoutManager = new FlexboxLayoutManager(this);
        section.rcv.setLayoutManager(flexBoxLayoutManager);
        section.rcv.setAdapter(adapter);
        flexBoxLayoutManager.setJustifyContent(2);

        // Loads operators here if the bindViews load has not filled the cache yet; the chooser is
        // wired only after the list arrives.
        if(StringUtils.isEmpty(operatorList)) {
            loadDirectList(false, new TypeToken<NewBaseSimpleListResult<SearchEmployeeEntity>>() {
            }.getType(), "GetOperatorList", new BaseLoadingEnjectActivity.DirectListCallback<SearchEmployeeEntity>() {

                @Override
                public void onListLoaded(List<SearchEmployeeEntity> datas) {
                    operatorList.clear();
                    operatorList.addAll(datas);
                    bindListTouchToChooser(section,data);
                }

                @Override
                public void fillParams(HashMap paraMap) {

                }
            }, true);
        } else {   // 已经获取了数据
            bindListTouchToChooser(section,data);
        }
    }

    /**
     * Shows the chosen chemicals (selectedItems) as chips with name and quantity. Tapping a chip
     * edits its quantity inside the sheet.
     */
    private void bindFlowRuleList(final BottomSheetDialog dialog,final BrickLinearLayout.DescribleListSection section,List<SearchRuleTable2> data) {
        BaseQuickAdapter<SearchRuleTable2, BaseViewHolder> adapter = new BaseQuickAdapter<SearchRuleTable2, BaseViewHolder>(R.layout.item_text_flow_chemical, data) {
            @Override
            protected void convert(BaseViewHolder helper, SearchRuleTable2 searchRuleTable2) {
                bindRule(helper, searchRuleTable2);
            }

            protected void bindRule(BaseViewHolder helper,SearchRuleTable2 entity){
                TextView tv = helper.getView(R.id.tv_title);
                tv.setText(entity.rawName+"\r\n"+entity.codeQty);
                tv.setTextSize(18);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white),1,50,ContextKeeper.getContext().getResources().getColor(R.color.bg_cash)));
            }
        };
        FlexboxLayoutManager flexBoxLayoutManager = new FlexboxLayoutManager(this);
        flexBoxLayoutManager.setJustifyContent(2);
        section.rcv.setLayoutManager(flexBoxLayoutManager);
        section.rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the sheet and this adapter so the edit can refresh this list and hide the
                // sheet's keyboard.
                showChemicalQuantityInSheet(dialog,adapter,adapter.getData(),position);
            }
        });
        section.rcv.setAdapter(adapter);
        // The mask is hidden right away, since onNextClicked allows the sheet only with at least
        // one chemical.
        section.rcvMask.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: danhao, then manager, then at least one jishou, then at least one
     * chemical. The first missing one
     * shows its message and nothing is sent. One RawInput request goes out per selected jishou
     * with the same raw list, each carrying that jishou's count as iTimes.
     */
    private void uploadTasks(final ChemicalTaskNo taskNo, final BottomSheetDialog dialog, final boolean isJustSumbit) {
        if (TextUtils.isEmpty(taskNo.taskNoTemp)) {
            showMessage(R.string.danhao);
            return;
        }
        // A manager is taken from the selected entries in workerListCopy; when several are
        // flagged, the first one is used.
        ArrayList<SearchEmployeeEntity> managers = StringUtils.getSelected(workerListCopy);
        if (StringUtils.isEmpty(managers)) {
            showMessage(R.string.chooseworkermanager);
            return;
        }
        ArrayList<SearchEmployeeEntity> jishous = StringUtils.getSelected(jishouList);
        if (StringUtils.isEmpty(jishous)) {
            showMessage(R.string.chooseJishou);
            return;
        }
        if (StringUtils.isEmpty(taskNo.gx)) {
            showMessage(R.string.choosechemical);
            return;
        }
        // The loading indicator is shown only after every check has passed.
        showLoading(getString(R.string.uploading), null);

        // Builds sRawList once for all requests: rawGuid:rawName:codeQty for each item, joined by
        // pipes. Two items give "g1:n1:q1|g2:n2:q2".
        final StringBuilder builder = new StringBuilder();
        final SearchEmployeeEntity manage = managers.get(0);
        for (int i = 0; i < taskNo.gx.size(); i++) {
            SearchRuleTable2 raw = taskNo.gx.get(i);
            builder.append(raw.rawGuid).append(":").append(raw.rawName).append(":").append(raw.codeQty);
            // taskNo.gx is the selectedItems list itself, so this size check puts the pipe between
            // items only and never after the last one.
            if (i != selectedItems.size() - 1) {
                builder.append("|");
            }
        }

        try {
            // Maps each jishou to one blocking RawInput call on the io scheduler, and toList then
            // waits for all of them. Success runs once on the main thread with one result per
            // jishou, while the first failed request ends the chain in the error consumer.
            Observable.fromIterable(jishous).map(new Function<SearchEmployeeEntity, ChemicalTaskNo>() {
                @Override
                public ChemicalTaskNo apply(final SearchEmployeeEntity jishou) throws Exception {
                    // Every request carries the same task fields, logged-in user, manager and raw
                    // list; only takeId, takeName and iTimes change per jishou.
                    Map<java.lang.String, Object> paramMap = RequestParams.buildCommonParams(true);
                    paramMap.put("sTaskNo", taskNo.taskNoTemp);
                    UserEntity loginUser = SPUtil.getUser();
                    paramMap.put("iInputID", "" + loginUser.employeeID);
                    paramMap.put("sInputName", loginUser.employeeName);
                    paramMap.put("employeeId", manage.employeeID);
                    paramMap.put("employeeName", manage.employeeName);
                    paramMap.put("takeId", ""+jishou.employeeID);
                    paramMap.put("takeName", jishou.employeeName);
                    paramMap.put("iTimes", ""+jishou.quantity);
                    paramMap.put("unit", taskNo.unit);
                    paramMap.put("unit", taskNo.unit);
                    paramMap.put("quantity", ""+taskNo.quantity);
                    paramMap.put("duration", ""+taskNo.duration);
                    paramMap.put("temperature", StringUtils.formatFixed(taskNo.temperature,3));
                    paramMap.put("dilution", StringUtils.formatFixed(taskNo.dilution,3));
                    paramMap.put("others", taskNo.others);
                    paramMap.put("sRawList", builder.toString());
                    // The map runs on an io thread, so the loading text is updated through the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateLoadingText(getString(R.string.isuploadingjishou)+jishou.employeeName, null);
                        }
                    });
                    // requestSync blocks, which is allowed here only because of subscribeOn(io).
                    java.lang.String result = RequestHelper.requestSync("RawInput", (HashMap) paramMap, true, null);
                    NewBaseSimpleListResult<ChemicalTaskNo> receipt = (NewBaseSimpleListResult<ChemicalTaskNo>) GsonHolder.getGson().fromJson(result, new TypeToken<NewBaseSimpleListResult<ChemicalTaskNo>>(){}.getType());
                    if (receipt == null) {
                        // An unparseable response is turned into an exception carrying the raw
                        // text, which the error consumer then shows.
                        throw new NullPointerException(result);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicator is dismissed after each response, including
                            // ones that fail the success check below.
                            dismissLoading(null);
                        }
                    });
                    if (receipt.result.isSuccess()) {
                        ArrayList<ChemicalTaskNo> datas = receipt.data;
                        if(datas != null && datas.size() >= 1) {
                            // Returns the first task the server sent back, or an empty
                            // ChemicalTaskNo when none came; printTasks skips entries without an
                            // employee name.
                            return datas.get(0);
                        } else {
                            return new ChemicalTaskNo();
                        }
                    } else {
                        throw new NullPointerException(result);
                    }
                }
            }).toList().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ChemicalTaskNo>>() {
                        @Override
                        public void accept(List<ChemicalTaskNo> printList) throws Exception {
                            // Runs once after all jishou uploads succeed: closes the sheet and
                            // clears the selection, then prints unless the caller asked for submit
                            // only.
                            dialog.dismiss();
                            clearSelection();
                            if(!isJustSumbit) {
                                LogUtils.log("rxjava", "subscribe.accept.inner ");
                                updateLoadingText(getString(R.string.starttoprint), null);
                                printTasks(printList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On any failed request the loading indicator is dismissed and the
                            // error text is shown.
                            dismissLoading(null);
                            showMessage(getString(R.string.uploadfail) + throwable.getMessage());
                        }
                    });
        }catch (Exception e) {
            // Catches exceptions raised while building or subscribing the chain; errors inside the
            // map go to the error consumer instead.
            e.printStackTrace();
            showMessage(getString(R.string.uploadfail) + e.getMessage());
        }
    }

    /**
     * Upload with printing enabled.
     */
    private void uploadAndPrint(ChemicalTaskNo taskNo, BottomSheetDialog dialog) {
        uploadTasks(taskNo, dialog,false);
    }

    /**
     * Rebuilds jishouList from fresh operator clones, then makes the whole jishou section open the
     * chooser. `data` is the flow list that the chooser's confirm button refills.
     */
    private void bindListTouchToChooser(final BrickLinearLayout.DescribleListSection section, final ArrayList<SearchEmployeeEntity> data){
        if (!StringUtils.isEmpty(jishouList)) {
            jishouList.clear();
        }
        for(int i = 0; i < operatorList.size(); i ++ ){
            // Counts and selections are set on these clones, so operatorList keeps the server
            // values.
            SearchEmployeeEntity tempOperator = operatorList.get(i).clone();
            jishouList.add(tempOperator);
        }

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int Mask = event.getAction();
                switch (Mask) {
                    // Opens the chooser on finger release only, so one tap opens one dialog.
                    case MotionEvent.ACTION_UP:
                        showJishouChooser(section,data);
                        break;

                    default:
                        break;
                }
                // Returning true consumes every touch event, so the list and mask never handle
                // touches on their own.
                return true;
            }
        };

        // The frame, the list and the mask all get the listener, so a tap anywhere in the section
        // opens the chooser.
        section.fr.setOnTouchListener(onTouchListener);
        section.rcv.setOnTouchListener(onTouchListener);
        section.rcvMask.setOnTouchListener(onTouchListener);
    }

    /**
     * Hides the keyboard for the view that has focus in the given window, falling back to this
     * activity's focus. Nothing happens when no view has focus.
     */
    private void hideKeyboard(Window window){
        View focus = window != null ? window.getCurrentFocus() : null;
        if (focus == null) {
            focus = getCurrentFocus();
        }
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getcontext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sends every returned task whose employeeName is set to the printer through BTP. When the
     * printer is not connected, it opens the device list and calls itself again after connecting.
     */
    private void printTasks(final List<ChemicalTaskNo> tasks) {

        BTP.btp().sendPrintJob(new BTP.PrintJob() {
            @Override
            public void whenGprinterOK() {
                for(int i = 0; i < tasks.size(); i++) {
                    ChemicalTaskNo task = tasks.get(i);
                    // Skips null entries and the empty tasks created when the server returned no
                    // data.
                    if(task != null && !TextUtils.isEmpty(task.employeeName)) {
                        BTP.printItems_new(task.analysis());
                    }
                }
            }

            public void onPrintFinish() {}
        }, this, new BTP.OnBTPPrint() {
            @Override
            public void onNotConnect() {
                // Shows a reconnect message, then opens the device list. Its runnable starts this
                // method again with the same tasks.
                updateLoadingText(getString(R.string.connectfailandreconnect), null);
                startDeviceList(new Runnable() {
                    @Override
                    public void run() {
                        updateLoadingText(getString(R.string.connectsuccessandreprint), null);
                        printTasks(tasks);
                    }
                },false);
            }

            @Override
            public void onSendSuccess() {
                // The success callback is moved to the UI thread before the loading indicator is
                // dismissed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);
                    }
                });
            }
        });
    }

    /**
     * No shared click handling; every button on this page has its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Page title shown for this page.
     */
    @Override
    public java.lang.String getPageName() {
        return getString(R.string.PartRule);
    }

    /**
     * Fixed answers to the page hooks inherited through BaseBTPPage.
     */
    @Override
    public boolean getOrietation() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

}
