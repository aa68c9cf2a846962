/*
 * Entry page where one page-wide process type, client and date apply to a growing list of input
 * units, each sent as its own request. initData wires the views, seeds the list with one unit and
 * loads process types. It also connects pickers whose callbacks store selectedType and
 * selectedClient together with their label text. onClick validates the two labels and the unit
 * list, then hands the units to ParallelRunner with ProcessCardSubmitTask, which reads those page
 * fields. Picked photo paths come back through onActivityResult and are attached to pendingUnit.
 */
package com.ixbezo.washsystem.ui.process;

import app.util3.DateUtils;
import app.util3.ImageLoader;
import app.util3.ThemeValues;

import app.date.DateFormatType;

import app.dialog.ParallelRunner;

import app.imageupload.ColorResolver;

import app.zalritix.MultiResultCallback;

import app.json.GsonHolder;

import process.ProcessHandlerHolder;

import app.request.HttpRequest;
import app.request.RequestCallback;

import text.TextAppender;

import app.tracking.ActivityState;

import app.util2.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ClientPickerDialog;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog2;
import com.ixbezo.washsystem.ui.chooseclient.SelectionCallback;
import com.ixbezo.washsystem.ui.process.adapter.ProcessCardInputAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 多工单录入页面
 *
 * <p>功能：
 * <ul>
 *   <li>支持添加多个工单单元</li>
 *   <li>图片上传（9宫格）</li>
 *   <li>并行提交多个工单</li>
 * </ul>
 */
public class ProcessCardInputPageNew extends BaseLoadingEnjectActivity {

    // 常量
    public static final int NO_FLAG = 0;

    // ==================== 用户选择数据 ====================

    /** 选择的工艺类型 */
    public ProcessTypeEntity selectedType;

    /** 选择的客户 */
    public ClientModel selectedClient;

    /** 待处理的工单单元（用于图片回调） */
    public ProcessCardInputUnit pendingUnit;

    // ==================== UI组件 ====================

    public CellTitleBar titleBar;
    public TextView typeView;
    public TextView clientView;
    public TextView dateView;
    public TextView resetButton;
    public Button submitButton;
    public RecyclerView picRecycler;

    // ==================== 数据适配器 ====================

    /** 工单单元列表 */
    public final ArrayList<ProcessCardInputUnit> unitList = new ArrayList<>();

    public ProcessCardInputAdapter unitAdapter;
    public ImageLoader imageLoader;

    /** 工艺处理器（共享） */
    public ProcessHandlerHolder processHandler;

    {
        // 初始化JSON解析器
        new GsonHolder();
    }

    /**
     * 添加一个工单单元并获得焦点
     */
    public final void addUnit() {
        ProcessCardInputUnit unit = new ProcessCardInputUnit();
        // Every unit gets this page's single processHandler, so addUnit must not run before
        // initData creates it; otherwise the unit would receive null.
        unit.setProcessTypeHandlerImpl(processHandler);
        unitList.add(unit);
        // The focus request is only flagged here; addUnit does not notify unitAdapter, so the
        // caller has to refresh the list.
        unit.requestFocus = true;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // 子类无需绑定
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
        return 2131558490;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // 1. 初始化处理器
        processHandler = new ProcessHandlerHolder();
        // The handler and its empty params map must exist before step 5, where addUnit hands this
        // same handler to the first unit.
        processHandler.params = new HashMap<>();

        // 2. 绑定视图
        titleBar = findViewById(R.id.enter_title_bar_riv);
        typeView = findViewById(R.id.check_type);
        clientView = findViewById(R.id.check_client);
        dateView = findViewById(R.id.tvDate);
        resetButton = findViewById(R.id.input_clear);
        submitButton = findViewById(R.id.upload_btn);
        picRecycler = findViewById(R.id.multiModelPicListRV);

        // 3. 提交按钮点击处理
        ActivityState.observe(submitButton);
        // Registers upload_btn so its clicks reach onClick in this activity; ActivityState
        // observes the same button.
        setOnclick(new int[]{R.id.upload_btn});

        // 4. 初始化图片加载器
        imageLoader = new ImageLoader();
        // The same ImageLoader instance is set statically on NineGridView and given to unitAdapter
        // below, so both load images through one loader.
        NineGridView.setImageLoader(imageLoader);

        // 5. 初始化列表（添加第一个单元）
        addUnit();

        // The adapter is built after the first unit is added, so unitList already holds one unit
        // when it is handed over.
        unitAdapter = new ProcessCardInputAdapter(R.layout.process_card_input_unit, unitList);
        unitAdapter.imageLoader = imageLoader;
        picRecycler.setAdapter(unitAdapter);

        Handler handler = new Handler();
        // The adapter gets a Handler bound to the looper of the thread running initData.
        unitAdapter.handler = handler;

        // 设置调度监听器（图片上传回调）
        unitAdapter.listener = new ProcessCardInputAdapter.ProcessCardInputListener() {
            private Bundle picBundle;

            @Override
            public void onDispatchUploadPicActivity(Bundle param) {
                Intent intent = new Intent(ProcessCardInputPageNew.this, me.iwf.photopicker.PhotoPickerActivity.class);
                picBundle = param;
                startActivityForResult(intent, 1);
            }
        };

        // 6. 设置默认日期（今天）
        DateUtils.showDatePickerWithType(
                DateUtils.getTodayStart(true),
                dateView,
                getSupportFragmentManager(),
                app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);

        // 7. 设置类型选择
        typeView.setHint(R.string.selectRequired);
        // The soft keyboard is hidden before the dialog opens. The picker is preselected with the
        // current type name, or an empty string when no type is chosen.
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();

                new ClientPickerDialog(getString(R.string.selectRequired),
                        (SelectionCallback<ProcessTypeEntity>) selectedItem -> {
                            // An empty selection clears both the label and selectedType. Because
                            // onClick validates the label, clearing it makes the type required
                            // again.
                            if (StringUtils.isListEmpty(selectedItem)) {
                                typeView.setText("");
                                selectedType = null;
                                return;
                            }
                            // Only the first selected entry is used.
                            ProcessTypeEntity selectedTypeItem = selectedItem.get(0);
                            typeView.setText(selectedTypeItem.typeName);
                            selectedType = selectedTypeItem;
                        }, selectedType == null ? "" : selectedType.typeName, getString(R.string.selectRequired))
                        .show(getSupportFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        });

