/*
 * Selectable craft plan filled from JSON, with a dash-joined display string.
 */
package com.ixbezo.washsystem.ui.craftPlan.model;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.util.DataUtil;

public class CraftPlanModel extends BaseSeletable {
    public int keyId;
    public int planQty;
    /**
     * Reads the JSON key spelled either craftCodeName or CraftCodeName.
     */
    @SerializedName(value = "craftCodeName", alternate = "CraftCodeName")
    public String craftCodeName;
    public int craftID;
    public String craftName;
    public String addTime;
    public String planDate;
    public int craftCode;

    /**
     * planDate is dereferenced before DataUtil sees it, so it must not be null; a T between date
     * and time becomes a space.
     */
    public String getString() {
        return DataUtil.chainWithDIYNullReplacedWithEmptyString("-", craftName, craftCodeName, planQty, planDate.replace("T", " "));
    }
}
