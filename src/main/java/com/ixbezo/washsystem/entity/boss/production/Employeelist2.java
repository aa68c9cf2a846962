/*
 * An employee entry within a craft. It carries a count, a craft id and name, position and sFlag
 * codes, a RatioStructure, a color flag and a deleted mark. isAuthen and isSubmiter test the two
 * codes. reset puts the count, color flag, deleted mark, ratio and selection back to their
 * starting values, matching the field initializers and the constructor.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.sample.RatioStructure;

import app.crypto.CipherUtil;

@Deprecated
public class Employeelist2 extends BaseSeletable implements Cloneable {
    public int employeeID;

    public String employeeName;


    public String employeeGuid;

    /**
     * Starts as a decoded string, and reset restores the same value.
     */
    public String employeeCount = CipherUtil.decodeXorUtf8(new byte[]{});


    /**
     * Gson reads either "craftId" or "craftCode" into this field.
     */
    @SerializedName(value = "craftId",alternate = "craftCode")
    public String craftId;

    public String craftName;

    public int position;

    public int sFlag;

    public RatioStructure ratio;


    /**
     * Starts at -1, and reset sets it back to -1.
     */
    public int ColorFlag = -1;

    public boolean isDeleted;


    @Override
    public String getString() {
        return employeeName;
    }

    /**
     * True only when position equals 2.
     */
    public boolean isAuthen(){
        return position == 2;
    }
    /**
     * True only when sFlag equals 1.
     */
    public boolean isSubmiter(){
        return sFlag == 1;
    }
    /**
     * Clears only the per-entry state. Ids, names, craft, position and sFlag stay as they are.
     * Ratio is null-checked because the public field can be reassigned.
     */
    public void reset(){
        employeeCount = CipherUtil.decodeXorUtf8(new byte[]{});
        ColorFlag = -1;
        isDeleted = false;
        if(ratio!=null)
        ratio.reset();
        setSelected(false);
    }

    /**
     * Creating ratio up front lets reset and other readers use it without first making one.
     */
    public Employeelist2() {
        this.ratio = new RatioStructure();
    }


    @Override
    public Employeelist2 clone() {
        Employeelist2 tag = null;
        try {
            tag = (Employeelist2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tag;
    }
}
