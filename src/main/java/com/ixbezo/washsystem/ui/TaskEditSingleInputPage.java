/*
 * Edits one task: on creation it requests clients, style data, a classification object and
 * drivers, then lets the user set quantities, weights, color, factory, drivers and pictures and
 * submit them in one request. All edit state lives in form; applyServerTask copies loaded task
 * data from it into the widgets, and onClick copies widget text back only after validation, then
 * builds two JSON payloads. onLoadStepDone counts finished loads and requests the task once three
 * have reported and a task number exists. Uploaded pictures are appended to the form and shown in
 * a strip that shares the form's list.
 */
package com.ixbezo.washsystem.ui;

import dialog.PickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.qr.demo.route.ArouterActivity;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.EditMobileTaskData;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ReceiveInfo;
import com.ixbezo.washsystem.entity.TeSiPForm;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.UserSession;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUserSignedUploader;
import com.quatatia.util.BatchExecutor.imageupload.ProgressListener;
import app.request.HttpRequest;
import callback.ResponseCallback;
import org.angmarch.views.Stringext.NiceSpinnerAdapterExt;
import upload.ImageUploader;
import upload.ResultCallback;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.angmarch.views.Stringext.NiceSpinnerExt;

import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.GridLayoutManager;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import java.util.Iterator;

/**
 * The router opens this page by this path; the task number arrives as a string intent extra that
 * initData reads.
 */
@Route(path = "/home/func/taskedit/")
public class TaskEditSingleInputPage extends ArouterActivity {

    public static final int DEFAULT_FLAG;

    public ProgressListener uploadListener;
    public LinearLayout modifyLayout;

    /**
     * 司机多选标签的父布局，记录司机多选CheckBox的引用
     */
    public FlexboxLayout flex_drivers;
    public TextView editTip;
    /**
     * Views that get the shared border background in initData; at present this holds only the
     * style selector.
     */
    public TextView[] highlightViews;
    /**
     * Shows stripImages; refreshPics notifies it after the form rebuilds that list, so it only
     * updates if the form refills the same list object.
     */
    public ImageTagAdapter picAdapter;
    public TextView factoryText;
    public ChooseDialog factoryDialog;
    /**
     * Set in initFactoryDialog; ClientConfirmClickListener passes it to toggleSelection, so that
     * method has to run before a factory is added.
     */
    public TaskEditFactoryPicker factoryPicker;
    public CellTitleBar title;
    public EditText receiveNoEdittext;
    public TextView clientText;
    public NiceSpinnerExt spinner;
    public TextView colorText;
    public TextView colorLabel;
    public TextView styleSpinner;
    public EditText craftCodeText;
    public EditText bedText;
    public EditText weightEditText;
    public EditText amountEditText;
    public EditText wgtPerText;
    public EditText realAmountEditText;
    public EditText remarksEdittext;
    public LinearLayout additionalImages;
    public RecyclerView rvAdditionalImages;
    public LinearLayout additional_section;
    public LinearLayout additional_footer;
    public TextView receivDateText;
    public PickerDialog datePicker;
    public CheckBox jijian;
    public TextView benciAmount;
    public TextView priceLabel;
    public TextView modifyInfo;
    public TextView weightLabel;

    /**
     * True when the save button, not submit, started the current onClick; it is set before
     * validation, so it reflects the last button pressed even when a check then fails.
     */
    public boolean isSaveAction = false;

    /**
     * Single holder of the edit state: widgets are copied into it only in onClick, and
     * applyServerTask copies it back out to the widgets.
     */
    public final TeSiPForm form = new TeSiPForm();

    /**
     * The same list object as form.stripPics, taken once at construction; if form.stripPics were
     * later reassigned, picAdapter would keep showing the old list.
     */
    public final ArrayList<ImageInfo> stripImages = form.stripPics;

    /**
     * True while uploadPics has a request in flight; both upload callbacks clear it, and onClick
     * refuses to submit while it is set.
     */
    public boolean isUploading = false;

    /**
     * Both style lists are cleared in initData and passed to form.resolveStyle when a loaded task
     * is applied.
     */
    public final ArrayList<GetStyleItem> styleItems = new ArrayList<>();

    public final ArrayList<GetStyleItem> styleItems2 = new ArrayList<>();

    public final ArrayList<FactoryEntity> factoryList = new ArrayList<>();

    /**
     * Searched by form.matchClient in applyServerTask; the client and factory are shown only when
     * a match is found there.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();

    /**
     * Driver entries, cast to DriverEntity in refreshDrivers; their selected flags are what
     * onClick filters into form.drivers.
     */
    public final ArrayList dataList = new ArrayList<>();

    /**
     * Counts finished initial loads in onLoadStepDone; it is never reset, so the task request
     * fires only on the call that makes it exactly 3.
     */
    public int pendingLoads = 0;

