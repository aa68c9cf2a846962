/*
 * Holds one QR code record bound to a production task and process, and turns it into display text.
 * getGxs flattens the gx list of other processes into one string. toString joins the client, task,
 * process, quantity and code fields through StringUtils.joinTrimmed, reading Android string
 * resources through AppUpdater's context to describe the quantity.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import header.HeaderInflater;

import app.core.AppUpdater;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

import java.util.List;

public class PartCodeQrCodeEntity {
    public String addTime;//	是	String	生成二维码时间
    public String clientName;//	是	String	客户单位
    public String clientNo;//	是	String	客户单号
    public String codeGuid;//	是	String	二维码Guid
    public String codeQty;//	是	String	二维码绑定数量
    public String companyName;//公司名称
    public String craftId;//	是	String	工序编码
    public String craftName;//	是	String	工序名称
    public String defaultQty;//	否	String	自定义数量
    public List<PartCodeGxBean> gx;//	同一任务同一二维码绑定的其他工序
    public String processRemarks;//	是	String	工序单位
    public String qrOrder;//	是	String	二维码流水号
    public String qtyFlag;//	否	String	数量参数
    public String styleName;
    public String taskNo;//	是	String	生产任务号
    public String userId;//	是	String	生成二维码用户ID
    public String userName;//生成二维码用户

    /**
     * Walks gx in order, writing each entry's code and name around one decoded constant, with a
     * second decoded constant between entries but not after the last. With two entries the output
     * is code1, sep, name1, sep2, code2, sep, name2.
     */
    public String getGxs() {
        if (StringUtils.isListEmpty(gx))
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gx.size(); i++) {
            PartCodeGxBean partCodeGxBean = gx.get(i);
            sb.append(partCodeGxBean.craftCode).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(partCodeGxBean.craftCodeName);
            if (i != gx.size() - 1)
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        // The first joined group ends with a decoded constant so it stays apart from the quantity
        // group appended below.
        s.append(StringUtils.joinTrimmed(clientNo, clientName, taskNo, processRemarks, craftName)).append(CipherUtil.decodeXorUtf8(new byte[]{}));
        String qty;
        // qtyFlag picks the quantity text. A match on the first constant gives the haventNum
        // resource. The second branch writes the text of resource 2131953315 and then defaultQty.
        // The last branch gives noRegistration. Each branch needs AppUpdater's context to be
        // available.
        if (TextUtils.equals(qtyFlag, CipherUtil.decodeXorUtf8(new byte[]{})))
            qty = AppUpdater.getContext().getString(R.string.haventNum);
        else if (!TextUtils.equals(qtyFlag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            // 资源文字后接自定义数量
            StringBuilder qtyBuilder = new StringBuilder();
            HeaderInflater.appendString(2131953315, qtyBuilder);
            qty = qtyBuilder.append(defaultQty).toString();
        } else
            qty = AppUpdater.getContext().getString(R.string.noRegistration);
        // The second group joins quantity text, serial number, creator, bound count and time in
        // that order.
        s.append(StringUtils.joinTrimmed(qty, qrOrder, userName, codeQty, addTime));
        return s.toString();

    }
}
