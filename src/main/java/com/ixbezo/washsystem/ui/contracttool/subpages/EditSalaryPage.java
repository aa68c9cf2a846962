/*
 * Routed screen that changes the amount of one salary entry. ARouter injects salary before
 * initData, which fills the date, the name and the shown salary from it. Save asks for
 * confirmation in a dialog; on confirm it sends empGuid, salaryGuid, the shown date and the typed
 * amount in one secure request, and the reply goes to a ResultHandler for this page. The page's
 * cancel button finishes the screen, while the dialog's cancel only closes the dialog.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.util3.DrawableUtils;
import app.request.HttpRequest;
import app.task.RequestHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryListItemSimple;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.view.CellTitleBar;

/**
 * ARouter opens this page by this path, and its syringe fills salary from the intent.
 */
@Route(path = "/tools/contract/salaryquery/edit")
public class EditSalaryPage extends ArouterActivity {
    public static final int DEFAULT_FLAG;
    public CellTitleBar titleBar;
    public TextView dateText;
    public TextView salaryLabel;
    public TextView bankLabel;
    public TextView nameText;
    public EditText salaryEdit;
    public LinearLayout contentLayout;
    /**
     * initData reads inputDate, empName and getShowSalary() from this object with no null check,
     * so it must be injected first.
     */
    @Autowired
    public SalaryListItemSimple salary;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final int setRootView() {
        return R.layout.page_salaryquery_edit;
    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // Returns the bar bound in initData, so it is null before initData runs.
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.titleBar);
        dateText = findViewById(R.id.dateText);
        salaryLabel = findViewById(R.id.salaryLabel);
        bankLabel = findViewById(R.id.bankLabel);
        nameText = findViewById(R.id.nameText);
        salaryEdit = findViewById(R.id.salaryEdit);
        Button saveButton = findViewById(R.id.saveButton);
        contentLayout = findViewById(R.id.contentLayout);
        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each of the four views gets its own drawable from a separate call.
        salaryLabel.setBackground(DrawableUtils.createDefaultDrawable());
        bankLabel.setBackground(DrawableUtils.createDefaultDrawable());
        nameText.setBackground(DrawableUtils.createDefaultDrawable());
        contentLayout.setBackground(DrawableUtils.createDefaultDrawable());
        dateText.setText(salary.inputDate);
        nameText.setText(salary.empName);
        salaryEdit.setText(salary.getShowSalary());

        // Registers saveButton so its clicks reach onClick below.
        setOnclick(new int[]{R.id.saveButton});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.saveButton:{
                String salaryStr = salaryEdit.getText().toString();
                // Only emptiness is checked; any non-empty text is sent as typed.
                if(TextUtils.isEmpty(salaryStr)){
                    Toast.makeText(getcontext(), CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_LONG).show();

                }else{
                    ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(getcontext());

                    builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));

                    // The message puts the current shown salary and the newly typed text between
                    // two fixed pieces of text.
                    builder.message = CipherUtil.decodeXorUtf8(new byte[]{}) + salary.getShowSalary() + CipherUtil.decodeXorUtf8(new byte[]{}) + salaryEdit.getText().toString();


                    builder.addAction(R.string.cancel, 1, new SalaryCancelListener());
                    builder.addAction(R.string.confirm, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener(){
                        @Override
                        public void onClick(ActionDialog actionDialog) {
                            actionDialog.dismiss();
                            {
                                int i = EditSalaryPage.DEFAULT_FLAG;
                                EditSalaryPage page = EditSalaryPage.this;
                                HttpRequest request = HttpRequest.newSecure();
                                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                                request.bindLifecycle(page);
                                // Both guids come from the injected salary entry, which links the
                                // change to one employee and one salary record.
                                request.putParamRaw(page.salary.empGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
                                request.putParamRaw(page.salary.salaryGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
                                // The date sent is whatever dateText shows, which initData set
                                // from salary.inputDate.
                                request.putParamRaw(page.dateText.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));

                                // salaryStr is the text captured when save was clicked, not
                                // re-read at confirm time.
                                RequestHelper requestHelper = androidx.appcompat.graphics.drawable.a_2.d(request,CipherUtil.decodeXorUtf8(new byte[]{}),salaryStr,request);
                                // The reply is described to ResultHandler as a
                                // BaseObjectDataResult wrapping a SalaryListItem, through
                                // SalaryItemTypeToken.
                                requestHelper.requestWithLoading(new ResultHandler(page, new SalaryItemTypeToken().getType(), 12), page, null);

                            }
                        }
                    });

                    builder.create().show();

                }
                break;
            }
        }

    }
}
