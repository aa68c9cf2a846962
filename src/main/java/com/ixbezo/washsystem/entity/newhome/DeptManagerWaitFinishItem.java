/*
 * Holds one waiting row and turns it into table data, column header strings and a styled tappable
 * text. The row has craft, code, id and url, plus qty and dan inherited from NewHomeBasic.
 * getTablizedArrayMapByTAB_NAME compares the tab name with two keys and calls one of the two map
 * builders. Each builder writes a one-row value block, then the url, then a block of parameter
 * keys and values whose entries depend on which key the url matches. The column getters pair with
 * static header getters, which read string resources through the context returned by
 * AppUpdater.getContext().
 */
package com.ixbezo.washsystem.entity.newhome;

import app.error.ViewHelper;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.util3.UserSession;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.UserEntity;

import app.crypto.CipherUtil;

import span.TextCell;


import java.util.ArrayList;
import java.util.Arrays;

import com.quatatia.datastructure.TablizedArrayMap;

public class DeptManagerWaitFinishItem extends NewHomeBasic {
    public int id;
    public String craft;
    public String code;
    /**
     * Private and set only through setUrl; both map builders read it, and their parameter block
     * gets entries only when url equals one of the keys it is compared with.
     */
    private String url;

    /**
     * Builds the map in order: a row count of 1, then each row's value and index under keys built
     * from the loop index, then the url, then the parameter pairs, and last the parameter count.
     */
    public TablizedArrayMap deptManagerItemToTablizedArrayMapInDetailPage() {
        TablizedArrayMap map = new TablizedArrayMap();
        Integer rowCount = 1;
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), rowCount);
        final ArrayList<Object> valueList = new ArrayList<>();
        final ArrayList<Object> keyList = new ArrayList<>();
        // The single row value joins craft, qty and dan with separators between them.
        valueList.add(craft + CipherUtil.decodeXorUtf8(new byte[]{}) + qty + CipherUtil.decodeXorUtf8(new byte[]{}) + dan + CipherUtil.decodeXorUtf8(new byte[]{}));
        keyList.add(rowCount);
        // Runs once, because valueList holds one element; keys built from the index i keep each
        // row's value and index entries apart.
        for (int i = 0; i < valueList.size(); i++) {
            String valueTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(valueTemp, valueList.get(i));
            String keyTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(keyTemp, keyList.get(i));
        }
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), url);

        // Both lists are reused for the parameter pairs, so they are cleared first; otherwise the
        // row entries would be written again as parameters.
        keyList.clear();
        valueList.clear();
        if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.addAll(Arrays.asList(new String[]{}));
            UserEntity entity = UserSession.getCurrentUser();
            // With no current user, "0" is used in place of the craft code; otherwise the user's
            // craftCode is turned into a string.
            valueList.addAll(Arrays.asList(entity == null ? 0 + "" : entity.craftCode + "", code));
        } else if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.addAll(Arrays.asList(new String[]{}));
            valueList.addAll(Arrays.asList(CipherUtil.decodeXorUtf8(new byte[]{}), code, ""));
        }
        // The loop is bounded by keyList's size, so a value is written only when a key sits at the
        // same index.
        for (int i = 0; i < keyList.size(); i++) {
            String keyTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(keyTemp, keyList.get(i));
            String valueTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(valueTemp, valueList.get(i));
        }
        // The count written last equals keyList.size(), the number of pairs just put.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyList.size());
        return map;
    }

    /**
     * Returns null when TAB_NAME matches neither key, so callers must handle a null map.
     */
    public TablizedArrayMap getTablizedArrayMapByTAB_NAME(String TAB_NAME) {
        TablizedArrayMap vmap = null;
        if (TextUtils.equals(TAB_NAME, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            vmap = deptManagerItemToTablizedArrayMapInDetailPage();
        } else if (TextUtils.equals(TAB_NAME, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            vmap = managerItemToTablizedArrayMapInDetailPage();
        }
        return vmap;
    }

    public String getColumn1() {
        return craft;
    }

    /**
     * The header text is a string resource looked up through AppUpdater's context, so that context
     * must be set before this is called.
     */
    public static String getColumnHeader1() {
        return AppUpdater.getContext().getString(2131952294);
    }

    public String getColumn2() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", dan);
    }

    public static String getColumnHeader2() {
        return AppUpdater.getContext().getString(2131952152);
    }

    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", qty);
    }

    public static String getColumnHeader3() {
        return AppUpdater.getContext().getString(2131953209);
    }

    /**
     * Same layout as the other builder, but the row value joins craft, getDanString and
     * getQtyString, each count carrying its StringConstants unit, and every parameter pair uses
     * the id as its value.
     */
    public TablizedArrayMap managerItemToTablizedArrayMapInDetailPage() {
        TablizedArrayMap map = new TablizedArrayMap();

        Integer rowCount = 1;
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), rowCount);
        final ArrayList<Object> valueList = new ArrayList<>();
        final ArrayList<Object> keyList = new ArrayList<>();
        valueList.add(craft + CipherUtil.decodeXorUtf8(new byte[]{}) + getDanString() + CipherUtil.decodeXorUtf8(new byte[]{}) + getQtyString());
        keyList.add(rowCount);
        for (int i = 0; i < valueList.size(); i++) {
            String valueTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(valueTemp, valueList.get(i));
            String keyTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(keyTemp, keyList.get(i));
        }
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), url);

        keyList.clear();
        valueList.clear();
        if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.add(CipherUtil.decodeXorUtf8(new byte[]{}));
            valueList.add(id + "");
        } else if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.add(CipherUtil.decodeXorUtf8(new byte[]{}));
            valueList.add(id + "");
        } else if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.add(CipherUtil.decodeXorUtf8(new byte[]{}));
            valueList.add(id + "");
        }

        // This chain is separate from the one above, so a url matching a key in both chains adds
        // two pairs, and the count written at the end can be 0, 1 or 2.
        if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.add(CipherUtil.decodeXorUtf8(new byte[]{}));
            valueList.add(id + "");
        } else if (TextUtils.equals(url, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            keyList.add(CipherUtil.decodeXorUtf8(new byte[]{}));
            valueList.add(id + "");
        }
        for (int i = 0; i < keyList.size(); i++) {
            String keyTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(keyTemp, keyList.get(i));
            String valueTemp = android.support.v4.media.session.c_2.d(new byte[]{}, new StringBuilder(), i);
            map.put(valueTemp, valueList.get(i));
        }
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyList.size());
        return map;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds three bold cells of size 16 in the given colors: craft, then dan followed by unit,
     * then plus and qty joined by ViewHelper.appendIntAndString.
     */
    public TapableText toTapableText(int textColor, int bgColor, String plus, String unit) {
        TapableText text = TapableText.boldUnitWithSource(this, 30).normalCornerWithFillColor(bgColor);
        String textCutString = craft;
        TextCell textCell1 = new TextCell(true, 16, a_2.g(new byte[]{112}, new StringBuilder().append(textCutString)), textColor, bgColor);
        String textCutString2 = dan + unit;

        TextCell textCell2 = new TextCell(true, 16, a_2.g(new byte[]{112}, new StringBuilder().append(textCutString2)), textColor, bgColor);
        String temp2 = ViewHelper.appendIntAndString(new StringBuilder(), plus, qty);
        TextCell textCell3 = new TextCell(true, 16, temp2, textColor, bgColor);
        // The spannable shows the cells in list order: craft, dan with its unit, then qty.
        text.text = (StringUtils.buildSpannable(Arrays.asList(textCell1, textCell2, textCell3)));
        return text;
    }

}
