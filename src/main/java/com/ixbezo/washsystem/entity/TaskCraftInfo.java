/*
 * Result model whose data carries two totals, a list of TaskCraftInfoEntity rows and a list of
 * CraftInfoEntity rows. Each level overrides clone; those of TaskCraftInfo, DataEntity and
 * CraftInfoEntity catch CloneNotSupportedException and return null instead of throwing.
 * CraftInfoEntity does most of the work: it tracks selection against an original state, orders by
 * SerialNumber and hands out indexes from a static counter. It also tests template membership by
 * searching for one marker-wrapped code inside another entry's marker-wrapped templateCrafts
 * string.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import text.TextAppender;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskCraftInfo extends BaseResult implements Cloneable {

    public DataEntity data;

    /**
     * Returns the copy made by super.clone, or null after printing the stack trace if
     * CloneNotSupportedException is caught, so callers must handle null.
     */
    @Override
    public TaskCraftInfo clone() {
        TaskCraftInfo clone = null;
        try {
            clone = (TaskCraftInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clone;
    }

    /**
     * Payload holding two totals and two entity lists.
     */
    public static class DataEntity implements Cloneable {

        public int TaskCraftInfoTotal;
        public int Total;
        public List<TaskCraftInfoEntity> TaskCraftInfo;
        public List<CraftInfoEntity> CraftInfo;

        /**
         * Object.clone copies field by field, so the clone shares both lists with the original,
         * and adding to or removing from a list through either one is seen by both; the result is
         * null if the exception is caught.
         */
        @Override
        public DataEntity clone() {
            DataEntity clone = null;
            try {
                clone = (DataEntity) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            return clone;
        }

        /**
         * Per-task craft record; unlike the other clone overrides here, its clone declares the
         * checked exception, so callers must catch it themselves.
         */
        public static class TaskCraftInfoEntity implements Cloneable {

            public String CraftCode;
            public int SerialNumber;
            public String CraftCodeName;
            public int ColorFlag;
            public int SubmitFlag;
            public int IsAuto;

            @Override
            public TaskCraftInfoEntity clone() throws CloneNotSupportedException {
                return (TaskCraftInfoEntity) super.clone();
            }
        }

        /**
         * Selectable entry that typeCraft reads as type 2 and typeDepart as type 1, with code and
         * name served through both sets of getters. isChanged tests selection against
         * isOriginalSelected, SerialNumber decides sort order, and templateCrafts lists related
         * codes in a joined string.
         */
        public static class CraftInfoEntity extends BaseSeletable implements Comparable<CraftInfoEntity>, Cloneable {

            public String code;
            public String name;
            public String usualFlag;
            public int type;
            public String typeName;
            public String tag;
            /**
             * Selection state as first loaded; autoSetSelect restores from it and isChanged
             * compares against it.
             */
            public boolean isOriginalSelected;
            public int index = 0;
            public boolean isDeleted = false;
            //默认是不可删除工序
            public boolean isDeletable = false;
            /**
             * Starts at -1 until a value is set; compareTo sorts ascending, so unset entries come
             * before any numbered 0 or higher.
             */
            public int SerialNumber = -1;
            public int SubmitFlag;
            public int ColorFlag;
            public String templateCrafts;

            public int bits;

            private String templateCraftsString() {
                return templateCrafts;
            }
            private String craftCode() {
                return code;
            }
            /**
             * Wraps code between two markers from CipherUtil.decodeXorUtf8; the containment checks
             * below search for this wrapped form, so both sides must be built the same way.
             */
            public String craftCodeWithFixedStyle() {

                return CipherUtil.decodeXorUtf8(new byte[]{}) + craftCode() + CipherUtil.decodeXorUtf8(new byte[]{87});
            }
            public boolean typeCraft() {
                return type == 2;
            }

            public boolean typeDepart() {
                return type == 1;
            }
            /**
             * The craft and depart getters return the same code and name fields; which pair a
             * caller uses changes nothing in the result.
             */
            public String getCraftCode() {
                return code;
            }
            public String getDepartCode() {
                return code;
            }

            public String getCraftName() {
                return name;
            }

            public String getDepartName() {
                return name;
            }

            @Override
            public String getString() {
                return name;
            }

            /**
             * Compares usualFlag with a CipherUtil-decoded constant; TextUtils.equals treats two
             * nulls as equal and a null against a non-null as unequal.
             */
            public boolean isUsual() {
                return TextUtils.equals(usualFlag, CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            /**
             * Builds the wrapped form of any given code through TextAppender and a_2.g, each given
             * the same byte table; templateCraftsArrayWithFixedStyle uses it for every template
             * code it keeps.
             */
            public String craftCodeWithFixedStyle(String craftCode) {

                StringBuilder string = new StringBuilder();
                TextAppender.append(new byte[]{87}, string, craftCode);
                return a_2.g(new byte[]{87}, string);
            }


            /**
             * Applies the same markers to the whole templateCrafts string, so
             * containsSpecifiedCraft can find another entry's wrapped code inside it; a null
             * templateCrafts yields the text "null" between the markers.
             */
            public String getFixedStyleTemplateCrafts() {

                return CipherUtil.decodeXorUtf8(new byte[]{}) + templateCraftsString() + CipherUtil.decodeXorUtf8(new byte[]{87});
            }

            public boolean hasTemplateCrafts() {
                return !TextUtils.isEmpty(templateCraftsString());
            }

            /**
             * 将模板数据生成arrayList方便使用
             */
            public ArrayList<String> templateCraftsArrayWithFixedStyle() {
                // Splits templateCrafts on a CipherUtil separator, drops the piece equal to this
                // entry's own code and wraps each remaining code; a null or empty templateCrafts
                // gives an empty list.
                ArrayList<String> codeArray = new ArrayList<>();
                if (!TextUtils.isEmpty(templateCrafts)) {
                    String splitorString = CipherUtil.decodeXorUtf8(new byte[]{});
                    String[] split = templateCrafts.split(splitorString);
                    for (String c : split) {
                        if (!TextUtils.equals(c, craftCode()))
                            codeArray.add(craftCodeWithFixedStyle(c));
                    }
                }
                return codeArray;
            }

            /**
             * str must already be in the wrapped form, such as a getFixedStyleTemplateCrafts
             * result; a null str throws NullPointerException.
             */
            public boolean containsSpecifiedCraftWithFixedStyleTemplateCraftString(String str) {
                return str.contains(craftCodeWithFixedStyle());
            }
            /**
             * True when this entry's wrapped code appears inside the wrapped templateCrafts string
             * of entity.
             */
            public boolean containsSpecifiedCraft(CraftInfoEntity entity) {

                return entity.getFixedStyleTemplateCrafts().contains(craftCodeWithFixedStyle());
            }

            public boolean isOriginalSlected() {
                return isOriginalSelected;
            }

            /**
             * Copies isOriginalSelected into the selection through setSelected and returns
             * isSelected as read back.
             */
            public boolean autoSetSelect() {
                setSelected(isOriginalSlected());
                return isSelected();
            }

            /**
             * True when the current selection differs from the loaded one; for example, an entry
             * that was originally selected and is now cleared counts as changed.
             */
            public boolean isChanged() {
                return isOriginalSlected() != isSelected();
            }

            /**
             * Debug text of code, name, type, typeName and selection, followed by BaseSeletable's
             * own toString.
             */
            @Override
            public String toString() {
                return CipherUtil.decodeXorUtf8(new byte[]{}) + code + '\'' +
                        CipherUtil.decodeXorUtf8(new byte[]{}) + name + '\'' +
                        CipherUtil.decodeXorUtf8(new byte[]{}) + type + CipherUtil.decodeXorUtf8(new byte[]{}) + typeName + '\'' +
                        CipherUtil.decodeXorUtf8(new byte[]{}) + isSelected() + super.toString() +
                        '}';
            }

            @Override
            public CraftInfoEntity clone() {
                CraftInfoEntity clone = null;
                try {
                    clone = (CraftInfoEntity) super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                return clone;
            }

            /**
             * Equality uses only code and name; type, selection, index and SerialNumber are
             * ignored.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                CraftInfoEntity entity = (CraftInfoEntity) o;

                if (!code.equals(entity.code)) return false;
                return name.equals(entity.name);
            }

            @Override
            public int hashCode() {
                return super.hashCode();
            }

            /**
             * Ascending by SerialNumber: serial numbers 3 and 7 give 3 - 7 = -4, so the entry
             * numbered 3 sorts first.
             */
            @Override
            public int compareTo(CraftInfoEntity o) {

                return SerialNumber - o.SerialNumber;
            }

            /**
             * Shared by every CraftInfoEntity in the process; in the shown code it is only
             * increased, never reset.
             */
            public static int staticIndex = 0;

            // 全局序号自增后赋给index
            public void indexAutoPlusPlus() {
                // With staticIndex at 0, the first call sets index 1 and the next call, on any
                // entity, sets 2.
                index = ++staticIndex;
            }
        }
    }
}
