/*
 * Holds one month of profit and loss figures as text and implements Serializable. The three column
 * getters pair YM with SentQty, income with cost, and profit with profit rate; CheckState is read
 * by none of them.
 */
package com.ixbezo.washsystem.entity.ProfitLossBean;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class ProfitLossBean implements Serializable{

    public String YM;
    public String SentQty;
    public String TotalInCome;
    public String TotalCost;
    public String ProfitRate;
    public String TotalProfit;
    public String CheckState;


    public String getColumn1() {
        return YM + CipherUtil.decodeXorUtf8(new byte[]{}) + SentQty;
    }

    public String getColumn2() {
        return TotalInCome + CipherUtil.decodeXorUtf8(new byte[]{}) + TotalCost;
    }

    public String getColumn3() {

        return TotalProfit + CipherUtil.decodeXorUtf8(new byte[]{}) + ProfitRate;
    }
}
