/*
 * Client option for spinners and selection lists: GUID plus name, with a public selection flag and
 * a shallow clone.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

import spinner.NiceSpinnerItem;

public class ClientEntity2 extends BaseSeletable implements Serializable, NiceSpinnerItem, Cloneable {
    /**
     * 客户GUID
     */
    public String clientGuid;
    public String clientName;

    /**
     * Public as well as accessed through the setter, so list code may change it directly.
     */
    public boolean isSelected = false;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getString() {
        return clientName;
    }

    /**
     * A shallow copy also copies isSelected, so a copy starts with the original's selection state.
     */
    @Override
    public ClientEntity2 clone() {
        ClientEntity2 entity = null;
        try {
            entity = (ClientEntity2) super.clone();
            return entity;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
