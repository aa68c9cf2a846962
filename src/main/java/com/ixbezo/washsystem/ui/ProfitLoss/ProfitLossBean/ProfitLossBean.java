/*
 * Holds one profit and loss row as strings and packs pairs of them into three two-line cell texts,
 * each pair joined by a newline.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossBean;

import java.io.Serializable;

public class ProfitLossBean implements Serializable {

     public String YM;//年月
     public String SentQty;//发货金额
     public String TotalInCome;//总收入
     public String TotalProfit;//总利润
     public String ProfitRate;//利润率
     public String TotalCost;//总成本
     public String CheckState;


    /**
     * String concatenation prints a null field as "null" instead of throwing.
     */
    public String getColumn1() {
        return YM+"\n"
                +SentQty;
    }

    public String getColumn2() {
        return TotalInCome+"\n"
                +TotalCost;
    }

    public String getColumn3() {
        return TotalProfit+"\n"
                +ProfitRate;
    }


}