    static {
        DEFAULT_FLAG = 0;
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Does nothing unless form.serverTaskInfo is set. Text fields are overwritten only when the
     * form value is non-empty, so blank values keep what the field already shows, but unit price
     * and weight are written even when empty. The quantity and unit-weight watchers are added
     * here, so each further call adds another set of listeners.
     */
    public static void applyServerTask(TaskEditSingleInputPage page) {
        TeSiPForm form = page.form;
        if (form.serverTaskInfo != null) {
            if (!StringUtils.isEmpty(form.receiveNo)) {
                page.receiveNoEdittext.setText(form.receiveNo);
            }
            if (!StringUtils.isEmpty(form.color)) {
                page.colorText.setText(form.color);
            }
            if (!StringUtils.isEmpty(form.bed)) {
                page.bedText.setText(form.bed);
            }
            if (!StringUtils.isEmpty(form.craftCode)) {
                page.craftCodeText.setText(form.craftCode);
            }
            if (!StringUtils.isEmpty(form.remarks)) {
                page.remarksEdittext.setText(form.remarks);
            }
            if (!StringUtils.isEmpty(form.quantityText)) {
                page.amountEditText.setText(form.quantityText);
            }
            // The factory is bound only when a client is found, using the form's factory name and
            // the factory GUID it loaded.
            ClientModel client = form.matchClient(page.clientList);
            if (client != null) {
                page.clientText.setText(client.ClientName);
                page.bindFactory(client, form.factoryName, form.loadedFactoryGuid);
            }
            // Picks the form's style from the two style lists; the selector text changes only when
            // the resulting summary is non-empty.
            form.resolveStyle(page.styleItems, page.styleItems2);
            if (!StringUtils.isEmpty(form.styleSummaryText())) {
                page.styleSpinner.setText(form.styleSummaryText());
            }
            // The driver checkboxes are rebuilt only when applyDriverSelection returns true.
            if (form.applyDriverSelection(page.dataList)) {
                page.refreshDrivers();
            }
            List items;
            // The spinner may have no adapter yet; items then stays null and the mode search is
            // skipped. Otherwise the first item whose Id the form's mode matches is selected and
            // the loop stops there.
            if (page.spinner.getAdapter() == null) {
                items = null;
            } else {
                items = ((NiceSpinnerAdapterExt) page.spinner.getAdapter()).getList();
            }
            if (!StringUtils.isListEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    IdTagEntityCommon mode = (IdTagEntityCommon) items.get(i);
                    if (mode != null && form.modeMatches(mode.Id)) {
                        page.spinner.setSelectedIndex(i);
                        break;
                    }
                }
            }
            if (page.jijian != null) {
                page.jijian.setChecked(form.urgent);
            }
            // The color row is hidden first and shown again only for a saved user whose
            // showColor() is true, so it stays hidden when there is no saved user.
            page.colorText.setVisibility(View.GONE);
            page.colorLabel.setVisibility(View.GONE);
            page.realAmountEditText.setText(form.unitPriceText);
            page.weightEditText.setText(form.weightText);
            // Permissions, the total and both input watchers are set up only when a saved user
            // exists; without one the fields keep their values but get no listeners.
            UserEntity user = UserSession.getSavedUser();
            if (user != null) {
                page.applyUserPermissions(user);
                page.refreshTotal();
                if (user.showColor()) {
                    page.colorText.setVisibility(View.VISIBLE);
                    page.colorLabel.setVisibility(View.VISIBLE);
                }
                page.amountEditText.addTextChangedListener(new TaskEditQuantityWatcher(page));
                page.wgtPerText.setHint(2131953297);
                String wgtPer = form.wgtPerText;
                page.wgtPerText.setText(wgtPer);
                // Puts the cursor after the restored text, or at position 0 when it is empty.
                page.wgtPerText.setSelection(!StringUtils.isEmpty(wgtPer) ? wgtPer.length() : 0);
                // 延迟处理单位重量的输入
                final Runnable applyWgtPer = new Runnable() {
                    @Override
                    public void run() {
                        double wgtPerValue = StringUtils.parseDoubleSafe(ActionHandler.getTrimmedText(page.wgtPerText), 0.0D);
                        page.weightEditText.setText(page.form.applyWgtPer(wgtPerValue));
                    }
                };
                page.wgtPerText.addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        // Debounce: each edit cancels the pending run and schedules it again 500
                        // ms later. Typing "1.25" therefore recomputes the weight once, 500 ms
                        // after the last key, not four times.
                        page.handler.removeCallbacks(applyWgtPer);
                        page.handler.postDelayed(applyWgtPer, 500L);
                    }
                });
                // On focus this listener can fetch a stored unit weight from the server; see
                // WgtPerFocusListener.
                page.wgtPerText.setOnFocusChangeListener(new WgtPerFocusListener(page));
            }
        }
    }

    /**
     * Builds the factory chooser as a full-screen dialog that slides in from the bottom, with its
     * confirm button shown and handled by TaskEditClientClickListener. It also creates
     * factoryPicker, which adding a factory later relies on.
     */
    public static void initFactoryDialog(TaskEditSingleInputPage page) {
        page.factoryPicker = new TaskEditFactoryPicker(page);
        page.factoryDialog = new ChooseDialog<>(page, page.factoryPicker);

        page.factoryDialog.chooseView.confirmButton.setVisibility(View.VISIBLE);
        page.factoryDialog.chooseView.confirmButton.setText(2131951857);
        page.factoryDialog.chooseView.confirmButton.setOnClickListener(new TaskEditClientClickListener(page));
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.dialog_window_anim;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        page.factoryDialog.params = params;
    }

    /**
     * Two user flags set what is visible: showUnitPriceWhenMakeDan controls the price label and
     * field, and showModifyFlag controls the modify block and the unit-weight and weight inputs. A
     * user with only the first flag sees the price input but no weight inputs. Hidden fields are
     * still read in onClick, so their text is submitted anyway.
     */
    public final void applyUserPermissions(UserEntity user) {
        boolean flag = user.showUnitPriceWhenMakeDan();
        boolean flag2 = user.showModifyFlag();

        priceLabel.setVisibility(flag ? View.VISIBLE : View.GONE);
        realAmountEditText.setVisibility(flag ? View.VISIBLE : View.GONE);

        modifyLayout.setVisibility(flag2 ? View.VISIBLE : View.GONE);
        modifyInfo.setVisibility(flag2 ? View.VISIBLE : View.GONE);
        wgtPerText.setVisibility(flag2 ? View.VISIBLE : View.GONE);
        weightLabel.setVisibility(flag2 ? View.VISIBLE : View.GONE);
        weightEditText.setVisibility(flag2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化页面数据的回调，三个回调都完成后，检查任务开始的条件
     */
    public final void onLoadStepDone() {
        // Locks on the class, so every instance of this page shares one lock; the increment and
        // the check run together, so only one caller can see exactly 3. With an empty taskNo
        // nothing is fetched, and later calls never trigger a second fetch.
        synchronized (TaskEditSingleInputPage.class) {
            pendingLoads++;
            if (pendingLoads == 3 && !TextUtils.isEmpty(form.taskNo)) {
                loadObjectData(false, new TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>>() {}.getType(),
                        CipherUtil.decodeXorUtf8(new byte[]{}), new TaskEditLoadCallback(this));
            }
        }
    }

    /**
     * Keeps one UnClickCheckBox per driver, reusing the boxes stored in the tag list of
     * flex_drivers. Boxes are never removed, only hidden, so the pool only grows.
     */
    public final void refreshDrivers() {
        ArrayList tag = (ArrayList) flex_drivers.getTag();
        if (tag == null) {
            tag = new ArrayList<>();
            flex_drivers.setTag(tag);
        }
        ArrayList list = dataList;
        int size = list.size();
        int boxCount = tag.size();
        // Enough boxes: with 5 boxes and 3 drivers, boxes 0 to 2 are shown and 3 to 4 are hidden.
        if (boxCount >= size) {
            for (int i = 0; i < boxCount; i++) {
                ((UnClickCheckBox) tag.get(i)).setVisibility(i <= size - 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            for (int i = 0; i < boxCount; i++) {
                ((UnClickCheckBox) tag.get(i)).setVisibility(View.VISIBLE);
            }
            // Too few boxes: with 2 boxes and 4 drivers, both existing boxes are shown and 2 new
            // ones are added to the layout and to the tag list.
            for (int i = 0; i < size - boxCount; i++) {
                UnClickCheckBox box = new UnClickCheckBox(this);
                box.setTextSize(17);
                flex_drivers.addView(box);
                tag.add(box);
            }
        }
        // Labels, check state and colors are applied only when a current user exists; otherwise
        // new boxes stay blank.
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) {
            String employeeName = user.employeeName;
            for (int i = 0; i < list.size(); i++) {
                DriverEntity driver = (DriverEntity) list.get(i);
                UnClickCheckBox box = (UnClickCheckBox) tag.get(i);
                box.setText(driver.getString());
                // The user's own entry is found by substring, so an employeeName "AB" also matches
                // a driver named "A". A matching driver is forced selected and gets no click
                // listener here, so the user cannot untick themselves.
                boolean isSelf = !TextUtils.isEmpty(employeeName) && employeeName.contains(driver.EmployeeName);
                if (!isSelf) {
                    box.setOnClickListener(new DriverCheckClickListener(driver));
                }
                if (!isSelf) {
                    box.setChecked(driver.isSelected());
                } else {
                    box.setChecked(true);
                    driver.setSelected(true);
                }
                // The color is chosen after the selected flag has been updated, switching between
                // two color resources for selected and unselected drivers.
                box.setTextColor(AppUpdater.getContext().getResources().getColor(driver.isSelected() ? 2131099745 : 2131099706));
            }
        }
    }

    /**
     * Always sets the factory text, blank when no name is given. Only when the client has a
     * non-empty Column1 does it drop the current click listener and reload that client's
     * factories, passing factoryCodeStr and the client on to TaskEditFactoryLoadCallback.
     */
    public final void bindFactory(ClientModel client, String factoryName, String factoryCodeStr) {
        if (!TextUtils.isEmpty(factoryName)) {
            factoryText.setText(factoryName);
        } else {
            factoryText.setText("");
        }
        if (client != null && !TextUtils.isEmpty(client.Column1)) {
            factoryText.setOnClickListener(null);
            loadDirectList(false, new TypeToken<NewBaseSimpleListResult<FactoryEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new TaskEditFactoryLoadCallback(this, factoryCodeStr, client), true, new TaskEditLoadCallback2(this));
        }
    }

    /**
     * Hides the image row when the rebuilt list is empty; picAdapter may be null if initData
     * stopped early, so the notify is guarded.
     */
    public final void refreshPics() {
        form.rebuildStripPics();
        additionalImages.setVisibility(form.stripPics.isEmpty() ? View.GONE : View.VISIBLE);
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skipped until initData has bound both views; the label shows the total string, a separator
     * and form.totalQuantity().
     */
    public final void refreshTotal() {
        if (benciAmount != null && amountEditText != null) {
            benciAmount.setText(getString(R.string.total) + CipherUtil.decodeXorUtf8(new byte[]{}) + form.totalQuantity());
        }
    }

    /**
     * Returns at once for an empty pick, and also when prepareForUpload leaves nothing, so no
     * loading dialog appears in either case.
     */
    public final void uploadPics(ArrayList<ImageInfo> images) {
        if (StringUtils.isListEmpty(images)) {
            return;
        }
        ArrayList<ImageInfo> newImages = TeSiPForm.prepareForUpload(images);
        if (StringUtils.isListEmpty(newImages)) {
            return;
        }

        // isUploading is set before the loading dialog appears; both callbacks clear it and
        // dismiss the loading first, even when the activity is finishing, and only then skip the
        // UI updates.
        isUploading = true;
        showLoading(getString(2131952784), CipherUtil.decodeXorUtf8(new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), form.taskNo);
        // The task number goes along as an extra parameter; it is an empty string when the intent
        // had none.
        ImageUploader.upload(newImages, params, new ImageUserSignedUploader(0), new ResultCallback() {
            @Override
            public final void onResult(ArrayList resultList, ArrayList errorList) {
                isUploading = false;
                dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (isFinishing()) {
                    return;
                }

                // Successful uploads are added to the form even when others failed; when there are
                // errors only the first message is shown, otherwise a completion message.
                if (!StringUtils.isListEmpty(resultList)) {
                    form.addUploadedPics(resultList, CipherUtil.decodeXorUtf8(new byte[]{}));
                    refreshPics();
                }

                if (!StringUtils.isListEmpty(errorList)) {
                    showMessage((String) errorList.get(0));
                } else {
                    showMessage(getString(R.string.file_upload_complete));
                }
            }

            @Override
            public final void onError(Throwable t) {
                isUploading = false;
                dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (isFinishing()) {
                    return;
                }
                // Falls back to the generic upload-failed text when the throwable is null or its
                // message is empty.
                String errorMessage = (t == null || TextUtils.isEmpty(t.getMessage()))
                        ? getString(R.string.upload_failed) : t.getMessage();
                showMessage(errorMessage);
            }
        });
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Works on a copy of the base configuration, so the base context's own object is left
        // unchanged; the derived context is the one that gets attached.
        Configuration newConfig = new Configuration(newBase.getResources().getConfiguration());
        //全局调整fontScale大小
        newConfig.fontScale = 1;
        Context newContext = newBase.createConfigurationContext(newConfig);
        super.attachBaseContext(newContext);
    }

    @Override
    public final String getPageName() {
        return getString(R.string.function2);
    }

    /**
     * The title bar is null until initData has run.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return title;
    }

    /**
     * Binds all views first, then stops if there is no current user, leaving listeners, adapters
     * and loads unset. Otherwise it starts the client, style, classification and driver requests,
     * each with its own callback.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        // A missing extra becomes an empty string, which onLoadStepDone treats as no task to load.
        String string = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (string == null) {
            string = "";
        }
        form.taskNo = string;
        title = findViewById(R.id.title);
        receiveNoEdittext = findViewById(R.id.et_sample_no);
        clientText = findViewById(R.id.kehu);
        spinner = findViewById(R.id.customSpinner);
        colorText = findViewById(R.id.color_et);
        colorLabel = findViewById(R.id.lb_color);

        realAmountEditText = findViewById(R.id.real_amount_et);
        wgtPerText = findViewById(R.id.wgt_per_et);
        factoryText = findViewById(R.id.real_factory_et);

        styleSpinner = findViewById(R.id.style_spinner);
        craftCodeText = findViewById(R.id.craft_code_et);
        bedText = findViewById(R.id.bed_et);
        weightEditText = findViewById(R.id.weight_et);
        TextView receiveDate = findViewById(2131362330);
        amountEditText = findViewById(R.id.sampleamount_et);
        remarksEdittext = findViewById(R.id.remarks_et);
        additionalImages = findViewById(R.id.imageLayout);
        rvAdditionalImages = findViewById(R.id.rv_images);
        additional_section = findViewById(R.id.additional_section);
        additional_footer = findViewById(R.id.additional_footer);
        Button btn_submit = findViewById(R.id.submit_btn);
        receivDateText = findViewById(R.id.receiveDate);
        jijian = findViewById(R.id.jijian);
        benciAmount = findViewById(R.id.benci_amount);
        priceLabel = findViewById(R.id.lb_price);
        modifyInfo = findViewById(R.id.info4Modify);
        weightLabel = findViewById(R.id.info4Wgt);
        LinearLayout editFlex = findViewById(R.id.editFileLayout);
        flex_drivers = findViewById(R.id.flex_drivers);
        editTip = findViewById(R.id.lb_modify_tip);
        modifyLayout = findViewById(R.id.modifyLayout);


        UserEntity user = UserSession.getCurrentUser();
        //用户信息不存在时不再继续初始化
        if (user == null) {
            return;
        }

        applyUserPermissions(user);
        // Both the submit and save buttons go to this page's onClick, which tells them apart by
        // id.
        setOnclick(new int[]{R.id.submit_btn, R.id.submit_btn_save});


        // The client list is requested before the client field becomes clickable.
        RequestMaster.getAllClients(new ClientLoadCallback2(this, null));
        clientText.setOnClickListener(new ClientPickClickListener2(this));

        rvAdditionalImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new ImageTagAdapter(this, stripImages);
        rvAdditionalImages.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new ImagePreviewClickListener(this));
        // The title bar's left icon is used as the add-picture button, starting the permission
        // request and photo pick.
        title.leftIcon.setOnClickListener(new PickImageClickListener(this));
        styleSpinner.setOnClickListener(new StyleFilterClickListener(this));
        colorText.setOnClickListener(new ColorClickListener(this));
        // Cleared before style data is requested again, so entries from an earlier run are
        // dropped.
        styleItems.clear();
        styleItems2.clear();

        // Style items are requested with the GetStyleItem list type and tag 5 for PageCallback.
        RequestMaster.getDefaultData(new PageCallback(this, new TypeToken<BaseSimpleListResult<GetStyleItem>>() {}.getType(), 5));


        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // A secure request tied to the page's lifecycle; its reply is parsed as a single
        // ClassModel object with tag 2.
        RequestHelper.execute(url, request, new app.request.ResponseCallback(this, new TypeToken<BaseObjectDataResult<ClassModel>>() {}.getType(), 2), null, true);

        /**
         * 继续初始化司机多选框
         */
        RequestMaster.getDrivers(new ReplyTaskCallback(this, new TypeToken<BaseSimpleListResult<DriverEntity>>() {}.getType(), 3));
        // Quantity takes plain digits only, with no sign or decimal point.
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        /**
         * 统一设置指定的控件的背景
         */
        highlightViews = new TextView[]{styleSpinner};
        // Gives the style selector and then the mode spinner the same bordered background.
        for (int i = 0; i < highlightViews.length; i++) {
            highlightViews[i].setBackgroundResource(R.drawable.shapeborder4);
        }
        NiceSpinnerExt[] spinnerExts = {spinner};
        for (int i = 0; i < spinnerExts.length; i++) {
            spinnerExts[i].setBackgroundResource(R.drawable.shapeborder4);
        }

        // Remarks wrap onto several lines instead of scrolling sideways.
        remarksEdittext.setSingleLine(false);
        remarksEdittext.setHorizontallyScrolling(false);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 38401) {
            finish();
        } else if (requestCode == 1) {
            if (data == null) {
                return;
            }
            // Runs whatever the result code is, as long as data is present.
            ColorResolver.resolveResult(new byte[]{}, data, receiveNoEdittext);
        } else if (resultCode == RESULT_OK && requestCode == 233) {
            if (data == null) {
                return;
            }
            ArrayList<String> selected = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            ArrayList<ImageInfo> images = new ArrayList<>();
            if (!StringUtils.isListEmpty(selected)) {
                for (int i = 0; i < selected.size(); i++) {
                    String path = selected.get(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = path;
                    imageInfo.thumbnailUrl = path;
                    images.add(imageInfo);
                }
            }
            // Each path is used as both the large and the thumbnail URL; an empty selection
            // returns early inside uploadPics.
            uploadPics(images);
        } else if (resultCode == RESULT_OK && requestCode == 28999) {
            if (data == null) {
                return;
            }
            ArrayList<String> indexList = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));//注意，这是删除的数据
            // An empty or missing list skips the removal, but the strip is still rebuilt below.
            if (!StringUtils.isListEmpty(indexList)) {
                form.removePicsByPreviewUrl(indexList);
            }

            //重置当前selected images
            refreshPics();
        }
    }

    /**
     * Checks run in a fixed order: quantity, client, the sub-category, the category, then at least
     * one selected driver. The first failure shows its message and stops before anything is copied
     * or sent.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_btn || id == R.id.submit_btn_save) {
            hideSoftInput();
            // A submit during an upload is refused with the uploading message, so pictures still
            // being uploaded are not left out of the payload.
            if (isUploading) {
                showMessage(getString(2131952784));
                return;
            }
            // 如果除款号外的必填项没有填完
            isSaveAction = id == R.id.submit_btn_save;
            // Only the quantity field is checked here; a non-empty return is shown as the error.
            String firstEmptyToast = StringUtils.firstEditHint(new EditText[]{amountEditText});
            if (!TextUtils.isEmpty(firstEmptyToast)) {
                showMessage(firstEmptyToast);
                return;
            }

            // client, cateSub and cate are not read from widgets in this method, so these checks
            // test selections stored in the form earlier.
            boolean empty = form.client == null;
            if (empty) {
                showMessage(clientText.getHint().toString().trim());
                return ;
            }

            boolean empty1 = form.cateSub == null;
            if (empty1) {
                showMessage(R.string.please_input_sample_no);
                return ;
            }

            boolean empty2 = form.cate == null;
            if (empty2) {
                showMessage(styleSpinner.getHint().toString().trim());
                return ;
            }

            // The same filtered list is stored in form.drivers below, so only ticked drivers are
            // sent.
            ArrayList selectedDrivers = StringUtils.filterSelected(dataList);
            if (StringUtils.isListEmpty(selectedDrivers)) {
                showMessage(R.string.choose_driver);
                return;
            }

            //发送请求

            form.receiveNo = ActionHandler.getTrimmedText(receiveNoEdittext);
            // These fields and receiveNo just above are overwritten from the widgets only after
            // every check passes; the text of hidden price and weight fields is copied too.
            form.quantityText = ActionHandler.getTrimmedText(amountEditText);
            form.remarks = ActionHandler.getTrimmedText(remarksEdittext);
            form.bed = ActionHandler.getTrimmedText(bedText);
            form.craftCode = ActionHandler.getTrimmedText(craftCodeText);
            form.color = ActionHandler.getTrimmedLabel(colorText);
            form.factoryName = ActionHandler.getTrimmedLabel(factoryText);
            form.receivDate = ActionHandler.getTrimmedLabel(receivDateText);
            form.unitPriceText = ActionHandler.getTrimmedText(realAmountEditText);
            form.weightText = ActionHandler.getTrimmedText(weightEditText);
            form.wgtPerText = ActionHandler.getTrimmedText(wgtPerText);
            form.urgent = jijian != null && jijian.isChecked();
            // The spinner's current item is cast to IdTagEntityCommon and stored as the mode.
            form.mode = (IdTagEntityCommon) spinner.getSelectedItem();
            form.drivers = selectedDrivers;

            // Both payloads are built from the fully updated form, so they must come after the
            // assignments above.
            final EditMobileTaskData taskData = form.buildTaskData();
            final ReceiveInfo receiveInfo = form.buildReceiveData();
            Gson gson = new Gson();
            final HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            request.putParamRaw(gson.toJson(taskData), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(gson.toJson(receiveInfo), CipherUtil.decodeXorUtf8(new byte[]{}));//基本信息
            // Both JSON payloads go as raw parameters of one secure, lifecycle-bound request;
            // PageResultCallback handles the reply while a loading dialog shows.
            new app.task.RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), this, null);
        }
    }

    /**
     * Left empty; every view lookup is done in initData.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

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
        return R.layout.page_add_additional_single_input;
    }

    /**
     * When the unit-weight field gains focus, it asks the server for the stored unit weight of the
     * form's client and craft code and fills the unit-weight and weight fields from the reply.
     */
    public static final class WgtPerFocusListener implements View.OnFocusChangeListener {
    	public final TaskEditSingleInputPage page;

    	public WgtPerFocusListener(TaskEditSingleInputPage page) {
    		this.page = page;
    	}

    	@Override
    	public final void onFocusChange(View view, boolean hasFocus) {
    		if (hasFocus) {
    			TaskEditSingleInputPage page = this.page;
    			TeSiPForm form = page.form;
    			// form.craftCode is the value from the last submit or the loaded task, not what is
    			// currently typed in the craft code field.
    			if (form.client != null && !TextUtils.isEmpty(form.craftCode)) {
    				page.loadRawObjectData(false, new TypeToken<BaseObjectDataResult<String>>() {}.getType(),
    						CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
    					@Override
    					public final void fillParams(HashMap map) {
    						// Sent keys are the client's Column1 and the form's craft code.
    						String key = CipherUtil.decodeXorUtf8(new byte[]{});
    						TaskEditSingleInputPage page = WgtPerFocusListener.this.page;
    						map.put(key, page.form.client.Column1);
    						map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.form.craftCode);
    					}

    					@Override
    					public final void onResult(Object o) {
    						BaseObjectDataResult result = (BaseObjectDataResult) o;
    						// A failed result or an empty data string leaves the fields unchanged.
    						if (result.result.isSuccess()) {
    							String data = (String) result.data;
    							if (!TextUtils.isEmpty(data)) {
    								// A zero reply also leaves both fields as they are.
    								double wgtPer = Double.parseDouble(data);
    								if (wgtPer != 0.0D) {
    									WgtPerFocusListener self = WgtPerFocusListener.this;
    									String weight = self.page.form.applyWgtPer(wgtPer);
    									TaskEditSingleInputPage target = self.page;
    									// The unit-weight field is refilled from form.wgtPerText,
    									// not from the reply. Setting it also fires the debounce
    									// watcher from applyServerTask, which recomputes the
    									// weight again 500 ms later.
    									target.wgtPerText.setText(target.form.wgtPerText);
    									target.weightEditText.setText(weight);
    								}
    							}
    						}

    					}
    				});
    			}
    		}

    	}
    }

    /**
     * Fetches the color list, then opens a grid dialog on the right side with search, an add
     * button and a row of close and confirm buttons. The confirm button goes to
     * SingleSelectClickListener2 with colorText and the list.
     */
    public static final class ColorClickListener implements View.OnClickListener {
    	public final TaskEditSingleInputPage page;

    	public ColorClickListener(TaskEditSingleInputPage page) {
    		this.page = page;
    	}

    	@Override
    	public final void onClick(View view) {
    		CipherUtil.decodeXorUtf8(new byte[]{});
    		HttpRequest request = HttpRequest.newSecure();
    		request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
    		request.bindLifecycle(page);
    		// The request id is captured so the failure path can dismiss the loading for this
    		// request.
    		String requestId = request.requestId;
    		ResponseCallback callback = new ResponseCallback(new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {}.getType()) {
    			@Override
    			public final void onFailure(Exception e) {
    				BaseActivity activity = ColorClickListener.this.page;
    				activity.showMessage(e);
    				activity.dismissLoading(requestId);
    			}

    			@Override
    			public final void onSuccess(Object o) {
    				BaseObjectDataResult result = (BaseObjectDataResult) o;
    				boolean success = result.result.isSuccess();
    				TaskEditSingleInputPage page = ColorClickListener.this.page;
    				if (success) {
    					ArrayList data = (ArrayList) result.data;

    					TextView colorText = page.colorText;
    					ArrayList<StringIdTag> dataList = new ArrayList<>();
    					String selectedText = ActionHandler.getTrimmedLabel(colorText);
    					// An item is preselected only if its idString equals the trimmed color
    					// text exactly; the returned objects are reused and their selected flags
    					// overwritten.
    					for (int i = 0; i < data.size(); i++) {
    						StringIdTag entity = (StringIdTag) data.get(i);
    						boolean selected = TextUtils.equals(selectedText, entity.idString);
    						entity.setSelected(selected);
    						dataList.add(entity);
    					}
    					DialogBuilder dialog = new DialogBuilder();
    					BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(page.getcontext())
    							.inflate(R.layout.custom_brick_square, null);
    					layout.setPadding(5, 0, 5, 0);
    					layout.setHeaderText(CipherUtil.decodeXorUtf8(new byte[]{}));

    					EditText searchEt = layout.findViewById(R.id.serch_et);//搜索文本框
    					TextView addBtn = layout.findViewById(R.id.add_brick);//添加按钮
    					RecyclerView recyclerView = layout.findViewById(R.id.rv_brick);//内容展示
    					addBtn.setBackgroundResource(R.drawable.add_brick);
    					// Adapter and add listener share dataList, so an added entry appears in
    					// the same grid.
    					SelectableItemAdapter adapter = new SelectableItemAdapter(dataList, 3);
    					addBtn.setText(R.string.add);

    					addBtn.setOnClickListener(new SingleInputAddClickListener(page, dataList, adapter, colorText));
    					searchEt.setHint(page.getString(R.string.color_search_hint));
    					searchEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    					searchEt.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
    					searchEt.setVisibility(View.VISIBLE);


    					// Three columns per row in the color grid.
    					recyclerView.setLayoutManager(new GridLayoutManager(page.getcontext(), 3));

    					BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
    					// The search box is wired to the list 300 ms later, posted on the list
    					// view.
    					recyclerView.postDelayed(new SearchAttachRunnable(recyclerView, adapter, searchEt), 300L);
    					recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
    					// Every button in the row first gets the close handler; setRightText then
    					// gives the right button its confirm listener.
    					buttonRow.setAllClickListeners(new CloseDialogClick(dialog));
    					buttonRow.setRightText(AppUpdater.getContext().getString(R.string.confirm), new SingleSelectClickListener2(colorText, dialog,
    							dataList));
    					dialog.contentView = layout;

    					// The popup params are changed to slide in from the left animation style
    					// and sit on the right edge.
    					DialogBuilder.DialogParams params = ActionHandler.createPopup();
    					params.windowAnimations = R.style.dialog_left_window_anim;
    					params.gravity = Gravity.RIGHT;

    					dialog.params = params;
    					dialog.showDialog(page, null, false);
    					return;
    				}
    				// On a failed result only the server message is shown; no dialog opens.
    				page.showMessage(result.result.message);

    			}
    		};
    		RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
    	}
    }

    /**
     * Adds a new entry on the server from the dialog's input row and makes it the only selected
     * item in the shared list.
     */
    public static final class AddConfirmClickListener implements View.OnClickListener {
    	public final TaskEditSingleInputPage page;

    	public final BrickLinearLayout.RowViews row;

    	public final DialogBuilder dialog;

    	public final ArrayList items;

    	public final SelectableItemAdapter adapter;

    	public AddConfirmClickListener(TaskEditSingleInputPage page, BrickLinearLayout.RowViews row, DialogBuilder dialog, ArrayList items, SelectableItemAdapter adapter) {
    		this.page = page;
    		this.row = row;
    		this.dialog = dialog;
    		this.items = items;
    		this.adapter = adapter;
    	}

    	@Override
    	public final void onClick(View view) {
    		// Empty input shows a hint and sends nothing.
    		String name = ActionHandler.getTrimmedText(row.input);
    		if (TextUtils.isEmpty(name)) {
    			page.showMessage(R.string.driver_add_hint);
    		} else {
    			page.loadObjectData(true, new TypeToken<BaseObjectDataResult<StringIdTag>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
    				@Override
    				public final void fillParams(HashMap map) {
    					map.put(CipherUtil.decodeXorUtf8(new byte[]{}), name);
    				}

    				@Override
    				public final void onResult(Object o) {
    					StringIdTag tag = (StringIdTag) o;
    					dialog.dismissDialog();
    					// Drops the cached response under this key, so a later request for that
    					// list is not served from the cache.
    					RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
    					ArrayList list = items;
    					Iterator iterator;
    					// An empty list just gets the new tag; otherwise every item is unselected
    					// first and the tag is put at index 0, so after it is marked selected it
    					// is the only selected item.
    					if (StringUtils.isListEmpty(list)) {
    						list.add(tag);
    					} else {
    						iterator = list.iterator();

    						while (iterator.hasNext()) {
    							StringIdTag selection = (StringIdTag) iterator.next();
    							selection.setSelected(false);
    						}

    						list.add(0, tag);
    					}

    					tag.setSelected(true);
    					adapter.notifyDataSetChanged();
    				}
    			});
    		}
    	}
    }

    /**
     * Adds a new factory for the given client and puts it at the top of the factory chooser,
     * selected.
     */
    public static final class ClientConfirmClickListener implements View.OnClickListener {
    	public final TaskEditSingleInputPage page;

    	public final BrickLinearLayout.RowViews row;

    	public final DialogBuilder dialog;

    	public final ChooseDialog chooseDialog;

    	public final ClientModel client;

    	public ClientConfirmClickListener(TaskEditSingleInputPage page, BrickLinearLayout.RowViews row, DialogBuilder dialog, ChooseDialog chooseDialog, ClientModel client) {
    		this.page = page;
    		this.row = row;
    		this.dialog = dialog;
    		this.chooseDialog = chooseDialog;
    		this.client = client;
    	}

    	@Override
    	public final void onClick(View view) {
    		// Empty input shows the add-factory hint and sends nothing.
    		String name = ActionHandler.getTrimmedText(row.input);
    		if (TextUtils.isEmpty(name)) {
    			page.showMessage(R.string.task_add_factory_hint);
    		} else {
    			page.loadObjectData(true, new TypeToken<BaseObjectDataResult<FactoryEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
    				@Override
    				public final void fillParams(HashMap map) {
    					String key = CipherUtil.decodeXorUtf8(new byte[]{});
    					ClientModel model = client;
    					// The request carries the client's Column1, its ClientName and the entered
    					// factory name.
    					map.put(key, model.Column1);
    					map.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.ClientName);
    					map.put(CipherUtil.decodeXorUtf8(new byte[]{}), name);
    				}

    				@Override
    				public final void onResult(Object o) {
    					FactoryEntity factory = (FactoryEntity) o;
    					dialog.dismissDialog();
    					ChooseDialog target = chooseDialog;
    					List data = target.adapter.getData();
    					// Both branches add the factory: an empty list just receives it, a
    					// non-empty one gets it at index 0.
    					if (StringUtils.isListEmpty(data)) {
    						data.add(factory);
    					} else {
    						data.add(0, factory);
    					}

    					// Selection goes through toggleSelection with page.factoryPicker, which
    					// initFactoryDialog must already have set.
    					target.toggleSelection(factory, page.factoryPicker);
    					target.adapter.notifyDataSetChanged();
    				}
    			});
    		}
    	}
    }
}
