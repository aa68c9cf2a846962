/*
 * Handles the employee save button. It reads the selected managers and the form fields from the
 * EditEmpPage, parses the salary, and checks the required fields in a fixed order. The first
 * missing field is reported in a toast and stops the save; otherwise a confirm dialog opens whose
 * confirm action is a ConfirmSaveListener holding these values.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.crypto.CipherUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ManagerBean;

import dialog.ActionDialog;


public final class SaveClickListener implements View.OnClickListener {

    public final EditEmpPage page;

    public SaveClickListener(EditEmpPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // The selected managers are flattened into one string; an empty result blocks the save
        // below.
        String managers = ManagerBean.toManagers(page.managers);
        String name = page.nameEdit.getText().toString();
        String remark = page.remarkEdit.getText().toString();
        String bank = page.bankEdit.getText().toString();
        String phone = page.phoneEdit.getText().toString();
        // Stays 0 for an empty field. For example, "1200" gives 1200, while "1200.5" and "abc"
        // each show a different toast and leave 0.
        int salary = 0;
        String tempSalary = page.salaryEdit.getText().toString();
        // A salary that is not an integer is reported and sent as 0
        if (!android.text.TextUtils.isEmpty(tempSalary)) {
            try {
                salary=Integer.parseInt(tempSalary);
            } catch (NumberFormatException e) {
                try {
                    // The double parse only decides which toast is shown; its value is never used,
                    // and the save goes on.
                    double db=Double.parseDouble(tempSalary);
                    Toast.makeText(page.getcontext(), CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_LONG).show();
                }catch (NumberFormatException ee){
                    Toast.makeText(page.getcontext(), CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_LONG).show();

                }
            }

        }
        String status = page.statusText.getText().toString();

        // Checks run in the order managers, name, phone, and only the first missing one is
        // reported; remark, bank, status and salary are never required.
        String checkString = "";
        if (TextUtils.isEmpty(managers)) {
            checkString = CipherUtil.decodeXorUtf8(new byte[]{});
        } else if (TextUtils.isEmpty(name)) {
            checkString = CipherUtil.decodeXorUtf8(new byte[]{});
        } else if (TextUtils.isEmpty(phone)) {
            checkString = CipherUtil.decodeXorUtf8(new byte[]{});
        }

        if (!TextUtils.isEmpty(checkString)) {
            Toast.makeText(page.getcontext(), checkString, Toast.LENGTH_LONG).show();
        } else {

            ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(page.getcontext());

            builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));

            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});

            builder.addAction(R.string.cancel, 1, new EmpCancelListener());
            // The listener passes itself so that ConfirmSaveListener can reach the page through
            // its page field.
            builder.addAction(R.string.confirm, 2, new ConfirmSaveListener(this,managers,name,remark,bank,phone,salary,status));

            builder.create().show();
        }
    }
}
