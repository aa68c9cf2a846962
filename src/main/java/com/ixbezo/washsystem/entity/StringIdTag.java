/*
 * Selectable id/name pair that Gson can fill from many differently named JSON keys; getString and
 * toString both return name. Static helpers turn a tag list into one joined id string, a joined id
 * string into integers, and IdTagEntity lists into tags and back. Selection lives in a private
 * flag, while allowOperateSelect is a separate switch that starts true. newAdd and
 * autoSyncNameToId both work on idString, so syncing the name into it changes what newAdd reports.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import selection.SelectableItem2;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class StringIdTag implements SelectableItem2 {

    private boolean selected;
    /**
     * Gson fills idString from craftCode or any of the listed alternate keys, so one class can
     * parse id fields from several response shapes.
     */
    @SerializedName(value = "craftCode", alternate = {"idString", "ClientGuid", "id", "Column1", "itemId", "ID", "craftID", "employeeID"})
    public String idString;
    @Deprecated
    public Object other;
    public HashMap<String, String> otherList;
    /**
     * The same alternate-key scheme for name, covering the other response shapes.
     */
    @SerializedName(value = "name", alternate = {"craftName", "ClientName", "title", "cName", "itemName", "ClassName", "employeeName"})
    public String name;
    public String focusFlag;

    @SerializedName(value = "extraField", alternate = {"fabricUnit"})
    public String extraField;

    @SerializedName(value = "extraField1", alternate = {"num"})
    public String extraField1;

    public boolean allowOperateSelect = true;

    public static StringIdTag deptMaker(String id, String name) {
        StringIdTag tag = new StringIdTag();
        tag.idString = id;
        tag.name = name;
        return tag;
    }

    public boolean allowOperateSelect() {
        return allowOperateSelect;
    }

    public void setAllowOperateSelect(boolean allowOperateSelect) {
        this.allowOperateSelect = allowOperateSelect;
    }

    /**
     * True when idString is null or empty, as judged by TextUtils.isEmpty.
     */
    public boolean newAdd() {
        return TextUtils.isEmpty(idString);
    }

    /**
     * Leaves selection false and allowOperateSelect true, the same as the no-argument constructor.
     */
    public StringIdTag(String idString, String name) {
        this.idString = idString;
        this.name = name;
    }

    /**
     * Joins the idString values in list order with a CipherUtil separator between neighbours but
     * not after the last one. Three tags give id, separator, id, separator, id, so there are two
     * separators. A null or empty list gives an empty string, and a null idString is appended as
     * the text "null".
     */
    public static String idsString(ArrayList<StringIdTag> list) {

        StringBuffer id = new StringBuffer();
        final int size;
        if (!StringUtils.isListEmpty(list)) {
            size = list.size();

            for (int i = 0; i < size; i++) {
                StringIdTag dataBean = list.get(i);
                String idString = dataBean.idString;
                id.append(idString);
                if (i + 1 != size)
                    id.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        return id.toString();
    }

    /**
     * Splits ids on a CipherUtil-decoded separator, which String.split treats as a regular
     * expression, and parses each piece as an int. A piece that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException, and a null ids throws NullPointerException.
     */
    public static ArrayList<Integer> idsStringToList(String ids) {

        String craftIds[] = ids.split(CipherUtil.decodeXorUtf8(new byte[]{86}));
        ArrayList<Integer> idList = new ArrayList<>();
        for (String id : craftIds) {
            idList.add(Integer.parseInt(id));
        }
        return idList;
    }

    @Override
    public String getString() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StringIdTag() {

    }
    /**
     * Builds one tag per entry, copying getCode into idString and getName into name; selection and
     * the extra fields stay at their defaults, and a null input list throws NullPointerException.
     */
    public static ArrayList<StringIdTag> listFromIdTags(ArrayList<IdTagEntity> passSpecName) {
        ArrayList<StringIdTag> str = new ArrayList<>();
        for (IdTagEntity tagEntity : passSpecName) {
            StringIdTag stringIdTag = new StringIdTag();
            stringIdTag.idString = tagEntity.getCode();
            stringIdTag.name = tagEntity.getName();
            str.add(stringIdTag);
        }
        return str;
    }

    /**
     * Reverse of listFromIdTags: carries over only the id and the name.
     */
    public IdTagEntity toIdTagEntity() {
        return new IdTagEntity(idString, name);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Overwrites idString with name, so afterwards newAdd is true only when name is null or empty.
     */
    public void autoSyncNameToId() {
        idString = name;
    }

}
