/*
 * Selectable staff record that builds confirmation texts from a shared "name[craft]:" prefix plus
 * a resource string, and treats only position 2 as able to manage staff.
 */
package com.ixbezo.washsystem.ui.fragment.model;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.util.ContextKeeper;

public class StaffModel extends BaseSeletable {

    public int isValid;
    public String employeeName;
    public String employeeGuid;
    public int canLogin;
    public String userId;
    public String imei;
    public String duty;
    public String craftName;
    public int position;

    public boolean canManagerEmp() {
        return isManageOrPugong();
    }

    public boolean isManageOrPugong() {
        return position == 2;
    }

    @Override
    public String getString() {
        return employeeName;
    }

    @NonNull
    public String commonOptPrefix() {
        // Null fields print as "null"; for example employeeName "A" with no craftName gives
        // "A[null]:".
        return employeeName+"["+craftName+"]:";
    }

    public String changePhoneConfirmText() {
        return commonOptPrefix()+ContextKeeper.getContext().getString(R.string.changephone);
    }

    public String setStateConfirmText() {
        return commonOptPrefix()+ContextKeeper.getContext().getString(R.string.setstate);
    }

    public String changeStaffConfirmText() {
        // Builds the same prefix inline instead of calling commonOptPrefix.
        return employeeName+"["+craftName+"]:"+ContextKeeper.getContext().getString(R.string.DepStaff);
    }

    public String changeValidConfirmText() {
        // isValid 1 gives the text for changing to resigned, and any other value gives the text
        // for changing to employed.
        return employeeName+"["+craftName+"]:修改为"+(isValid == 1 ? "离职" : "在职");
    }

    /**
     * Returns userId only when Double.parseDouble accepts it, otherwise an empty string; a null
     * userId throws there and also yields empty.
     */
    public String getTel() {
        try {
            Double.parseDouble(userId);
        } catch (Exception e) {
            return "";
        }
        return userId;
    }
}
