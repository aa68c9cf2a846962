/*
 * Activity where the user enters repair rows for one repair query record and submits them.
 * initData reads the RepairQueryModel from the launch intent and requests the task info; bindViews
 * then fills the header from that model and shows the rows through RepairInputAdapter. The adapter
 * calls back into onImageClick, onReasonClick and onManagerClick, and their dialogs or the image
 * picker write the results into the ChangeColorInputItem passed in, which is an element of the
 * shared items list. onClick validates the rows that have a manager and asks for confirmation, and
 * submitRepairInput packs the rows it is given into one request parameter together with the
 * record's reID.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import app.dialog.ActionHandler;
import app.gallery.MediaHelper;
import app.request.HttpRequest;
import app.util2.StringUtils;
import app.util3.DrawableUtils;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import dialog.ConfirmDialog;
import ui.listener.ListSelectClickListener;
import callback.ResponseCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.RepairInput.adapter.RepairInputAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public class RepairQueryDetailInputPage extends BaseLoadingEnjectActivity implements RepairInputAdapter.Callback{
    /**
     * Shared zero, used both as the padding of the dialog content views and as the insertion index
     * that puts a newly added defective class first.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Record being edited, read from the launch intent in initData. bindViews, onManagerClick and
     * submitRepairInput all read its fields, so it must be set before any of them runs.
     */
    public RepairQueryModel queryModel;
    /**
     * Craft groups with their employees for the task, created empty in initData. While it is
     * empty, onManagerClick re-sends the task-info request instead of opening the picker.
     */
    public ArrayList<CraftList2> craftList;
    /**
     * Rows shown by adapter. The list starts with two blank rows and the add button appends more;
     * on submit, rows without a manager are skipped.
     */
    public final ArrayList<ChangeColorInputItem> items = new ArrayList<>();
    public RepairInputAdapter adapter;
    public Handler handler;
    public RecyclerView recyclerView;
    public ImageLoader inputState;
    public BaseViewHolder headerHolder;
    public Button submitButton;
    /**
     * Row waiting for the image picker result; onImageClick sets it, and onActivityResult fills
     * and then clears it.
     */
    public ChangeColorInputItem pendingItem;
    public CellTitleBar titleBar;

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        ArrayList<ChangeColorInputItem> items = this.items;

        inputState = new ImageLoader();
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // No callback is passed here, and nothing on this page reads the result of this request.
        RequestHelper.execute(key, request, null, null, true);

        // Two blank rows are shown initially; further rows come only from the add button.
        for(int i=0;i<2;i++){
            items.add(new ChangeColorInputItem());
        }

        handler = new Handler();
        adapter = new RepairInputAdapter(items, inputState);
        adapter.handler = handler;
        // With the page as listener, the adapter's image, reason and manager taps reach the three
        // callbacks below.
        adapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
        recyclerView.setAdapter(adapter);

        headerHolder = new BaseViewHolder(findViewById(R.id.hint));
        TextView column1 = headerHolder.getView(R.id.column_1);
        TextView column2 = headerHolder.getView(R.id.column_2);
        TextView column3 = headerHolder.getView(R.id.column_3);
        TextView column4 = headerHolder.getView(R.id.column_4);
        TextView column5 = headerHolder.getView(R.id.column_5);
        TextView column6 = headerHolder.getView(R.id.column_6);

        column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        column3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        // Header text color depends on subFlag: 0 selects one theme value and any other value
        // selects the other.
        column1.setTextColor(queryModel.subFlag == 0 ? ThemeValues.paddingMedium : ThemeValues.smallTextSize);
        column2.setTextColor(queryModel.subFlag == 0 ? ThemeValues.paddingMedium : ThemeValues.smallTextSize);
        column3.setTextColor(queryModel.subFlag == 0 ? ThemeValues.paddingMedium : ThemeValues.smallTextSize);

        column1.setBackground(DrawableUtils.createDefaultDrawable());
        column2.setBackground(DrawableUtils.createDefaultDrawable());
        column3.setBackground(DrawableUtils.createDefaultDrawable());

        column1.setText(queryModel.getColumn1());
        column2.setText(queryModel.getColumn2());
        column3.setText(queryModel.getColumn3());

        // Only three header columns are used on this page, so columns 4 to 6 are hidden.
        column4.setVisibility(View.GONE);
        column5.setVisibility(View.GONE);
        column6.setVisibility(View.GONE);
    }

    @Override
    public final void onImageClick(ChangeColorInputItem item) {
        pendingItem = item;
        ArrayList<ImageInfo> picInfos = item.getPicInfoToSend();
        ArrayList<String> fullList = new ArrayList<>();
        for(int j = 0; j<picInfos.size();j++){
            fullList.add(picInfos.get(j).bigImageUrl);
        }
        int max = 5;
        MediaHelper.requestStoragePermissions(max, 234, RepairQueryDetailInputPage.this, fullList);
    }

    @Override
    public final void onReasonClick(ChangeColorInputItem item, final TextView view) {
        final ChangeColorInputItem changeItem = item;
        final TextView textView = view;
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<NewBaseSimpleListResult<DefectiveClass>> callback =
                new ResponseCallback(new TypeToken<NewBaseSimpleListResult<DefectiveClass>>() {}.getType()) {
                    @Override
                    public final void onFailure(Exception error) {
                        // On failure only a toast is shown and no picker opens.
                        Toast.makeText(getcontext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public final void onSuccess(Object o) {
                        NewBaseSimpleListResult<DefectiveClass> result = (NewBaseSimpleListResult<DefectiveClass>) o;
                        if (result.result.isSuccess()) {
                            ArrayList<DefectiveClass> data = result.data;
                            // A null list is turned into an empty one, so the picker still opens
                            // and new classes can be added to it.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            ChangeColorInputItem changeItem1 = changeItem;
                            // Marks as selected only the class whose classId equals that of the
                            // row's current reason. When the row has no reason, the flags stay as
                            // the server sent them.
                            if (changeItem1.reason != null && !StringUtils.isListEmpty(data)) {
                                for (int j = 0; j < data.size(); j++) {
                                    DefectiveClass defectiveClass = data.get(j);
                                    defectiveClass.setSelected(TextUtils.equals(defectiveClass.classId, changeItem1.reason.classId));
                                }
                            }
                            final DefectiveClassAdapter defectiveClassAdapter = new DefectiveClassAdapter(R.layout.simple_text_2, data);
                            DialogBuilder dialog = new DialogBuilder();
                            BrickLinearLayout contentView = new BrickLinearLayout(getcontext(), null);
                            contentView.setPadding(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX);
                            BrickLinearLayout.TextPair textPair = contentView.addPairRow(40, ThemeValues.strokeWidth, ThemeValues.smallTextSize, ThemeValues.marginLarge, CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                            contentView.addDivider();
                            // The grid has three columns; ListSelectClickListener handles taps on
                            // the cells.
                            RecyclerView recyclerView = contentView.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
                            recyclerView.setAdapter(defectiveClassAdapter);
                            recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());

                            BrickLinearLayout.ButtonRowViews buttonViews = contentView.addTwoButtonRow();
                            // Every button first gets the dismiss listener. The right button is
                            // then given the select handler, which commits the choice and
                            // dismisses the picker itself.
                            buttonViews.setAllClickListeners(new DismissClickListener(dialog));
                            buttonViews.setRightClickListeners(new DefectiveClassSelectListener(
                                    data,
                                    textView,
                                    changeItem1,
                                    dialog
                                    ));
                            RepairQueryDetailInputPage detailInputPage = RepairQueryDetailInputPage.this;
                            // The right text of the header pair opens the add-class dialog, which
                            // inserts into the same data list that this adapter shows.
                            textPair.right.setOnClickListener(new AddDefectiveClassClickListener(detailInputPage, defectiveClassAdapter));


                            dialog.contentView = contentView;
                            DialogBuilder.DialogParams params = ActionHandler.createPopup();
                            params.windowAnimations = 2132018610;
                            params.gravity = Gravity.RIGHT;
                            dialog.params = params;
                            dialog.showDialog(getcontext(), null, false);
                        }
                    }
                };
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(key, request, callback, null, true);

    }

    @Override
    public final void onManagerClick(ChangeColorInputItem item, final TextView view) {
        if (StringUtils.isListEmpty(craftList)) {

            craftList.clear();
            RequestMaster.requestWithParam(this, queryModel.taskNo, new ResultHandler(this, new TypeToken<BaseTaskInfoListResult>() {}.getType(), 6));

        } else {
            // An employee is marked selected only when its employeeID matches the row's current
            // manager, so a row without a manager shows nothing selected.
            for (int i = 0; i < craftList.size(); i++) {
                CraftList2 cl = craftList.get(i);
                for (int j = 0; j < cl.employeelist.size(); j++) {
                    Employeelist2 e = cl.employeelist.get(j);
                    e.setSelected(item.manager != null && item.manager.employeeID == e.employeeID);
                }
            }

            SelectSingleManagerAdapter managerAdapter = new SelectSingleManagerAdapter(craftList);
            managerAdapter.updateSelection(item.manager);

            DialogBuilder dialog = new DialogBuilder();



            final BrickLinearLayout contentView = new BrickLinearLayout(this, null);
            contentView.setPadding(DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX);
            contentView.addDefaultHeader(getString(R.string.select_defective_manager));
            RecyclerView recyclerView = contentView.addRecyclerView(new LinearLayoutManager(this), 1);
            recyclerView.setAdapter(managerAdapter);


            BrickLinearLayout.ButtonRowViews buttonViews = contentView.addTwoButtonRow();
            // Same pattern as the reason picker: every button dismisses, then the right button
            // gets the handler that applies the manager choice to item and view.
            buttonViews.setAllClickListeners(new DialogDismissOnClick(dialog));
            buttonViews.setRightClickListeners(new ManagerSelectClickListener(managerAdapter,item,view, dialog));
            dialog.contentView = contentView;
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.CENTER;
            // This dialog is full-screen and centered, unlike the right-anchored reason picker.
            params.makeFullScreen();

            dialog.params = params;
            dialog.showInContext(this);

        }
    }


    @Override
    public final int setRootView() {
        return R.layout.repair_query_page_detail_input_page;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        Button back = findViewById(R.id.back);
        submitButton = findViewById(R.id.submit);
        Button add = findViewById(R.id.add);
        titleBar = findViewById(R.id.info_bar);
        // Clicks on back, submit and add are all routed to onClick.
        setOnclick(new int[]{R.id.back, R.id.submit, R.id.add});
        Intent intent = getIntent();
        queryModel = (RepairQueryModel) intent.getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[] {}));
        craftList = new ArrayList<>();
        craftList.clear();
        // Asks for the task info of queryModel.taskNo, using a ResultHandler created with code 6.
        RequestMaster.requestWithParam(this, queryModel.taskNo, new ResultHandler(this, new TypeToken<BaseTaskInfoListResult>() {}.getType(), 6));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 234 && data != null) {
            ArrayList<String> imageList = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[] {}));
            ArrayList<ImageInfo> full_images = new ArrayList<>();
            // Each returned path is used as both the large and the thumbnail URL, and each image
            // gets its own uuid built with ColorResolver.appendUuid.
            for (int j = 0; j < imageList.size(); j++) {
                String url = imageList.get(j);
                ImageInfo image = new ImageInfo();
                image.bigImageUrl = url;
                image.thumbnailUrl = url;
                StringBuilder builder = new StringBuilder();
                ColorResolver.appendUuid(builder);
                image.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                full_images.add(image);
            }
            // The picker was seeded with the row's existing URLs, so the whole returned list is
            // handed to setPicInfoToSend. Clearing pendingItem keeps a later result from landing
            // on the same row.
            if (pendingItem != null) {
                pendingItem.setPicInfoToSend(full_images);
                adapter.notifyDataSetChanged();
                pendingItem = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<ChangeColorInputItem> items = this.items;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // New blank rows are added at the end, and notifyDataSetChanged redraws the whole
                // list.
                items.add(new ChangeColorInputItem());
                adapter.notifyDataSetChanged();
                break;
            case R.id.submit:
                String error = null;
                ArrayList<ChangeColorInputItem> toSend = new ArrayList<>();
                ArrayList<ImageInfo> imageToSend = new ArrayList<>();
                for(int i=0;i<items.size();i++){
                    ChangeColorInputItem item = items.get(i);
                    // A row without a manager counts as unused and is skipped without any checks,
                    // even if its other fields are filled.
                    if(item.manager==null)
                        continue;
                    // Checks run in the order quantity, unit price, reason, and only the first
                    // failure is kept. For example, a row with quantity 0 and no reason reports
                    // only the quantity message.
                    if (item.quantity == 0) {
                        error = getString(R.string.repair_quantity_input);
                    }
                    if (TextUtils.isEmpty(error) && item.unitPrice == 0) {
                        error = getString(R.string.repair_quantity_unit_price_input);
                    }
                    if (TextUtils.isEmpty(error) && item.reason == null) {
                        error = getString(R.string.repair_reason_null);
                    }
                    // The first invalid row ends the loop, so rows after it are not checked and
                    // nothing is submitted.
                    if(!TextUtils.isEmpty(error)){
                        break;
                    }
                    ArrayList<ImageInfo> picInfos = item.getPicInfoToSend();
                    imageToSend.addAll(picInfos);
                    toSend.add(item);
                }
                if(!TextUtils.isEmpty(error)){
                    showMessage(error);
                    return;
                }

                // For example, two rows that both lack a manager leave toSend empty and produce
                // the "please input" message.
                if(StringUtils.isListEmpty(toSend)){
                    showMessage(getString(R.string.repair_please_input));
                    return;
                }

                ConfirmDialog.ConfirmDialogBuilder confirm = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                confirm.setTitle(R.string.submit_tip);
                confirm.setMessage(R.string.repair_submit_hint);
                confirm.setNegativeText(R.string.cancel);
                confirm.setPositiveText(R.string.confirm);
                confirm.setPositiveColor(getResources().getColor(R.color.colorPrimary));
                // The images of all valid rows are merged into one list and passed to the confirm
                // callback together with the rows.
                confirm.onPositive = new ConfirmSubmitCallback(this, imageToSend, toSend);
                confirm.onNegative = new DismissDialogCallback();
                confirm.show();

                break;
            default:
                break;
        }
    }

    /**
     * Sends all rows in one request. Each row is composed into one string of manager employeeID,
     * quantity, reason class name (empty if none), unit price and image string, and the record's
     * reID is sent alongside. Every row needs a non-null manager; the rows that onClick collects
     * all have one.
     */
    public final void submitRepairInput(final ArrayList<ChangeColorInputItem> filterTasks) {
        loadBaseResultDataCommon(false, CipherUtil.decodeXorUtf8(new byte[]{}), new ResultCallback<BaseResult>() {
            @Override
            public final void onMapLoaded(HashMap params) {
                StringBuilder content = new StringBuilder();
                for (int i = 0; i < filterTasks.size(); i++) {
                    ChangeColorInputItem item = filterTasks.get(i);
                    String str = StringUtils.compose(CipherUtil.decodeXorUtf8(new byte[]{}),
                                    item.manager.employeeID,
                                    item.getQuantity(),
                                    item.reason == null ? "" : item.reason.className,
                                    item.unitPrice,
                                    item.getPicInfoToSendString());
                    content.append(str);
                    // The separator goes only between entries, so three rows produce two
                    // separators and none at the end.
                    if (i != filterTasks.size() - 1) {
                        content.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), content);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), queryModel.reID);
            }

            @Override
            public final void onResultReceived(BaseResult result) {
                dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                showMessage(result.result.message);
                if (result.result.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.repair_query);
    }

    /**
     * Confirm handler of the add-class dialog. It sends the trimmed input as a new defective class
     * and, when the reply arrives, puts the returned class at the top of the picker list as its
     * only selected entry.
     */
    public static final class AddClassClickListener implements View.OnClickListener {
        public final RepairQueryDetailInputPage page;
        public final DialogBuilder dialog;
        public final BrickLinearLayout.RowViews inputBuilder;
        public final ArrayList dataList;
        public final DefectiveClassAdapter adapter;

        public AddClassClickListener(
                RepairQueryDetailInputPage page, BrickLinearLayout.RowViews inputBuilder, DialogBuilder dialog, ArrayList dataList, DefectiveClassAdapter adapter
        ) {
            this.page = page;
            this.inputBuilder = inputBuilder;
            this.dialog = dialog;
            this.dataList = dataList;
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View view) {
            String inputText = ActionHandler.getTrimmedText(this.inputBuilder.input);
            // Blank or whitespace-only input shows a message and sends nothing, and the dialog
            // stays open.
            if (TextUtils.isEmpty(inputText)) {
                this.page.showMessage(R.string.repair_reason_null);
                return;
            }

            this.page.loadObjectData(true, new TypeToken<BaseObjectDataResult<DefectiveClass>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[] {}), new BaseLoadingEnjectActivity.ObjectCallback() {
                                                @Override
                                                public final void fillParams(HashMap result) {
                                                    result.put(CipherUtil.decodeXorUtf8(new byte[] {}), inputText);
                                                }

                                                @Override
                                                public final void onResult(Object o) {
                                                    // All existing classes are deselected, and the new
                                                    // class is inserted at index 0 and selected, so
                                                    // DefectiveClassSelectListener, which takes the
                                                    // first selected class, picks it. For example, [A
                                                    // selected, B] becomes [New selected, A, B].
                                                    DefectiveClass result = (DefectiveClass) o;
                                                    AddClassClickListener.this.dialog.dismissDialog();
                                                    for (int i = 0; i < dataList.size(); ++i) {
                                                        DefectiveClass defectiveClass1 = (DefectiveClass) dataList.get(i);
                                                        defectiveClass1.setSelected(false);
                                                    }

                                                    // On an empty list, appending and inserting at index
                                                    // 0 give the same one-element list.
                                                    if (StringUtils.isListEmpty(dataList)) {
                                                        dataList.add(result);
                                                    } else {
                                                        dataList.add(RepairQueryDetailInputPage.DEFAULT_INDEX, result);
                                                    }

                                                    result.setSelected(true);
                                                    // A key is dropped from RequestHelper's cache before
                                                    // the grid is redrawn.
                                                    RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[] {}));
                                                    adapter.notifyDataSetChanged();
                                                }
    }
    );
        }
    }
}
