/*
 * Holds one line of a repair's detail as text and shows it as a Tablizable row of item type 0.
 * Craft and employee go in column 1, quantity, unit price and amount in column 2, and the problem
 * text in column 3. Column 4 and getString are null, and pics is read by none of these methods.
 */
package com.ixbezo.washsystem.entity.RepairQuery;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class RepairQueryDetailModel extends BaseSeletable implements Tablizable {
    public String craftName;
    public String employeeName;
    public String quantity;
    public String unitPrice;
    public String amount;
    public String problem;
    public String pics;

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getColumn1() {
        return craftName + CipherUtil.decodeXorUtf8(new byte[]{}) + employeeName;
    }

    @Override
    public String getColumn2() {
        return quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + unitPrice + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }


    @Override
    public String getColumn3() {
        return problem;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
