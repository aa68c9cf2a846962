/*
 * Wraps one workflow record: its info block, its send records and its pictures. It builds one-line
 * summaries from the info for display. InfoBean's getString2 and getString2_sendban share the same
 * labeled ybkh and cbkh parts. The send variant also appends accepted and sent quantities and the
 * send memo.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 流程的所有信息,包装info,送板情况，图片流程
 */
public class NewWorkFlowEntity extends BaseSeletable {

    public InfoBean info;
    public ArrayList<SendInfoEntity> sendInfo;
    public ArrayList<PictureEntity> picInfo;

    @Override
    public String getString() {
        return StringUtils.joinTrimmed(info.clientName, info.title1, info.ks, info.ybkh, info.cbkh);
    }

    public static class InfoBean {
        /**
         * Gson reads cName by default and also accepts clientName.
         */
        @SerializedName(alternate = "clientName", value = "cName")
        public String clientName;
        @SerializedName("title1")
        public String title1;
        @SerializedName("ks")
        public String ks;

        @SerializedName("ybkh")
        public String ybkh;

        @SerializedName("cbkh")
        public String cbkh;
        /**
         * Accepts Salesperson as well as saleperson.
         */
        @SerializedName(alternate = "Salesperson", value = "saleperson")
        public String saleperson;
        public String department;
        public String brand;
        public String inputDate;
        public String maker;
        public int levelFlag;
        public int acceptQty;
        public int sendQty;
        public String sendMemo;
        public int lastQty;
        @SerializedName("keyId")
        public int keyId;

        public String CraftCodeList;
        public String CraftNameList;
        public String gylc;
        public String bz;
        public int delFlag;

        /**
         * ybkh, cbkh and sendMemo each yield a resource label, a decoded separator and the value,
         * but only when the value is non-empty. Otherwise they yield an empty string, which is
         * still passed to joinTrimmed.
         */
        public String getString2_sendban() {
            String ybkhstr;
            String cbkhstr;

            if (TextUtils.isEmpty(ybkh)) {
                ybkhstr = "";
            } else {
                ybkhstr = AppUpdater.getContext().getString(2131953321) + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(ybkh) ? AppUpdater.getContext().getString(2131952695) : ybkh);
            }
            if (TextUtils.isEmpty(cbkh)) {
                cbkhstr = "";
            } else {
                cbkhstr = AppUpdater.getContext().getString(2131951895) + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(cbkh) ? AppUpdater.getContext().getString(2131952695) : cbkh);
            }

            // Both quantities are always included, so a zero still shows as its label, the
            // separator and 0.
            String acceptQtyStr = AppUpdater.getContext().getString(2131952935) + CipherUtil.decodeXorUtf8(new byte[]{}) + acceptQty;
            String sendQtyStr = AppUpdater.getContext().getString(2131953065) + CipherUtil.decodeXorUtf8(new byte[]{}) + sendQty;
            String sendMemoStr;
            if (TextUtils.isEmpty(sendMemo)) {
                sendMemoStr = "";
            } else {
                sendMemoStr = AppUpdater.getContext().getString(2131953062) + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(sendMemo) ? AppUpdater.getContext().getString(2131952695) : sendMemo);
            }

            return StringUtils.joinTrimmed(clientName, title1, ks, inputDate, ybkhstr, cbkhstr, acceptQtyStr, sendQtyStr, sendMemoStr);
        }

        /**
         * Builds the same parts as getString2_sendban up to cbkhstr, without the quantity and memo
         * parts.
         */
        public String getString2() {

            String ybkhstr;
            String cbkhstr;

            if (TextUtils.isEmpty(ybkh)) {
                ybkhstr = "";
            } else {
                ybkhstr = AppUpdater.getContext().getString(2131953321) + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(ybkh) ? AppUpdater.getContext().getString(2131952695) : ybkh);
            }
            if (TextUtils.isEmpty(cbkh)) {
                cbkhstr = "";
            } else {
                cbkhstr = AppUpdater.getContext().getString(2131951895) + CipherUtil.decodeXorUtf8(new byte[]{}) + (TextUtils.isEmpty(cbkh) ? AppUpdater.getContext().getString(2131952695) : cbkh);
            }

            return StringUtils.joinTrimmed(clientName, title1, ks, inputDate, ybkhstr, cbkhstr);
        }

        public boolean showDel() {
            // True only when delFlag is exactly 1; 0 or any other value gives false.
            return delFlag == 1;
        }
    }
}
