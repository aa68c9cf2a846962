/*
 * Holds a profit and loss header with month, check flag and state, maker and checker names and
 * times, and its line items.
 */
package com.ixbezo.washsystem.entity.ProfitLossBean;

import java.util.List;

public class ProfitLossUtilBean {

    public String YM;
    public String CheckFlag;
    public String MakerName;
    public String CheckerName;
    public String MakeTime;
    public String CheckTime;
    public String CheckState;
    public List<ProfitLossUtilList> list;
}
