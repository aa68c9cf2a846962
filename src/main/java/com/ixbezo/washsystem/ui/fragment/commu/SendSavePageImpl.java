/*
 * An activity for the send-save screen. initData binds the views, shows the weight-bag and driver
 * rows only when the current user's WgtBagFlag is 1, and sets up the search button. A search
 * checks the task number, requests its task info, resets the display rows, binds a fresh input
 * listener to each editable row, rebuilds the record list and loads the send records. When the
 * activity is started with a GetHandleItem extra, it fills in the task number and runs the search
 * itself. loadFactories and submitDrivers send follow-up requests handled by separate callback
 * classes, and DriverPickClickListener fetches drivers, pre-marks the ones already chosen and
 * shows them in a side dialog.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.GetHandleItem;
import com.ixbezo.washsystem.entity.SendRecordEntity;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.SearchRecordAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.BrickLinearLayout.RowViews;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.UserSession;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;

import java.util.ArrayList;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import java.util.List;
import callback.ResponseCallback;
import ui.listener.SingleSelectClickListener;

public class SendSavePageImpl extends BaseLoadingEnjectActivity {
    public Button submitButton;
    public RecyclerView recordList;
    /**
     * Factories offered for selection; submitDrivers sends only the entries that
     * StringUtils.filterSelected returns from this list.
     */
    public final ArrayList<FactoryEntity> factoryList = new ArrayList<>();
    public TextView factorySelectView;
    public BrickLinearLayout brickLayout;
    public CellTitleBar titleBar;
    public LinearLayout layoutW;
    public LinearLayout layoutX;
    public LinearLayout weightBagLayout;
    public LinearLayout driverLayout;
    public EditText taskNoEdit;
    public Button searchButton;
    public TextView driverNameView;
    public TextView driverHintView;
    public TextView factoryView;
    public TextView sendTypeView;
    public TextView receiveTypeView;
    public TextView remarkView;

    public final SendRecordEntity sendRecord = new SendRecordEntity();
    /**
     * Backs recordAdapter; it is cleared and redisplayed on every search before the send records
     * are reloaded.
     */
    public final ArrayList<SendRecordEntity> sendRecords = new ArrayList<>();

    /**
     * Set from the trimmed task-number field on each search that passes validation, and sent with
     * the task-info request.
     */
    public String taskNo;
    public TaskInfo taskInfo;
    public Button clearButton;
    /**
     * Holds the unit-price row bound during search; its visibility depends on the current user's
     * showUnitPriceInput.
     */
    public BrickLinearLayout.RowViews unitPriceBrick;
    /**
     * Holds the remark row, assigned during search.
     */
    public BrickLinearLayout.RowViews sendBrick;
    public static final int DEFAULT_MODE = 0;
    @Override
    public void onClick(View view) {}

    @Override
    public final int setRootView() {
        return R.layout.fragment_common2;
    }
    @Override
    public final String getPageName() {
        return getString(R.string.send_save);
    }
    public SearchRecordAdapter recordAdapter;
    public FactoryListAdapter factoryAdapter;
    /**
     * A raw list read by DriverPickClickListener as DriverEntity items, so anything else placed in
     * it makes that cast throw ClassCastException.
     */
    public final ArrayList selectedDrivers = new ArrayList();
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }
    @Override
    public final void initData(Bundle instance) {
        LinearLayout common1View = findViewById(R.id.common_1);
        LinearLayout common2View = findViewById(R.id.common_2);
        // Only common_1 stays visible on this page; the common_2 section is hidden from the start.
        common2View.setVisibility(View.GONE);
        titleBar = findViewById(R.id.ctb);
        sendTypeView = findViewById(R.id.tv_sendType);
        receiveTypeView = findViewById(R.id.tv_receiveType);
        remarkView = findViewById(R.id.tv_remark);
        LinearLayout layout_quantity = findViewById(R.id.layout_quantity);
        LinearLayout layout_factory = findViewById(R.id.layout_factory);
        driverLayout = findViewById(R.id.layout_driver);
        weightBagLayout = findViewById(R.id.layout_weightBag);
        TextView btnNew = findViewById(R.id.btn_new);
        LinearLayout layout_remark = findViewById(R.id.layout_remark);
        submitButton = findViewById(R.id.btn_submit);
        recordList = findViewById(R.id.rcv_searchList);
        brickLayout = findViewById(R.id.ll_add);
        LinearLayout layTouchDetect = findViewById(R.id.lay_touch_detect);
        factoryView = findViewById(R.id.tv_factory);
        factorySelectView = findViewById(R.id.tv_factorySelect);
        taskNoEdit = findViewById(R.id.et_task);
        searchButton = findViewById(R.id.btn_search);
        clearButton = findViewById(R.id.btn_cancel);
        Button orderButton = findViewById(R.id.btn_order);
        layoutW = findViewById(R.id.ll_w);
        layoutX = findViewById(R.id.ll_x);
        brickLayout.setPadding(0, 0, 0, 0);
        // The driver name and hint views are looked up inside brickLayout, not from the activity
        // root.
        driverNameView = brickLayout.findViewById(R.id.tv_driverName);
        driverHintView = brickLayout.findViewById(R.id.tv_driverHint);
        UserEntity userEntity = UserSession.getCurrentUser();
        // A missing user counts as not using weight bags, so both the weight-bag row and the
        // driver row are hidden.
        boolean weightBag = userEntity != null && userEntity.WgtBagFlag == 1;
        weightBagLayout.setVisibility(weightBag ? View.VISIBLE : View.GONE);
        driverLayout.setVisibility(weightBag ? View.VISIBLE : View.GONE);
        searchButton.setOnClickListener(v -> {
            // A non-empty result from firstEditHint stops the search and is shown to the user, so
            // no request is sent without a task number.
            String message = StringUtils.firstEditHint(new EditText[]{taskNoEdit});
            if (!TextUtils.isEmpty(message)) {
                showMessage(message);
                return;
            }
            taskNo = ActionHandler.getTrimmedText(taskNoEdit);
            layoutW.setVisibility(View.GONE);
            // The anonymous TypeToken subclass keeps the generic type BaseTaskInfoListResult at
            // runtime, for use by TaskInfoCallback.
            RequestMaster.requestWithParam(null, taskNo, new TaskInfoCallback(SendSavePageImpl.this, new TypeToken<BaseTaskInfoListResult>() {}.getType()));
            // The driver, factory and send-type displays go back to their placeholders and styles
            // while the new task's data loads.
            driverNameView.setText(R.string.hint_driverName);
            factoryView.setText(R.string.please_select);
            driverHintView.setHint(R.string.hint_driverName);
            driverHintView.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.blue_text));
            driverHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            sendTypeView.setTextColor(getResources().getColor(R.color.blue_text));
            sendTypeView.setGravity(Gravity.CENTER_VERTICAL);
            sendTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            RowViews layout_Quantity = brickLayout.findEditRow(R.id.layout_quantity);
            RowViews layout_Factory = brickLayout.findEditRow(R.id.layout_factory);
            RowViews layout_Driver = brickLayout.findEditRow(R.id.layout_driver);
            RowViews layout_WeightBag = brickLayout.findEditRow(R.id.layout_weightBag);
            // Every row is rebound on each search with new listeners that hold this activity. The
            // quantity listener also receives the factory row, so it can act on that row too.
            layout_Quantity.bindPasswordInput(getString(R.string.hint_qty), getString(R.string.hint_qty), "", new SendQuantityListener(SendSavePageImpl.this, layout_Quantity, layout_Factory));
            layout_Driver.bindPasswordInput(getString(R.string.hint_zhong), getString(R.string.hint_zhong), "", new WeightInputListener(SendSavePageImpl.this));
            layout_WeightBag.bindPasswordInput(getString(R.string.hint_dai), getString(R.string.hint_dai), "", new PackInputListener(SendSavePageImpl.this));
            layout_Factory.bindPasswordInput(getString(R.string.hint_xian), getString(R.string.hint_xian), "", new AdditionalInputListener(SendSavePageImpl.this));
            RowViews layout_Remark = brickLayout.findEditRow(R.id.layout_remark);
            layout_Remark.bindTextInput(getString(R.string.hint_remark), getString(R.string.hint_remark), "", new RemarksInputListener(SendSavePageImpl.this));
            sendBrick = layout_Remark;

            // The remark input may span several lines, unlike the other rows.
            layout_Remark.input.setSingleLine(false);
            RowViews layout_Price = brickLayout.findEditRow(R.id.layout_price);
            layout_Price.bindNumberInput(getString(R.string.hint_price2), getString(R.string.hint_price2), "", new UnitPriceInputListener(SendSavePageImpl.this));
            unitPriceBrick = layout_Price;
            UserEntity userEntity1 = UserSession.getCurrentUser();
            // The price row is hidden when there is no user or when showUnitPriceInput returns
            // false.
            unitPriceBrick.layout.setVisibility(userEntity1 == null || !userEntity1.showUnitPriceInput() ? View.GONE : View.VISIBLE);

            // The submit listener is attached only here, so before the first search the submit
            // button has no listener set by this class.
            submitButton.setOnClickListener(new SendSubmitClickListener(SendSavePageImpl.this));

            // Each search builds a new adapter over the same sendRecords list.
            recordAdapter = new SearchRecordAdapter(sendRecords);
            recordList.setAdapter(recordAdapter);
            recordList.setLayoutManager(new LinearLayoutManager(getcontext()));
            // Clearing and notifying empties the shown records at once, so rows from a previous
            // task do not stay while the new load runs.
            sendRecords.clear();
            recordAdapter.notifyDataSetChanged();

            // SendRecordLoadCallback receives the reply, parsed into the type captured by this
            // TypeToken.
            loadDirectList(true, new TypeToken<NewBaseSimpleListResult<SendRecordEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new SendRecordLoadCallback(SendSavePageImpl.this), true);
        });
        Intent intent = getIntent();
        // Without the extra, item is null and the page waits for a manual search.
        GetHandleItem item = (GetHandleItem) intent.getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (item != null) {
            taskNoEdit.setText(item.taskNo);
            // performClick runs the same listener as a tap, so the task number from the extra goes
            // through the same validation and reset steps.
            searchButton.performClick();
        }


    }

    @Override
    public final void bindViews(Bundle bundle) {}

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    public final void loadFactories(String tid, String rtId) {

        // Any click listener on the factory picker is removed before the load starts.
        // FactoryLoadCallback receives rtId before tid, the reverse of this method's parameter
        // order.
        factorySelectView.setOnClickListener(null);
        loadDirectList_new(false, new TypeToken<NewBaseSimpleListResult<FactoryEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new FactoryLoadCallback(this, rtId, tid), true, null);
    }
    public final void submitDrivers(ArrayList list) {
        // Builds driver GUIDs and names in parallel, with a separator between items but none after
        // the last. For three drivers A, B and C, each buffer gets A, sep, B, sep, C, which is two
        // separators. An empty list leaves both buffers empty.
        StringBuffer codes = new StringBuffer();
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // Every element must be a DriverEntity, or the cast throws ClassCastException.
            DriverEntity driverEntity = (DriverEntity) list.get(i);
            codes.append(driverEntity.EmployeeGuid);
            names.append(driverEntity.EmployeeName);
            if (i != list.size() - 1) {
                codes.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                names.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // Only the factories picked out by filterSelected go with the request.
        ArrayList alreadySelectedFactory = StringUtils.filterSelected(this.factoryList);
        // The callback receives the StringBuffers themselves, together with the filtered factory
        // list.
        loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SendSaveRequestCallback(this, codes, names, alreadySelectedFactory));
    }

    public static final class DriverListType extends TypeToken<BaseSimpleListResult<DriverEntity>> {
        public DriverListType() {}
    }

    /**
     * Fetches all drivers on click and opens a dialog from the right edge in which the user picks
     * from them; drivers already in the activity's selectedDrivers start out marked.
     */
    public static final class DriverPickClickListener implements View.OnClickListener{
        public final SendSavePageImpl activity;

        public DriverPickClickListener(SendSavePageImpl activity) {
            this.activity = activity;
        }
        @Override
        public final void onClick(View view) {
            // The anonymous TypeToken keeps the generic type BaseSimpleListResult<DriverEntity>,
            // so the reply can be cast as below.
            RequestMaster.getDrivers(new ResponseCallback(new TypeToken<BaseSimpleListResult<DriverEntity>>() {}.getType()) {
                @Override
                public final void onFailure(Exception exception) {
                    activity.showMessage(exception);
                }

                @Override
                public final void onResponse(Object o) {
                    BaseSimpleListResult<DriverEntity> data = (BaseSimpleListResult<DriverEntity>) o;
                    // A reply that is not a success shows nothing and opens no dialog; a thrown
                    // failure goes to showMessage instead.
                    if (data.result.isSuccess()) {
                        List<DriverEntity> entities = data.data.list;
                        ArrayList driverList = activity.selectedDrivers;
                        // Marks each fetched driver whose EmployeeGuid matches a previously
                        // selected one. The inner break stops at the first match for each selected
                        // driver. For example, if g2 was selected and the fetch returns g1, g2 and
                        // g3, only g2 is marked.
                        if (!StringUtils.isListEmpty(driverList)) {
                            for (DriverEntity item : (ArrayList<DriverEntity>) driverList) {
                                for (DriverEntity driverEntity : entities) {
                                    if (TextUtils.equals(item.EmployeeGuid, driverEntity.EmployeeGuid)) {
                                        driverEntity.setSelected(true);
                                        break;
                                    }
                                }

                            }
                        }
                        DialogBuilder builder = new DialogBuilder();
                        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(activity.getcontext(), null);
                        brickLinearLayout.setPadding(0, 0, 0, 0);
                        // The dialog content is as wide as the screen and as tall as its content
                        // needs.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        brickLinearLayout.setLayoutParams(params);
                        brickLinearLayout.addDefaultHeader(activity.getString(R.string.hint_driverName));
                        brickLinearLayout.addDivider();
                        // Drivers are laid out in a grid of three columns.
                        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(activity.getcontext(), 3), 1);
                        for (int i = 0; i < entities.size(); i++) {
                            DriverEntity driverEntity = entities.get(i);
                            // This runs after the matching loop, so every driver's selected flag
                            // has already been set when it is called.
                            driverEntity.stateFromSelectToTemp();
                        }
                        DriverRuleAdapter driverRuleAdapter = new DriverRuleAdapter(R.layout.item_driver, 0, entities);
                        recyclerView.setAdapter(driverRuleAdapter);
                        // SingleSelectClickListener handles taps on the grid's items.
                        recyclerView.addOnItemTouchListener(new SingleSelectClickListener<>());

                        BrickLinearLayout.ButtonRowViews layout_btn = brickLinearLayout.addTwoButtonRow();
                        layout_btn.setAllClickListeners(new DismissClickListener(builder));
                        // This is set after the all-buttons listener, so the right button's own
                        // listener is applied last. DriverSelectClickListener gets the same
                        // entities list shown in the grid, together with the builder.
                        layout_btn.setRightClickListeners(new DriverSelectClickListener(activity, entities, builder));
                        builder.contentView = brickLinearLayout;

                        DialogBuilder.DialogParams params2 = ActionHandler.createPopup();
                        params2.windowAnimations = R.style.Animation_SlideAlpha;
                        // With right gravity and the slide animation, the popup enters from the
                        // right edge; false is passed as the last argument to showDialog.
                        params2.gravity = Gravity.RIGHT;
                        builder.params = params2;
                        builder.showDialog(activity.getcontext(), null, false);

                    }
                }
            });
        }
    }
}
