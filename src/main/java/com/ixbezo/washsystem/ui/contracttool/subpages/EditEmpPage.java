/*
 * Screen for editing an employee under a contract. initData reads contractGuid from the intent,
 * binds the form views, shows the managers list as a three-column checkbox grid, and requests the
 * employee model, whose reply goes to EmpModelCallback with this page. SaveClickListener later
 * reads the bound edit fields, statusText and the managers list straight from this page, so they
 * must be set before the save button can be clicked.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpModelBean;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.contracttool.adapter.CheckboxAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

public class EditEmpPage extends BaseLoadingEnjectActivity {
    /**
     * Set to 0 in the static block, and read by ConfirmSaveListener.
     */
    public static final int DEFAULT_FLAG;
    public EditText nameEdit;
    public EditText salaryEdit;
    public EditText phoneEdit;
    public TextView statusText;
    public EditText remarkEdit;
    public EditText bankEdit;
    public RecyclerView managerList;
    public CheckboxAdapter checkboxAdapter;
    public Button saveButton;
    public EmpModelBean empModel;
    public String contractGuid;
    /**
     * This same list object is given to CheckboxAdapter and is later turned into a string by
     * SaveClickListener through ManagerBean.toManagers.
     */
    public final ArrayList<ManagerBean> managers = new ArrayList<>();

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final int setRootView() {
        return R.layout.page_contract_subCreateEmp;
    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // No title bar is reported for this page.
        return null;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The extra is cast to String, so an extra of another type throws ClassCastException here,
        // and a missing extra leaves contractGuid null for both requests.
        contractGuid = (String) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        nameEdit = findViewById(R.id.nameEdit);
        salaryEdit = findViewById(R.id.salaryEdit);
        phoneEdit = findViewById(R.id.phoneEdit);
        statusText = findViewById(R.id.statusText);
        remarkEdit = findViewById(R.id.remarkEdit);
        bankEdit = findViewById(R.id.bankEdit);
        managerList = findViewById(R.id.managerList);
        saveButton = findViewById(R.id.saveButton);
        // Three manager checkboxes per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        managerList.setLayoutManager(layoutManager);
        checkboxAdapter = new CheckboxAdapter(managers);
        managerList.setAdapter(checkboxAdapter);
        // Loads the employee model for the given guid
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(contractGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper requestHelper = new RequestHelper(request);
        // Unlike the save request, no page is passed as the second argument here.
        requestHelper.requestWithLoading(new EmpModelCallback(EditEmpPage.this, new EmpModelTypeToken().getType()), null, null);
        // The save listener is set last, after every view it reads has been bound.
        saveButton.setOnClickListener(new SaveClickListener(EditEmpPage.this));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Set by the ARouter syringe EditEmpPage$$ARouter$$Autowired.
     */
    @Autowired
    public boolean notUseCacheRequest;
}
