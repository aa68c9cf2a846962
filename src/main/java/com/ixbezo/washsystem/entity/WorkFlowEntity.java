/*
 * A work-order row shown in a table by client, ks, ybkh and accepted quantity, and also as a
 * one-line summary. The summary methods join client, title1, ks and input date, plus labelled ybkh
 * and cbkh when present. getString2_sendban also adds accepted quantity, send quantity and an
 * optional send memo. Labels are appended through HeaderInflater.appendString with integer ids,
 * and StringUtils.joinTrimmed combines the parts.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import header.HeaderInflater;

import app.core.AppUpdater;

import android.text.TextUtils;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class WorkFlowEntity extends BaseSeletable implements Tablizable {
    public String clientName;//客户
    public int levelFlag;//加急
    public String ks;//口数
    public String inputDate;//开单日期
    public String ybkh;//原补款号
    public String cbkh;//次补款号
    public int lastQty;

    public int hasPingji;

    public int keyId;

    public String filePath;
    public String recorder;
    public String maker;//制单
    public String title1;
    public String title2;

    public String acceptQty;
    //下面字段专供发货单
    public String sendDate;
    public int sendQty;
    public String sendMemo;
    public String bz;

    @Override
    public String getColumn1() {
        return clientName;
    }

    /**
     * Passes filePath and showLarge straight to Constans.buildFullUrl and returns its result.
     */
    public String fullUrl(boolean showLarge) {
        return Constans.buildFullUrl(filePath, showLarge);
    }


    @Override
    public String getColumn2() {
        return ks;
    }

    @Override
    public String getColumn3() {
        return ybkh;
    }

    @Override
    public String getColumn4() {
        // acceptQty is a String and is returned as stored, with no number formatting.
        return acceptQty;
    }

    public String getColumn5() {
        return title1;
    }


    @Override
    public String getString() {
        // ybkhStr and cbkhStr stay empty strings when their fields are empty, so an absent
        // supplement number adds no label to the summary.
        String info_clientName = clientName;
        String info_title = title1;
        String info_ks = ks;
        String info_date = inputDate;
        String ybkhStr = "";
        if (!TextUtils.isEmpty(ybkh)) {
            StringBuilder builder = new StringBuilder();
            // The label is appended first, then the separator and the value, giving label,
            // separator, ybkh.
            HeaderInflater.appendString(2131953321, builder);
            ybkhStr = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(ybkh) ? AppUpdater.getContext().getString(2131952695) : ybkh).toString();
        }
        String cbkhStr = "";
        if (!TextUtils.isEmpty(cbkh)) {
            StringBuilder builder = new StringBuilder();
            HeaderInflater.appendString(2131951895, builder);
            cbkhStr = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(cbkh) ? AppUpdater.getContext().getString(2131952695) : cbkh).toString();
        }

        return StringUtils.joinTrimmed(
                info_clientName, info_title, info_ks, info_date, ybkhStr, cbkhStr
        );
    }

    /**
     * Builds the same text as getString, from the same six parts in the same order.
     */
    public String getString2() {
        String info_clientName = clientName;
        String info_title = title1;
        String info_ks = ks;
        String info_date = inputDate;
        String ybkhStr = "";
        if (!TextUtils.isEmpty(ybkh)) {
            StringBuilder builder = new StringBuilder();
            HeaderInflater.appendString(2131953321, builder);
            ybkhStr = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(ybkh) ? AppUpdater.getContext().getString(2131952695) : ybkh).toString();
        }
        String cbkhStr = "";
        if (!TextUtils.isEmpty(cbkh)) {
            StringBuilder builder = new StringBuilder();
            HeaderInflater.appendString(2131951895, builder);
            cbkhStr = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(cbkh) ? AppUpdater.getContext().getString(2131952695) : cbkh).toString();
        }

        return StringUtils.joinTrimmed(
                info_clientName, info_title, info_ks, info_date, ybkhStr, cbkhStr
        );
    }

    public String getString2_sendban() {
        String info_clientName = clientName;
        String info_title = title1;
        String info_ks = ks;
        String info_date = inputDate;
        String ybkhStr = "";
        if (!TextUtils.isEmpty(ybkh)) {
            StringBuilder builder = new StringBuilder();
            HeaderInflater.appendString(2131953321, builder);
            ybkhStr = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(ybkh) ? AppUpdater.getContext().getString(2131952695) : ybkh).toString();
        }
        String cbkhStr = "";
        if (!TextUtils.isEmpty(cbkh)) {
            StringBuilder builder = new StringBuilder();
            HeaderInflater.appendString(2131951895, builder);
            cbkhStr = builder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(cbkh) ? AppUpdater.getContext().getString(2131952695) : cbkh).toString();
        }
        // Accepted and send quantities are always labelled and included. A null acceptQty is
        // appended by StringBuilder as the text null, and an unset sendQty shows 0.
        StringBuilder acceptBuilder = new StringBuilder();
        HeaderInflater.appendString(2131952935, acceptBuilder);
        String acceptInfo = acceptBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(acceptQty).toString();
        StringBuilder sendQtyBuilder = new StringBuilder();
        HeaderInflater.appendString(2131953065, sendQtyBuilder);
        String sendqtyInfo = sendQtyBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sendQty).toString();
        String memoInfo = "";
        // The memo part is built only for a non-empty sendMemo; otherwise an empty string is
        // passed to the join.
        if (!TextUtils.isEmpty(sendMemo)) {
            StringBuilder memoBuilder = new StringBuilder();
            HeaderInflater.appendString(2131953062, memoBuilder);
            memoInfo = memoBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}))
                    .append(TextUtils.isEmpty(sendMemo) ? AppUpdater.getContext().getString(2131952695) : sendMemo).toString();
        }

        // Joins nine parts in fixed order: the six shared summary parts, then accepted quantity,
        // send quantity and memo.
        return StringUtils.joinTrimmed(
                info_clientName, info_title, info_ks, info_date, ybkhStr, cbkhStr, acceptInfo, sendqtyInfo, memoInfo
        );
    }

    @Override
    public int getItemType() {
        // Item type 2, the same value the order models return.
        return 2;
    }
}
