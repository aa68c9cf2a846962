/*
 * Handles the confirm click of a staff deletion dialog. It builds two separator-joined lists of
 * employee IDs from the selection and sends them, with the staff model's employeeGuid, through the
 * page's loadBaseResultDataCommon. The server message is always shown, and the dialog is dismissed
 * only when the reply reports success, so after a failure it stays open.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StaffModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class StaffDeleteClickListener implements View.OnClickListener {
    public final StaffManage staffPage;

    public final ArrayList selectedStaff;

    public final StaffModel staffModel;

    public final DialogBuilder dialog;

    public StaffDeleteClickListener(StaffManage staffPage, ArrayList selectedStaff, DialogBuilder dialog, StaffModel staffModel) {
        this.staffPage = staffPage;
        this.selectedStaff = selectedStaff;
        this.dialog = dialog;
        this.staffModel = staffModel;
    }

    @Override
    public final void onClick(View view) {
        // filtered comes from StringUtils.filterSelected, while deletable is built from the whole
        // selectedStaff list below, so the two ID lists can differ.
        final ArrayList filtered = StringUtils.filterSelected(selectedStaff);
        final ArrayList deletable = new ArrayList<>();
        ArrayList details = selectedStaff;
        for(Object obj : details) {
            UserEntity detail = (UserEntity)obj;
            // Only entries whose isDeletedByHaveState returns true go into the second ID list.
            if(detail.isDeletedByHaveState()) {
                deletable.add(detail);
            }
        }

        staffPage.loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
            @Override
            public void setRequestMap(Map map) {
                // 以分隔符拼接员工编号
                StringBuilder staffIDs = new StringBuilder();
                // A separator goes between IDs but not after the last one: IDs 7, 9 and 12 give 7,
                // separator, 9, separator, 12, and an empty list gives an empty string.
                for(int i=0;i<filtered.size();i++) {
                    staffIDs.append(((UserEntity)filtered.get(i)).employeeID);
                    if(i!=filtered.size()-1) {
                        staffIDs.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }

                StringBuilder deleteStaffIDs = new StringBuilder();
                for(int i=0;i<deletable.size();i++) {
                    deleteStaffIDs.append(((UserEntity)deletable.get(i)).employeeID);
                    if(i!=deletable.size()-1) {
                        deleteStaffIDs.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }

                // The two joined lists and the model's employeeGuid are sent under three decoded
                // keys.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), staffIDs.toString());
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), deleteStaffIDs.toString());
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), staffModel.employeeGuid);
            }

            @Override
            public void onListCome(BaseResult obj) {
                staffPage.showMessage(obj.result.message);
                if(obj.result.isSuccess()) {
                    dialog.dismissDialog();
                }
            }
        });
    }
}
