/*
 * A selectable row of unsent goods with client, quantity, receiver and style. Selection is kept in
 * isClicked, which both isSelected and setSelected use. getString joins the display fields, and
 * ClassName and ID are not part of that text.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class UnsendEntity extends BaseSeletable {
    /**
     * Starts false, so a new row is unselected.
     */
    public boolean isClicked = false;

    public int ID;
    public String ClientNo;
    public String ClientName;      //客户名称
    public int quantity;
    public String ClassName;
    public String ReceiveNo;
    public String ReceiveName;
    public String StyleName;


    @Override
    public String getString() {
        // The order is client number, client name, quantity, receiver number, style, receiver
        // name.
        return StringUtils.joinTrimmed(ClientNo,ClientName,quantity
        ,ReceiveNo,StyleName,ReceiveName);
    }

    @Override
    public boolean isSelected() {
        return isClicked;
    }

    /**
     * Plain getters and setters for the public fields; they add no checks.
     */
    public int getID() {
        return ID;
    }

    public String getClientNo() {
        return ClientNo;
    }

    public String getClientName() {
        return ClientName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getReceiveNo() {
        return ReceiveNo;
    }

    public String getReceiveName() {
        return ReceiveName;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setClientNo(String clientNo) {
        ClientNo = clientNo;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setReceiveNo(String receiveNo) {
        ReceiveNo = receiveNo;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public void setStyleName(String styleName) {
        StyleName = styleName;
    }

    @Override
    public void setSelected(boolean select) {
        // Writes the same field that isSelected reads.
        isClicked = select;
    }
}
