/*
 * Holds one editable line item with a quantity, a price and a responsible department and employee,
 * shown as a table row of item type 4. maker creates an item with a fresh random UUID in keyGuid,
 * so items can be told apart. getColumn1, info and legal cover the full item including the
 * responder. getColumn1Operator, infoOperator and legalOperator leave the responder fields out.
 * The class is Serializable.
 */
package com.ixbezo.washsystem.entity.velnedor;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.error.ViewHelper;

import app.util3.LogHelper;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.UUID;

public class VelnedorManagerSonListItem implements Tablizable, Serializable
{
    public String itemName,itemContent;
    public String embGuid;
    public int itemId;
    public int embQty;
    public double embPrice;
    public int responCode;
    public String responDept;
    public String responEmp;
    public String keyGuid;
    public int responId;

    public static VelnedorManagerSonListItem maker()
    {
        VelnedorManagerSonListItem i = new VelnedorManagerSonListItem();
        // Instances created directly with new leave keyGuid null.
        i.keyGuid = UUID.randomUUID().toString();
        return i;
    }


    @Override
    public String getColumn1()
    {
        // Concatenation turns a null responEmp into the text null. The department part is added
        // only when responDept is non-empty, so responder is empty only when responEmp is empty
        // and responDept is empty.
        String responder = responEmp + (TextUtils.isEmpty(responDept)?"":a_2.g(new byte[]{83}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(responDept)));
        // The responder part is added through ActionHandler.buildWith only when responder is
        // non-empty. Otherwise the cell is just itemName.
        return itemName + (TextUtils.isEmpty(responder)?"":ActionHandler.buildWith(new byte[]{112}, new StringBuilder(), responder));
    }

    public String getColumn1Operator()
    {
        return itemName;
    }

    @Override
    public String getColumn2()
    {
        return itemContent;
    }

    @Override
    public String getColumn3()
    {
        return null;
    }

    @Override
    public String getColumn4()
    {
        return "";
    }

    @Override
    public int getItemType()
    {
        return 4;
    }

    public String getShowPrice()
    {
        // A zero price shows as blank rather than 0.0. Any other price uses default double text,
        // for example 12.5.
        if (embPrice == 0)
        {
            return "";
        }
        return embPrice+"";
    }


    public String getShowQty()
    {
        // A zero quantity shows as blank. Nonzero values are turned into text by
        // ViewHelper.appendIntAndString.
        if (embQty == 0)
        {
            return "";
        }
        return ViewHelper.appendIntAndString(new StringBuilder(),"", embQty);
    }

    public String info()
    {
        // Fields are joined by StringUtils.joinNonEmptyWith with a decoded separator. responEmp is
        // replaced by an empty string when it is null or empty.
        String info = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),keyGuid, itemId,itemName,embQty,embPrice,responCode,responDept,responId,TextUtils.isEmpty(responEmp)?"":(responEmp));
        // Each call also logs the item id and the joined text as a warning through LogHelper.
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),itemId+CipherUtil.decodeXorUtf8(new byte[]{})+info);
        return info;
    }

    public String infoOperator()
    {
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),keyGuid, itemId,itemName,embQty,embPrice);
    }

    //是否合法的
    public boolean legal()
    {
        // Requires a department, a name and a positive quantity, and any failed check makes the
        // result false. For example, embQty 0 fails even when both strings are set. responEmp and
        // embPrice are not checked.
        boolean result = true;
        if(TextUtils.isEmpty(responDept)){result = false;}
        if(TextUtils.isEmpty(itemName)) {result = false;}
        if(embQty <=0){result = false;}
        return result;
    }

    public boolean legalOperator()
    {
        // Runs the same checks as legal except the department, so an item with no responder can
        // still pass.
        boolean result = true;
        if(TextUtils.isEmpty(itemName)) {result = false;}
        if(embQty <=0){result = false;}
        return result;
    }

}
