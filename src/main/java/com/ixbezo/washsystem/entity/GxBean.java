/*
 * Employee row that is picked in spinners and given a quantity and an optional ratio. reset puts
 * the per-use state back to its start values, and clone lets a copy be edited on its own. The
 * display text is the employee name.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.listener.Quantilize;
import quantity.QuantityTarget;

import com.ixbezo.washsystem.entity.sample.RatioStructure;

import app.crypto.CipherUtil;

import spinner.NiceSpinnerItem;

public class GxBean extends BaseSeletable implements NiceSpinnerItem, Cloneable, QuantityTarget, Quantilize {
    /**
     * Start value is rebuilt from the same decode call in reset, so both places must change
     * together.
     */
    public String employeeCount = CipherUtil.decodeXorUtf8(new byte[]{});
    public boolean isDeleted;//是否已被删除

    public int i;
    /**
     * -1 is the start value, and reset sets it again.
     */
    public int ColorFlag = -1;

    public String employeeGuid;
    public String employeeName;
    public String employeeID;
    public String duty;
    public double unitPrice;
    public int rawQuantity = 0;

    public int quantity = 0;
    public int aaa;

    @Override
    public String getString() {
        return employeeName;
    }

    /**
     * Restores employeeCount, ColorFlag and isDeleted, resets the ratio only when one is set, then
     * clears selection; quantity, rawQuantity and unitPrice are kept.
     */
    public void reset() {
        employeeCount = CipherUtil.decodeXorUtf8(new byte[]{});
        ColorFlag = -1;
        isDeleted = false;
        if (ratio != null) {
            ratio.reset();
        }
        setSelected(false);
    }

    @Override
    @Deprecated
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and
     * quantity then keeps its old value.
     */
    @Override
    public void setQuantity(String quantity) {
        this.quantity = Integer.parseInt(quantity);
    }

    /**
     * Returns null when super.clone throws CloneNotSupportedException, so callers get null in that
     * case.
     */
    @Override
    public GxBean clone() {
        GxBean c = null;
        try {
            c = (GxBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * May be null; reset checks it before calling ratio.reset.
     */
    public RatioStructure ratio;
}
