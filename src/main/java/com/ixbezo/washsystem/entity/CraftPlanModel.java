/*
 * Craft plan entry; its display text joins the craft name, code name, planned quantity and plan
 * date through StringUtils.joinWithPlaceholders.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

public class CraftPlanModel extends BaseSeletable
{
    public int keyId;
    public String craftName;
    public int craftCode;
    @SerializedName(value = "craftCodeName",alternate = "CraftCodeName")
    public String craftCodeName;
    public int planQty;
    public int craftID;
    public String planDate;
    public String addTime;
    @Override
    public String getString()
    {
        // planDate must be non-null, because replace is called on it before joining.
        return StringUtils.joinWithPlaceholders(CipherUtil.decodeXorUtf8(new byte[]{}), craftName, craftCodeName, planQty, planDate.replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));
    }
}
