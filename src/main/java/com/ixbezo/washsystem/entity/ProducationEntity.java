/*
 * Production row for a task, craft and client. getString gives a compact concatenated text and
 * toString gives a field-by-field dump.
 */
package com.ixbezo.washsystem.entity;

import app.dialog.ActionHandler;

import app.crypto.CipherUtil;

import model.BaseSelectableItem;

public class ProducationEntity extends BaseSelectableItem {

    /**
     * taskNo : 20181119120
     * clientName : 客户6
     * clientNo : 001
     * craftCodeName : 工序1
     * endQuantity : 10
     * price : 0
     * amount : 0
     * styleName : 款式11
     */
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String craftCodeName;
    public String endQuantity;
    public double price;
    public double amount;
    public String styleName;

    @Override
    public String getString() {
        // Joins four fields with nothing between them. A null field shows up as the text "null"
        // because of Java string concatenation.
        return craftCodeName+clientName+styleName +taskNo;
    }

    @Override
    public String toString() {
        // The first five fields are each followed by a quote character, while price and amount are
        // not. styleName and the closing "'}" are handed to ActionHandler.appendToString together
        // with the builder.
        return ActionHandler.appendToString(new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(taskNo).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(clientName).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(clientNo).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftCodeName).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(endQuantity).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(price)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(amount)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})), styleName, "'}");
    }
}
