/*
 * Activity for entering or editing one record with client, mode, style and sub-style, factory,
 * brand, drivers, quantities and pictures, then sending it as one secure request. initData reads
 * the page type and either a record id or a task number from the intent, binds the views and
 * starts requests for clients, styles, class data and drivers. onPartLoaded counts completed
 * loads, and on the third it calls loadExisting to fetch the stored record. applyLoadedModel
 * pushes a loaded DanziModel or TaskNoDanziModel into the form through fillForm. fillForm matches
 * ids against the client, style, driver and mode lists, so those lists must already be filled.
 * onClick uploads any pictures, keeps their ids in uploadedImages and then calls submit, which
 * validates the form and sends it.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DanziModel;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskNoDanziModel;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.List;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.gallery.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import app.error.ViewHelper;
import upload.ImageUploader;
import org.angmarch.views.Stringext.NiceSpinnerExt;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import app.util3.ImageLoader;
import app.util3.UserSession;
import watcher.EditTextWatcher;

public class DriverSingleInputPage extends BaseLoadingEnjectActivity {
    public static final int DEFAULT_MODE;
    /**
     * Separator-joined uuids of the pictures uploaded by onClick. It is reset to null before each
     * submit attempt, so it stays null when no pictures are chosen.
     */
    public String uploadedImages;
    public FactoryEntity selectedFactory;
    public TextView factoryView;
    public ChooseDialog factoryDialog;
    /**
     * Intent extra that selects one of two modes: editing an unsent record (danId) or a record
     * found by task number (taskNo). initData and loadExisting compare it against the same two
     * decoded constants.
     */
    public String pageType;
    /**
     * Record loaded by task number. When it is set, applyLoadedModel fills the form from it and
     * TaskWgtFocusListener reads and updates it.
     */
    public TaskNoDanziModel taskNoDanzi;
    /**
     * Unsent record loaded by danId. When it is set, applyLoadedModel fills the form from it and
     * DanziWgtFocusListener reads and updates it.
     */
    public DanziModel danzi;
    public String taskNo;
    /**
     * Picker kept so FactoryAddClickListener can pass it to toggleSelection when a newly added
     * factory is selected.
     */
    public DriverFactoryPicker factoryPicker;
    public UnsendEntity unsendEntity;
    public CellTitleBar titleBar;
    public EditText receiveNoInput;
    public TextView clientView;
    public NiceSpinnerExt modeSpinner;
    public TextView brandView;
    public TextView brandLabel;
    public TextView styleView;
    public EditText clientNoInput;
    public EditText remarksInput;
    public EditText weightInput;
    public EditText quantityInput;
    public EditText wgtPerInput;
    public EditText unitPriceInput;
    public EditText signFlagInput;
    public NineGridView imageGrid;
    public LinearLayout extraLayout;
    public FlexboxLayout driverLayout;
    public TextView taskNoView;
    /**
     * Selector-style fields that all get the same background in initData.
     */
    public TextView[] selectViews;
    /**
     * Client chosen in the form. submit refuses to send without it, and both weight focus
     * listeners need it before they query.
     */
    public ClientModel selectedClient;
    public ImageActionBase imageAdapter;
    /**
     * Pictures chosen in the picker or preview. onActivityResult replaces the whole list, and
     * onClick uploads it before submitting.
     */
    public final ArrayList<ImageInfo> images = new ArrayList<>();
    public final ArrayList<GetStyleItem> styleItems = new ArrayList<>();
    public final ArrayList<GetStyleItem> subStyleItems = new ArrayList<>();
    public GetStyleItem selectedStyle = null;
    public GetStyleItem selectedSubStyle = null;
    public final ArrayList<FactoryEntity> factories = new ArrayList<>();
    /**
     * Id of the unsent record being edited, set from UnsendEntity.getID in initData. loadExisting
     * loads nothing when it is empty or equals the decoded value it is compared with.
     */
    public String danId = CipherUtil.decodeXorUtf8(new byte[]{});
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Raw list of DriverEntity. Each entry's selected flag drives its checkbox in refreshDrivers
     * and decides whether submit sends that driver.
     */
    public final ArrayList drivers = new ArrayList<>();
    /**
     * Number of completed initial loads, guarded in onPartLoaded.
     */
    public int loadedCount = 0;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Writes whichever loaded record is present into the form, and both branches run if both
     * models are set. Each branch first hides the unit price, weight and brand fields, then shows
     * again only those the current user's flags allow.
     */
    public static void applyLoadedModel(DriverSingleInputPage page) {
        DanziModel model = page.danzi;
        String empty = "";
        if (model != null) {
            String clientGuid = model.ClientGuid;
            String receiveNo = model.ReceiveNo;
            String modeGuid = model.ModeGuid;
            String brand = model.Brand;
            String factoryName = model.factoryName;
            String factoryGuid = model.factoryGuid;
            int classId = model.ClassID;
            int smallClassId = model.SmallClassID;
            String clientNo = model.ClientNo;
            // The lower-case processRemarks wins when it is non-empty; otherwise the capitalised
            // ProcessRemarks fills the remarks input.
            String remarks = !TextUtils.isEmpty(model.processRemarks) ? page.danzi.processRemarks : page.danzi.ProcessRemarks;
            DanziModel current = page.danzi;
            int quantity = current.quantity;
            double unitprice = current.unitprice;
            // The empty task number leaves taskNoView unchanged, and DriverGuid is passed as the
            // driver id list so fillForm can preselect drivers.
            page.fillForm("", clientGuid, receiveNo, modeGuid, brand, factoryName, classId, smallClassId, clientNo,
                    remarks, quantity, current.DriverGuid, current.signFlag, factoryGuid);
            page.unitPriceInput.setVisibility(View.GONE);
            page.weightInput.setVisibility(View.GONE);
            page.brandView.setVisibility(View.GONE);
            page.brandLabel.setVisibility(View.GONE);
            UserEntity entity = UserSession.getUserOrNotify();
            // With no user, the method returns here, so the watchers, the focus listener and the
            // brand click listener below are not attached.
            if (entity == null) {
                return;
            }
            if (entity.showUnitPriceWhenMakeDan()) {
                page.unitPriceInput.setText(String.valueOf(unitprice));
                page.unitPriceInput.setVisibility(View.VISIBLE);
            }
            if (entity.showModifyFlag()) {
                TextView weightView = page.weightInput;
                int weight = page.danzi.Weight;
                weightView.setText(weight == 0 ? "" : String.valueOf(weight));
                page.weightInput.setVisibility(View.VISIBLE);
                // The per-unit weight field follows the same flag as the total weight field.
                page.wgtPerInput.setVisibility(View.VISIBLE);
            }
            if (entity.showColor()) {
                page.brandView.setVisibility(View.VISIBLE);
                page.brandLabel.setVisibility(View.VISIBLE);
            }
            page.quantityInput.addTextChangedListener(new DriverQuantityWatcher(page));
            page.wgtPerInput.setHint(2131953297);
            double wgtPer = page.danzi.WgtPer;
            String wgtText;
            if (wgtPer == 0.0) {
                wgtText = "";
            } else {
                wgtText = String.valueOf(wgtPer);
            }
            page.wgtPerInput.setText(wgtText);
            // Puts the cursor after the shown text, or at position 0 when the field is empty.
            page.wgtPerInput.setSelection(TextUtils.isEmpty(wgtText) ? 0 : wgtText.length());
            EditTextWatcher watcher = new EditTextWatcher();
            watcher.listener = new PicUploadCallback(page);
            watcher.handler = page.handler;
            (watcher.editText = page.wgtPerInput).addTextChangedListener(watcher);
            // On focus, the per-unit weight is looked up again from the server using the selected
            // client and the record's client number.
            page.wgtPerInput.setOnFocusChangeListener(new DanziWgtFocusListener(page));
        }
        TaskNoDanziModel taskModel = page.taskNoDanzi;
        if (taskModel != null) {
            String clientGuid = taskModel.ClientGuid;
            String receiveNo = taskModel.ReceiveNo;
            String modeGuid = taskModel.ModeGuid;
            String brand = taskModel.Brand;
            String factoryGuid = taskModel.factoryGuid;
            String factoryName = taskModel.factoryName;
            int classId = taskModel.ClassID;
            int smallClassId = taskModel.SmallClassID;
            String clientNo = taskModel.ClientNo;
            // The same remarks rule applies: the lower-case field is used first, with the
            // capitalised one as the fallback.
            String remarks = !TextUtils.isEmpty(taskModel.processRemarks) ? page.taskNoDanzi.processRemarks : page.taskNoDanzi.ProcessRemarks;
            TaskNoDanziModel current = page.taskNoDanzi;
            int quantity = current.quantity;
            String receiveGuid = current.ReceiveGuid;
            String signFlag = current.signFlag;
            String taskNumber = current.taskNo;
            double unitprice = current.unitprice;
            // For task records, ReceiveGuid rather than DriverGuid is passed as the driver id
            // list, and the task number is shown.
            page.fillForm(taskNumber, clientGuid, receiveNo, modeGuid, brand, factoryName, classId, smallClassId,
                    clientNo, remarks, quantity, receiveGuid, signFlag, factoryGuid);
            page.unitPriceInput.setVisibility(View.GONE);
            page.weightInput.setVisibility(View.GONE);
            page.brandView.setVisibility(View.GONE);
            page.brandLabel.setVisibility(View.GONE);
            UserEntity entity = UserSession.getUserOrNotify();
            if (entity == null) {
                return;
            }
            if (entity.showColor()) {
                page.brandView.setVisibility(View.VISIBLE);
                page.brandLabel.setVisibility(View.VISIBLE);
            }
            if (entity.showUnitPriceWhenMakeDan()) {
                page.unitPriceInput.setText(String.valueOf(unitprice));
                page.unitPriceInput.setVisibility(View.VISIBLE);
            }
            if (entity.showModifyFlag()) {
                TextView weightView = page.weightInput;
                int weight = page.taskNoDanzi.Weight;
                weightView.setText(weight == 0 ? "" : String.valueOf(weight));
                page.weightInput.setVisibility(View.VISIBLE);
                page.wgtPerInput.setVisibility(View.VISIBLE);
                TextView wgtPerView = page.wgtPerInput;
                double wgtPer = page.taskNoDanzi.WgtPer;
                wgtPerView.setText(wgtPer == 0.0 ? "" : String.valueOf(wgtPer));
            }
            // This record type uses InputTextWatcher on the quantity field instead of
            // DriverQuantityWatcher.
            page.quantityInput.addTextChangedListener(new InputTextWatcher(page, 0));
            page.wgtPerInput.setHint(2131953297);
            double wgtPer = page.taskNoDanzi.WgtPer;
            // Zero is shown as empty, and the cursor is then placed after the text.
            String wgtText = wgtPer != 0.0 ? String.valueOf(wgtPer) : empty;
            page.wgtPerInput.setText(wgtText);
            page.wgtPerInput.setSelection(TextUtils.isEmpty(wgtText) ? 0 : wgtText.length());
            EditTextWatcher watcher = new EditTextWatcher();
            // TaskWgtChangeAction is the watcher's listener here, in place of PicUploadCallback.
            watcher.listener = new TaskWgtChangeAction(page);
            watcher.handler = page.handler;
            (watcher.editText = page.wgtPerInput).addTextChangedListener(watcher);
            page.wgtPerInput.setOnFocusChangeListener(new TaskWgtFocusListener(page));
        }
        // Runs after both branches, so tapping the brand field opens the tag picker whichever
        // record was loaded.
        page.brandView.setOnClickListener(new TagPickClickListener(page));
    }

    /**
     * Builds the factory chooser and stores its picker in page.factoryPicker. The chooser's extra
     * button is shown, labelled and routed to DriverInputClickListener. The dialog opens full
     * screen from the bottom with its own window animation.
     */
    public static void initFactoryDialog(DriverSingleInputPage page) {
        DriverFactoryPicker picker = page.factoryPicker = new DriverFactoryPicker(page);
        (page.factoryDialog = new ChooseDialog<>(page, picker)).chooseView.extraButton.setVisibility(View.VISIBLE);
        page.factoryDialog.chooseView.extraButton.setText(2131951857);
        page.factoryDialog.chooseView.extraButton.setOnClickListener(new DriverInputClickListener(page));
        DialogBuilder dialog = page.factoryDialog;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        dialog.params = params;
    }

    // Fills the form from an existing record once all three initial lists have loaded.
    public final void onPartLoaded() {
        // Locking on the class object serialises the counter. Only the third completion calls
        // loadExisting: a fourth call makes the count 4 and triggers nothing.
        synchronized (DriverSingleInputPage.class) {
            if (++loadedCount == 3) {
                loadExisting();
            }
        }
    }

    public final void submit() {
        // Quantity is the only input checked for emptiness, and a non-empty message from
        // checkEmptyInputs stops the submit.
        String message = StringUtils.checkEmptyInputs(new EditText[]{quantityInput});
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
            return;
        }
        // Missing choices are reported in the order client, sub-style, style. The client and style
        // messages come from the field hints, and the first missing choice stops the submit.
        if (selectedClient == null) {
            showMessage(clientView.getHint().toString().trim());
            return;
        }
        if (selectedSubStyle == null) {
            showMessage(2131953123);
            return;
        }
        if (selectedStyle == null) {
            showMessage(styleView.getHint().toString().trim());
            return;
        }
        // Request bound to this activity's lifecycle. Each putParam call takes the value first and
        // the decoded key second.
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String receiveNo = ActionHandler.getTrimmedText(receiveNoInput);
        // A blank receive number is replaced by a decoded default value.
        request.putParam(TextUtils.isEmpty(receiveNo) ? CipherUtil.decodeXorUtf8(new byte[]{}) : receiveNo,
                CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(remarksInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(selectedClient.Column1, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(selectedClient.ClientName, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(selectedStyle.classID, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(selectedSubStyle.classID, CipherUtil.decodeXorUtf8(new byte[]{}));
        UserEntity entity = UserSession.getUserOrNotify();
        String empty = "";
        // With no user, the employee id and name are sent as empty strings instead of stopping,
        // and the flag checks below treat a missing user as having every flag off.
        request.putParam(entity != null ? entity.employeeGuid : "", CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(entity != null ? entity.employeeName : "", CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(0, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Assumes the mode spinner already holds a selected IdTagEntityCommon, whose Id and desc
        // are both sent.
        IdTagEntityCommon selectedItem = (IdTagEntityCommon) modeSpinner.getSelectedItem();
        request.putParam(selectedItem.Id, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(selectedItem.desc, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(quantityInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(clientNoInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(signFlagInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(brandView.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(factoryView.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(uploadedImages, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(danId, CipherUtil.decodeXorUtf8(new byte[]{}));
        FactoryEntity factory = selectedFactory;
        // With no factory chosen, the factory id and name go out as empty strings, while the
        // factory field's displayed text is sent separately.
        request.putParam(factory == null ? "" : factory.factoryGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        FactoryEntity factoryForName = selectedFactory;
        request.putParam(factoryForName != null ? factoryForName.factoryName : empty, CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean showPrice = entity != null && entity.showUnitPriceWhenMakeDan();
        String unitPrice = ActionHandler.getTrimmedText(unitPriceInput);
        // Unit price and weight are sent only when their flag is on and the field is non-empty;
        // otherwise their keys are left out entirely.
        if (showPrice && !TextUtils.isEmpty(unitPrice)) {
            request.putParam(unitPrice, CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        boolean showModify = entity != null && entity.showModifyFlag();
        String weight = ActionHandler.getTrimmedText(weightInput);
        if (showModify && !TextUtils.isEmpty(weight)) {
            request.putParam(weight, CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        // Drivers are checked after every other parameter is added. With no selected driver, a
        // message is shown and the request is dropped without being sent.
        ArrayList selectedDrivers = StringUtils.getSelectedItems(drivers);
        if (StringUtils.isListEmpty(selectedDrivers)) {
            showMessage(2131951955);
            return;
        }
        StringBuffer guids = new StringBuffer();
        StringBuffer names = new StringBuffer();
        // Ids and names are joined with the same decoded separator, placed between items but not
        // after the last one. For example, drivers A and B give "A", separator, "B", and a single
        // driver gives just its id.
        for (int index = 0; index < selectedDrivers.size(); index++) {
            DriverEntity driver = (DriverEntity) selectedDrivers.get(index);
            guids.append(driver.EmployeeGuid);
            // appends the name and returns the last index of the list
            names.append(driver.EmployeeName);
            if (index != selectedDrivers.size() - 1) {
                guids.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                names.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        String driverGuids = guids.toString();
        String driverNames = names.toString();
        request.putParam(driverGuids, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(driverNames, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The request is sent through app.task.RequestHelper, and PageCallback receives the
        // response.
        new app.task.RequestHelper<>(request).requestWithLoading(new PageCallback(this), this, null);
    }

    /**
     * Returns empty when no style is chosen. Otherwise it returns the style text, followed by the
     * decoded separator and the sub-style text only when a sub-style is chosen.
     */
    public final String getStyleText() {
        GetStyleItem style = this.selectedStyle;
        if (style == null) {
            return "";
        }
        return new StringBuilder().append(this.selectedStyle.getString())
                .append(selectedSubStyle != null ? CipherUtil.decodeXorUtf8(new byte[]{}) + selectedSubStyle.getString() : "")
                .toString();
    }

    public final void refreshDrivers() {
        // Checkbox views are kept in driverLayout's tag and reused between calls. With 3 boxes and
        // 5 drivers, all 3 are shown and 2 are created; with 5 boxes and 3 drivers, the last 2 are
        // hidden.
        ArrayList boxes = (ArrayList) driverLayout.getTag();
        if (boxes == null) {
            boxes = new ArrayList<>();
            driverLayout.setTag(boxes);
        }
        ArrayList list = drivers;
        int size = list.size();
        int boxCount = boxes.size();
        if (boxCount >= size) {
            for (int i = 0; i < boxCount; i++) {
                ((UnClickCheckBox) boxes.get(i)).setVisibility(i <= size - 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            for (int i = 0; i < boxCount; i++) {
                ((UnClickCheckBox) boxes.get(i)).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < size - boxCount; i++) {
                TextView box = new UnClickCheckBox(this);
                box.setTextSize(17);
                driverLayout.addView(box);
                boxes.add(box);
            }
        }
        // Labels, checks and colours are set only when a current user exists; without one, the
        // boxes keep their previous state.
        UserEntity entity = UserSession.getCurrentUser();
        if (entity != null) {
            UnsendEntity unsend = unsendEntity;
            String receiveName;
            // Receive name used to preselect drivers: the user's own name when there is no unsent
            // record, that record's ReceiveName when editing, or nothing when that name is empty.
            if (unsend == null) {
                receiveName = entity.employeeName;
            } else if (TextUtils.isEmpty(unsend.ReceiveName)) {
                receiveName = "";
            } else {
                receiveName = unsendEntity.ReceiveName;
            }
            for (int i = 0; i < list.size(); i++) {
                DriverEntity driver = (DriverEntity) list.get(i);
                UnClickCheckBox box = (UnClickCheckBox) boxes.get(i);
                box.setText(driver.getString());
                // Matching is by substring. A driver is preselected when their EmployeeName occurs
                // anywhere in the receive name, so a receive name containing two driver names
                // preselects both.
                boolean preselected = !TextUtils.isEmpty(receiveName) && receiveName.contains(driver.EmployeeName);
                // the logged-in user cannot be unchecked
                if (!entity.employeeName.contains(driver.EmployeeName)) {
                    box.setOnClickListener(new DriverCheckListener(driver));
                }
                // Preselected drivers are forced on and their model flag is set, so submit sends
                // them. Other drivers mirror their stored selection.
                if (!preselected) {
                    box.setChecked(driver.isSelected());
                } else {
                    box.setChecked(true);
                    driver.setSelected(true);
                }
                // Text colour follows the model's selection flag after any preselection above.
                box.setTextColor(ContextKeeper.getContext().getResources().getColor(driver.isSelected() ? 2131099745 : 2131099706));
            }
        }
    }

    /**
     * Fetches the stored record for the page type. An unsent record is loaded by danId as a
     * DanziModel through DriverSingleInputCallback; a task record is loaded by taskNo as a
     * TaskNoDanziModel through DriverInputCallback. Any other page type, or a missing id, loads
     * nothing.
     */
    public final void loadExisting() {
        if (TextUtils.equals(pageType, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            if (!TextUtils.isEmpty(danId) && !TextUtils.equals(danId, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                loadObjectData(false, new TypeToken<BaseObjectDataResult<DanziModel>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new DriverSingleInputCallback(this));
                return;
            }
        } else if (TextUtils.equals(pageType, CipherUtil.decodeXorUtf8(new byte[]{}))
                && !TextUtils.isEmpty(taskNo)) {
            loadObjectData(false, new TypeToken<BaseObjectDataResult<TaskNoDanziModel>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new DriverInputCallback(this));
        }
    }

    public final void loadFactories(ClientModel client, String factoryName, String factoryGuid) {
        // The passed factory name is shown at once, before and independently of the factory list
        // request.
        if (!TextUtils.isEmpty(factoryName)) {
            factoryView.setText(factoryName);
        } else {
            factoryView.setText("");
        }
        // The list is requested only for a client with a non-empty Column1. The click listener is
        // cleared first, and the wanted factoryGuid and client go to DriverFactoryLoadCallback.
        if (client != null && !TextUtils.isEmpty(client.Column1)) {
            factoryView.setOnClickListener(null);
            loadDirectList(false, new TypeToken<NewBaseSimpleListResult<FactoryEntity>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new DriverFactoryLoadCallback(this, factoryGuid, client),
                    true, new DriverEmptyLoadCallback(this));
        }
    }

    /**
     * Copies each non-empty or non-zero value into its input, leaving fields untouched otherwise.
     * It then resolves ids against the loaded lists, so with empty lists nothing is matched or
     * selected.
     */
    public final void fillForm(String taskNumber, String clientGuid, String receiveNo, String modeGuid, String brand,
            String factoryName, int classId, int smallClassId, String clientNo, String processRemarks, int quantity,
            String driverGuids, String signFlag, String factoryGuid) {
        int index = 0;
        if (!TextUtils.isEmpty(taskNumber)) {
            taskNoView.setText(taskNumber);
        }
        if (!TextUtils.isEmpty(receiveNo)) {
            receiveNoInput.setText(receiveNo);
        }
        if (!TextUtils.isEmpty(brand)) {
            brandView.setText(brand);
        }
        if (!TextUtils.isEmpty(brand)) {
            brandView.setText(brand);
        }
        if (!TextUtils.isEmpty(processRemarks)) {
            remarksInput.setText(processRemarks);
        }
        if (!TextUtils.isEmpty(clientNo)) {
            clientNoInput.setText(clientNo);
        }
        if (!TextUtils.isEmpty(signFlag)) {
            signFlagInput.setText(signFlag);
        }
        if (quantity != 0) {
            quantityInput.setText(String.valueOf(quantity));
        }
        if (!TextUtils.isEmpty(clientGuid)) {
            ArrayList<ClientModel> list = clients;
            if (!StringUtils.isListEmpty(list)) {
                // Client ids are compared case-insensitively by lower-casing both sides. The first
                // match becomes selectedClient and starts loading its factories.
                String guid = clientGuid.toLowerCase();
                for (int i = 0; i < list.size(); i++) {
                    ClientModel client = list.get(i);
                    if (TextUtils.equals(client.Column1.toLowerCase(), guid)) {
                        client.setSelected(true);
                        clientView.setText(client.ClientName);
                        selectedClient = client;
                        loadFactories(client, factoryName, factoryGuid);
                        break;
                    }
                }
            }
        }
        ArrayList<GetStyleItem> styles = this.styleItems;
        if (!StringUtils.isListEmpty(styles)) {
            for (int i = 0; i < styles.size(); i++) {
                GetStyleItem item = styles.get(i);
                // The style is matched by classID against classId, and sub-styles are searched
                // only when a style matched.
                if (item.classID == classId) {
                    item.setSelected(true);
                    selectedStyle = item;
                    break;
                }
            }
        }
        if (selectedStyle != null) {
            ArrayList<GetStyleItem> subStyles = this.subStyleItems;
            if (!StringUtils.isListEmpty(subStyles)) {
                for (int i = 0; i < subStyles.size(); i++) {
                    GetStyleItem item = subStyles.get(i);
                    if (item.classID == smallClassId) {
                        item.setSelected(true);
                        selectedSubStyle = item;
                        TextView styleText = this.styleView;
                        // The style field shows the style name, the decoded separator and the
                        // sub-style name.
                        ViewHelper.flushToTextView(new StringBuilder().append(selectedStyle.className)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{})), selectedSubStyle.className, styleText);
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(driverGuids)) {
            // Driver ids are split on the decoded separator. Each id is looked up with indexOf
            // using a new DriverEntity that carries only that EmployeeGuid, and a found driver is
            // marked selected.
            String[] guids = driverGuids.split(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!StringUtils.isArrayEmpty(guids)) {
                ArrayList list = drivers;
                if (!StringUtils.isListEmpty(list)) {
                    for (int i = 0; i < guids.length; i++) {
                        String guid = guids[i];
                        DriverEntity entity = new DriverEntity();
                        entity.EmployeeGuid = guid;
                        int indexOf = list.indexOf(entity);
                        if (indexOf >= 0) {
                            ((DriverEntity) list.get(indexOf)).setSelected(indexOf >= 0);
                        }
                    }
                }
            }
            // refreshDrivers runs only when driver ids were given, redrawing the checkboxes with
            // the selection made above.
            refreshDrivers();
        }
        List items;
        // The mode spinner is matched by Id against modeGuid. The first match is selected and the
        // method returns; no adapter or no match leaves the spinner unchanged.
        if (modeSpinner.getAdapter() == null) {
            items = null;
        } else {
            items = ((org.angmarch.views.Stringext.NiceSpinnerAdapterExt) modeSpinner.getAdapter()).getList();
        }
        if (!StringUtils.isListEmpty(items)) {
            for (; index < items.size(); index++) {
                if (TextUtils.equals(((IdTagEntityCommon) items.get(index)).Id, modeGuid)) {
                    modeSpinner.setSelectedIndex(index);
                    return;
                }
            }
        }
    }

    @Override
    public final String getPageName() {
        // The title depends only on whether a task number came with the intent.
        return getString(TextUtils.isEmpty(taskNo) ? 2131953206 : 2131952656);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void initData(Bundle bundle) {
        Intent intent = getIntent();
        // pageType decides which extra is read: an UnsendEntity whose ID becomes danId, or a task
        // number string. Any other value reads neither.
        if (!TextUtils.isEmpty(pageType = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})))) {
            if (TextUtils.equals(pageType, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                UnsendEntity serializableExtra = (UnsendEntity) intent.getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                unsendEntity = serializableExtra;
                if (serializableExtra != null) {
                    danId = String.valueOf(serializableExtra.getID());
                }
            } else if (TextUtils.equals(pageType, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                taskNo = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        titleBar = (CellTitleBar) findViewById(2131362209);
        receiveNoInput = (EditText) findViewById(2131362374);
        clientView = (TextView) findViewById(2131363665);
        modeSpinner = (NiceSpinnerExt) findViewById(2131363263);
        brandView = (TextView) findViewById(2131362401);
        brandLabel = (TextView) findViewById(2131363440);
        unitPriceInput = (EditText) findViewById(2131362370);
        wgtPerInput = (EditText) findViewById(2131362354);
        factoryView = (TextView) findViewById(2131362405);
        styleView = (TextView) findViewById(2131363261);
        clientNoInput = (EditText) findViewById(2131362325);
        remarksInput = (EditText) findViewById(2131362315);
        weightInput = (EditText) findViewById(2131362360);
        TextView labelView = (TextView) findViewById(2131362330);
        quantityInput = (EditText) findViewById(2131362372);
        signFlagInput = (EditText) findViewById(2131362335);
        imageGrid = (NineGridView) findViewById(2131362964);
        Button submitButton = (Button) findViewById(2131362109);
        LinearLayout unusedLayout = (LinearLayout) findViewById(2131362783);
        driverLayout = (FlexboxLayout) findViewById(2131362446);
        taskNoView = (TextView) findViewById(2131363621);
        extraLayout = (LinearLayout) findViewById(2131362767);
        UserEntity entity = UserSession.getCurrentUser();
        // Without a current user, the method stops after binding views, so no lists are requested
        // and no click handlers are set.
        if (entity == null) {
            return;
        }
        boolean showUnitPriceWhenMakeDan = entity.showUnitPriceWhenMakeDan();
        boolean showModifyFlag = entity.showModifyFlag();
        // The extra row is shown when either flag is on, and inside it each field follows its own
        // flag.
        if (showModifyFlag || showUnitPriceWhenMakeDan) {
            extraLayout.setVisibility(View.VISIBLE);
            unitPriceInput.setVisibility(showUnitPriceWhenMakeDan ? View.VISIBLE : View.GONE);
            weightInput.setVisibility(showModifyFlag ? View.VISIBLE : View.GONE);
            wgtPerInput.setVisibility(showModifyFlag ? View.VISIBLE : View.GONE);
        }
        setOnclick(new int[]{2131362109});
        RequestMaster.getAllClients(new ClientLoadCallback(this, null));
        clientView.setOnClickListener(new DriverClientPickClickListener(this));
        NineGridView.setImageLoader(new ImageLoader());
        // Tapping a picture opens a preview of all full-size urls with a delete button. It uses
        // request code 28999, whose result onActivityResult handles.
        imageAdapter = new ImageActionBase(images) {
            @Override
            public final void openImage(int position, Context context) {
                DriverSingleInputPage page = DriverSingleInputPage.this;
                ArrayList<ImageInfo> images = page.images;
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    list.add(images.get(i).bigImageUrl);
                }
                PhotoPreview.Builder builder = new PhotoPreview.Builder();
                builder.setPhotos(list);
                builder.setCurrentItem(position);
                builder.setShowDeleteButton(true);
                builder.start(page, 28999);
            }
        };
        imageGrid.setMode(3);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setMaxSize(3);
        // The right title button opens the photo picker with up to 5 photos and the current ones
        // preselected. It uses request code 233, which onActivityResult handles the same way as
        // the preview code.
        titleBar.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverSingleInputPage page = DriverSingleInputPage.this;
                ArrayList<ImageInfo> images = page.images;
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    list.add(images.get(i).bigImageUrl);
                }
                me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(5).setSelected(list).start(page, 233);
            }
        });
        styleView.setOnClickListener(new StyleSelectListener2(this));
        // Both style lists are emptied before the style request so its results start from empty
        // lists.
        styleItems.clear();
        subStyleItems.clear();
        RequestMaster.getDefaultData(new DriverPageCallback(this, new TypeToken<BaseSimpleListResult<GetStyleItem>>() {
        }.getType(), 0));
        String classMethod = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(classMethod, request, new ClassLoadCallback(this, new TypeToken<BaseObjectDataResult<ClassModel>>() {
        }.getType(), 0), null, true);
        RequestMaster.getDrivers(new DriverPageCallback(this, new TypeToken<BaseSimpleListResult<DriverEntity>>() {
        }.getType(), 1));
        // Quantity accepts only numeric input, which matches the integer quantity that fillForm
        // writes.
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.selectViews = new TextView[]{styleView};
        int index = 0;
        while (true) {
            TextView[] views = this.selectViews;
            if (index >= views.length) {
                break;
            }
            views[index].setBackgroundResource(2131230878);
            index++;
        }
        (new NiceSpinnerExt[]{modeSpinner})[0].setBackgroundResource(2131230878);
        // The sign flag field may wrap onto several lines instead of scrolling sideways.
        signFlagInput.setSingleLine(false);
        signFlagInput.setHorizontallyScrolling(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a scan result. With data present, it is written into the receive
        // number input.
        if (requestCode == 1) {
            if (data != null) {
                EditText receiveNo = this.receiveNoInput;
                ColorResolver.setScanResult(new byte[]{}, data, receiveNo);
                return;
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 28999) && data != null) {
            ArrayList<ImageInfo> images = this.images;
            images.clear();
            ArrayList<String> paths = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = path;
                info.thumbnailUrl = path;
                StringBuilder builder = new StringBuilder();
                ColorResolver.appendUuid(builder);
                info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                images.add(info);
            }
            // The grid is hidden when no pictures remain, and the adapter is set again so the grid
            // redraws from the new list.
            if (images.size() > 0) {
                imageGrid.setVisibility(View.VISIBLE);
            } else {
                imageGrid.setVisibility(View.GONE);
            }
            imageGrid.setAdapter(imageAdapter);
        }
    }

    public void onClick(View view) {
        if (view.getId() == 2131362109) {
            hideSoftInput();
            // Cleared first so that ids from an earlier upload are not sent when this attempt has
            // no pictures.
            uploadedImages = null;
            ArrayList<ImageInfo> images = this.images;
            if (StringUtils.isListEmpty(images)) {
                submit();
                return;
            }
            // uploads the images first, the callback submits afterwards
            ImageUploader.upload(images, null, new app.imageupload.ImageUserSignedUploader(1), new upload.ResultCallback() {
                @Override
                public void onResult(ArrayList uploaded, ArrayList errors) {
                    // The first upload error is shown and submit is not called, so the form is not
                    // sent.
                    if (!errors.isEmpty()) {
                        showMessage((String) errors.get(0));
                        return;
                    }
                    // the uploaded pictures' ids go with the form
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < uploaded.size(); i++) {
                        ids.append(((ImageInfo) uploaded.get(i)).uuid);
                        if (i != uploaded.size() - 1) {
                            ids.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }
                    uploadedImages = ids.toString();
                    submit();
                }

                @Override
                public void onError(Throwable t) {
                    showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            });
        }
    }

    @Override
    public final void bindViews(Bundle bundle) {}

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final int setRootView() {
        return 2131558480;
    }
}
