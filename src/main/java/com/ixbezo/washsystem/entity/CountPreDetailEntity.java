/*
 * Preview data for counting: a total, a list of TCraftInfo craft entries and a list of
 * NewCraftEntity rows. toString writes the craft list and the total into text through
 * ColorResolver.appendAndClose. TCraftInfo is a selectable craft entry whose checked and selected
 * states share one flag. Its getDialogTitle and getString build text from task, client, craft name
 * and end quantity, and its equals matches on craft code, craft name, task, ID and end quantity.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.imageupload.ColorResolver;

import app.selection.CheckableItem;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class CountPreDetailEntity
{


    public int      Total;
    public ArrayList<TCraftInfo>         CraftInfo;
    public ArrayList<NewCraftEntity> List;

    /**
     * The List field is left out of this text; appendAndClose receives the builder, Total and a
     * closing brace.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(CraftInfo);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        return ColorResolver.appendAndClose(sb, Total, '}');
    }
    /**
     * Fields use boxed types such as Integer and Double, so each can be null when it is not set.
     */
    public static class TCraftInfo extends BaseSeletable implements CheckableItem{
        public Integer ID;
        public String ClientName;
        public String ClientNo;
        public String CraftCode;
        public String CraftCodeName;
        public String TaskNo;
        public Integer CraftID;
        public String CraftName;
        public Double unitPrice;
        public Integer EndQuantity;

        /**
         * Backs both isChecked and isSelected, so CheckableItem users and selection users always
         * see the same state.
         */
        public boolean isChecked = false;

        public String getDialogTitle()
        {
            // Builds two groups with StringUtils.joinNonEmptyWith: task number, client name and
            // client number first, then craft code name and end quantity, with a separator between
            // the groups.
            return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),TaskNo,ClientName,ClientNo)//task
                    +CipherUtil.decodeXorUtf8(new byte[]{})
                    +StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),CraftCodeName,EndQuantity);//craftname
        }

        @Override
        public String getString()
        {
            // Uses plain concatenation, so a null field appears as the text null, unlike in
            // getDialogTitle.
            return TaskNo+CipherUtil.decodeXorUtf8(new byte[]{})
                    +CraftCodeName+CipherUtil.decodeXorUtf8(new byte[]{})
                    +EndQuantity+CipherUtil.decodeXorUtf8(new byte[]{})
                    +ClientName+CipherUtil.decodeXorUtf8(new byte[]{})
                    +ClientNo;
        }

        @Override
        public boolean isChecked()
        {
            return isChecked;
        }

        public void setChecked(boolean isChecked)
        {
            this.isChecked = isChecked;
        }

        @Override
        public boolean isSelected()
        {
            return isChecked;
        }

        @Override
        public void setSelected(boolean isSelected)
        {
            this.isChecked = isSelected;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Any object that is not a TCraftInfo, null included, gives false.
            if(obj instanceof TCraftInfo)
            {
                TCraftInfo bean = (TCraftInfo) obj;
                boolean craftFlag = TextUtils.equals(bean.CraftCode, this.CraftCode);
                boolean craftNameFlag = TextUtils.equals(bean.CraftCodeName, this.CraftCodeName);
                boolean taskFlag = TextUtils.equals(bean.TaskNo, this.TaskNo);
                // The other entry's ID and EndQuantity must be non-null, because equals is called
                // on them.
                boolean workIDFlag = bean.ID.equals(this.ID);
                boolean epFlag = bean.EndQuantity.equals(this.EndQuantity);
                if(craftFlag && craftNameFlag && taskFlag && workIDFlag && epFlag)
                {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString()
        {
            // Debug text that lists each field; string fields are followed by an apostrophe and
            // the whole text ends with a brace.
            StringBuilder sb = new StringBuilder(CipherUtil.decodeXorUtf8(new byte[]{}));
            sb.append(ID);
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+TaskNo+"'");
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+CraftID);
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+ClientName+"'");
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+ClientNo+"'");
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+CraftName+"'");
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+CraftCode+"'");
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+CraftCodeName+"'");
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+EndQuantity);
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{})+isChecked);
            sb.append("}");
            return sb.toString();
        }
    }
}
