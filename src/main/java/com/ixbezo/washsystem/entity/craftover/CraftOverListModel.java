package com.ixbezo.washsystem.entity.craftover;

import app.imageupload.ColorResolver;

import selectable.SelectableItem;

import app.error.ViewHelper;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CraftOverListModel extends BaseSeletable implements Serializable, SelectableItem, Tablizable {
    public String clientName;
    public int td;
    public int tq;
    public String ta;

    public ArrayList<CraftOverTaskListModel> taskList;

    public CraftOverListModel() {
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String getColumn1() {
        return clientName;
    }

    @Override
    public String getColumn2() {
        String c2 = td + CipherUtil.decodeXorUtf8(new byte[]{}) + tq;
        return TextUtils.isEmpty(ta) ? c2 : ColorResolver.startBuilder(c2).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(TextUtils.isEmpty(ta) ? "" : CipherUtil.decodeXorUtf8(new byte[]{})+ta).toString();
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", tq);
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 3;
    }

}