        // 8. 设置客户选择
        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();

                // The client dialog receives the current client's Column1 as its preselection, or
                // an empty string when no client is chosen.
                new ClientSelectDialog2(getResources().getString(R.string.cknull), true, false,
                        (SelectionCallback<ClientModel>) selectedItem -> {
                            // Label and selectedClient are cleared or set together. This keeps the
                            // label check in onClick in step with the non-null selectedClient that
                            // ProcessCardSubmitTask reads.
                            if (StringUtils.isListEmpty(selectedItem)) {
                                clientView.setText("");
                                selectedClient = null;
                                return;
                            }
                            ClientModel selectedClientItem = selectedItem.get(0);
                            clientView.setText(selectedClientItem.ClientName);
                            selectedClient = selectedClientItem;
                        }, selectedClient == null ? "" : selectedClient.Column1)
                        .show(getSupportFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        });

        // 9. 设置添加单元按钮
        resetButton.setVisibility(View.VISIBLE);
        resetButton.setText(R.string.btn_reset_text);
        resetButton.setTextColor(ThemeValues.largeTextSize);
        // This button, shown with the reset text, adds a unit through ProcessCardAddClickListener.
        resetButton.setOnClickListener(new ProcessCardAddClickListener(ProcessCardInputPageNew.this));

        // 10. 设置提交按钮
        submitButton.setEnabled(true);
        // The button starts enabled; onClick disables it on each press and re-enables it only when
        // validation fails.
        submitButton.setClickable(true);

        // 11. 加载基础类型数据
        Runnable taskCallback = new Runnable() {
            @Override
            public void run() {
                // This runnable, handed to RequestCallback, redraws the unit rows.
                unitAdapter.notifyDataSetChanged();
            }
        };
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        // The response is parsed as a NewBaseSimpleListResult of ProcessTypeEntity.
        Type type = new TypeToken<NewBaseSimpleListResult<ProcessTypeEntity>>() {}.getType();
        RequestCallback callback = new RequestCallback(this, type, taskCallback, 8);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        ApiClient.send(url, request, callback, null, true);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request code of 1 returns right after the superclass call. Only codes 28999 and 233,
        // with RESULT_OK and non-null data, go on to build image entries.
        if (requestCode == 1) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 28999 || requestCode == 233) {
                if (null != data) {
                    ArrayList<String> pathList = data.getStringArrayListExtra(
                            app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

                    ArrayList<ImageInfo> imageData = new ArrayList<>();
                    // Each returned path becomes one ImageInfo that uses the path as both the
                    // full-size and the thumbnail URL, so three paths give three entries.
                    for (int i = 0; i < pathList.size(); i++) {
                        String path = pathList.get(i);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = path;
                        imageInfo.thumbnailUrl = path;
                        // Each image's uuid is built fresh from a builder filled by
                        // ColorResolver.append.
                        StringBuilder builder = new StringBuilder();
                        ColorResolver.append(builder);
                        imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                        imageData.add(imageInfo);
                    }

                    // The images are attached only when pendingUnit is set, and pendingUnit is
                    // cleared afterwards so a later result cannot land on the same unit. With no
                    // pending unit, the built list is dropped.
                    if (pendingUnit != null) {
                        pendingUnit.setPicInfoToSend(imageData);
                        unitAdapter.notifyDataSetChanged();
                        pendingUnit = null;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_btn) {
            // Disabling the button first stops a second tap from starting a duplicate submission
            // while this one is checked and sent.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            hideSoftInput();

            // 表单验证
            String validateOrignsTips = StringUtils.firstEmptyViewHint(new TextView[]{typeView, clientView});
            // Any non-empty text returned from checking typeView and clientView is shown as a
            // message, and the button is re-enabled so the user can try again.
            if (!TextUtils.isEmpty(validateOrignsTips)) {
                showMessage(validateOrignsTips);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                return;
            }

            // 单元验证
            if (StringUtils.isListEmpty(unitList)) {
                // An empty unit list is rejected the same way, with the button re-enabled.
                showMessage(getString(R.string.morentianserrorhinter));
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                return;
            }

            // 显示进度
            showLoading(getString(R.string.extracting), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

            // 并行提交
            GsonHolder gsonHolder = new GsonHolder();
            // The units go to ParallelRunner with ProcessCardSubmitTask as the per-item work, and
            // MultiResultCallback receives the results. The error mapper nulls keyId, so a unit
            // that threw looks the same as one the task rejected. The button is not re-enabled on
            // this path.
            ParallelRunner.runParallel(
                    unitList, 3, 0,
                    new ProcessCardSubmitTask(this, gsonHolder),
                    (item, error) -> { item.keyId = null; return item; },
                    new MultiResultCallback(this, 7));
        }
    }
}
