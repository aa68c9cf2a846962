/*
 * Holds one part-code job: task, client and style, per-size quantities, which QR copy it is, and
 * its process entries. It has two display strings.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.List;

import model.BaseSelectableItem;

public class PartCodeEntity extends BaseSelectableItem {
    public String codeGuid;
    public String craftId;
    public String craftName;
    public String clientNo;
    public String taskNo;
    public int codeQty;
    public String clientName;
    public String styleName;//款号
    public String processRemarks;//工艺说明
    public int ruleFlag;//编码规则

    public int largeQty;//大码数量
    public int mediumQty;//中码数量
    public int smallQty;//小码数量

    public int qrOrder;//第几份二维码

    public List<PartCodeGxBean> gx;

    @Override
    public String getString() {
        return StringUtils.joinTrimmed(taskNo, clientNo, styleName, clientName, processRemarks);
    }

    /**
     * Puts a decoded separator between two joinTrimmed groups. The second group adds qrOrder and
     * codeQty around the client name and process remarks.
     */
    public String getString2() {

        return StringUtils.joinTrimmed(taskNo, clientNo, styleName) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.joinTrimmed(qrOrder, clientName, processRemarks, codeQty);
    }
}
