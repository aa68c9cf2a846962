/*
 * Holds one staff member's account fields and builds confirmation texts for staff actions from the
 * employee name and craft name. Role checks read position, and getTel returns userId only when it
 * parses as a number.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

import app.core.AppUpdater;

import text.TextAppender;

import androidx.annotation.NonNull;

public class StaffModel extends BaseSeletable {

    public String employeeGuid;
    public String employeeName;
    public int isValid;
    public int canLogin;
    public String duty;
    /**
     * 2 管理或者负责人
     */
    public int position;
    public String userId;
    public String imei;
    public String craftName;

    @Override
    public String getString() {
        return employeeName;
    }

    public String getTel(){
        try {
            // Any value Double.parseDouble accepts is returned, such as 12345 or 1.5e3; null or
            // letters throw, and the catch turns that into an empty string.
            Double.parseDouble(userId);
        } catch (Exception e) {
            return "";
        }
        return userId;
    }

    public boolean isManageOrPugong(){
        // Only position 2 counts; canManagerEmp gives the same answer.
        return position == 2;
    }

    public boolean canManagerEmp(){
      return isManageOrPugong();
    }

    @NonNull
    public String commonOptPrefix(){
        StringBuilder builder = new StringBuilder().append(employeeName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftName);
        // The name, a decoded separator and craftName are passed, together with a byte array, to
        // a_2.g, and its result is returned.
        return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
    }

    public String setStateConfirmText(){
        // Appends a string resource that is read on each call.
        return commonOptPrefix() + AppUpdater.getContext().getString(2131953093);
    }

    public String changeStaffConfirmText(){
        StringBuilder builder = new StringBuilder().append(employeeName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftName);
        // Builds the same name and craft prefix and passes it to TextAppender.appendResource with
        // a resource id.
        return TextAppender.appendResource(new byte[]{}, builder, 2131951639);
    }
    public String changeValidConfirmText(){
        // Picks one of two decoded labels: the first when isValid is 1, the second for any other
        // value.
        return employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + craftName
          + CipherUtil.decodeXorUtf8(new byte[]{})
                +(isValid==1? CipherUtil.decodeXorUtf8(new byte[]{-99, -97, -11, -55, -22, -44})
                :
                CipherUtil.decodeXorUtf8(new byte[]{-97, -91, -26, -55, -22, -44}));
    }

    public String changePhoneConfirmText(){
        return commonOptPrefix() + AppUpdater.getContext().getString(2131951910);
    }
}
