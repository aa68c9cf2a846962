/*
 * Describes one record with task, style, client, factory, quantity and price fields. It builds its
 * item text from three groups with a decoded separator between them.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public class OutManageEntity extends BaseSeletable {
    public int keyId;
    public String taskNo;
    public String styleGuid;
    public String styleName;
    public String clientGuid;
    public String clientNo;
    public String clientName;
    public String factoryGuid;
    public String factoryName;
    public String craftCode;
    public String craftStyle;
    public String sendQty;
    public String returnQty;
    public String lastQty;
    public double unitprice;
    public String addTime;

    @Override
    public String getString() {
        // Each group is joined on its own: task and client, then send, return and remaining
        // quantities, then factory and craft style. Both separators are added even when a group is
        // empty.
        return StringUtils.joinTrimmed(taskNo, clientName, clientNo) +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                StringUtils.joinTrimmed(sendQty, returnQty, lastQty)+
                CipherUtil.decodeXorUtf8(new byte[]{})+
                StringUtils.joinTrimmed( factoryName, craftStyle);
    }
}
